/*
 * Names the home page screens: three challenge views and two daily views.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

public enum HomePageState {

    CHALLENGES,
    CHALLENGES_PREVIEW,
    CHALLENGES_TREE,

    DAILY,
    DAILY_SESSIONS

}
