// Stand-in for the Firebase Realtime Database (not served here): one in-memory JSON tree per
// process. Values are stored as the tree of their public fields, as the service stores them.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads walk path segments to a deep copy and writes build missing parents, all under one lock;
 * nothing reaches a server.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private JsonObject root = new JsonObject();

    /**
     * Unlike Firebase, this works without an initialized FirebaseApp.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }

    synchronized JsonElement read(String[] segments) {
        JsonElement node = root;
        for (String segment : segments) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(segment);
            if (node == null) return null;
        }
        return node.deepCopy();
    }

    synchronized void write(String[] segments, JsonElement value) {
        if (segments.length == 0) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            return;
        }
        JsonObject parent = root;
        for (int i = 0; i < segments.length - 1; i++) {
            JsonElement next = parent.get(segments[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(segments[i], next);
            }
            parent = next.getAsJsonObject();
        }
        String last = segments[segments.length - 1];
        if (value == null || value.isJsonNull()) parent.remove(last);
        else parent.add(last, value);
    }
}
