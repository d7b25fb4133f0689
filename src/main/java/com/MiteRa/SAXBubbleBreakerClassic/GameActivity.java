package com.MiteRa.SAXBubbleBreakerClassic;

import android.app.Activity;
import android.os.Bundle;

import com.MiteRa.view.Panel;

/**
 * The game: layout main holds the Panel that runs every page.
 */
public class GameActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// In touch mode nothing takes focus by itself: the Panel asks, so that BACK reaches it
		findViewById(R.id.SurfaceView01).requestFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((Panel) findViewById(R.id.SurfaceView01)).recycleBitmap();
	}
}
