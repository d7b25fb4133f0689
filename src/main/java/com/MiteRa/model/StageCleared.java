/*
 * Shows a centred two-phase overlay: "STAGE CLEARED" in white, then "+300" in black. setOn starts
 * the first phase. increaseCountDown grows the text for nine calls and then passes each later call
 * to decreasefadeTick. That fades the first phase over 100 ticks, restarts for the second, fades
 * it too and finally clears toDrawn, which increaseCountDown returns.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class StageCleared {
	private int countDown;
	private int fadeTick;
	private int screenHeight;
	private int screenWidth;
	private Paint paint;
	private boolean toDrawn;
	private boolean firstDrawn;
	private final float shadowRadius = 1;
	private final int shadowOffset = 2;
	private final int shadowColor = Color.WHITE;
	private Typeface fontText;
	private Typeface fontPoints;



	public StageCleared(Typeface fontText, Typeface fontPoints, int screenHeight, int screenWidth){
		this.fontText = fontText;
		this.fontPoints = fontPoints;
		paint = new Paint();
		setToDrawn(false);
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
	}

	public void draw(Canvas canvas){
			paint.setAntiAlias(true);
			int size = countDown*5;
			String s;
			// Alpha stays at 255 while fadeTick is above 24, then becomes fadeTick*10, e.g. 200 at
			// 20. At fadeTick 0 the text is empty, so the first phase's last tick draws nothing.
			if(firstDrawn){
				if(fadeTick>24){
					paint.setARGB(255, 255, 255, 255);
				}else{
					paint.setARGB(fadeTick * 10, 255, 255, 255);
				}
				paint.setTypeface(fontText);
				if(fadeTick<1){
					s = "";
				}else{
					s = "STAGE CLEARED";
				}
				paint.setTextSize(size);
			}else{
				if(fadeTick>24){
					paint.setARGB(255, 0, 0, 0);
				}else{
					paint.setARGB(fadeTick * 10, 0, 0, 0);
				}
				paint.setTypeface(fontPoints);
				s = "+300";
				// The points text is 20 larger than the first-phase text at the same countDown: 65
				// against 45 at countDown 9.
				paint.setTextSize(size + 20);
			}
			if(fadeTick>24){
				paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
				// x centres the measured text horizontally; the baseline sits 50 pixels above the
				// screen's vertical middle.
				canvas.drawText(s, (screenWidth - paint.measureText(s))/2, screenHeight/2 - 50, paint);
				paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
				canvas.drawText(s, (screenWidth - paint.measureText(s))/2, screenHeight/2 - 50, paint);
				paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
				canvas.drawText(s, (screenWidth - paint.measureText(s))/2, screenHeight/2 - 50, paint);
				paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
			}else{
				paint.setShadowLayer(0, 0, 0, 0);
			}
			canvas.drawText(s, (screenWidth - paint.measureText(s))/2, screenHeight/2 - 50, paint);
	}

	public void setOn(){
		countDown = 0;
		toDrawn = true;
		firstDrawn = true;
		fadeTick = 100;
	}

	public boolean increaseCountDown(){
		if(countDown<9){
			countDown++;
		}else{
			decreasefadeTick();
		}
		return (toDrawn);
	}
	/**
	 * When switching phases, countDown also restarts at 0, so the "+300" grows again before it
	 * fades.
	 */
	public void decreasefadeTick(){
		if(fadeTick>0){
			fadeTick--;
		}else if(firstDrawn){
			firstDrawn = false;
			countDown = 0;
			fadeTick = 100;
		}else{
			toDrawn = false;
		}
	}

	public void setToDrawn(boolean toDrawn){
		this.toDrawn=toDrawn;

	}

	public boolean isToDrawn(){
		return this.toDrawn;
	}

}
