/*
 * Immutable record for an end entry: an id, an action string, and an optional description and
 * action text.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

import javax.annotation.Nullable;

public class DEnd {

    private final int id;
    private final String action;
    private final String description;
    private final String actionText;

    public DEnd(int id, String action, @Nullable String description, @Nullable String actionText) {
        this.id = id;
        this.action = action;
        this.description = description;
        this.actionText = actionText;
    }

    public int getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    /**
     * May be null, as the constructor allows, so callers must check before use; action carries no
     * such annotation.
     */
    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getActionText() {
        return actionText;
    }
}
