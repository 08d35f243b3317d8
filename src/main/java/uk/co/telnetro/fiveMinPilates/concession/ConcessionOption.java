/*
 * Lists the two application routes with fixed positions 0 and 1 and maps a position back to its
 * option; parse returns null for any other number, such as 2.
 */
package uk.co.telnetro.fiveMinPilates.concession;

public enum ConcessionOption {

    CONCESSIONS(0),
    FREE(1);

    final int position;

    ConcessionOption(final int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public static ConcessionOption parse(final int position) {
        for (ConcessionOption option : values()) {
            if (option.getPosition() == position) {
                return option;
            }
        }
        return null;
    }
}
