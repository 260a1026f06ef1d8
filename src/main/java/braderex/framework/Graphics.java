package braderex.framework;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * AndroidGraphics overwrites matrix on every call, so the matrix carries nothing from one call to
 * the next.
 */
public interface Graphics {
    /**
     * Draws the image scaled and rotated through matrix, its top-left corner at x,y, or its centre
     * when centered is true.
     */
    void drawImage(Bitmap image, Matrix matrix, double x, double y, int angle, double scale, boolean centered);

    void drawARGB(int a, int r, int g, int b);

    void drawString(String text, double x, double y, Paint paint);

    int getWidth();

    int getHeight();
}
