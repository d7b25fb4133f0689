/*
 * Starts each case on a freshly dealt game reached from the menu, then taps cells and game buttons
 * through the Panel and checks selection, pop and fall, undo, retry, new deals and the menu round
 * trip.
 */
package com.MiteRa.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import com.MiteRa.constant.PageConstant;
import com.MiteRa.constant.StateConstant;
import com.MiteRa.constant.TypeConstant;
import com.MiteRa.model.Contour;

/** Jobs 2 to 8: new game, select, pop, cancel, retry, new game in play, menu and resume. */
public class PlayTest extends GameDriver {

	@Before
	public void newGameFromMenu() {
		launch();
		press(panel.menu_newGame);
	}

	/** An L of three bubbles of type 0 in the bottom-left corner, and a pair of them top right. */
	private void redCorner() {
		// The spare pair is far from the L, so a group is left after the L is popped and the game
		// does not end.
		noGroups();
		setType(TypeConstant.BLUE, new int[] { 13, 1 }, new int[] { 13, 2 }, new int[] { 12, 1 }, new int[] { 1, 10 }, new int[] { 1, 11 });
	}

	@Test
	public void newGameFillsTheBoard() {
		assertEquals(PageConstant.MAINGAME, panel.currentPage);
		assertEquals(0, total());
		for (int i = 1; i <= 13; i++)
			for (int j = 1; j <= 12; j++)
				assertTrue(board().getBubble(i, j).getType() < TypeConstant.BORDER);
		assertTrue(drawn.contains("drawable/maingame_cadre_highscore"));
		// The trailing space keeps names such as b1s from matching, so this finds a plain,
		// unselected bubble image.
		assertTrue(drawn.contains("drawable/b1 "));
	}

	@Test
	public void tapSelectsTheTouchingGroupButNotALoneBubble() {
		redCorner();
		tapCell(13, 1);
		assertEquals(StateConstant.SELECTED, board().getBubble(12, 1).getState());
		assertEquals(StateConstant.SELECTED, board().getBubble(13, 2).getState());
		// Three bubbles give 3 * 3 - 3 = 6.
		assertEquals(6, board().getScorePanel().getInstantScore());
		Contour contour = (Contour) field(panel, "contour");
		assertTrue(contour.isToDraw());
		// 8 lines, the number of cell sides around the L.
		assertEquals(8, ((ArrayList<?>) field(contour, "lineContour")).size());
		assertTrue(drawn.contains("drawable/b1s"));
		assertTrue(drawn.contains("text 6"));

		// A lone bubble forms no group: tapping it clears the previous selection and the shown
		// score.
		tapCell(1, 1);
		assertEquals(StateConstant.ALIVE, board().getBubble(1, 1).getState());
		assertEquals(StateConstant.ALIVE, board().getBubble(13, 1).getState());
		assertEquals(0, board().getScorePanel().getInstantScore());
	}

	@Test
	public void secondTapPopsTheGroupAndTheBoardSettles() {
		noGroups();
		redCorner();
		// With column 1 filled down to the L, the group is 14 bubbles: 14 * 13 = 182, shown as
		// +182 while they die.
		for (int i = 1; i <= 11; i++)
			setType(TypeConstant.BLUE, new int[] { i, 1 });
		int[][] before = types();
		tapCell(13, 1);
		tapCell(13, 1);
		// Play stays blocked from the second tap until the board settles.
		assertTrue(panel.gameStopped);
		step();
		assertTrue(drawn.contains("drawable/bd1"));
		assertTrue(drawn.contains("text +182"));
		settle();
		assertEquals(14 * 13, total());
		// column 1 emptied and closed up: column 2, fallen by one row, stands in it
		assertEquals(before[12][2], board().getBubble(13, 1).getType());
		assertEquals(TypeConstant.BORDER, board().getBubble(1, 1).getType());
		// Column 4 lost nothing, so it keeps its rows and only moves one column left.
		assertEquals(before[5][4], board().getBubble(5, 3).getType());
		// One column closed, so the last one is all border.
		for (int i = 1; i <= 13; i++)
			assertEquals(TypeConstant.BORDER, board().getBubble(i, 12).getType());
		// The top-right pair is still there, so the game goes on.
		assertFalse(board().getGameFinished());
	}

	@Test
	public void cancelUndoesTheLastPop() {
		redCorner();
		int[][] before = types();
		pop(13, 1);
		assertEquals(6, total());
		press(panel.game_cancel);
		assertArrayEquals(before, types());
		assertEquals(0, total());
	}

	@Test
	public void retryAfterConfirmGivesTheFirstBoardAgain() {
		// Taken before redCorner edits the cells, so retry brings back the board as dealt, not as
		// edited.
		int[][] first = types();
		redCorner();
		pop(13, 1);
		press(panel.game_retry);
		answer(AlertDialog.BUTTON_NEGATIVE);
		// Cancel in the dialog keeps the score of the pop.
		assertEquals(6, total());
		press(panel.game_retry);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertArrayEquals(first, types());
		assertEquals(0, total());
	}

	@Test
	public void newGameInPlayAfterConfirmGivesANewBoard() {
		redCorner();
		pop(13, 1);
		int[][] played = types();
		press(panel.game_newGame);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertFalse(Arrays.deepEquals(played, types()));
		assertEquals(0, total());
		assertEquals(PageConstant.MAINGAME, panel.currentPage);
	}

	@Test
	public void menuThenResumeReturnsToTheSameBoard() {
		int[][] board = types();
		press(panel.game_menu);
		assertEquals(PageConstant.MENU, panel.currentPage);
		assertTrue(drawn.contains("drawable/menu_btn_resume"));
		press(panel.menu_resume);
		assertEquals(PageConstant.MAINGAME, panel.currentPage);
		assertArrayEquals(board, types());

		press(panel.game_menu);
		press(panel.menu_newGame);
		assertEquals(PageConstant.MENU, panel.currentPage);
		// A game is under way, so New Game from the menu asks first and stays on the menu.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		answer(AlertDialog.BUTTON_POSITIVE);
		// The page changes only after the dialog, so its transition runs here.
		ticks(24);
		assertEquals(PageConstant.MAINGAME, panel.currentPage);
		assertFalse(Arrays.deepEquals(board, types()));
	}
}
