package com.MiteRa.view;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.MotionEvent;

import com.MiteRa.SAXBubbleBreakerClassic.GameActivity;
import com.MiteRa.SAXBubbleBreakerClassic.R;
import com.MiteRa.SAXBubbleBreakerClassic.SplashActivity;
import com.MiteRa.model.GameBoard;
import com.MiteRa.model.InterfaceElement;

/** Starts the game from the launcher and plays it as a user would: touches, ticks and draws. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {
	protected SplashActivity splash;
	protected ActivityController<GameActivity> game;
	protected Panel panel;
	/** What the last step drew. */
	protected String drawn;

	protected void launch() {
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(SplashActivity.SPLASH_DELAY, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		game = Robolectric.buildActivity(GameActivity.class, next).setup();
		panel = game.get().findViewById(R.id.SurfaceView01);
		showSurface();
	}

	protected void showSurface() {
		panel.surfaceChanged(panel.getHolder(), PixelFormat.RGBA_8888, panel.getWidth(), panel.getHeight());
		step();
	}

	protected void step() {
		panel.update();
		Canvas canvas = new Canvas(Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888));
		panel.onDraw(canvas);
		drawn = ShadowCanvas.visualize(canvas);
	}

	protected void ticks(int n) {
		for (int i = 0; i < n; i++)
			step();
	}

	protected void touch(int x, int y) {
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		step();
	}

	/** Taps the middle of a button, then lets a page transition run to its end. */
	protected void press(InterfaceElement button) {
		touch(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		ticks(24);
	}

	/** Taps board cell (i, j), 1-based as in GameBoard. */
	protected void tapCell(int i, int j) {
		touch(panel.borderLeft + panel.cellWidth * (j - 1) + panel.cellWidth / 2,
				panel.borderTop + panel.cellHeight * (i - 1) + panel.cellHeight / 2);
	}

	protected GameBoard board() {
		return (GameBoard) field(panel, "gb");
	}

	protected static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
