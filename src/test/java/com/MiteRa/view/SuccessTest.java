/*
 * Plays groups of chosen sizes and reads the success counters the game stores, checking the
 * sliding new-success panel, the paged Success screen and the rollback of counters on cancel and
 * retry.
 */
package com.MiteRa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.MiteRa.constant.PageConstant;
import com.MiteRa.constant.TypeConstant;
import com.MiteRa.model.SuccessManager;

/** Job 11: lifetime counters, the NEW SUCCESS panel and the Success pages. */
public class SuccessTest extends GameDriver {

	private SharedPreferences stored() {
		// The same preference file the game writes its success counters to.
		return GameOverTest.prefs("Success");
	}

	/** A group of n (up to 12 on the bottom row, then row 12) and a spare pair top right. */
	private void group(int n) {
		noGroups();
		setType(TypeConstant.BLUE, new int[] { 1, 10 }, new int[] { 1, 11 });
		// Bubble k goes to row 13 - k / 12, column 1 + k % 12: for 15, k from 0 to 11 fill the
		// bottom row and 12 to 14 start row 12.
		for (int k = 0; k < n; k++)
			setType(TypeConstant.BLUE, new int[] { 13 - k / 12, 1 + k % 12 });
	}

	@Test
	public void packTierSlidesTheNewSuccessPanelInAndTheSuccessPageListsIt() {
		launch();
		press(panel.menu_success);
		assertEquals(PageConstant.SUCCESS, panel.currentPage);
		// With no counters stored yet, the Success page shows its prompt.
		assertTrue(drawn.contains("text YOU HAVE TO PLAY"));
		press(panel.menu_success_btn_back);
		assertEquals(PageConstant.MENU, panel.currentPage);

		press(panel.menu_newGame);
		group(15);
		tapCell(13, 1);
		tapCell(13, 1);
		// The counter is stored by the second tap, before the board has settled.
		assertEquals(15, stored().getInt("PackBallMax", 0));
		assertTrue(drawn.contains("drawable/success_panel_left_ecrou"));
		// The panel frame is drawn at once, its text only after these 40 ticks, and all of it is
		// gone 150 ticks later.
		ticks(40);
		assertTrue(drawn.contains("text NEW SUCCESS"));
		assertTrue(drawn.contains("text Pack of 15 Balls Destroyed"));
		ticks(150);
		assertFalse(drawn.contains("success_panel"));

		press(panel.game_menu);
		press(panel.menu_success);
		assertTrue(drawn.contains("drawable/success_cup_bronze"));
		assertTrue(drawn.contains("text Pack of 15 Balls Destroyed"));
		// One success fits one page, so no next-page button is drawn.
		assertFalse(drawn.contains("drawable/menu_btn_nextpage"));
	}

	@Test
	public void successPagesTurnWhenTheyDoNotFitOne() {
		// These seeded counters earn enough successes to need a second page.
		stored().edit().putInt("nbParty", 3).putInt("nbPartyCleared", 1).putInt("nbPartyClearedInARowMax", 2)
				.putInt("nbPartySup500", 1).putInt("nbPartySup500InARowMax", 2).putInt("nbPoints", 3000)
				.putInt("nbBall0", 78).commit();
		launch();
		press(panel.menu_success);
		SuccessManager success = (SuccessManager) field(panel, "success");
		assertTrue(drawn.contains("drawable/menu_btn_nextpage"));
		assertFalse(drawn.contains("drawable/menu_btn_backpage"));
		press(panel.menu_success_btn_nextpage);
		assertEquals(1, success.getCurrentPage());
		assertTrue(drawn.contains("drawable/menu_btn_backpage"));
		assertFalse(drawn.contains("drawable/menu_btn_nextpage"));
		press(panel.menu_success_btn_backpage);
		assertEquals(0, success.getCurrentPage());
	}

	@Test
	public void cancelAndRetryRollTheCountersBack() {
		launch();
		press(panel.menu_newGame);
		group(3);
		// This second pair is left untouched by both pops below, so a group remains on the board
		// after them.
		setType(TypeConstant.BLUE, new int[] { 1, 4 }, new int[] { 1, 5 });
		pop(13, 1);
		// Three bubbles score 3 * 3 - 3 = 6.
		assertEquals(6, stored().getInt("nbPoints", 0));
		assertEquals(3, stored().getInt("nbBall0", 0));
		press(panel.game_cancel);
		assertEquals(0, stored().getInt("nbPoints", 0));
		assertEquals(0, stored().getInt("nbBall0", 0));

		pop(13, 1);
		pop(1, 10);
		// 6 from the three again and 2 from the pair.
		assertEquals(8, stored().getInt("nbPoints", 0));
		press(panel.game_retry);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored().getInt("nbPoints", 0));
		// Retry rolls back the whole game's counters, not just the last pop: 8 points go back to
		// 0.
		assertEquals(0, stored().getInt("PackBallMax", 0));
	}
}
