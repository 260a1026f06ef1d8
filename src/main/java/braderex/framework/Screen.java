/*
 * Base for every game screen: when built, it fixes the frame size and the scale from the design
 * width to the frame width, and it holds a matrix and paints for drawing. Subclasses supply the
 * per-frame update and render and the lifecycle hooks that Game.setScreen and the activity call.
 */
package braderex.framework;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class Screen {
    /** The width the art is drawn for; scale maps it to the frame's width. */
    public static final double DESIGN_WIDTH = 1080.0;
    public int screenWidth;
    public int screenHeight;
    public double scale;
    /**
     * Every drawImage resets this matrix, so one instance serves each draw of the screen.
     */
    public Matrix drawMatrix = new Matrix();
    public Paint scoreOutlinePaint = outlinePaint();
    public Paint resultOutlinePaint = outlinePaint();
    public Paint scoreFillPaint = new Paint();
    public Paint resultFillPaint = new Paint();

    public Screen(Game game) {
        screenWidth = game.getGraphics().getWidth();
        screenHeight = game.getGraphics().getHeight();
        // A 720-pixel-wide frame gives scale 720 / 1080 ≈ 0.667; the height plays no part, so the
        // art keeps its proportions.
        scale = screenWidth / DESIGN_WIDTH;
    }

    private static Paint outlinePaint() {
        Paint paint = new Paint();
        // Stroke style paints only the outline of what is drawn, 4 pixels wide.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.BLACK);
        return paint;
    }

    public abstract void update(float deltaTime);

    public abstract void render(float deltaTime);

    public abstract void saveScore();

    public abstract void resume();

    public abstract void dispose();
}
