// Stand-in for Cloud Firestore, which no registry serves: the collections live in memory for the life of the process.
package com.google.firebase.firestore;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    /**
     * Maps an object's bean properties to a document and back; fields the class lacks, such as "sort", are ignored.
     */
    static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private static FirebaseFirestore instance;
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        // Needs no initialized FirebaseApp here, unlike Firestore's getInstance, which throws
        // without one.
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Takes any path, unlike Firestore, which rejects document paths.
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collectionPath, documents);
        }
        return new CollectionReference(documents);
    }
}
