// Stand-in for com.google.firebase.firestore.SetOptions (Cloud Firestore, not served here).
package com.google.firebase.firestore;

/**
 * merge(): a set() writes only the given fields and keeps the document's others.
 */
public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
