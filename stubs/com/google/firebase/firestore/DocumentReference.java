// Stand-in for Cloud Firestore: the reference to a document that CollectionReference.add stored.
package com.google.firebase.firestore;

/**
 * No getId here, unlike Firestore's.
 */
public class DocumentReference {
    final String id;

    DocumentReference(String id) {
        this.id = id;
    }
}
