package com.MiteRa.view;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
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
	/** What the last step drew: bitmaps, then texts. */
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
		ShadowCanvas shadow = shadowOf(canvas);
		StringBuilder s = new StringBuilder(ShadowCanvas.visualize(canvas));
		for (int i = 0; i < shadow.getTextHistoryCount(); i++)
			s.append("\ntext ").append(shadow.getDrawnTextEvent(i).text);
		drawn = s.toString();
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

	/** Answers the open dialog with AlertDialog.BUTTON_POSITIVE (OK) or BUTTON_NEGATIVE (Cancel). */
	protected void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		step();
	}

	/** Runs the ticks of a pop until play is unblocked. */
	protected void settle() {
		for (int i = 0; i < 1000 && panel.gameStopped; i++)
			step();
		assertFalse(panel.gameStopped);
	}

	/** A board with no group: types 1 to 4, neighbours always differ. */
	protected void noGroups() {
		for (int i = 1; i < board().getHeight() - 1; i++)
			for (int j = 1; j < board().getWidth() - 1; j++)
				board().getBubble(i, j).setType(1 + (i + 2 * j) % 4);
	}

	/** A board whose only group is a pair of type 0 at the bottom left. */
	protected void lastPair() {
		noGroups();
		setType(0, new int[] { 13, 1 }, new int[] { 13, 2 });
	}

	/** Selects and pops the group at cell (i, j), then lets the board settle. */
	protected void pop(int i, int j) {
		tapCell(i, j);
		tapCell(i, j);
		settle();
	}

	protected void setType(int type, int[]... cells) {
		for (int[] c : cells)
			board().getBubble(c[0], c[1]).setType(type);
	}

	protected int[][] types() {
		int[][] t = new int[board().getHeight()][board().getWidth()];
		for (int i = 0; i < t.length; i++)
			for (int j = 0; j < t[i].length; j++)
				t[i][j] = board().getBubble(i, j).getType();
		return t;
	}

	protected int total() {
		return board().getScorePanel().getTotalScore();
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
