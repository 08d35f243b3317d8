// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore, not served here).
package com.google.firebase.firestore;

import java.util.List;

/**
 * The documents of a collection at the time it was read.
 */
public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
