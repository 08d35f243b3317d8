/*
 * Defines notification schedules, each with an optional clock time string, a NotificationMultiType
 * base and a list of multipliers; getId combines one multiplier with the base id, and parse turns
 * a stored name back into a constant.
 */
package uk.co.telnetro.fiveMinPilates.api.notifications.entities;

import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationMultiType.DAY;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationMultiType.MONDAY;
import static uk.co.telnetro.fiveMinPilates.api.notifications.entities.NotificationMultiType.THURSDAY;

import android.text.TextUtils;

public enum NotificationType {
    _7DAY("19:00", DAY, 7),
    _28DAY("19:00", DAY, 28),
    _NEXTDAY(null, DAY, 1),
    _LONG(null, DAY, 14, 42, 65, 90, 130, 180, 270, 360),

    _SIMPLE("8:10", MONDAY, 1, 2, 4, 8, 12, 18, 26),

    _FATBURNER("20:10", THURSDAY, 1, 2, 5, 10, 15, 22);

    private final String time;
    private final NotificationMultiType multiType;
    private final int[] multi;

    NotificationType(String time, NotificationMultiType multiType, int... multi) {
        this.time = time;
        this.multiType = multiType;
        this.multi = multi;
    }

    public String getTime() {
        return time;
    }

    public int[] getMulti() {
        return multi;
    }

    public NotificationMultiType getMultiType() {
        return multiType;
    }

    /**
     * Multiplies by the base id, so _SIMPLE with multiplier 4 gives 4 * 621 = 2484; two types on
     * the same base with the same multiplier would share an id.
     */
    public int getId(int multi) {
        return multi * multiType.getId();
    }

    /**
     * Returns null for null, empty or unknown names instead of throwing, because the exception
     * from valueOf is swallowed.
     */
    public static NotificationType parse(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return valueOf(name);
        } catch (Exception ignore) {
            return null;
        }
    }
}
