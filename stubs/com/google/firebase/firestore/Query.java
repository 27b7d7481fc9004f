// Stand-in for Cloud Firestore: a query over a collection of the in-memory store of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {
        ASCENDING
    }

    final Map<String, Map<String, Object>> documents;
    private final String orderField;

    Query(Map<String, Map<String, Object>> documents, String orderField) {
        this.documents = documents;
        this.orderField = orderField;
    }

    /**
     * Orders by the field's value; as in Firestore, documents that lack the field are left out.
     */
    public Query orderBy(String field, Direction direction) {
        // A later orderBy replaces this order, unlike Firestore's, where it adds a tie-breaker.
        return new Query(documents, field);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map<String, Object> data : documents.values()) {
            if (orderField == null || data.get(orderField) != null) {
                result.add(new DocumentSnapshot(data));
            }
        }
        if (orderField != null) {
            Collections.sort(result, new Comparator<DocumentSnapshot>() {
                @Override
                public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                    return compareValues(a.data.get(orderField), b.data.get(orderField));
                }
            });
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Mixed types throw here, whereas Firestore orders them by type.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
