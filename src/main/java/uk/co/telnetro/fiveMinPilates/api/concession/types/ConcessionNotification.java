/*
 * Lists the concession notifications, each pairing a numeric id, a string resource for its title
 * and a delay in milliseconds, and maps a stored id back to its value.
 */
package uk.co.telnetro.fiveMinPilates.api.concession.types;

import androidx.annotation.StringRes;

import uk.co.telnetro.fiveMinPilates.R;

public enum ConcessionNotification {
    CONCESSIONS_PROCESSED(142, R.string.concession_processed_notif, 88320000L), // 24:32:00
    CONCESSIONS_OFFER(143, R.string.concession_offer_notif, 518400000L), // 144:00:00
    CONCESSIONS_FREE(144, R.string.concession_free_processed_notif, 518400000L);// 144:00:00

    final int id;
    final int title;
    final long offset;

    ConcessionNotification(int id, @StringRes int title, long offset) {
        this.id = id;
        this.title = title;
        this.offset = offset;
    }

    public int getId() { return id; }

    public int getTitle() {
        return title;
    }

    public long getTimeOffset() { return offset; }

    /**
     * Searches values in order; any id other than 142, 143 or 144 falls back to
     * CONCESSIONS_PROCESSED rather than null, so an unknown id can't be told apart from that one.
     */
    public static ConcessionNotification parse(int id) {
        for(ConcessionNotification value : ConcessionNotification.values()) {
            if (value.getId() == id) return value;
        }
        return CONCESSIONS_PROCESSED;
    }
}
