/*
 * Drives GameBoard directly, without the Panel: a helper writes a grid of types into the board,
 * another replays the ticks a pop needs, and each case compares the settled grid, the score and
 * the finished flag.
 */
package com.MiteRa.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** GameBoard's rules for selecting, popping, falling, closing columns and undoing. */
public class GameBoardTest {
	static final int E = 5; // an emptied cell (BORDER)

	/**
	 * The grid fills the cells inside the one-cell frame: grid row i, column j lands on bubble (i
	 * + 1, j + 1).
	 */
	private static GameBoard board(int[][] rows) {
		GameBoard gb = new GameBoard(rows.length, rows[0].length, 20);
		gb.init();
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[0].length; j++)
				gb.getBubble(i + 1, j + 1).setType(rows[i][j]);
		return gb;
	}

	/** Selects and pops the group at (i, j), then ticks as the Panel does until it is settled. */
	private static int pop(GameBoard gb, int i, int j) {
		int n = gb.selectBubble(i, j, new Contour(0, 0, 20));
		// A pop of n scores n * n - n: 4 bubbles give 12, 2 give 2.
		gb.getScorePanel().setInstantScore(n * n - n);
		gb.deleteBubble(i, j);
		gb.setFallenBubble();
		// Bubbles fall and die over several ticks; the cap of 500 stops a board that never
		// settles, and the assert then fails.
		for (int t = 0; t < 500 && !gb.areAllDead(); t++) {
			gb.increaseDiingCountDown();
			gb.fallingBubble();
		}
		assertTrue(gb.areAllDead());
		gb.deleteBubble2();
		return n;
	}

	private static int[][] rows(GameBoard gb) {
		int[][] rows = new int[gb.getHeight() - 2][gb.getWidth() - 2];
		for (int i = 0; i < rows.length; i++)
			for (int j = 0; j < rows[0].length; j++)
				rows[i][j] = gb.getBubble(i + 1, j + 1).getType();
		return rows;
	}

	@Test
	public void squareGroupIsCountedOnceOutlinedAndItsTwoEmptiedColumnsClose() {
		GameBoard gb = board(new int[][] { { 0, 0, 1, 2 }, { 0, 0, 2, 1 } });
		Contour contour = new Contour(0, 0, 20);
		assertEquals(4, gb.selectBubble(1, 1, contour));
		// The square is counted once, as 4, and its outline is 8 cell sides long.
		assertEquals(8, contour.lineContour.size());
		gb.unSelectBubble();

		assertEquals(4, pop(gb, 1, 1));
		// Columns 3 and 4 slide left into the emptied ones; no equal neighbours remain, so the
		// game ends.
		assertArrayEquals(new int[][] { { 1, 2, E, E }, { 2, 1, E, E } }, rows(gb));
		assertEquals(12, gb.getScorePanel().getTotalScore());
		assertTrue(gb.getGameFinished());
	}

	@Test
	public void bubblesFallPastAKeptBubbleAndKeepTheirOrder() {
		GameBoard gb = board(new int[][] {
				{ 1, 3, 2, 4 },
				{ 0, 0, 4, 1 },
				{ 2, 0, 1, 3 },
				{ 0, 0, 3, 2 } });
		// Five 0s go from columns 1 and 2: column 1's 1 and 2 fall to the bottom still in that
		// order, column 2's 3 drops three rows, and the 3, 3 pair on the bottom row keeps the game
		// going.
		assertEquals(5, pop(gb, 4, 1));
		assertArrayEquals(new int[][] {
				{ E, E, 2, 4 },
				{ E, E, 4, 1 },
				{ 1, E, 1, 3 },
				{ 2, 3, 3, 2 } }, rows(gb));
		assertFalse(gb.getGameFinished());
	}

	@Test
	public void cancelUndoesOnlyTheLastPopAndRetryGoesBackToTheFirstBoard() {
		GameBoard gb = board(new int[][] { { 1, 2, 3 }, { 1, 4, 4 } });
		int[][] first = rows(gb);
		// Copied into initialTabBubble, 1-based like the board, this grid is what retry restores.
		for (int i = 1; i <= 2; i++)
			for (int j = 1; j <= 3; j++)
				gb.initialTabBubble[i][j] = first[i - 1][j - 1];
		// The 1, 1 pair in column 1 scores 2 and the column closes, so the 4, 4 pair sits at (2,
		// 1) and (2, 2) for the next pop.
		pop(gb, 2, 1);
		int[][] afterFirst = rows(gb);
		pop(gb, 2, 2);
		assertEquals(4, gb.getScorePanel().getTotalScore());

		gb.cancel();
		assertArrayEquals(afterFirst, rows(gb));
		assertEquals(2, gb.getScorePanel().getTotalScore());

		gb.retry();
		assertArrayEquals(first, rows(gb));
		assertEquals(0, gb.getScorePanel().getTotalScore());
	}

	@Test
	public void newGameAfterAFinishedOneIsWhatCancelAndRetryGoBackTo() {
		GameBoard gb = board(new int[][] { { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } });
		pop(gb, 1, 1);
		assertTrue(gb.getGameFinished());

		gb.newGame();
		int[][] fresh = rows(gb);
		assertFalse(gb.getGameFinished());
		gb.cancel();
		assertArrayEquals(fresh, rows(gb));
		assertEquals(0, gb.getScorePanel().getTotalScore());
		gb.retry();
		assertArrayEquals(fresh, rows(gb));
	}
}
