/*
 * Robolectric tests of the coins screen and what it reaches: the saved total and the daily alarm
 * it schedules, the Rate Us dialog's three answers, the generic message dialog, the daily reward
 * receiver, the dialog button's disabled colour and focus, and the empty-field rule. Coins are
 * stored as a String under save_total_coins in shared preferences, so the tests write and read
 * that key directly.
 */
package com.selvarex.pro;

import static com.selvarex.pro.TestSupport.idle;
import static com.selvarex.pro.TestSupport.prefs;
import static com.selvarex.pro.TestSupport.tapRipple;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    private static int savedCoins() {
        // The default is null, so parseInt fails the test if the key was never written.
        return Integer.parseInt(prefs().getString("save_total_coins", null));
    }

    @Test
    public void earnCoinsShowsTheTotalAndSchedulesTheDailyReward() {
        prefs().edit().putString("save_total_coins", "75").commit();
        // Taken before the activity schedules its alarm, so the trigger time can be checked
        // against the time of the start plus one day.
        long before = System.currentTimeMillis();
        EarnCoinsActivity activity = Robolectric.buildActivity(EarnCoinsActivity.class).setup().get();
        assertEquals("Coins : 75", ((TextView) activity.findViewById(R.id.coins_text)).getText().toString());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long at = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        // The alarm has to fall 86,400,000 ms, one day, after the start, within one minute either
        // way.
        assertTrue(Math.abs(at - before - 24 * 60 * 60 * 1000L) < 60 * 1000);

        // Back starts the main tabs screen and finishes this one, rather than only leaving the
        // screen.
        activity.onBackPressed();
        assertEquals(SimpleTabsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static View rateUs(EarnCoinsActivity activity) {
        activity.findViewById(R.id.rate_us_btn).performClick();
        idle(10);
        // The newest dialog's decor view, in which its buttons are found by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void rateUsButtons() {
        // Signs in first so the uid matches the path that feedback is stored under.
        FirebaseAuth.getInstance().signInAnonymously();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        EarnCoinsActivity activity = Robolectric.buildActivity(EarnCoinsActivity.class).setup().get();

        View dialog = rateUs(activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Not Now only closes the dialog.
        tapRipple(dialog.findViewById(R.id.notNow));
        assertFalse(shown.isShowing());

        dialog = rateUs(activity);
        shown = ShadowDialog.getLatestDialog();
        View feedback = dialog.findViewById(R.id.linearLayoutFeedBack);
        // The feedback form starts hidden and opens only after Hated It is tapped.
        assertEquals(View.GONE, feedback.getVisibility());
        tapRipple(dialog.findViewById(R.id.hatedIt));
        assertEquals(View.VISIBLE, feedback.getVisibility());
        idle(10);
        tapRipple(dialog.findViewById(R.id.submitFeedBack));
        // An empty submission shows a toast and keeps the dialog open.
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(shown.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextFeedBack)).setText("More colours");
        tapRipple(dialog.findViewById(R.id.submitFeedBack));
        assertFalse(shown.isShowing());
        assertEquals("Thank You for sharing our feedback", ShadowToast.getTextOfLatestToast());
        boolean stored = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseDatabase")) {
            // The write is found through the FirebaseDatabase log tag, under feedback, then the
            // uid, then any one key without a slash.
            stored |= item.msg.matches("set feedback/" + uid + "/[^/]+ = More colours");
        }
        assertTrue(stored);

        dialog = rateUs(activity);
        shown = ShadowDialog.getLatestDialog();
        tapRipple(dialog.findViewById(R.id.lovedIt));
        assertFalse(shown.isShowing());
        // Loved It closes the dialog and opens the app's store page for a result, under
        // REQUEST_CODE.
        IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, store.intent.getAction());
        assertEquals("market://details?id=com.selvarex.pro", store.intent.getDataString());
        assertEquals(EarnCoinsActivity.REQUEST_CODE, store.requestCode);
    }

    @Test
    public void messageDialogShowsAndDismisses() {
        EarnCoinsActivity activity = Robolectric.buildActivity(EarnCoinsActivity.class).setup().get();
        // Each button is tried on a fresh dialog, found by its label among the button row's
        // children.
        for (String button : new String[]{"Ok", "Cancel"}) {
            new DialogFactory(activity).createDialog("Title", "Body").show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Title", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            assertEquals("Body", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.buttonLayout);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                TextView view = (TextView) buttons.getChildAt(i);
                if (view.getText().toString().equals(button)) view.performClick();
            }
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void dailyRewardAddsCoinsNotifiesAndCancelsTheAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Scheduling first lets the test check that the reward cancels the pending alarm.
        AlarmManagerRewards.scheduleAlarm(context);
        new AlarmManagerRewards().onReceive(context, new Intent());
        int first = savedCoins();
        // Starting from no saved total, one reward gives between 20 and 49 coins.
        assertTrue(first >= 20 && first <= 49);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        prefs().edit().putString("save_total_coins", "100").commit();
        new AlarmManagerRewards().onReceive(context, new Intent());
        // From a saved 100 the total lands between 120 and 149, so the reward is added to the
        // stored total rather than replacing it.
        assertTrue(savedCoins() >= 120 && savedCoins() <= 149);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reward notification is posted under id 10101, and tapping it opens the splash
        // screen.
        Notification notification = shadowOf(notifications).getNotification(10101);
        assertEquals("Coins Added, Claim Now", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash_Screen.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void buttonGreysWhenDisabledAndTellsOfFocus() {
        EarnCoinsActivity activity = Robolectric.buildActivity(EarnCoinsActivity.class).setup().get();
        View dialog = rateUs(activity);
        ButtonRectangle button = (ButtonRectangle) dialog.findViewById(R.id.notNow);
        // The fill colour sits on the layer with id shape_bacground inside the button's layered
        // background.
        GradientDrawable shape = (GradientDrawable) ((LayerDrawable) button.getBackground()).findDrawableByLayerId(R.id.shape_bacground);
        int normal = shape.getColor().getDefaultColor();
        button.setEnabled(false);
        // Disabling turns the fill a light grey, #E2E2E2, and enabling again restores the colour
        // it had before.
        assertEquals(Color.parseColor("#E2E2E2"), shape.getColor().getDefaultColor());
        button.setEnabled(true);
        assertEquals(normal, shape.getColor().getDefaultColor());

        final boolean[] focused = {false};
        // Records the last focus state reported; the button has to be focusable before
        // requestFocus can succeed.
        button.setOnFocusChangeListener((v, hasFocus) -> focused[0] = hasFocus);
        button.setFocusable(true);
        assertTrue(button.requestFocus());
        assertTrue(focused[0]);
    }

    @Test
    public void emptyFieldRule() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        assertTrue(EditTextUtils.isEmpty(null));
        assertTrue(EditTextUtils.isEmpty(field));
        field.setText(" ");
        // A null field and one with no text both count as empty, but a single space does not, so
        // the rule does not trim.
        assertFalse(EditTextUtils.isEmpty(field));
    }
}
