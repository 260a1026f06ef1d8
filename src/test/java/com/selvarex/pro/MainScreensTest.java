/*
 * Follows the app's screens under Robolectric: the splash permission check leading to login,
 * sign-in opening the tabs, the one-time terms screen, the coin label and its taps, how game coins
 * join the stored total, the exit dialog, and what a stored purchase turns off. Tests seed and
 * read the app's preferences through TestSupport.prefs and inspect the intents an activity starts
 * through its shadow instead of launching them.
 */
package com.selvarex.pro;

import static com.selvarex.pro.TestSupport.idle;
import static com.selvarex.pro.TestSupport.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import braderex.flappybirdgame.FlappyBirdGame;
import braderex.flappybirdgame.GameScreen;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Before
    public void resetGameCoins() {
        // The game's coin fields are static and one test sets them, so each test starts with no
        // game score and no coins.
        GameScreen.totalScoreText = null;
        EarnCoinsActivity.totalCoins = 0;
    }

    private static Intent nextStarted(Activity activity) {
        // Removes and returns the next intent the activity started, or null if there is none, so
        // each call sees a new start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SimpleTabsActivity tabs() {
        // No tc_value is written here, so a fresh test opens on the terms screen.
        return Robolectric.buildActivity(SimpleTabsActivity.class).setup().get();
    }

    @Test
    public void splashWithPermissionsOpensLoginAfterASecond() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A stale value, which the splash must clear to an empty string.
        prefs().edit().putString("all_pics", "old").commit();
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertNull(nextStarted(splash));
        Intent next = null;
        // Polls in real time, up to 100 × 50 ms = 5 s, without running the main looper; if nothing
        // starts, next stays null and the line after the loop throws.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = nextStarted(splash);
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", prefs().getString("all_pics", null));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutPermissionsFinishes() throws Exception {
        Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // Without the permissions the denial path finishes the splash at once.
        assertTrue(splash.isFinishing());
        // Waiting past the second a granted splash waits shows that no login start follows the
        // denial.
        Thread.sleep(1300);
        assertNull(nextStarted(splash));
    }

    @Test
    public void loginSignsInAndOpensTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setup must have signed in: with no current user getCurrentUser gives null and this line
        // throws.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(SimpleTabsActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void termsShowOnceThenTheTabs() {
        prefs().edit().putString("save_total_coins", "42").commit();
        SimpleTabsActivity first = tabs();
        View terms = first.findViewById(R.id.tandc_layout);
        TabLayout tabLayout = (TabLayout) first.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(View.GONE, tabLayout.getVisibility());
        first.findViewById(R.id.continue_textView).performClick();
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, tabLayout.getVisibility());
        assertEquals("1", prefs().getString("tc_value", null));

        SimpleTabsActivity later = tabs();
        assertEquals(View.GONE, later.findViewById(R.id.tandc_layout).getVisibility());
        assertEquals("Coins : 42", ((TextView) later.findViewById(R.id.gold_coin)).getText().toString());
        idle(500);
        tabLayout = (TabLayout) later.findViewById(R.id.tabs);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("Visitors", tabLayout.getTabAt(0).getText());
        assertEquals("Visited", tabLayout.getTabAt(1).getText());
        assertEquals("Contacts", tabLayout.getTabAt(2).getText());
    }

    @Test
    public void coinTapsOpenEarnCoinsInANewTask() {
        SimpleTabsActivity activity = tabs();
        for (int id : new int[]{R.id.gold_coin, R.id.gold_coin_image, R.id.imageViewCoins}) {
            activity.findViewById(id).performClick();
            Intent intent = nextStarted(activity);
            assertEquals(EarnCoinsActivity.class.getName(), intent.getComponent().getClassName());
            // Exactly these two flags, so EarnCoins starts a fresh task and no other flag is set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        }
    }

    @Test
    public void gameCoinsAreBankedOncePerGame() {
        prefs().edit().putString("save_total_coins", "50").commit();
        // As GameScreen.saveScore leaves them after a game of 7.
        EarnCoinsActivity.totalCoins = 7;
        GameScreen.totalScoreText = "7";
        // Setup adds the game's 7 to the stored 50: 57 stored and "Coins : 57" shown.
        ActivityController<SimpleTabsActivity> controller = Robolectric.buildActivity(SimpleTabsActivity.class).setup();
        TextView label = (TextView) controller.get().findViewById(R.id.gold_coin);
        assertEquals("57", prefs().getString("save_total_coins", null));
        assertEquals("Coins : 57", label.getText().toString());

        // Each resume after a pause banks again from the static fields.
        controller.pause();
        // A second game adds 5, so the running total becomes 12; the resume must add only the new
        // 5, 57 + 5 = 62, not all 12.
        EarnCoinsActivity.totalCoins += 5;
        GameScreen.totalScoreText = String.valueOf(EarnCoinsActivity.totalCoins);
        controller.resume();
        assertEquals("62", prefs().getString("save_total_coins", null));
        assertEquals("Coins : 62", label.getText().toString());

        controller.pause();
        GameScreen.totalScoreText = "12";
        controller.resume();
        assertEquals("162", prefs().getString("save_total_coins", null));
    }

    @Test
    public void backAsksBeforeExiting() {
        SimpleTabsActivity activity = tabs();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Disagree closes the dialog and keeps the activity open, and an ad is shown, which
        // StartAppAd.showAd makes as a Toast reading "Ad".
        dialog.findViewById(R.id.disagree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // The second back press builds a new dialog; agreeing finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseTurnsOffTheExitAdAndTheGame() {
        prefs().edit().putString("purchase_value", "1").commit();
        SimpleTabsActivity activity = tabs();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_btn).performClick();
        // With a purchase stored, dismissing the exit dialog shows no ad Toast, and the game
        // button starts nothing.
        assertNull(ShadowToast.getLatestToast());
        activity.findViewById(R.id.game_btn).performClick();
        assertNull(nextStarted(activity));
    }

    @Test
    public void gameButtonStartsTheGame() {
        SimpleTabsActivity activity = tabs();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_btn).getVisibility());
        activity.findViewById(R.id.game_btn).performClick();
        assertEquals(FlappyBirdGame.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
