/*
 * Entry screen where each of four seats is switched between a human player and a robot before the
 * game starts. onCreate inflates the layout, sets up the toolbar, sends every seat frame and the
 * start image to onClick, and requests a banner ad. onClick shows one tick and hides the other for
 * the tapped seat, and the start image calls startGameIfSelected. That method reads the player
 * ticks, then either passes one boolean extra per colour to MainActivity or shows a warning dialog
 * when no seat is human. The visibility of the tick views is the only record of the selection, so
 * the ticks and the extras must stay in step.
 */
package com.cb.wellatro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydato.adinterface;
import com.wellatro.AlertDialogFragment;
import com.wellatro.MainActivity;
import com.wellatro.NetworkMonitor;
import com.wellatro.R;
import com.google.android.gms.ads.InterstitialAd;

public class EntryActivity extends AppCompatActivity implements View.OnClickListener {

    private static String INTERSTITIAL_TAG = "AppX_Interstitial";

    private Toolbar toolbar;
    private InterstitialAd interstitial;

    private static int mflag = 0;

    /**
     * A new adinterface is built on every call and given the interstitial field and this activity.
     */
    private  void loadInterstitialAd(){
        adinterface adinterface = new adinterface();
        adinterface.setinterface_admobCp(interstitial, this);
    }

    /**
     * Called once from onCreate, after the layout is set.
     */
    private  void loadBannerAd(){
        adinterface adinterface = new adinterface();
        adinterface.setinterface_admobBanner(this);
    }

