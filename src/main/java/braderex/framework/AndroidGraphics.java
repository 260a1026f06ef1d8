/*
 * Implements Graphics by drawing straight onto the frame buffer through a single Canvas made at
 * construction; GameView later copies that buffer to the screen.
 */
package braderex.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Draws on a Canvas over the frame buffer.
 */
public class AndroidGraphics implements Graphics {
    Bitmap frameBuffer;
    Canvas canvas;

    public AndroidGraphics(Bitmap frameBuffer) {
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public void drawImage(Bitmap image, Matrix matrix, double x, double y, int angle, double scale, boolean centered) {
        // reset clears whatever the previous draw left in the shared matrix. Post-operations apply
        // in call order: centre on the origin, rotate, scale, then move. Example: a 100×50 image
        // centred at 540,960 with scale 2 spans 440 to 640 across and 910 to 1010 down.
        matrix.reset();
        if (centered) {
            matrix.postTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
        }
        matrix.postRotate(angle);
        matrix.postScale((float) scale, (float) scale);
        matrix.postTranslate((float) x, (float) y);
        canvas.drawBitmap(image, matrix, null);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        canvas.drawARGB(a, r, g, b);
    }

    @Override
    public void drawString(String text, double x, double y, Paint paint) {
        canvas.drawText(text, (float) x, (float) y, paint);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }
}
