/*
 * Fakes the phone's contacts and gives tests access to the app's preferences, main-looper time and
 * synthetic touches. contacts registers WhatsAppContacts for the contacts authority, and every
 * query the app then makes there is answered from the static names list. It must therefore run
 * before the activity that queries is built.
 */
package com.selvarex.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shared test helpers: the phone's contacts, preferences, ripple taps and touches. */
public class TestSupport {

    /** Stands in for the phone's contacts: each name is a raw contact of the WhatsApp account. */
    public static class WhatsAppContacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; contacts() replaces the
         * list on each call.
         */
        static List<String> names = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row is an index and a name, so the projection must have exactly two columns in
            // that order; MatrixCursor rejects a row of another length.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a first selection argument of "com.whatsapp" gives rows; anything else gives an
            // empty cursor, and a null args array throws.
            if ("com.whatsapp".equals(args[0])) {
                for (int i = 0; i < names.size(); i++) cursor.addRow(new Object[]{i, names.get(i)});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static void contacts(String... names) {
        WhatsAppContacts.names = Arrays.asList(names);
        Robolectric.setupContentProvider(WhatsAppContacts.class, "com.android.contacts");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses and releases a ripple button, then draws frames until its ripple has grown. */
    public static void tapRipple(View button) {
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        // Bitmap.createBitmap throws for a zero width or height, so the button must already be
        // laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 500; frame++) button.draw(canvas);
    }
}
