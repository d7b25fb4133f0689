package com.MiteRa.constant;

/**
 * If you want to add a new type, don't forget to add your new type in the following static attributes
 */
public class TypeConstant {
	/** Blue type*/
	public static int BLUE = 0;
	
	/** Red type*/
	public static int RED = 1;
	
	/** Purple type*/
	public static int PURPLE = 2;
	
	/** Green type*/
	public static int GREEN = 3;
	
	/**Yellow type*/
	public static int YELLOW = 4;
	
	public static int BORDER = 5;
	/**set the number of type you use*/
	static int nbType = 4;
	
	/**
	 * Math.random() is below 1, so multiplying by nbType+1 (5) and flooring gives 0 to 4; BORDER
	 * is never returned.
	 */
	public static int randType(){
		return  (int)(Math.random()*(nbType+1));
	}
	
}
