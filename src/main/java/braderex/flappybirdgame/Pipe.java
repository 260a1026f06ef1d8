package braderex.flappybirdgame;

import java.util.Random;

import braderex.framework.Game;

public class Pipe {
    /** Pixels per second, leftwards. */
    static final double SPEED = 200;
    /** Half of the gap around gapY that GameScreen.checkCollisions allows. */
    static final double HALF_GAP = 61;
    /**
     * One generator is shared by every pipe.
     */
    static final Random random = new Random();
    Game engine;
    GameScreen screen;
    double x;
    double gapY;

    public Pipe(Game engine, GameScreen screen, double x) {
        this.engine = engine;
        this.screen = screen;
        this.x = x;
        newGap();
    }

    /**
     * gapY falls between 30% and 60% of the height, above the ground line at 83%.
     */
    private void newGap() {
        // Example: on a 1920-high frame, gapY falls in [576, 1152).
        gapY = screen.screenHeight * (0.3 + 0.3 * random.nextDouble());
    }

    public void update(float deltaTime) {
        x -= SPEED * deltaTime;
        // Off the left edge, the pipe goes behind the other two, keeping them half a width apart.
        if (x < -Assets.pipe.getWidth() * screen.scale / 2) {
            // Example: on a 1080-wide frame the pipe jumps 1620 pixels to the right.
            x += 1.5 * screen.screenWidth;
            newGap();
        }
    }

    public void draw() {
        // x is the pipe's centre line.
        double left = x - Assets.pipe.getWidth() * screen.scale / 2;
        // The top image ends HALF_GAP above gapY and the bottom one starts HALF_GAP below it, a
        // 122-pixel opening. HALF_GAP is not multiplied by scale.
        double top = gapY - HALF_GAP - Assets.pipe.getHeight() * screen.scale;
        engine.getGraphics().drawImage(Assets.pipe, screen.drawMatrix, left, top, 0, screen.scale, false);
        engine.getGraphics().drawImage(Assets.pipe, screen.drawMatrix, left, gapY + HALF_GAP, 0, screen.scale, false);
    }
}
