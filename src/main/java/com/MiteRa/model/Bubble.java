/*
 * Holds one grid cell's colour type and life-cycle state, plus the values used to animate its
 * death and fall. Callers move a cell from ALIVE to DIING with setDiing and to FALLEN with
 * setFallen, and advance the countdowns through the setters, since nothing here changes them on
 * its own.
 */
package com.MiteRa.model;

import com.MiteRa.constant.StateConstant;
import com.MiteRa.constant.TypeConstant;

public class Bubble{
	private int type;
	private int state;
	private int diingCountDown;
	private int yDiing;
	private int delayFall;
	
	private int fallingStart;
	private int fallCountDown;
	
	
	public Bubble(){
		delayFall = 0;
		diingCountDown = 0;
		state = StateConstant.ALIVE;
		// randType returns 0 to nbType, which is BLUE through YELLOW and never BORDER.
		type = TypeConstant.randType(); 
	}
	/**
	 * The counters are not set here, but Java's default of zero gives the same start as the
	 * no-argument constructor.
	 */
	public Bubble(int type){
		state = StateConstant.ALIVE;
		this.type = type;
	}
	
	public int getType(){
		return type;
	}
	public int getState(){
		return state;
	}
	
	public void setType(int type){
		this.type=type;
	}
	public void setState(int state){
		this.state=state;
	}
	
	public void setDiingCountDown(int diingCountDown){
		this.diingCountDown = diingCountDown;
	}
	public int getDiingCountDown(){
		return diingCountDown;
	}
	
	/**
	 * Only the state and vertical position change; diingCountDown keeps whatever value it had.
	 */
	public void setDiing(int yDiing){
		state=StateConstant.DIING;
		setyDiing(yDiing);
	}
	
	/**
	 * fallCountDown goes back to 0 so each fall animation starts from the beginning.
	 */
	public void setFallen(int fallingStart, int delayFall){
		setDelayFall(delayFall);
		state=StateConstant.FALLEN;
		this.fallingStart = fallingStart;
		fallCountDown = 0;
	}
	
	public void setFallingStart(int fallingStart){
		this.fallingStart = fallingStart;
	}
	public int getFallingStart(){
		return fallingStart;
	}
	
	public void setFallCountDown(int fallCountDown){
		this.fallCountDown = fallCountDown;
	}
	public int getFallCountDown(){
		return fallCountDown;
	}
	public void setyDiing(int yDiing) {
		this.yDiing = yDiing;
	}
	public int getyDiing() {
		return yDiing;
	}
	public void setDelayFall(int delayFall) {
		this.delayFall = delayFall;
	}
	public int getDelayFall() {
		return delayFall;
	}
}
