// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore in this folder).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public String getString(String field) {
        Object v = data == null ? null : data.get(field);
        // Any value is turned into text here, whereas Firestore throws when the field is not a
        // String.
        return v == null ? null : v.toString();
    }

    public Long getLong(String field) {
        Object v = data == null ? null : data.get(field);
        return v instanceof Number ? ((Number) v).longValue() : null;
    }
}
