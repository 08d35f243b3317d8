/*
 * Immutable pairing of a TreeType with that tree's points; the list given to the constructor is
 * returned as is by getPoints.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

import java.util.List;

public class DTree {

    private final TreeType treeType;
    private final List<DTreePoint> points;

    public DTree(TreeType treeType, List<DTreePoint> points) {
        this.treeType = treeType;
        this.points = points;
    }

    public TreeType getTreeType() {
        return treeType;
    }

    public List<DTreePoint> getPoints() {
        return points;
    }
}
