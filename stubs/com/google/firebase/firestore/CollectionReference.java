// Stand-in for Cloud Firestore: a collection of the in-memory store of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(Map<String, Map<String, Object>> documents) {
        super(documents, null);
    }

    /**
     * Stores the object's bean properties (a Map as it is) as a new document under a new auto id.
     */
    @SuppressWarnings("unchecked")
    public Task<DocumentReference> add(Object data) {
        String id = UUID.randomUUID().toString();
        documents.put(id, FirebaseFirestore.MAPPER.convertValue(data, Map.class));
        // The task is already complete here, unlike Firestore's, which completes after the write.
        return Tasks.forResult(new DocumentReference(id));
    }
}
