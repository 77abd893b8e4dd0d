/*
 * Game screen activity. On creation it registers itself as GameManager's turn listener, passes the
 * red, yellow, blue and green flags from the launching intent to GameManager, and inflates the
 * layout that holds the game surface. When onTurn reports a team, it shows a winners dialog whose
 * dismissal finishes the activity. onDestroy clears GameManager's players.
 */
package com.wellatro;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class MainActivity extends AppCompatActivity implements
		TurnListener {

    /**
     * Shared log tag, also read by AdListener.
     */
    static String TAG = "AppX_BannerAd";

	// invoked by MainHandler for message 1000
	final void refresh() {
    }
	/**
	 * Created along with the activity, so Handler() binds to the looper of the thread that
	 * constructs the activity.
	 */
	Handler handler = new MainHandler(this);

	private GameView gameView;

	/**
	 * Indexed by onTurn's turn value: 0 is red, 1 yellow, 2 blue and 3 green. A turn outside 0 to
	 * 3 throws ArrayIndexOutOfBoundsException.
	 */
	private String[] teamNames = { "Red team", "Yellow team", "Blue team", "Green team" };

	@Override
	public void onTurn(int turn) {
		ForgetWordDialog dlg = ForgetWordDialog.newInstance("Winners", teamNames[turn], "1");
		dlg.setDismissListener(new FinishOnCloseCallback(this));
		dlg.show(getSupportFragmentManager(), null);
	}

	// --------------------------------------------------------------------------
	// Activity life-cycle methods

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameManager.getInstance().setTurnListener(this);

		// Missing keys read as false, so a bundle without a colour passes false for that colour.
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			boolean red = bd.getBoolean("red");
			boolean yellow = bd.getBoolean("yellow");
			boolean blue = bd.getBoolean("blue");
			boolean green = bd.getBoolean("green");
			GameManager.getInstance().setPlayerActive(red, yellow, blue, green);
		}
		else
		{
			Log.e(MainActivity.class.getSimpleName(), "error in intent extra");
		}

		setContentView(R.layout.activity_main);

		gameView = findViewById(R.id.surfaceview);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The players live in the GameManager singleton, so they have to be cleared explicitly
		// here rather than going away with the activity.
		GameManager.getInstance().clearPlayers();
	}

}
