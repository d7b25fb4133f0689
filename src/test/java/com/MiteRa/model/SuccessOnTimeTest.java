/*
 * Checks that a step from one count to another reports the highest tier it reaches.
 */
package com.MiteRa.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SuccessOnTimeTest {

	@Test
	public void checkFindsTheHighestTierCrossed() {
		SuccessOnTime s = new SuccessOnTime("", " Games", null, null, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120);
		assertFalse(s.check(0, 9));
		assertFalse(s.check(21, 29));
		assertFalse(s.isNewSuccess());

		assertTrue(s.check(9, 10));
		assertEquals(0, s.newSuccessPointLevel);
		// From 25 to 75 the tiers 30 to 70 are reached; 70, at index 6, is kept.
		assertTrue(s.check(25, 75));
		assertEquals(6, s.newSuccessPointLevel);
		assertTrue(s.check(119, 500));
		assertEquals(11, s.newSuccessPointLevel);
		assertTrue(s.isNewSuccess());
	}
}
