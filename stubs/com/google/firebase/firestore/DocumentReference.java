// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore in this folder).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String colPath;
    private final String id;

    DocumentReference(FirebaseFirestore db, String colPath, String id) {
        this.db = db;
        this.colPath = colPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(db, colPath + "/" + id + "/" + path);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(id, db.baca(colPath + "/" + id)));
    }

    public Task<Void> set(Map<String, Object> data) {
        db.tulis(colPath + "/" + id, data);
        // Completes at once, whereas Firestore completes this Task only after the backend confirms
        // the write.
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        db.tulis(colPath + "/" + id, null);
        return Tasks.forResult(null);
    }
}
