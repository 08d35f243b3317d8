/*
 * Holds one challenge's locale title, subtitle and description, fixed at construction; the table
 * text is what links these texts to the challenge's master row.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

/**
 * Locale texts of one challenge, matched to its master row by table name.
 */
public class DChallengeDetail {

    private final int id;
    /**
     * Compared with the master row's table, so it must match that text exactly for the texts to be
     * found.
     */
    private final String table;
    private final String title;
    private final String subTitle;
    private final String description;

    public DChallengeDetail(int id, String table, String title, String subTitle, String description) {
        this.id = id;
        this.table = table;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
    }

    public String getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }
}
