/*
 * Immutable record of one exercise: its id, an int time, a float speed, and four String audio
 * references for the title, breathing and two description parts. Constructor parameters follow the
 * field order exactly, and nothing is computed when values are read.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

public class DExercise {

    private final int id;
    private final int time;
    private final float speed;
    private final String titleAudio;
    private final String breathAudio;
    private final String descAudio1;
    private final String descAudio2;

    /**
     * The four audio Strings sit side by side, so a misordered call compiles without error.
     */
    public DExercise(int id, int time, float speed, String titleAudio, String breathAudio, String descAudio1, String descAudio2) {
        this.id = id;
        this.time = time;
        this.speed = speed;
        this.titleAudio = titleAudio;
        this.breathAudio = breathAudio;
        this.descAudio1 = descAudio1;
        this.descAudio2 = descAudio2;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTitleAudio() {
        return titleAudio;
    }

    public String getBreathAudio() {
        return breathAudio;
    }

    public String getDescAudio1() {
        return descAudio1;
    }

    public String getDescAudio2() {
        return descAudio2;
    }
}