    /**
     * Only View.VISIBLE counts as selected, so INVISIBLE and GONE both read as false. The id must
     * exist in the current layout, because the result of findViewById is used directly.
     */
    private boolean isViewVisible(int viewId) {
        View view = findViewById(viewId);
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Seat 1 maps to the red extra, 2 to yellow, 3 to blue and 4 to green. For example, ticks 1
     * and 3 visible give red=true, yellow=false, blue=true, green=false. It is package-private so
     * ActivityHandler, in the same package, can call it.
     */
    final void startGameIfSelected() {
        Intent intent = new Intent(this, MainActivity.class);
        boolean isRed = isViewVisible(R.id.player_select_tick_1);
        boolean isYellow = isViewVisible(R.id.player_select_tick_2);
        boolean isBlue = isViewVisible(R.id.player_select_tick_3);
        boolean isGreen = isViewVisible(R.id.player_select_tick_4);

        // When this branch is taken no activity is started, and the user stays on this screen to
        // change a seat.
        if (!isRed && !isYellow && !isBlue && !isGreen) {
            // This case will occur if _all_ the players selected are robots.Pop a dialog box warning about this.
            AlertDialogFragment ad = AlertDialogFragment.newInstance("At least choose a player!", 2);
            // StartDialogListener does nothing on confirm or cancel, so the dialog never triggers
            // a game start.
            ad.setCallback(new StartDialogListener(this));
            ad.show(getSupportFragmentManager(), null);
        }
        else {
            // The receiving activity must read these exact colour keys.
            intent.putExtra("red", isRed);
            intent.putExtra("yellow", isYellow);
            intent.putExtra("blue", isBlue);
            intent.putExtra("green", isGreen);
            startActivity(intent);
        }
        // Runs after either branch, so an interstitial is requested even when the warning dialog
        // was shown instead of starting the game.
        loadInterstitialAd();
    }


    /**
     * Created while the activity instance is built, before onCreate, and holds a reference to this
     * activity.
     */
    Handler handler = new ActivityHandler(this);

    /**
     * Must run after setContentView, because R.id.toolbar is looked up in the inflated layout. The
     * navigation icon finishes this activity through NavigationClickListener.
     */
    private void initToolbar() {

        toolbar = findViewById(R.id.toolbar);

        //Set Title for the Toolbar
        toolbar.setTitle("Ludo GO");

        //Set as ActionBar
        setSupportActionBar(toolbar);

        //Set custom background image to the Toolbar
        toolbar.setBackgroundResource(R.drawable.bg_toolbar);

        //Customize text color for title
        toolbar.setTitleTextColor(getResources().getColor(R.color.count_primary_text));

        //Handle navigation click events
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    /**
     * Sends all eight seat frames and the start image to this activity's onClick. If any of these
     * ids is missing from activity_entry, the setOnClickListener call on it would throw.
     */
    private void bindClickListeners() {
        ImageView startGame = findViewById(R.id.startgame);
        FrameLayout player1_select = findViewById(R.id.player_select_1);
        FrameLayout robot1_select = findViewById(R.id.robot_select_1);
        FrameLayout player2_select = findViewById(R.id.player_select_2);
        FrameLayout robot2_select = findViewById(R.id.robot_select_2);
        FrameLayout player3_select = findViewById(R.id.player_select_3);
        FrameLayout robot3_select = findViewById(R.id.robot_select_3);
        FrameLayout player4_select = findViewById(R.id.player_select_4);
        FrameLayout robot4_select = findViewById(R.id.robot_select_4);

        player1_select.setOnClickListener(this);
        robot1_select.setOnClickListener(this);
        player2_select.setOnClickListener(this);
        robot2_select.setOnClickListener(this);
        player3_select.setOnClickListener(this);
        robot3_select.setOnClickListener(this);
        player4_select.setOnClickListener(this);
        robot4_select.setOnClickListener(this);

        startGame.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each seat's player and robot frames share one case block, and the inner if tells them
        // apart. Tapping player_select_2, for instance, shows player_select_tick_2 and hides
        // robot_select_tick_2, so seat 2 then counts as human in startGameIfSelected.
        switch (id) {
            case R.id.player_select_1:
            case R.id.robot_select_1:
                if (id == R.id.player_select_1) {
                    findViewById(R.id.player_select_tick_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.robot_select_tick_1).setVisibility(View.INVISIBLE);
                }
                else {
                    findViewById(R.id.player_select_tick_1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.robot_select_tick_1).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.player_select_2:
            case R.id.robot_select_2:
                if (id == R.id.player_select_2) {
                    findViewById(R.id.player_select_tick_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.robot_select_tick_2).setVisibility(View.INVISIBLE);
                }
                else {
                    findViewById(R.id.player_select_tick_2).setVisibility(View.INVISIBLE);
                    findViewById(R.id.robot_select_tick_2).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.player_select_3:
            case R.id.robot_select_3:
                if (id == R.id.player_select_3) {
                    findViewById(R.id.player_select_tick_3).setVisibility(View.VISIBLE);
                    findViewById(R.id.robot_select_tick_3).setVisibility(View.INVISIBLE);
                }
                else {
                    findViewById(R.id.player_select_tick_3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.robot_select_tick_3).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.player_select_4:
            case R.id.robot_select_4:
                if (id == R.id.player_select_4) {
                    findViewById(R.id.player_select_tick_4).setVisibility(View.VISIBLE);
                    findViewById(R.id.robot_select_tick_4).setVisibility(View.INVISIBLE);
                }
                else {
                    findViewById(R.id.player_select_tick_4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.robot_select_tick_4).setVisibility(View.VISIBLE);
                }
                break;

            case R.id.startgame:
                // The game starts the same way with or without a network connection.
                if (!NetworkMonitor.isNetworkAvailable(this)) {
                    // I don't have a working Internet Connection.
                    startGameIfSelected();

                }
                else {

                    startGameIfSelected();


                }
                break;
            default:
        }
    }


    /**
     * setContentView must come before initToolbar and bindClickListeners, since both look up views
     * in activity_entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        initToolbar();

        bindClickListeners();
        loadBannerAd();

    }


    /**
     * Returns true without inflating any items, so this class adds no options menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * action_settings is consumed without any action, and other items fall back to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
