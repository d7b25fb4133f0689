package com.MiteRa.constant;

/**
 * A Bubble begins ALIVE; setDiing moves it to DIING and setFallen to FALLEN.
 */
public class StateConstant {
	/** Basic state of a cell, she is alive*/
	public static int ALIVE = 0;
	/** state of a cell when it is selected by the user*/
	public static int SELECTED = 1;
	/** state of a cell when diing*/
	public static int DIING = 2;
	/** state of a cell who is fallen*/
	public static int FALLEN = 3;
}
