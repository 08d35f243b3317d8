package uk.co.telnetro.fiveMinPilates.session.badge;

import java.util.Locale;

/**
 * List which declares the different types of badge relapse values.
 */
public enum BadgeRelapse {

    /**
     * The negative values keep NONE and COMPLETED from matching any positive completion count.
     * isMatch(-1) still returns COMPLETED.
     */
    NONE(-2),
    COMPLETED(-1),
    _10(10),
    _25(25),
    _50(50),
    _100(100),
    _200(200),
    _500(500);

    private final int relapse;

    BadgeRelapse(int relapse) {
        this.relapse = relapse;
    }

    /**
     * Based on the current completion count retrieve the matching enum value.
     *
     * @param count the count which must exactly match the relapse amount.
     * @return the relapse which matches the count provided.
     */
    public static BadgeRelapse isMatch(int count) {
        // Only an exact match counts. For example, 11 or 499 finds nothing and falls through to
        // NONE.
        for (BadgeRelapse type : BadgeRelapse.values()) {
            if (type.relapse == count)
                return type;
        }
        return NONE;
    }

    /**
     * @return the count value of the current relapse type.
     */
    public int getCount() {
        return relapse;
    }

    /**
     * @return the relapse which mirrors the value related back to a badge icon.
     */
    public String getRelapse() {
        // For example, _25 gives "25x". Locale.ENGLISH keeps the digits ASCII so the share link
        // stays stable.
        return String.format(Locale.ENGLISH, "%dx", relapse);
    }

    /**
     * @return true if the relapse is not supported.
     */
    public boolean isNone() {
        return this == NONE;
    }
}
