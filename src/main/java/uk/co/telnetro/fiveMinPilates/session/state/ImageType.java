package uk.co.telnetro.fiveMinPilates.session.state;

/**
 * The four pictures of an exercise, drawn as exercise_<id><type> (for example exercise_100a).
 */
public enum ImageType {
    A("a"),
    B("b"),
    C("c"),
    D("d");

    private final String type;

    ImageType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
