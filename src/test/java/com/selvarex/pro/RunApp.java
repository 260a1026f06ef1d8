package com.selvarex.pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric as the app's host. It launches Splash_Screen with both permissions
 * granted, follows each activity the app starts until the main screen shows, and writes a PNG of
 * each screen to target/screens/. Run it with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Both permissions are granted so the splash moves on instead of finishing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        while (!(activity instanceof SimpleTabsActivity)) {
            save(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // If nothing starts within 5 s, next stays null and the line below throws, ending the
            // run.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The intent is passed along so its extras reach the next activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        TestSupport.idle(500);
        // Picasso loads the placeholder pictures on its own threads.
        for (int i = 0; i < 10; i++) {
            // The real-time sleep lets Picasso's threads finish, and idle delivers what they post
            // to the main looper.
            Thread.sleep(100);
            TestSupport.idle(100);
        }
        save(activity);
    }

    private static void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // This matches the config: 360 dp x 3 = 1080 px and 640 dp x 3 = 1920 px at xxhdpi.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        // The file is named by class, so a revisited activity overwrites its picture.
        File file = new File(folder, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
