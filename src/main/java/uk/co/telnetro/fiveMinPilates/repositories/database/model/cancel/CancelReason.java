package uk.co.telnetro.fiveMinPilates.repositories.database.model.cancel;

/**
 * Why a subscriber cancels. The reason text is the CancelReasons Type value and is sent as is
 * in the cancel feedback query.
 */
public enum CancelReason {

    EXPENSIVE("expensive"),
    NOT_USING("notusing"),
    CONTENT("content"),
    TECHNICAL("technical"),
    OTHER("other");

    private final String reason;

    CancelReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Matches the reason text ignoring case. Null or unknown text gives OTHER.
     */
    public static CancelReason define(String type) {
        for (CancelReason cancelReason : values()) {
            if (cancelReason.reason.equalsIgnoreCase(type)) {
                return cancelReason;
            }
        }
        return OTHER;
    }
}
