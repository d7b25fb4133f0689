/*
 * Drives the back key, the exit button and the loss and return of the drawing surface through the
 * running activity, checking the page reached, the leave dialog and the drawing thread's state.
 */
package com.MiteRa.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.KeyEvent;

import com.MiteRa.constant.PageConstant;
import com.MiteRa.constant.StateConstant;

/** Jobs 12 to 14: the back key, exit, and pause and resume of the surface. */
public class KeysTest extends GameDriver {

	/** A phone starts the game in touch mode: the launcher was tapped. */
	@Before
	public void start() throws Exception {
		// The registry is reached by reflection, so the class has no compile-time link to it; in
		// touch mode the Panel gets key events only through its own focus request.
		Instrumentation instrumentation = (Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
				.getMethod("getInstrumentation").invoke(null);
		instrumentation.setInTouchMode(true);
		launch();
	}

	private void back() {
		// Keys go to the activity, which routes them to the focused view; the 24 ticks let the
		// page transition end.
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ticks(24);
	}

	private void assertLeaveQuestion() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you really want to leave the game ?", shadowOf(dialog).getTitle());
	}

	@Test
	public void backReturnsToTheMenuFromEveryPageAndAsksToLeaveOnIt() {
		press(panel.menu_highscores);
		back();
		assertEquals(PageConstant.MENU, panel.currentPage);
		press(panel.menu_success);
		back();
		assertEquals(PageConstant.MENU, panel.currentPage);
		press(panel.menu_newGame);
		back();
		assertEquals(PageConstant.MENU, panel.currentPage);
		assertTrue(drawn.contains("drawable/menu_btn_resume"));
		press(panel.menu_resume);
		lastPair();
		pop(13, 1);
		assertEquals(PageConstant.GAMEOVER, panel.currentPage);
		back();
		assertEquals(PageConstant.MENU, panel.currentPage);

		// On the menu itself back changes no page but asks to leave.
		back();
		assertLeaveQuestion();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.get().isFinishing());
		back();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void exitAsksThenFinishes() {
		press(panel.menu_exit);
		assertLeaveQuestion();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void surfaceLossPausesTheThreadAndItsReturnResumesPlay() {
		press(panel.menu_newGame);
		lastPair();
		int[][] board = types();
		Thread thread = (Thread) field(panel, "canvasthread");

		panel.surfaceDestroyed(panel.getHolder());
		// Losing the surface pauses the thread rather than ending it, and a tap meanwhile selects
		// nothing.
		assertTrue((Boolean) field(thread, "paused"));
		tapCell(13, 1);
		assertEquals(StateConstant.ALIVE, board().getBubble(13, 1).getState());

		showSurface();
		// The same thread is resumed, not replaced, and play goes on with the board as it was.
		assertSame(thread, field(panel, "canvasthread"));
		assertTrue(thread.isAlive());
		assertFalse((Boolean) field(thread, "paused"));
		assertArrayEquals(board, types());
		tapCell(13, 1);
		assertEquals(StateConstant.SELECTED, board().getBubble(13, 1).getState());

		game.pause().stop().destroy();
		// Destroying the activity has the Panel release its bitmaps, so the frame bitmap ends
		// recycled.
		assertTrue(panel.bmpCadre.isRecycled());
	}
}
