// Stand-in for a Firebase Realtime Database reference (a server, not served by any registry here): a path
// in the in-memory FirebaseDatabase; each write is logged with its path and value.
package com.google.firebase.database;

import android.util.Log;

import java.util.UUID;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    public DatabaseReference push() {
        // Keys are random UUIDs here, not Firebase's time-ordered push keys.
        return child(UUID.randomUUID().toString());
    }

    public void setValue(Object value) {
        database.values.put(path, value);
        Log.d("FirebaseDatabase", "set " + path + " = " + value);
    }
}
