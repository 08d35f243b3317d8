/*
 * Returns 0, 1, 2 and so on from a process-wide counter that starts at -1.
 */
package uk.co.telnetro.fiveMinPilates.utils;

public class IncrementalOrder {

    private static int INCREMENTAL = -1;

    public static int count() {
        INCREMENTAL++;
        return INCREMENTAL;
    }
}
