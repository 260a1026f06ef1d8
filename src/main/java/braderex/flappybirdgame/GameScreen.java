/*
 * Runs one round of a flappy-bird game as a framework screen. Each frame, update reads the pending
 * touch events and passes them to the handler for the current GameState, and render draws the
 * scene plus an overlay for that state. The state goes from Ready to Running on a touch, from
 * Running to Paused through the pause button, back to Running through the resume button, and from
 * Running to GameOver when checkCollisions finds the bird below the ground line or outside a pipe
 * gap. saveScore adds newly earned points to the shared coin total in EarnCoinsActivity, and the
 * game-over continue button returns to MenuScreen.
 */
package braderex.flappybirdgame;

import android.graphics.Color;
import android.graphics.Paint;

import com.selvarex.pro.EarnCoinsActivity;

import braderex.framework.Game;
import braderex.framework.Graphics;
import braderex.framework.Input;
import braderex.framework.Screen;

import java.util.List;

public class GameScreen extends Screen {
    /**
     * Text form of the coin total, refreshed by saveScore.
     */
    public static String totalScoreText;
    GameState state = GameState.Ready;
    Game engine;
    Bird bird;
    Pipe[] pipes;
    /**
     * Index of the next pipe that can score. It cycles 0, 1, 2, the left-to-right order the pipes
     * start in.
     */
    int pipeIndex;
    int score;
    /**
     * The part of score already added to EarnCoinsActivity.totalCoins, so saveScore credits only
     * the difference.
     */
    int savedScore;
    int frameCount;
    public static int paddingX;
    public static int paddingY;
    public GameScreen(Game engine) {
        super(engine);
        this.engine = engine;
        bird = new Bird(engine, this);
        pipes = new Pipe[3];
        // Pipes start half a screen width apart, the first at one and a half widths, beyond x =
        // screenWidth.
        pipes[0] = new Pipe(engine, this, 1.5 * screenWidth);
        pipes[1] = new Pipe(engine, this, 2.0 * screenWidth);
        pipes[2] = new Pipe(engine, this, 2.5 * screenWidth);
        pipeIndex = 0;
        // Score and result text share a size of 70. Only the fill paints get a colour here, so the
        // outline paints keep whatever colour they already have.
        scoreOutlinePaint.setTextSize(70);
        scoreOutlinePaint.setAntiAlias(true);
        resultOutlinePaint.setTextSize(70);
        resultOutlinePaint.setAntiAlias(true);
        scoreFillPaint.setTextSize(70);
        scoreFillPaint.setColor(Color.WHITE);
        scoreFillPaint.setAntiAlias(true);
        resultFillPaint.setTextSize(70);
        resultFillPaint.setColor(Color.WHITE);
        resultFillPaint.setAntiAlias(true);
        score = 0;
        frameCount = 0;
        System.out.println("pk>>>>>>>>>>>oncreate>>>" + EarnCoinsActivity.totalCoins);
    }
    @Override
    public void update(float deltaTime) {
        // The states are tested with separate ifs, not else-if, so a change made by one handler
        // lets the next handler run in the same frame on the same events. For example, the
        // TOUCH_DOWN that starts a Ready game is seen again by updateRunning and also flaps the
        // bird.
        List<Input.TouchEvent> touchEvents = engine.getInput().getTouchEvents();
        if (state == GameState.Ready) {
            startOnTouch(touchEvents);
        }
        if (state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
        }
        if (state == GameState.Paused) {
            handlePaused(touchEvents);
        }
        if (state == GameState.GameOver) {
            handleGameOver(touchEvents);
        }
    }
    /**
     * Any TOUCH_DOWN anywhere starts the game; its position is ignored.
     */
    private void startOnTouch(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            if (touchEvents.get(i).type == Input.TouchEvent.TOUCH_DOWN) {
                state = GameState.Running;
            }
        }
    }
    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // The pause button, where render draws it
            if (touchesBox(event, screenHeight / 19.0, screenHeight / 19.0, 72.0 * scale, 77.0 * scale)) {
                // A touch of any type inside the pause box pauses the game and banks coins. The
                // continue keeps that touch from also flapping.
                saveScore();
                continue;
            }
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                bird.flap();
            }
        }
        // The pause above may have changed the state, so the bird and pipes advance by deltaTime
        // only if the game is still running.
        if (state == GameState.Running) {
            bird.update(deltaTime);
            for (int i = 0; i < 3; i++) {
                pipes[i].update(deltaTime);
            }
        }
        checkCollisions();
        // A pipe scores when its x plus 20 lies within 20 of the bird's x, that is, pipe.x between
        // bird.x - 40 and bird.x. For example, bird.x = 100 and pipe.x = 85 give |105 - 100| = 5.
        // Moving pipeIndex on at once stops the same pipe from scoring again on the next frame.
        if (Math.abs((pipes[pipeIndex].x + 20) - bird.x) < 20) {
            score++;
            if (pipeIndex != 2) {
                pipeIndex++;
            } else {
                pipeIndex = 0;
            }
        }
    }
    private void handlePaused(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Paused and GameOver react only to TOUCH_UP events, while start and flap use TOUCH_DOWN.
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // This box is where drawPaused draws resumeButton; its x is also derived from
                // screenHeight, matching that draw call.
                if(touchesBox(event, screenHeight / 19.0, screenHeight / 8.0, 72.0 * scale, 77.0 * scale)) {
                    resume();
                }
            }
        }
    }
    private void handleGameOver(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                // Matches the continueButton that drawGameOver draws, 230 by 77 scaled.
                if(touchesBox(event, screenWidth / 6.0, screenHeight / 1.33, 230.0 * scale, 77.0 * scale)) {
                    collectGarbage();
                    engine.setScreen(new MenuScreen(engine));
                    // Return right after setScreen so that no later events in this list act on the
                    // replaced screen.
                    return;
                }
            }
        }
    }
    private void drawReady() {
        Graphics g = engine.getGraphics();
        g.drawImage(Assets.getReady, drawMatrix, (screenWidth / 5.33), (screenHeight / 4.44), 0, scale, false);
        g.drawImage(Assets.tapHint, drawMatrix, (screenWidth / 2.67), (screenHeight / 2.47), 0, scale, false);
    }
    /**
     * Nothing extra is drawn while running, since render already draws the playfield and the
     * score.
     */
    private void drawRunning() {
    }
    private void drawPaused() {
        Graphics g = engine.getGraphics();
        // Dims the whole frame with black at alpha 120 of 255 before the resume button and label
        // are drawn.
        g.drawARGB(120, 0, 0, 0);
        g.drawImage(Assets.resumeButton, drawMatrix, screenHeight / 19.0, screenHeight / 8.0, 0, scale, false);
        g.drawImage(Assets.pausedLabel, drawMatrix, screenWidth / 2.2, screenHeight / 8.8, 0, scale, true);
    }
    private void drawGameOver() {
        Graphics g = engine.getGraphics();
        g.drawImage(Assets.gameOverLabel, drawMatrix, (screenWidth / 2.3), (screenHeight / 3.0), 0, scale, true);
        g.drawImage(Assets.scorePanel, drawMatrix, (screenWidth / 2.3), (screenHeight / 1.85), 0, scale, true);
        // Medal by score: under 50 bronze, 50 to 99 silver, 100 to 149 gold, 150 or more platinum.
        if(score < 50) {
            g.drawImage(Assets.bronzeMedal, drawMatrix, (screenWidth / 4.0), (screenHeight / 1.75), 0, scale, true);
        }else if(score < 100) {
            g.drawImage(Assets.silverMedal, drawMatrix, (screenWidth / 4.0), (screenHeight / 1.75), 0, scale, true);
        } else if(score < 150) {
            g.drawImage(Assets.goldMedal, drawMatrix, (screenWidth / 4.0), (screenHeight / 1.75), 0, scale, true);
        } else{
            g.drawImage(Assets.platinumMedal, drawMatrix, (screenWidth / 4.0), (screenHeight / 1.75), 0, scale, true);
        }
        resultOutlinePaint.setTextAlign(Paint.Align.RIGHT);
        resultFillPaint.setTextAlign(Paint.Align.RIGHT);
        // Each number is drawn with the fill paint first and the outline paint over it,
        // right-aligned at screenWidth / 1.19.
        g.drawString("" + score, screenWidth / 1.19, screenHeight / 1.81, resultFillPaint);
        g.drawString("" + score, screenWidth / 1.19, screenHeight / 1.81, resultOutlinePaint);
        g.drawString("" + score, screenWidth / 1.19, screenHeight / 1.5, resultFillPaint);
        g.drawString("" + score, screenWidth / 1.19, screenHeight / 1.5, resultOutlinePaint);
        g.drawImage(Assets.continueButton, drawMatrix, screenWidth / 6.0, screenHeight / 1.33, 0, scale, false);
    }
    private boolean touchesBox(Input.TouchEvent touch, double x, double y, double w, double h) {
        // Edges are exclusive and the far edge is pulled in by one: with x = 50 and w = 72,
        // touch.x must be above 50 and below 121.
        return touch.x > x && touch.x < x + w - 1 && touch.y > y && touch.y < y + h - 1;
    }
    public void checkCollisions() {
        // Below 83% of the screen height the bird counts as hitting the ground; on a 1000-high
        // screen, a y above 830 ends the game.
        if(bird.y > screenHeight * 0.83) {
            state = GameState.GameOver;
        }
        for(int i=0; i<3; i++) {
            // A pipe is checked only while the bird is within 60 of its x horizontally.
            if (Math.abs((bird.x) - pipes[i].x) < 60) {
                // Within 60 of a pipe horizontally, the bird must stay within HALF_GAP of gapY. That
                // gives a 122-unit gap centred on gapY.
                if (Math.abs((bird.y) - pipes[i].gapY) > Pipe.HALF_GAP) {
                    state = GameState.GameOver;
                }
            }
        }
    }
    @Override
    public void render(float deltaTime) {
        Graphics g = engine.getGraphics();
        // Draw order sets the layering: background, pipes, pause button, then the ground over the
        // pipe bottoms, the bird, the score, and last the state overlay.
        g.drawImage(Assets.background, drawMatrix, 0, 0, 0, (scale * 1.04), false);
        for (int i = 0; i < 3; i++) {
            pipes[i].draw();
        }
        g.drawImage(Assets.pauseButton, drawMatrix, screenHeight / 19.0, screenHeight / 19.0, 0, scale, false);
        // The ground scale (scale * 1.04) * 0.9615 comes to about 1.0 times scale.
        g.drawImage(Assets.ground, drawMatrix, 0, screenHeight / 1.1445, 0, (scale * 1.04) * 0.9615, false);
        bird.draw();
        scoreOutlinePaint.setTextAlign(Paint.Align.CENTER);
        scoreFillPaint.setTextAlign(Paint.Align.CENTER);
        // The score is drawn centred near the top in every state.
        g.drawString("" + score, screenWidth / 2.0, screenHeight / 8.8, scoreFillPaint);
        g.drawString("" + score, screenWidth / 2.0, screenHeight / 8.8, scoreOutlinePaint);
        if (state == GameState.Ready) {
            drawReady();
        }
        if (state == GameState.Running) {
            drawRunning();
        }
        if (state == GameState.Paused) {
            drawPaused();
        }
        if (state == GameState.GameOver) {
            drawGameOver();
        }
    }
    /**
     * The current phase; update and render each branch on it.
     */
    enum GameState {
        Ready,
        Running,
        Paused,
        GameOver
    }
    private void collectGarbage() {
        System.gc();
    }
    @Override
    public void saveScore() {
        // Only a running game is paused. The coin total gets the points scored since the last call,
        // from any state.
        if(state == GameState.Running) {
            state = GameState.Paused;
        }
        // With score 7 and savedScore 3, the total gains 4 and savedScore becomes 7, so a second
        // call at the same score adds nothing.
        EarnCoinsActivity.totalCoins = EarnCoinsActivity.totalCoins + score - savedScore;
        savedScore = score;
        totalScoreText = String.valueOf(EarnCoinsActivity.totalCoins);
        System.out.println("pk>>>>>>>>>>>Total_Store>>>" + totalScoreText);
    }
    @Override
    public void resume() {
        // Only a paused game resumes; in Ready or GameOver this does nothing.
        if(state == GameState.Paused) {
            state = GameState.Running;
        }
    }
    @Override
    public void dispose() {
    }
}
