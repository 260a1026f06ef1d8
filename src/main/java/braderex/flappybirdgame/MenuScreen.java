/*
 * The start screen: it draws the background, the ground and the Play button, and switches the game
 * to a new GameScreen when a touch is released inside the button. It keeps no score and has
 * nothing to resume or dispose.
 */
package braderex.flappybirdgame;

import java.util.List;

import braderex.framework.Game;
import braderex.framework.Graphics;
import braderex.framework.Input;
import braderex.framework.Screen;

public class MenuScreen extends Screen {
    Game engine;

    public MenuScreen(Game engine) {
        super(engine);
        this.engine = engine;
    }

    private double playX() {
        // Centres the button horizontally: at 1080 pixels wide scale is 1, so a button w pixels
        // wide starts at 540 − w/2.
        return screenWidth / 2.0 - Assets.playButton.getWidth() * scale / 2;
    }

    private double playY() {
        // The button's top edge is at half the height, so the button hangs below the centre.
        return screenHeight / 2.0;
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = engine.getInput().getTouchEvents();
        for (Input.TouchEvent event : touchEvents) {
            // A release on the Play button starts a new game.
            if (event.type == Input.TouchEvent.TOUCH_UP
                    && event.x > playX() && event.x < playX() + Assets.playButton.getWidth() * scale
                    && event.y > playY() && event.y < playY() + Assets.playButton.getHeight() * scale) {
                engine.setScreen(new GameScreen(engine));
                // Returning here stops this screen from reading more events after it has been
                // disposed; the rest of this frame's events are dropped.
                return;
            }
        }
    }

    @Override
    public void render(float deltaTime) {
        Graphics g = engine.getGraphics();
        g.drawImage(Assets.background, drawMatrix, 0, 0, 0, (scale * 1.04), false);
        // The ground is placed at height / 1.1445, which is 1677.6 on a 1920-pixel-high frame, and
        // its scale works out to 1.04 × 0.9615 ≈ 1.0 times the frame scale.
        g.drawImage(Assets.ground, drawMatrix, 0, screenHeight / 1.1445, 0, (scale * 1.04) * 0.9615, false);
        g.drawImage(Assets.playButton, drawMatrix, playX(), playY(), 0, scale, false);
    }

    @Override
    public void saveScore() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
