package uk.co.telnetro.fiveMinPilates.repositories.database.data;

/**
 * Intro text a session shows before it starts, referenced by the session's StartID.
 */
public class DIntro {

    private final int id;
    private final String title;

    public DIntro(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
