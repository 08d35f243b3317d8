/*
 * Immutable holder for a menu screen's title, annotated as never null.
 */
package uk.co.telnetro.fiveMinPilates.menu.state;

import androidx.annotation.NonNull;

public class MenuState {

    private final @NonNull String title;

    public MenuState(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

}
