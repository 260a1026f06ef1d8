/*
 * Moves the bird vertically under constant gravity; a flap sets its speed rather than adding to
 * it, and x stays at a quarter of the width.
 */
package braderex.flappybirdgame;

import braderex.framework.Game;

public class Bird {
    /** Pixels per second squared, downwards. */
    static final double GRAVITY = 1200;
    /** The upward speed a flap gives, in pixels per second. */
    static final double FLAP_SPEED = 350;
    Game engine;
    GameScreen screen;
    double x, y;
    double speedY;

    public Bird(Game engine, GameScreen screen) {
        this.engine = engine;
        this.screen = screen;
        x = screen.screenWidth / 4.0;
        y = screen.screenHeight / 2.0;
    }

    public void flap() {
        speedY = -FLAP_SPEED;
    }

    public void update(float deltaTime) {
        // Speed is updated before position. At about 60 frames per second (deltaTime ≈ 0.0167), a
        // fresh flap's −350 becomes −330 after one frame and y rises about 5.5 pixels.
        speedY += GRAVITY * deltaTime;
        y += speedY * deltaTime;
    }

    public void draw() {
        // Drawn centred, so x and y mark the bird's middle.
        engine.getGraphics().drawImage(Assets.bird, screen.drawMatrix, x, y, 0, screen.scale, true);
    }
}
