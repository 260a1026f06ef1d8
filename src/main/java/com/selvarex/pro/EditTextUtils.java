/*
 * Reports an EditText as empty when it is null or holds no characters; whitespace-only text counts
 * as non-empty.
 */
package com.selvarex.pro;

import android.widget.EditText;

public class EditTextUtils {

    private static final String TAG = "a";


    public static boolean isEmpty(EditText editText){

        if (editText == null) {
            return true;
        } else if (editText.getText().toString().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
