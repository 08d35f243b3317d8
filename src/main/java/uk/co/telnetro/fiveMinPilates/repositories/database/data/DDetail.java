package uk.co.telnetro.fiveMinPilates.repositories.database.data;

/**
 * Locale title and description of one exercise, keyed by the exercise id.
 */
public class DDetail {

    private final int exerciseId;
    private final String title;
    private final String description;

    public DDetail(int exerciseId, String title, String description) {
        this.exerciseId = exerciseId;
        this.title = title;
        this.description = description;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
