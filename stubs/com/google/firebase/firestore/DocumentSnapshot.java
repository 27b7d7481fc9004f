// Stand-in for Cloud Firestore: one stored document of the in-memory store.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Maps the document onto the class; fields the class lacks are ignored.
     */
    public <T> T toObject(Class<T> valueType) {
        // Maps with Jackson, unlike Firestore, which uses its own class mapper.
        return FirebaseFirestore.MAPPER.convertValue(data, valueType);
    }
}
