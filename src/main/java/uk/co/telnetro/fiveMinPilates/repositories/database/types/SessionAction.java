package uk.co.telnetro.fiveMinPilates.repositories.database.types;

/**
 * What the end screen offers after a session, from the End table's Action text.
 */
public enum SessionAction {

    NONE,
    SHARE,
    SERENITY;

    /**
     * Matches the name ignoring case. Null or unknown text gives NONE.
     */
    public static SessionAction define(String endAction) {
        for (SessionAction action : values()) {
            if (action.name().equalsIgnoreCase(endAction)) {
                return action;
            }
        }
        return NONE;
    }
}
