/*
 * An activity that serves as the Game for every screen. It owns the frame buffer, the Graphics
 * that draws on it, the Input fed by the view's touches and the current Screen, which GameView
 * runs each frame. setScreen hands control from one screen to the next, and onResume and onPause
 * forward the activity's lifecycle to whichever screen is current.
 */
package braderex.flappybirdgame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import braderex.framework.AndroidGraphics;
import braderex.framework.AndroidInput;
import braderex.framework.Game;
import braderex.framework.GameView;
import braderex.framework.Graphics;
import braderex.framework.Input;
import braderex.framework.Screen;

/**
 * Hosts the game full screen: a frame buffer the size of the screen, drawn by GameView, starting
 * at the menu.
 */
public class FlappyBirdGame extends Activity implements Game {
    GameView gameView;
    Graphics graphics;
    Input input;
    Screen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The buffer matches the display in pixels; RGB_565 keeps no alpha channel.
        Bitmap frameBuffer = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.RGB_565);
        graphics = new AndroidGraphics(frameBuffer);
        gameView = new GameView(this, frameBuffer);
        input = new AndroidInput(gameView, frameBuffer.getWidth(), frameBuffer.getHeight());
        Assets.load(getResources());
        // Screen's constructor reads the frame size through getGraphics, so graphics must already
        // be set here.
        screen = new MenuScreen(this);
        gameView.screen = screen;
        setContentView(gameView);
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen saves its score and is disposed before the new one is resumed.
        this.screen.saveScore();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
        // GameView reads its screen field again after update, so a switch made during update has
        // the new screen render in that same frame.
        gameView.screen = screen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, including straight after onCreate.
        screen.resume();
    }

    /**
     * Leaving the game pauses a running round and hands its score on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        screen.saveScore();
    }
}
