/*
 * Holds two onboarding answers, first and second, fixed by the constructor and returned exactly as
 * passed in, including null.
 */
package uk.co.telnetro.fiveMinPilates.onboard.state;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;

public class OnboardSetupState {

    private final OnboardAnswer first;
    private final OnboardAnswer second;

    public OnboardSetupState(OnboardAnswer first, OnboardAnswer second) {
        this.first  = first;
        this.second = second;
    }


    public OnboardAnswer getFirst() { return first; }

    public OnboardAnswer getSecond() { return second; }
}
