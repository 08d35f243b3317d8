/*
 * Decides which upgrade page to show after a session from a count of results and whether a free
 * trial is on offer. The count is fixed at construction and survives parcelling, while the show
 * flag and the chosen page do not: a parcelled copy comes back with show false and no page.
 * evaluate must be called before getPageState, which otherwise returns null.
 */
package uk.co.telnetro.fiveMinPilates.session.state.end;

import android.os.Parcel;
import android.os.Parcelable;

import uk.co.telnetro.fiveMinPilates.utils.Logger;

import static uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState.DEFAULT_OFFER;
import static uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState.SPECIAL_ANNUAL;
import static uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState.SPECIAL_MONTHLY;
import static uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState.TRIAL_7_DAYS;
import static uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState.TRIAL_FINAL;

public class EndUpgradeState implements Parcelable {

    public static final Creator<EndUpgradeState> CREATOR = new Creator<EndUpgradeState>() {
        @Override
        public EndUpgradeState createFromParcel(Parcel in) {
            return new EndUpgradeState(in);
        }

        @Override
        public EndUpgradeState[] newArray(int size) {
            return new EndUpgradeState[size];
        }
    };

    private EndUpgradePageState endUpgradePageState;
    private final int results;
    private boolean show;

    public EndUpgradeState(int results) {
        this.results = results;
        this.show = false;
    }

    /**
     * Copies only results and the new flag; the page state is left null, so evaluate must run
     * again on the copy.
     */
    public EndUpgradeState(EndUpgradeState endUpgradeState, boolean show) {
        this.results = endUpgradeState.results;
        this.show = show;
    }

    protected EndUpgradeState(Parcel in) {
        results = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(results);
    }

    public void evaluate(boolean hasFreeTrial) {
        endUpgradePageState = definePageState(results, hasFreeTrial);
        Logger.i("Define end upgrade page state: %d Results | Has Trial: %s | State: %s", results, hasFreeTrial, endUpgradePageState);
    }

    public EndUpgradePageState getPageState() {
        return endUpgradePageState;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Examples: 3 with a trial gives TRIAL_7_DAYS; 12 gives mod 7 and round 1, so SPECIAL_ANNUAL;
     * 19 gives mod 14 and round 0, so SPECIAL_MONTHLY; 13 gives DEFAULT_OFFER. Counts of zero or
     * below fall in the first branch.
     */
    private EndUpgradePageState definePageState(int results, boolean hasFreeTrial) {

        if (results <= 4) return hasFreeTrial ? TRIAL_7_DAYS : DEFAULT_OFFER;
        else if (results == 5) return hasFreeTrial ? TRIAL_FINAL : DEFAULT_OFFER;
        else {
            // After the fifth result, every seventh one alternates between annual and monthly special offers
            int mod = results - 5;
            if (mod % 7 == 0) {
                int round = (mod / 7) % 2;
                return round == 0 ? SPECIAL_MONTHLY : SPECIAL_ANNUAL;
            } else {
                return DEFAULT_OFFER;
            }
        }
    }
}
