package com.MiteRa.constant;

/**
 * If you want to add a new Page, don't forget to add your new Page id in the following static attributes
 */
public class PageConstant {
	/** id of the MENU page*/
	public static int MENU = 0;
	
	/** id of the HIGHSCORES page*/
	public static int HIGHSCORES = 1;
	
	/** id of the MAINGAME page*/
	public static int MAINGAME = 2;
	
	/** id of the GAMEOVER page*/
	public static int GAMEOVER = 3;
	
	/** id of the SUCCESS page*/
	public static int SUCCESS = 4;
}
