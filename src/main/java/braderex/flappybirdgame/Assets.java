/*
 * Decodes every game image from the app's drawable resources into static Bitmaps that screens and
 * sprites read directly when they draw. Sprites and screens read these fields at draw time, so
 * load has to run before the first screen renders; FlappyBirdGame calls it before it creates
 * MenuScreen.
 */
package braderex.flappybirdgame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvarex.pro.R;

/**
 * The game's images, drawn for a frame 1080 pixels wide, loaded once.
 */
public class Assets {
    /**
     * Static, so the decoded bitmaps outlive any one activity and are shared by every screen.
     */
    public static Bitmap background, ground, bird, pipe, getReady, tapHint, pauseButton, resumeButton,
            pausedLabel, gameOverLabel, scorePanel, bronzeMedal, silverMedal, goldMedal, platinumMedal,
            continueButton, playButton;

    public static void load(Resources resources) {
        // background is decoded first and doubles as the loaded flag, so a later call, as from a
        // re-created activity, keeps the existing bitmaps instead of decoding all of them again.
        if (background != null) {
            return;
        }
        background = BitmapFactory.decodeResource(resources, R.drawable.game_background);
        ground = BitmapFactory.decodeResource(resources, R.drawable.game_ground);
        bird = BitmapFactory.decodeResource(resources, R.drawable.game_bird);
        pipe = BitmapFactory.decodeResource(resources, R.drawable.game_pipe);
        getReady = BitmapFactory.decodeResource(resources, R.drawable.game_get_ready);
        tapHint = BitmapFactory.decodeResource(resources, R.drawable.game_tap_hint);
        pauseButton = BitmapFactory.decodeResource(resources, R.drawable.game_pause_button);
        resumeButton = BitmapFactory.decodeResource(resources, R.drawable.game_resume_button);
        pausedLabel = BitmapFactory.decodeResource(resources, R.drawable.game_paused_label);
        gameOverLabel = BitmapFactory.decodeResource(resources, R.drawable.game_over_label);
        scorePanel = BitmapFactory.decodeResource(resources, R.drawable.game_score_panel);
        bronzeMedal = BitmapFactory.decodeResource(resources, R.drawable.game_bronze_medal);
        silverMedal = BitmapFactory.decodeResource(resources, R.drawable.game_silver_medal);
        goldMedal = BitmapFactory.decodeResource(resources, R.drawable.game_gold_medal);
        platinumMedal = BitmapFactory.decodeResource(resources, R.drawable.game_platinum_medal);
        continueButton = BitmapFactory.decodeResource(resources, R.drawable.game_continue_button);
        playButton = BitmapFactory.decodeResource(resources, R.drawable.game_play_button);
    }
}
