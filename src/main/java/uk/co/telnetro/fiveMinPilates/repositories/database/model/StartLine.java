/*
 * A placeholder level with number 0 and no sessions, image or tree type. It holds two text lines
 * and a left-start flag; with null sessions, isCompleted returns false.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

public class StartLine extends Level {

    private final String title;
    private final String subTitle;
    public boolean leftStart;

    public StartLine(String line1, String line2, boolean leftStart) {
        super(0, null, null, null, false);
        this.title = line1;
        this.subTitle = line2;
        this.leftStart = leftStart;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isLeftStart() {
        return leftStart;
    }
}
