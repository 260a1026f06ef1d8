/*
 * Splash step before login. It starts Crashlytics through Fabric, then asks for contacts and
 * external storage read permissions through TedPermission, whose result arrives in the two
 * PermissionListener callbacks. Granting waits one second on a worker thread, clears the saved
 * all_pics value to an empty string, opens LoginActivity and finishes; denying just finishes.
 */
package com.selvarex.pro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class Splash_Screen extends Activity implements PermissionListener {
    private static final String TAG = "Splash_Screen";

    String allPics;



    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with(this, crashlyticsKit);
        setContentView(R.layout.plash);

        // check() does not block, and navigation happens only in the listener callbacks below.
        new TedPermission(this)
                .setPermissionListener(this)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_CONTACTS,Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Synchronous commit to the shared preferences file; a failure is printed and otherwise
     * ignored.
     */
    public void savePics(String str_text) {
        try {

            SharedPreferences prefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("all_pics", str_text);
            System.out.println("all_pics>>>>>>"+str_text);


            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPermissionGranted() {
        Log.d(TAG, "Granted");

        // Sleeping on a separate thread keeps the one-second pause off the main thread. If sleep
        // is interrupted or any later step throws, the error is logged and no navigation happens.
        Thread timerThread = new Thread() {

            @Override
            public void run() {
                Log.d(TAG, "Granted1");
                try {
                    sleep(1000);
                    Log.d(TAG, "Granted2");
                    allPics="";
                    savePics(allPics);



                    Intent intent = new Intent(Splash_Screen.this, LoginActivity.class);
                        startActivity(intent);

                    finish();
                }catch(Exception e){
                    Log.d(TAG, "Granted3"+e.toString());
                }
            }

        };

        timerThread.start();
    }

    @Override
    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        Log.d(TAG, "Denied");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applied in onPause so the enter and exit animations cover the switch away from this
        // screen, such as the one to LoginActivity.
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

}
