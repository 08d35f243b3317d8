/*
 * A level row built without sessions or image. It carries its own title, a line offset, and a
 * completed flag that callers set directly instead of deriving it from sessions.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;

public class LevelLine extends Level {

    private final String title;
    private final boolean isLast;
    private final float rawOffset;
    private boolean completed;

    /**
     * isLast goes to Level and is also kept here; isLast() returns this copy.
     */
    public LevelLine(String title, int level, TreeType treeType, boolean completed, float lineOffset, boolean isLast) {
        super(level, null, null, treeType, isLast);
        this.title = title;
        this.isLast = isLast;
        this.rawOffset = lineOffset;
        this.completed = completed;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isLast() {
        return isLast;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    public float getRawOffset() {
        return rawOffset;
    }
}
