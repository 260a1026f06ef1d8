// Stand-in for Fabric, the crash-reporting host, which no registry here serves: it only logs that reporting started.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics kit) {
        Log.d("Fabric", "crash reporting started (stand-in) for " + context.getPackageName());
    }
}
