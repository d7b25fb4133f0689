/*
 * Draws a floating "+points" label centred on x that grows and then fades. setOn starts it at full
 * opacity. increaseCountDown enlarges the text for up to seven steps, and decreasefadeTick lowers
 * its alpha, clearing toDrawn once the fade is over.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ScorePoint {
	private int countDown;
	private int fadeTick;
	private int point;
	private int x;
	private int y;
	private Paint paint;
	private boolean toDrawn;
	private final float shadowRadius = 1;
	private final int shadowOffset = 2;
	private final int shadowColor = Color.WHITE;
	private Typeface font;

	public ScorePoint(Typeface font){
		this.font = font;
		paint = new Paint();
		setToDrawn(false);
	}

	public void draw(Canvas canvas){
			paint.setAntiAlias(true);
			// Colour shifts with the point value in bands, and alpha is fadeTick*10, so 250 right
			// after setOn. For example, point 40 falls in the second band, giving red
			// 255-(8*8)=191 and blue 255.
			if(point<32){
				paint.setARGB(fadeTick * 10, 255, 0, point * 8);
			}else if(point<64){
				paint.setARGB(fadeTick * 10, (255 - ((point%32) * 8)), 0, 255);
			}else if(point<128){
				paint.setARGB(fadeTick * 10, 0, (point%32) * 8, 255);
			}else if(point<192){
				paint.setARGB(fadeTick * 10, 0, 255, (255 - ((point%32) * 8)));
			}else{
				paint.setARGB(fadeTick * 10, 0, 255, 0);
			}
			int size;
			// The size grows 5 per countDown step plus point/5, and the point part is capped at
			// 80. For example, point 100 at countDown 7 gives 35+20=55.
			if(point<400){
				size = countDown*5 + point/5;
			}else{
				size = countDown*5 + 80;
			}
			paint.setTextSize(size);
			paint.setTypeface(font);
			String s = "+" + point;
			// Only at full opacity (fadeTick 25) do four diagonal white shadows outline the text,
			// the fourth applying to the final drawText. Once fading starts, the shadow is
			// removed.
			if(fadeTick>24){
				paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
				canvas.drawText(s, x - paint.measureText(s) /2, y, paint);
				paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
				canvas.drawText(s, x - paint.measureText(s) /2, y, paint);
				paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
				canvas.drawText(s, x - paint.measureText(s) /2, y, paint);
				paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
			}else{
				paint.setShadowLayer(0, 0, 0, 0);
			}
			canvas.drawText(s, x - paint.measureText(s) /2, y, paint);
	}

	public void setOn(int point){
		this.point = point;
		countDown = 0;
		toDrawn = true;
		fadeTick = 25;
	}




	public void increaseCountDown(){
		if(countDown<7){
			countDown++;
		}
	}
	/**
	 * A label set on at 25 is hidden on the 26th call, one call after fadeTick reaches zero.
	 */
	public void decreasefadeTick(){
		if(fadeTick>0){
			fadeTick--;
		}else{
			toDrawn = false;
		}
	}




	public void setPoint(int point){
		this.point=point;
	}
	public int getPoint(){
		return this.point;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public void setToDrawn(boolean toDrawn){
		this.toDrawn=toDrawn;

	}
	public boolean isToDrawn(){
		return this.toDrawn;
	}

}
