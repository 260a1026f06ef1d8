/*
 * Grants a random coin reward when a scheduled alarm fires. scheduleAlarm sets a one-shot wakeup
 * alarm a day ahead that broadcasts to this receiver. onReceive then adds a reward of 20 to 49 to
 * the total, which is stored as a string in shared preferences. It posts a notification that opens
 * the splash screen and cancels the alarm through the static fields that scheduleAlarm filled in.
 */
package com.selvarex.pro;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class AlarmManagerRewards extends BroadcastReceiver {
    private static final String TAG = "AlarmManagerRewards";
    private static AlarmManager alarmManager;
    private static PendingIntent alarmIntent;

    /**
     * Reads, sums and writes back the total in that order, so a stored "100" with a reward of 25
     * is saved as "125". A stored value that is not an integer makes parseInt throw
     * NumberFormatException before anything is saved.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        int receivedCoins = pickRandomReward();

        String savedCoins = loadTotalCoins(context);
        int totalCoins = Integer.parseInt(savedCoins) + receivedCoins;

        String finalCoins = String.valueOf(totalCoins);

        //saving new coins
        saveTotalCoins(context, finalCoins);

        //showing notification
        showNotification(context);

        //cancelling alarm manager
        cancelAlarm();
    }

    /**
     * Draws from 0 to 49 and recurses while the draw is below 20, so the result lies in 20..49; a
     * draw of 7 is discarded and a draw of 33 is returned.
     */
    private int pickRandomReward() {
        Random random = new Random();
        int reward = random.nextInt(50);
        Log.d(TAG, "" + reward);
        if (reward < 20) {
            return pickRandomReward();
        } else {
            return reward;
        }
    }

    /**
     * Sets a single RTC_WAKEUP alarm, which can wake the device, for one day after the current
     * wall-clock time; the manager and PendingIntent go into static fields so cancelAlarm can
     * reach the same alarm.
     */
    public static void scheduleAlarm(Context context) {
        Log.d(TAG, "onReceive");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent rewardIntent = new Intent(context, AlarmManagerRewards.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, rewardIntent, 0);

        //schedule the alarm manager
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * Does nothing unless scheduleAlarm has run in this process, since alarmManager stays null
     * until then.
     */
    public static void cancelAlarm() {
        Log.d(TAG, "onReceive");
        //cancel the alarm manager
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
            Log.d(TAG, "onReceive");
        }
    }

    /**
     * apply() writes the edit asynchronously; any exception is printed and the stored total is
     * left unchanged.
     */
    public void saveTotalCoins(Context context, String coins) {
        try {
            SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("save_total_coins", coins);
            System.out.println("save_total_coins>>>>>>" + coins);

            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" when no total has been saved yet, so the first reward starts from zero.
     */
    public String loadTotalCoins(Context context) {
        SharedPreferences settings = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString("save_total_coins", "0");
    }

    private void showNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping opens Splash_Screen; FLAG_UPDATE_CURRENT reuses an existing PendingIntent with
        // request code 10101 and updates its extras.
        PendingIntent contentIntent = PendingIntent
                .getActivity(context, 10101, new Intent(context
                        .getApplicationContext(), Splash_Screen.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle("Coins Added, Claim Now")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("We have just rewarded you with some coins, claim now."))
                        .setAutoCancel(true)
                        .setSound(alarmSound)
                        .setContentText("We have just rewarded you with some coins, claim now.");

        mBuilder.setContentIntent(contentIntent);
        // The fixed id 10101 makes each reward notification replace the previous one instead of
        // stacking.
        notificationManager.notify(10101, mBuilder.build());
    }
}
