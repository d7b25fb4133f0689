/*
 * Plays games through the Panel to their end and checks the game-over page, the stage-cleared
 * bonus and the high-score table, reading and seeding the shared preference files the game stores
 * them in.
 */
package com.MiteRa.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;

import com.MiteRa.constant.PageConstant;
import com.MiteRa.constant.TypeConstant;

/** Jobs 9 and 10: game over, stage cleared and the high-score table. */
public class GameOverTest extends GameDriver {

	static SharedPreferences prefs(String name) {
		// Mode 0 is Context.MODE_PRIVATE; the name gets the game's prefix, so Highscores and
		// Success are read as the game wrote them.
		return RuntimeEnvironment.getApplication().getSharedPreferences("SAXBubbleBreakerClassic_" + name, 0);
	}

	/** Popping the only pair ends the game with 2 points. */
	private void playLastPair() {
		lastPair();
		pop(13, 1);
	}

	@Test
	public void lastPopShowsGameOverWhoseButtonsStartAgainOrLeave() {
		// A stored best of 1000 keeps the 2-point game below it, so the plain game-over banner
		// shows, not the new-high-score one.
		prefs("Highscores").edit().putInt("score0", 1000).commit();
		launch();
		press(panel.menu_newGame);
		playLastPair();
		assertEquals(PageConstant.GAMEOVER, panel.currentPage);
		step();
		assertTrue(drawn.contains("drawable/gameover_ban_gameover"));
		assertFalse(drawn.contains("drawable/gameover_ban_newhighscore"));
		assertTrue(drawn.contains("drawable/gameover_score"));
		assertTrue(drawn.contains("text 2"));

		int[][] over = types();
		press(panel.gameover_btn_newgame);
		assertEquals(PageConstant.MAINGAME, panel.currentPage);
		assertEquals(0, total());
		// The new game is dealt afresh, so its board differs from the one left at game over.
		assertFalse(Arrays.deepEquals(over, types()));

		playLastPair();
		press(panel.gameover_btn_menu);
		assertEquals(PageConstant.MENU, panel.currentPage);
		// A finished game leaves nothing to resume.
		assertFalse(drawn.contains("drawable/menu_btn_resume"));
	}

	@Test
	public void emptiedBoardShowsStageClearedAndAddsTheBonus() {
		launch();
		press(panel.menu_newGame);
		for (int i = 1; i <= 13; i++)
			for (int j = 1; j <= 12; j++)
				setType(TypeConstant.BLUE, new int[] { i, j });
		pop(13, 1);
		// All 156 cells are one group, scored n * n - n = 156 * 155.
		int popped = 156 * 155;
		assertEquals(PageConstant.GAMEOVER, panel.currentPage);
		ticks(12);
		assertTrue(drawn.contains("text STAGE CLEARED"));
		assertTrue(drawn.contains("drawable/gameover_ban_newhighscore"));
		// Ticks until the stage-cleared animation stops drawing; by then the 300 bonus is added
		// and the score stored.
		for (int i = 0; i < 400 && panel.stageCleared.isToDrawn(); i++)
			step();
		assertEquals(popped + 300, total());
		assertEquals(popped + 300, prefs("Highscores").getInt("score0", 0));
		assertEquals(1, prefs("Success").getInt("nbPartyCleared", 0));
	}

	@Test
	public void highScoresAreKeptAcrossRunsAndListed() {
		launch();
		press(panel.menu_newGame);
		playLastPair();
		game.pause().stop().destroy();

		launch();
		assertEquals(2, panel.scores[0]);
		press(panel.menu_highscores);
		assertEquals(PageConstant.HIGHSCORES, panel.currentPage);
		assertTrue(drawn.contains("text 1."));
		assertTrue(drawn.contains("text 2"));
		// Only rank 1 is listed: the nine other entries are still 0.
		assertFalse(drawn.contains("text 2."));
		press(panel.menu_highscores_btn_back);
		assertEquals(PageConstant.MENU, panel.currentPage);
	}

	@Test
	public void highScoreTableKeepsTheTopTenInOrder() {
		launch();
		press(panel.menu_newGame);
		panel.scores = new int[] { 500, 400, 300, 200, 100, 0, 0, 0, 0, 0 };
		board().getScorePanel().setTotalScore(450);
		// 450 returns false though the table below shows it was inserted; 500, which ties the top
		// entry, returns true.
		assertFalse(panel.majHighScores());
		board().getScorePanel().setTotalScore(500);
		assertTrue(panel.majHighScores());
		assertArrayEquals(new int[] { 500, 500, 450, 400, 300, 200, 100, 0, 0, 0 }, panel.scores);
		for (int s = 10; s <= 30; s += 10) {
			board().getScorePanel().setTotalScore(s);
			panel.majHighScores();
		}
		board().getScorePanel().setTotalScore(5);
		// After 10, 20 and 30 fill the last places, 5 is below the tenth entry and is neither kept
		// nor reported.
		assertFalse(panel.majHighScores());
		int[] full = { 500, 500, 450, 400, 300, 200, 100, 30, 20, 10 };
		assertArrayEquals(full, panel.scores);
		assertEquals(10, prefs("Highscores").getInt("score9", 0));
	}
}
