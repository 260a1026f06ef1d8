// Stand-in for Firebase Auth (sign-in service, not served by any registry here): an anonymous sign-in
// makes a user with a new id, kept for this process.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Sign-in finishes at once here, unlike Firebase, which returns a Task.
     */
    public void signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
