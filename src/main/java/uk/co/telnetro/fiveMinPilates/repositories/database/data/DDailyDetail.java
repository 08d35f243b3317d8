/*
 * Immutable record pairing an id and table name with a title and description for a daily entry;
 * every value is set once in the constructor and only read afterwards.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

public class DDailyDetail {

    private final int id;
    private final String table;
    private final String title;
    private final String description;

    public DDailyDetail(int id, String table, String title, String description) {
        this.id = id;
        this.table = table;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
