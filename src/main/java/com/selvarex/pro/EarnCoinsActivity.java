package com.selvarex.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the saved coin total and the Rate Us dialog, and schedules the daily reward.
 */
public class EarnCoinsActivity extends Activity {
    /** Coins the game has added and SimpleTabsActivity has not banked yet. */
    public static int totalCoins;
    /**
     * Request code used when the Rate Us dialog opens the store page.
     */
    public static final int REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coins);

        // The total is stored as a String; "0" when nothing was saved.
        String savedCoins = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getString("save_total_coins", "0");
        ((TextView) findViewById(R.id.coins_text)).setText("Coins : " + savedCoins);

        findViewById(R.id.rate_us_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogFactory(EarnCoinsActivity.this).createRateUsDialog().show();
            }
        });

        // The reward is scheduled again each time this screen is created, about a day ahead.
        AlarmManagerRewards.scheduleAlarm(this);
    }

    /**
     * The coins screen was opened with a cleared task, so Back reopens the main screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(EarnCoinsActivity.this, SimpleTabsActivity.class));
        finish();
    }
}
