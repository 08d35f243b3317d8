/*
 * Enumerates tree layouts, seven with the tablet flag off and seven with it on, each carrying a
 * type string. parse turns text into a non-tablet constant, and obtain then swaps to the tablet
 * variant when requested.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.data;

@SuppressWarnings("WeakerAccess")
public enum TreeType {

    ONE("Tree1", false),
    TWO("Tree2", false),
    THREE("Tree3", false),
    FOUR("Tree4", false),
    TREE5R("Tree5RAndroid", false),
    TREE20R("Tree20R", false),
    TREE20L("Tree20L", false),
    ONE_TABLET("Tree1iPad", true),
    TWO_TABLET("Tree2iPad", true),
    THREE_TABLET("Tree3iPad", true),
    FOUR_TABLET("Tree4iPad", true),
    TREE5R_TABLET("Tree5RiPad", true),
    TREE20R_TABLET("Tree20RiPad", true),
    TREE20L_TABLET("Tree20LiPad", true);

    private final String type;
    private final boolean tablet;

    TreeType(String type, boolean tablet) {
        this.type = type;
        this.tablet = tablet;
    }

    public String getType() {
        return type;
    }

    /**
     * True for six constants: ONE, THREE and TREE20R and their tablet variants.
     */
    public boolean isLeftJustified() {
        return this == ONE || this == ONE_TABLET || this == THREE || this == THREE_TABLET || this == TREE20R || this == TREE20R_TABLET;
    }

    public boolean isSmall() {
        return this == TREE5R || this == TREE5R_TABLET;
    }

    /**
     * Scans constants in declaration order, skipping tablet ones, and returns the first whose type
     * contains the input, since contains already covers the equals and startsWith checks. For
     * example, Tree20 matches TREE20R before TREE20L, and Tree returns ONE.
     */
    public static TreeType parse(String input) {
        for (TreeType t : TreeType.values()) {
            if (!t.tablet && (t.type.equals(input) || t.type.startsWith(input) || t.type.contains(input))) {
                return t;
            }
        }
        throw new IllegalArgumentException("Three is not defined by input value: " + input);
    }

    /**
     * With tablet false the constant comes back unchanged; with tablet true each of the seven
     * non-tablet constants maps to its tablet counterpart.
     */
    public TreeType obtain(boolean tablet) {
        if (!tablet) return this;
        switch (this) {
            case ONE:
            default:
                return ONE_TABLET;
            case TWO:
                return TWO_TABLET;
            case THREE:
                return THREE_TABLET;
            case FOUR:
                return FOUR_TABLET;
            case TREE5R:
                return TREE5R_TABLET;
            case TREE20R:
                return TREE20R_TABLET;
            case TREE20L:
                return TREE20L_TABLET;
        }
    }

}
