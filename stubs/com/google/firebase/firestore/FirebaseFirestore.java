// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, not served here):
// documents kept in memory for the life of the process, by path ("users/<id>/results/<id>").
package com.google.firebase.firestore;

import java.util.Map;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Entry point of the in-memory document store.
 */
public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /**
     * Document path to its fields. Sorted, so a collection's documents come in id order.
     */
    final ConcurrentNavigableMap<String, Map<String, Object>> documents = new ConcurrentSkipListMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }
}
