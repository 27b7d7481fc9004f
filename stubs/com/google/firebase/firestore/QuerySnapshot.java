// Stand-in for Cloud Firestore: the documents a query of the in-memory store found, in its order.
package com.google.firebase.firestore;

import java.util.List;

/**
 * Has no isEmpty or toObjects, unlike Firestore's.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
