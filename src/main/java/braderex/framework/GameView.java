package braderex.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * Each draw runs one frame of the current screen, draws the frame buffer to fit the view and asks
 * for the next frame.
 */
public class GameView extends View {
    Bitmap frameBuffer;
    Rect destination = new Rect();
    long lastTime = SystemClock.uptimeMillis();
    public Screen screen;

    public GameView(Context context, Bitmap frameBuffer) {
        super(context);
        this.frameBuffer = frameBuffer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Seconds since the previous draw. The first frame counts from when the view was
        // constructed.
        float deltaTime = (now - lastTime) / 1000f;
        lastTime = now;
        screen.update(deltaTime);
        screen.render(deltaTime);
        // The buffer is stretched over the whole view.
        destination.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(frameBuffer, null, destination, null);
        // Asking for another draw from inside onDraw keeps the loop running.
        invalidate();
    }
}
