/*
 * Immutable record linking a level number within a challenge, given by its id, to an image name.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

public class DLevel {

    private final int challengeId;
    private final int levelNumber;
    private final String image;

    /**
     * Both ints are positional; passing levelNumber before challengeId compiles silently.
     */
    public DLevel(int challengeId, int levelNumber, String image) {
        this.challengeId = challengeId;
        this.levelNumber = levelNumber;
        this.image = image;
    }

    public int getChallengeId() {
        return challengeId;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public String getImage() {
        return image;
    }
}
