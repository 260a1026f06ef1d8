package com.selvarex.pro;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The preferences file name, the ad mode and the WhatsApp contact helpers that the screens share.
 */
public class AppConstants {
    public static final String PREFS_NAME = "selvarex_prefs";
    public static final String AD_MODE_LIVE = "live";
    public static final String AD_MODE_TEST = "test";
    public static final String AD_MODE = AD_MODE_TEST;

    Context context;
    Random random = new Random();

    public AppConstants(Context context) {
        this.context = context;
    }

    /**
     * Display names of the raw contacts whose account type is com.whatsapp. Empty when there are
     * none or the query gives no cursor.
     */
    public List<String> getWhatsAppContactNames() {
        List<String> names = new ArrayList<>();
        // Raw contacts are filtered by account_type. Names are not de-duplicated, so a contact
        // with more than one such raw entry can appear more than once.
        Cursor cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts.CONTACT_ID, ContactsContract.PhoneLookup.DISPLAY_NAME}, "account_type= ?", new String[]{"com.whatsapp"}, null);
        if (cursor == null) {
            return names;
        }
        int column = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(column));
        }
        cursor.close();
        return names;
    }

    /**
     * A random index below size, as a String.
     */
    public String getRandomIndex(int size) {
        // size must be positive; Random.nextInt throws IllegalArgumentException for zero or a
        // negative value.
        return String.valueOf(random.nextInt(size));
    }

    /**
     * Draws size random indices below size and keeps the distinct ones, as Strings.
     */
    public Set<String> getRandomIndices(int size) {
        // Draws repeat, so the set is usually smaller than size. Example: size 5 gives about 3.4
        // distinct values on average. Size 0 gives an empty set.
        Set<String> indices = new HashSet<>();
        for (int i = 0; i < size; i++) {
            indices.add(getRandomIndex(size));
        }
        return indices;
    }
}
