/*
 * Holds a section title and its MenuType list in final fields; the list is returned just as it was
 * passed in, not copied.
 */
package uk.co.telnetro.fiveMinPilates.menu.entity;

import java.util.List;

/**
 * A titled group of menu entries.
 */
public class MenuSection {

    private final String title;
    private final List<MenuType> items;

    public MenuSection(String title, List<MenuType> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<MenuType> getItems() {
        return items;
    }
}
