/*
 * Robolectric tests that drive the game through its real view: touches go to the GameView's
 * listener, and each frame is one draw of that view. The graphics are wrapped before any frame
 * runs, so each test can see which images the last frame drew. The tests cover a round from the
 * menu to game over and back, scoring exactly once per pipe passed, and pausing with its score
 * hand-off.
 */
package braderex.flappybirdgame;

import static com.selvarex.pro.TestSupport.idle;
import static com.selvarex.pro.TestSupport.touch;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.selvarex.pro.EarnCoinsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import braderex.framework.Graphics;

/** Plays the game as a player would: touches on the game view, a frame each time it is drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class GameTest {
    ActivityController<FlappyBirdGame> controller;
    FlappyBirdGame game;
    View view;
    /**
     * An off-screen canvas the size of the frame for the view to draw onto; what lands on it is
     * never checked.
     */
    Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.RGB_565));
    List<Bitmap> drawn = new ArrayList<>();

    @Before
    public void start() {
        // These statics outlive each test, so they are reset to keep one test's coins and score
        // text out of the next.
        EarnCoinsActivity.totalCoins = 0;
        GameScreen.totalScoreText = null;
        controller = Robolectric.buildActivity(FlappyBirdGame.class).setup();
        game = controller.get();
        view = game.gameView;
        final Graphics graphics = game.graphics;
        // Keeps a list of the images each frame draws.
        game.graphics = new Graphics() {
            public void drawImage(Bitmap image, Matrix matrix, double x, double y, int angle, double scale, boolean centered) {
                drawn.add(image);
                graphics.drawImage(image, matrix, x, y, angle, scale, centered);
            }
            public void drawARGB(int a, int r, int g, int b) { graphics.drawARGB(a, r, g, b); }
            public void drawString(String text, double x, double y, Paint paint) { graphics.drawString(text, x, y, paint); }
            public int getWidth() { return graphics.getWidth(); }
            public int getHeight() { return graphics.getHeight(); }
        };
    }

    private void frame() {
        idle(20);
        // Cleared just before the draw, so after frame() the list holds only that frame's images.
        drawn.clear();
        view.draw(canvas);
    }

    private void tap(int action, double x, double y) {
        // Converts a point on the 1080×1920 design frame to the view's pixels, which AndroidInput
        // then scales back to the frame.
        touch(view, action, (float) x * view.getWidth() / 1080, (float) y * view.getHeight() / 1920);
        frame();
    }

    private GameScreen play() {
        // A press and a release at 540,1000 fall on the Play button, whose top edge is at half the
        // height, 960.
        tap(MotionEvent.ACTION_DOWN, 540, 1000);
        tap(MotionEvent.ACTION_UP, 540, 1000);
        return (GameScreen) game.screen;
    }

    @Test
    public void aRoundFromTheMenuToGameOverAndBack() {
        frame();
        assertTrue(game.screen instanceof MenuScreen);
        GameScreen screen = play();
        assertEquals(GameScreen.GameState.Ready, screen.state);
        assertTrue(drawn.contains(Assets.getReady));

        tap(MotionEvent.ACTION_DOWN, 540, 1500);
        assertEquals(GameScreen.GameState.Running, screen.state);
        // One frame after the flap, the bird has risen above its starting height of 960.
        assertTrue(screen.bird.y < 960);
        // Up to 200 frames with no further flaps, long enough for the falling bird to end the
        // round.
        for (int i = 0; i < 200 && screen.state == GameScreen.GameState.Running; i++) frame();
        assertEquals(GameScreen.GameState.GameOver, screen.state);
        // The round ended on the ground, which lies below 83% of the height.
        assertTrue(screen.bird.y > 1920 * 0.83);
        assertTrue(drawn.contains(Assets.bronzeMedal));

        // 1920 / 1.33 + 38 ≈ 1481.6 down and 295 across is a point on the game-over button that
        // leads back to the menu.
        tap(MotionEvent.ACTION_UP, 180 + 115, 1920 / 1.33 + 38);
        assertTrue(game.screen instanceof MenuScreen);
    }

    @Test
    public void eachPipePassedScoresOnce() {
        GameScreen screen = play();
        tap(MotionEvent.ACTION_DOWN, 540, 1500);
        int passed = 0;
        double[] lastX = {screen.pipes[0].x, screen.pipes[1].x, screen.pipes[2].x};
        while (passed < 3 && screen.state == GameScreen.GameState.Running) {
            Pipe next = null;
            for (Pipe pipe : screen.pipes) {
                // Picks the pipe with the smallest x among those whose x + 60 is still right of
                // the bird.
                if (pipe.x + 60 > screen.bird.x && (next == null || pipe.x < next.x)) next = pipe;
            }
            // Flapping only while the bird is below the gap's centre keeps it near gapY; this
            // touch has no frame of its own, so the flap takes effect in the next frame.
            if (screen.bird.y > next.gapY) {
                touch(view, MotionEvent.ACTION_DOWN, 540, 1500);
            }
            frame();
            for (int i = 0; i < 3; i++) {
                // A pipe counts as passed in the frame its x moves from at or right of the bird to
                // left of it. A pipe sent back to the right jumps from left of the bird, so it is
                // not counted. The score must equal this count after every frame.
                if (lastX[i] >= screen.bird.x && screen.pipes[i].x < screen.bird.x) passed++;
                lastX[i] = screen.pipes[i].x;
            }
            assertEquals(passed, screen.score);
        }
        assertEquals(3, screen.score);
    }

    @Test
    public void pausingHandsTheScoreOn() {
        GameScreen screen = play();
        tap(MotionEvent.ACTION_DOWN, 540, 1500);
        // Sets the score directly instead of playing through four pipes.
        screen.score = 4;
        // A press at 30,30 misses the pause button, so the round keeps running.
        tap(MotionEvent.ACTION_DOWN, 30, 30);
        assertEquals(GameScreen.GameState.Running, screen.state);
        // 1920 / 19 ≈ 101.05, so this press at about 137,139 lands on the pause button.
        tap(MotionEvent.ACTION_DOWN, 1920 / 19.0 + 36, 1920 / 19.0 + 38);
        assertEquals(GameScreen.GameState.Paused, screen.state);
        // Pausing hands the score on both as coins and as the total score text.
        assertEquals(4, EarnCoinsActivity.totalCoins);
        assertEquals("4", GameScreen.totalScoreText);

        // A release at 1920 / 8 + 38 = 278 down lands on the resume button.
        tap(MotionEvent.ACTION_UP, 1920 / 19.0 + 36, 1920 / 8.0 + 38);
        assertEquals(GameScreen.GameState.Running, screen.state);
        // Pausing the activity calls saveScore, which pauses the running round; the text stays
        // "4", so the same score is not added a second time.
        controller.pause();
        assertEquals(GameScreen.GameState.Paused, screen.state);
        assertEquals("4", GameScreen.totalScoreText);
    }
}
