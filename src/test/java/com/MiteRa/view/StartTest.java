/*
 * Runs the launcher through its splash delay and checks that the splash closes and the game opens
 * on the menu.
 */
package com.MiteRa.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.MiteRa.SAXBubbleBreakerClassic.R;
import com.MiteRa.constant.PageConstant;

public class StartTest extends GameDriver {

	@Test
	public void launcherShowsSplashThenGameMenu() {
		launch();
		assertNotNull(splash.findViewById(R.id.imageView1));
		assertTrue(splash.isFinishing());
		assertEquals(PageConstant.MENU, panel.currentPage);
		assertTrue(drawn.contains("drawable/menu_logo"));
		assertTrue(drawn.contains("drawable/menu_btn_newgame"));
		assertTrue(drawn.contains("drawable/menu_btn_exit"));
		// No game has been started yet, so the menu offers nothing to resume.
		assertFalse(drawn.contains("drawable/menu_btn_resume"));
	}
}
