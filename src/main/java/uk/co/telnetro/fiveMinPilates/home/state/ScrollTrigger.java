/*
 * Immutable event value naming a scroll target: a tree type, a level position within it and a
 * session.
 */
package uk.co.telnetro.fiveMinPilates.home.state;

import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;

public class ScrollTrigger {

    private final TreeType tree;
    /**
     * Stored unchecked; any int, negatives included, is accepted as given.
     */
    private final int levelPosition;
    private final Session session;

    public ScrollTrigger(TreeType tree, int levelPosition, Session session) {
        this.tree = tree;
        this.levelPosition = levelPosition;
        this.session = session;
    }

    public TreeType getTree() {
        return tree;
    }

    public int getLevelPosition() {
        return levelPosition;
    }

    public Session getSession() {
        return session;
    }

}
