/*
 * Immutable record of one daily entry with its id, order, free-day count, table and image names,
 * and its sessions.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DDaily {

    private final int id;
    private final int order;
    private final int freeDays;
    private final String table;
    private final String image;
    private final List<DSession> sessions;

    /**
     * Parameter order is id, order, table, image, freeDays, sessions, unlike the field order;
     * swapping table and image still compiles because both are Strings.
     */
    public DDaily(int id, int order, String table, String image, int freeDays, List<DSession> sessions) {
        this.id = id;
        this.order = order;
        this.freeDays = freeDays;
        this.table = table;
        this.image = image;
        this.sessions = sessions;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public String getImage() {
        return image;
    }

    public String getTable() {
        return table;
    }

    public List<DSession> getSessions() {
        return sessions;
    }
}
