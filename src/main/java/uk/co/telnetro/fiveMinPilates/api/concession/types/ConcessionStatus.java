/*
 * Enumerates concession and free-access states, each carrying a string code, and parse maps a code
 * back to its value.
 */
package uk.co.telnetro.fiveMinPilates.api.concession.types;

import android.text.TextUtils;

public enum ConcessionStatus {

    CONCESSION_APPLIED("CON_APPLIED"),
    CONCESSION_OFFER("CON_OFFER"),
    CONCESSION_REPEAT("CON_REPEAT"),
    CONCESSION_MONTH("CON_MON"),
    CONCESSION_MONTH_6("CON_6MON"),
    CONCESSION_ANNUAL("CON_ANNUAL"),
    CONCESSION_UPFRONT("CON_UPFRONT"),
    CONCESSION_SUB_EXP("CON_SUB_EXP"),
    CONCESSION_NOT_TAKEN("CON_NOT_TAKEN"),
    FREE_APPLY("FREE_APPLY"),
    FREE_OFFER("FREE_OFFER"),
    FREE_END("FREE_END"),
    FREE_OVERRIDE("FREE_OVERRIDE"),
    FREE_CANCEL("FREE_CANCEL"),
    REJECT("REJECT"),
    NONE("");


    private final String value;

    ConcessionStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null or empty input returns NONE before the loop runs. Unmatched codes also give NONE, and
     * the match is case-sensitive, so "con_offer" yields NONE.
     */
    public static ConcessionStatus parse(String value) {
        if(TextUtils.isEmpty(value)) return NONE;
        for (ConcessionStatus status : ConcessionStatus.values()) {
            if (value.equals(status.value)) return status;
        }
        return NONE;
    }

    /**
     * Only the monthly and six-month values count here; CONCESSION_ANNUAL and CONCESSION_UPFRONT
     * return false.
     */
    public boolean isSubscriptionTaken() {
        return  this == CONCESSION_MONTH_6 || this == CONCESSION_MONTH;
    }

    public boolean isOffer() {
        return this == CONCESSION_OFFER;
    }
}
