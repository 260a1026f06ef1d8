package com.selvarex.pro;

import android.content.res.Resources;

public class DimensUtil {

    /**
     * dp to whole pixels at the screen's density.
     */
    public static int dpToPx(float dp, Resources resources) {
        // Adding 0.5 rounds positive values to the nearest pixel. Example: 3 dp at density 1.5 is
        // 4.5, which gives 5.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
