/*
 * Main screen: a three-tab pager of visitor and contact lists behind a one-time terms screen, plus
 * a coin counter fed by a game. Three string values live in shared preferences: tc_value "1" skips
 * the terms screen, purchase_value "1" turns off the game button and the exit ad, and
 * save_total_coins holds the coin count as decimal text. When the user comes back from the game,
 * onResume reads the static GameScreen.totalScoreText, adds a reward to the saved total, saves it
 * and resets the static score. All three coin views open EarnCoinsActivity.
 */
package com.selvarex.pro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.selvarex.pro.fragments.ContactsFragment;
import com.selvarex.pro.ui.VisitedByYouFragment;
import com.selvarex.pro.ui.VisitsYouFragment;

import braderex.flappybirdgame.FlappyBirdGame;
import braderex.flappybirdgame.GameScreen;

import java.util.ArrayList;
import java.util.List;

public class SimpleTabsActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    RelativeLayout tandcLayout,mainLayout;
    /**
     * Public and static; set to 0 each time the game is launched from here.
     */
    public static int gameState;
    TextView goldCoinText,tcButton;
    Dialog exitDialog;
    /**
     * totalCoins holds the saved count as text and must parse as an int for the update in
     * onResume.
     */
    String totalCoins,updatedCoinsText="";
    int previousCoins,score,updatedCoins;
    ImageView gameButton;
    TextView continueText,policyButton;
    private ImageView coinsImage;

    /**
     * Both are read once in onCreate; in this class only tcValue changes later.
     */
    String purchaseValue="",tcValue="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_tabs);



        // The StartApp SDK is set up here so the exit dialog can show an ad; its splash ad is
        // turned off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();


        // The same preferences file is opened again for each key; getSharedPreferences returns one
        // shared instance per name, so every handle reads the same values.
        SharedPreferences purchasePrefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        purchaseValue = purchasePrefs.getString("purchase_value", "");
        System.out.println("purchase_value>>>" + purchaseValue);


        SharedPreferences tcPrefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        tcValue = tcPrefs.getString("tc_value", "");
        System.out.println("str_text_2>>>" + tcValue);

        SharedPreferences coinPrefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // This value is what onResume adds the game score to; a new user starts from "0".
        totalCoins = coinPrefs.getString("save_total_coins", "0");
        System.out.println("save_total_coins>>>>>>"+totalCoins);


        mainLayout=(RelativeLayout)findViewById(R.id.relayyout);
        gameButton=(ImageView)findViewById(R.id.game_btn);
        goldCoinText=(TextView)findViewById(R.id.gold_coin);
        coinsImage=(ImageView)findViewById(R.id.imageViewCoins);
        SharedPreferences prefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        // Read with an empty default, unlike totalCoins, so a user with no saved total sees "Coins
        // : " with no number.
        goldCoinText.setText("Coins : "+ prefs.getString("save_total_coins", ""));


        tabLayout = (TabLayout) findViewById(R.id.tabs);

        tandcLayout=(RelativeLayout)findViewById(R.id.tandc_layout);
        tcButton=(TextView)findViewById(R.id.t_c_btn);
        policyButton=(TextView)findViewById(R.id.policy_btn);
        continueText=(TextView)findViewById(R.id.continue_textView);

        tcButton.setPaintFlags(tcButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policyButton.setPaintFlags(policyButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Until the terms are accepted, only the terms layout is visible, and the tabs and main
        // content stay hidden.
        if (tcValue.equalsIgnoreCase("1")){
            tandcLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);

        }else{
            tandcLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);

        }



        // Acceptance takes effect at once and is committed as tc_value "1", so later launches skip
        // the terms layout.
        continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    tandcLayout.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    tcValue="1";
                saveTcValue(tcValue);

            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        final Handler handler = new Handler();
        // The Handler is created on the main thread, so the adapter is attached there 500 ms after
        // onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupViewPager(viewPager);
            }
        }, 500);

        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the game only for users without purchase_value "1"; for other users the
                // tap does nothing.
                if (!purchaseValue.equalsIgnoreCase("1")) {
                    gameState=0;

                    Intent intent = new Intent(SimpleTabsActivity.this, FlappyBirdGame.class);
                    startActivity(intent);



                }
            }
        });

        ImageView earnCoinsImage=(ImageView)findViewById(R.id.gold_coin_image);
        earnCoinsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SimpleTabsActivity.this,EarnCoinsActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so this activity is finished
                // and back from EarnCoinsActivity does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        goldCoinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SimpleTabsActivity.this,EarnCoinsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        coinsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SimpleTabsActivity.this,EarnCoinsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Tab order follows the addFragment calls. An offscreen limit of 3 covers both other pages, so
     * all three fragments stay alive while the user swipes.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VisitsYouFragment(), "Visitors");
        adapter.addFragment(new VisitedByYouFragment(), "Visited");
        adapter.addFragment(new ContactsFragment(), "Contacts");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Back opens a confirm dialog and does not leave at once: yes finishes the activity, and no
     * dismisses the dialog and shows a StartApp ad unless purchase_value is "1".
     */
    @Override
    public void onBackPressed() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog_box);
        TextView yes = (TextView) exitDialog.findViewById(R.id.agree_btn);
        TextView no = (TextView) exitDialog.findViewById(R.id.disagree_btn);


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                if (!purchaseValue.equalsIgnoreCase("1")) {
                    StartAppAd.showAd(SimpleTabsActivity.this);
                }

            }
        });

        exitDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Also runs right after onCreate, so a score already left in GameScreen.totalScoreText is
     * credited then as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("score>>>>>>"+GameScreen.totalScoreText);
        if (GameScreen.totalScoreText!=null && !totalCoins.equalsIgnoreCase("")) {

            // Both strings must be decimal integers; Integer.valueOf throws NumberFormatException
            // otherwise.
            previousCoins = Integer.valueOf(totalCoins);
            score = Integer.valueOf(GameScreen.totalScoreText);

            updatedCoins = previousCoins + score;

            // A score of 1 or above 10 saves previousCoins + 100, any other previousCoins + score.
            // For example, "50" and "7" give "57", and "50" and "12" give "150".
            if (score == 1 || score > 10) {
                updatedCoins = previousCoins + 100;

            } else {
                updatedCoins = previousCoins + score;
            }
            updatedCoinsText = String.valueOf(updatedCoins);

            // The total is saved, mirrored in totalCoins and shown before the shared scores are
            // cleared. Resetting totalScoreText to "0" makes a later resume take the else branch
            // and add 0.
            saveTotalCoins(updatedCoinsText);
            totalCoins = updatedCoinsText;
            goldCoinText.setText("Coins : " + totalCoins);
            EarnCoinsActivity.totalCoins = 0;
            GameScreen.totalScoreText="0";
        }

    }

    /**
     * commit writes synchronously on the calling thread; on an exception the trace is printed and
     * the earlier stored value remains.
     */
    public void saveTotalCoins(String str_text) {
        try {

            SharedPreferences prefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("save_total_coins", str_text);
            System.out.println("save_total_coins>>>>>>"+str_text);


            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the terms flag the same way; in this class only the listener on continueText calls
     * it.
     */
    public void saveTcValue(String str_text) {
        try {

            SharedPreferences prefs = getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tc_value", str_text);
            System.out.println("tc_value>>>>>>"+str_text);


            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fragments and titles are parallel lists that addFragment keeps index-aligned. addFragment
     * must be called before the adapter is set on the pager, and positions must stay below
     * getCount.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
