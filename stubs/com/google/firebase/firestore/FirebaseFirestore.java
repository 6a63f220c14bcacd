// Stand-in for Cloud Firestore, which no registry serves: the members this app calls, storing for
// real. Documents are kept in memory by their path and written to firestore.json in the app's
// files dir on each write; every call returns an already finished, real Task.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final FirebaseApp app;
    private final File file;
    final Map<String, Map<String, Object>> docs = new LinkedHashMap<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
        Context ctx = app.getApplicationContext();
        file = new File(ctx.getFilesDir(), "firestore.json");
        try {
            if (file.exists()) {
                JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8));
                for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                    String path = it.next();
                    docs.put(path, peta(all.getJSONObject(path)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("firestore.json tak terbaca", e);
        }
    }

    /** One instance per default FirebaseApp, as the real getInstance gives. */
    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseFirestore(app);
        return instance;
    }

    public CollectionReference collection(String path) {
        // Takes any path, whereas Firestore throws IllegalArgumentException unless the path has an
        // odd number of segments.
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String path) {
        // The path is not checked to name a document, whereas Firestore requires an even number of
        // segments; a path with no slash fails here in substring.
        int s = path.lastIndexOf('/');
        return new DocumentReference(this, path.substring(0, s), path.substring(s + 1));
    }

    synchronized void tulis(String path, Map<String, Object> data) {
        if (data == null) docs.remove(path);
        else docs.put(path, peta(new JSONObject(data)));
        // Each write rewrites the whole file before returning, whereas Firestore applies it to its
        // local cache and sends it to the backend asynchronously.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject((Map) docs).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("firestore.json tak tertulis", e);
        }
    }

    synchronized Map<String, Object> baca(String path) {
        Map<String, Object> d = docs.get(path);
        return d == null ? null : peta(new JSONObject(d));
    }

    synchronized List<String> anak(String colPath) {
        List<String> ids = new ArrayList<>();
        String awal = colPath + "/";
        for (String p : docs.keySet())
            if (p.startsWith(awal) && p.indexOf('/', awal.length()) < 0)
                ids.add(p.substring(awal.length()));
        return ids;
    }

    /** JSON back to plain values: numbers without a fraction become Long, as Firestore returns. */
    private static Map<String, Object> peta(JSONObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, nilai(o.opt(k)));
        }
        return m;
    }

    private static Object nilai(Object v) {
        if (v instanceof JSONObject) return peta((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(nilai(a.opt(i)));
            return l;
        }
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        return v == JSONObject.NULL ? null : v;
    }
}
