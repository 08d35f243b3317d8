/*
 * Immutable record of one challenge: its id and order, total days and days per level, table, tree
 * list and image names, a free marker, a left-start marker, and its sessions. Every field is final
 * and set once by the constructor.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DChallenge {

    private final int id;
    private final int order;
    private final int totalDays;
    private final int daysPerLevel;
    private final int isFree;
    private final int leftStart;
    private final String table;
    private final String treeList;
    private final String image;
    private final List<DSession> sessions;

    /**
     * Arguments are positional and differ from the field layout: table comes third, and isFree and
     * leftStart come after image, so several String or int arguments can be swapped without a
     * compile error.
     */
    public DChallenge(int id, int order, String table, int totalDays, int daysPerLevel, String treeList, String image, int isFree, int leftStart, List<DSession> sessions) {
        this.id = id;
        this.order = order;
        this.totalDays = totalDays;
        this.daysPerLevel = daysPerLevel;
        this.isFree = isFree;
        this.leftStart = leftStart;
        this.table = table;
        this.treeList = treeList;
        this.image = image;
        this.sessions = sessions;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getDaysPerLevel() {
        return daysPerLevel;
    }

    public int getIsFree() {
        return isFree;
    }

    /**
     * Any positive stored value counts as true; zero and negatives give false.
     */
    public boolean isLeftStart() {
        return leftStart > 0;
    }

    public String getTable() {
        return table;
    }

    public String getTreeList() {
        return treeList;
    }

    public String getImage() {
        return image;
    }

    public List<DSession> getSessions() {
        return sessions;
    }
}
