package com.MiteRa.SAXBubbleBreakerClassic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher: shows the splash screen, then opens the game.
 */
public class SplashActivity extends Activity {

	// How long the splash screen shows, in ms
	public static final int SPLASH_DELAY = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashActivity.this, GameActivity.class));
				finish();
			}
		}, SPLASH_DELAY);
	}
}
