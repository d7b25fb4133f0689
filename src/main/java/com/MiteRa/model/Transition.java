/*
 * Fades the whole screen to black and back while switching pages. setOn arms the fade, and each
 * call to increaseCountDown steps it, sets the paint alpha and says which page to show. draw fills
 * the screen with that paint.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Transition {
	
	int countDown;
	int currentPage;
	int nextPage;
	
	boolean toDraw = false;
	
	
	int screenWidth;
	int screenHeight;
	
	Paint paint;
	
	public Transition(int screenHeight,int screenWidth){		
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		
		paint=new Paint();
	}

	public void setOn(int currentPage, int nextPage) {	
		toDraw = true;
		this.nextPage = nextPage;
		this.currentPage = currentPage;
		countDown = 12;
		
	}

	public boolean isToDraw() {
		return toDraw;
	}

	public void setToDraw(boolean toDraw) {
		this.toDraw = toDraw;
	}
	

	public void draw(Canvas canvas) {	
		RectF rectF = new RectF();
		rectF.set(0, 0, screenWidth, screenHeight);
		canvas.drawRoundRect(rectF, 0, 0, paint);
	}

	/**
	 * Steps 11 to 1 darken with the current page, 0 to -11 lighten with the next, and -12 ends the
	 * fade.
	 */
	public int increaseCountDown() {
		
		int index;
		countDown--;
		if (countDown > 0) {
			paint.setARGB(255 - 20 * countDown, 0, 0, 0);
			index = currentPage;
		}
		else if(countDown > -12){
			paint.setARGB(255 + 20 * countDown, 0, 0, 0);
			index = nextPage;
		}
		else{
			index = nextPage;
			toDraw = false;
		}
		return index;
	}
}
