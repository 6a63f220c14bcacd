// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore in this folder).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private static final String ABJAD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom ACAK = new SecureRandom();

    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    /** A new document with a random 20-character id. */
    public DocumentReference document() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(ABJAD.charAt(ACAK.nextInt(ABJAD.length())));
        return document(sb.toString());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, path, id);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> hasil = new ArrayList<>();
        for (String id : db.anak(path)) hasil.add(new DocumentSnapshot(id, db.baca(path + "/" + id)));
        // Completes at once, whereas Firestore's get finishes asynchronously after reading the
        // server or its cache.
        return Tasks.forResult(new QuerySnapshot(hasil));
    }
}
