package com.selvarex.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs the user in anonymously, so feedback can be stored under the user's id, then opens the
 * main screen.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sign-in does not block, so the main screen opens without waiting for it to finish.
        FirebaseAuth.getInstance().signInAnonymously();
        startActivity(new Intent(LoginActivity.this, SimpleTabsActivity.class));
        finish();
    }
}
