/*
 * Draws a tiered achievement that is earned by crossing any of twelve point thresholds, and
 * detects when a score change crosses one of them. The constructor stores the thresholds, the
 * image source, the frame element and the text around the label. check records the highest
 * threshold index that was crossed in newSuccessPointLevel, and drawPanel reads that field for the
 * pop-up banner, so check must run before drawPanel. draw instead derives the tier from the
 * current points and renders one row of a paged list with a progress bar. The twelve indices form
 * three tiers of four bands each (bronze 0-3, silver 4-7, gold 8-11).
 */
package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.MiteRa.constant.SuccessConstant;

public class SuccessOnTime extends Success {
	ImgSuccess imgSuccess;

	/**
	 * Twelve thresholds indexed 0 to 11. The range tests in draw only form consecutive bands when
	 * the values ascend; for example {10,20,...}, where points 25 fall in band 1.
	 */
	int pointLevel[] = new int[12];
	
		/**
		 * Every text draw repeats with this white shadow shifted 2 pixels along each of the four
		 * diagonals, which outlines the glyphs.
		 */
		private final float shadowRadius = 1;	
		private final int shadowOffset = 2;
		private final int shadowColor = Color.WHITE;
	
	InterfaceElement cadre;
	
	String prefixe, suffixe;
	/**
	 * Index of the highest threshold crossed by the last successful check; it stays at 0 until
	 * check first returns true.
	 */
	int newSuccessPointLevel;
	
	/**
	 * The twelve thresholds are passed one by one and copied in order into pointLevel; newSuccess
	 * starts false.
	 */
	public SuccessOnTime(String prefixe, String suffixe, ImgSuccess imgSuccess, InterfaceElement cadre, int pointLevel0, int pointLevel1, int pointLevel2, int pointLevel3, int pointLevel4, int pointLevel5, int pointLevel6, int pointLevel7, int pointLevel8, int pointLevel9, int pointLevel10, int pointLevel11) {
		this.imgSuccess = imgSuccess;
		this.prefixe = prefixe;
		this.suffixe = suffixe;
		this.cadre = cadre;
		this.newSuccess = false;
		pointLevel[0] = pointLevel0;
		pointLevel[1] = pointLevel1;
		pointLevel[2] = pointLevel2;
		pointLevel[3] = pointLevel3;
		pointLevel[4] = pointLevel4;
		pointLevel[5] = pointLevel5;
		pointLevel[6] = pointLevel6;
		pointLevel[7] = pointLevel7;
		pointLevel[8] = pointLevel8;
		pointLevel[9] = pointLevel9;
		pointLevel[10] = pointLevel10;
		pointLevel[11] = pointLevel11;
	}
	
	/**
	 * Scans from index 11 down, so the highest crossed level wins. With levels {10,20,...} and
	 * lastPoints 5 and points 25, index 1 is the first where the two sides differ (5<20 but not
	 * 25<20), so 1 is stored and true is returned. A drop across a threshold matches the same
	 * test.
	 */
	public boolean check(int lastPoints, int points) {
		// a level was crossed if the two scores lie on different sides of it
		for(int i = 11; i >= 0; i--) {
			if((lastPoints<pointLevel[i])!=(points<pointLevel[i])) {
				// Only the field is set here; it is never cleared in this method.
				this.newSuccess = true;
				newSuccessPointLevel = i;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * A success is shown once points reach the first threshold.
	 */
	public boolean isDrawn(int points) {
		return points>=pointLevel[0];
	}
	
	@Override
	public void drawPanel(int showSuccessCountDown, Canvas canvas, Typeface fontPoint, Typeface fontText, InterfaceElement success_panel) {
		Bitmap star, cup;
		String string;
		int sPL;
		
		// Tier base sPL is 0, 4 or 8, with matching cup and star images; bands 8 and above are
		// gold.
		if(newSuccessPointLevel >= 8) {
			sPL = 8;
			cup = imgSuccess.getImg(SuccessConstant.GOLD_CUP);
			star = imgSuccess.getImg(SuccessConstant.GOLD_STAR);
		} else if(newSuccessPointLevel >= 4) {
			sPL = 4;
			cup = imgSuccess.getImg(SuccessConstant.SILVER_CUP);
			star = imgSuccess.getImg(SuccessConstant.SILVER_STAR);
		} else {
			sPL = 0;
			cup = imgSuccess.getImg(SuccessConstant.BRONZE_CUP);
			star = imgSuccess.getImg(SuccessConstant.BRONZE_STAR);
		}
			
		// Centres the block made of a bronze-cup width plus the details frame inside cadre. The
		// bronze width serves as the column width for every tier.
		int x = cadre.getX() + (cadre.getWidth() - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()) / 2;
		// Centres the cup vertically in the panel image.
		int y = success_panel.getY() + (success_panel.getImage().getHeight() - cup.getHeight()) / 2;
		
		canvas.drawBitmap(cup, x, y, null);
		
		RectF cupRect = new RectF();
		// Overlay rectangle used by the fade at the end of this method; its right edge is the
		// panel image width minus x.
		cupRect.set(x, y, success_panel.getImage().getWidth()-x, y+cup.getHeight());
		
		// Moves y down so the stars rest on the cup's bottom edge.
		y += cup.getHeight() - star.getHeight();
		
		// The band within the tier adds 1 to 4 to sPL, so sPL-1 equals newSuccessPointLevel. For
		// example, level 5 gives base 4 plus 2, so sPL is 6. The first band of a tier shows no
		// star.
		if((newSuccessPointLevel>=0 && newSuccessPointLevel<1) ||
				(newSuccessPointLevel>=4 && newSuccessPointLevel<5) ||
				(newSuccessPointLevel>=8 && newSuccessPointLevel<9)) {
			sPL =sPL+1;
		} else if((newSuccessPointLevel>=1 && newSuccessPointLevel<2) ||
				(newSuccessPointLevel>=5 && newSuccessPointLevel<6) ||
				(newSuccessPointLevel>=9 && newSuccessPointLevel<10)) {
			sPL =sPL+2;
			// One star, centred horizontally under the cup.
			canvas.drawBitmap(star, x + (cup.getWidth() - star.getWidth()) / 2, y, null);
		} else if((newSuccessPointLevel>=2 && newSuccessPointLevel<3) ||
				(newSuccessPointLevel>=6 && newSuccessPointLevel<7) ||
				(newSuccessPointLevel>=10 && newSuccessPointLevel<11)) {
			// Two stars. With a cup width of 90 and a star width of 30, gap is 10, so the stars
			// are drawn at offsets 10 and 60.
			int gap = (cup.getWidth() - 2*star.getWidth()) / 3;
			x += gap;
			canvas.drawBitmap(star, x, y, null);
			x += star.getWidth()+2*gap;
			canvas.drawBitmap(star, x, y, null);
			sPL =sPL+3;
		} else if((newSuccessPointLevel>=3 && newSuccessPointLevel<4) ||
				(newSuccessPointLevel>=7 && newSuccessPointLevel<8) ||
				newSuccessPointLevel>=11) {
			sPL =sPL+4;
			int gap = (cup.getWidth() - 2*star.getWidth()) / 3;
			x += gap;
			canvas.drawBitmap(star, x, y, null);
			x += star.getWidth()+2*gap;
			canvas.drawBitmap(star, x, y, null);
			// Resets x to the column start so the third star can be centred. It is raised by half
			// a star height and sits above the other two.
			x = cadre.getX() + (cadre.getWidth() - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()) / 2;
			x += (cup.getWidth() - star.getWidth()) / 2;
			canvas.drawBitmap(star, x, y-star.getHeight()/2, null);
		}
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(fontText);
		paint.setColor(Color.rgb(255, 255, 255));
		
		string = "NEW SUCCESS";
		// The heading height is a quarter of the panel image height; its baseline is the panel's
		// vertical middle.
		paint.setTextSize(success_panel.getImage().getHeight()/4);
		// Text x starts right of the cup column, and each string is centred within the
		// details-frame width from there.
		x = cadre.getX() + imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() + (cadre.getWidth() - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()) / 2;
		y = success_panel.getY() + success_panel.getImage().getHeight()/2;
		
		paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);
		paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);

			// The label shows the threshold that was reached, pointLevel[newSuccessPointLevel],
			// between prefixe and suffixe.
			string = prefixe+ pointLevel[sPL-1] +suffixe;
		// Starts at 50 and shrinks one unit at a time until the label fits within the
		// details-frame width minus 15.
		int size = 50;
		
		paint.setTextSize(size);
		while(paint.measureText(string) > imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-15) {
			size--;
			paint.setTextSize(size);
		}
	
		y = success_panel.getY()+(success_panel.getImage().getHeight()*3/4);
		paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);
		paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y, paint);

		// A zero radius clears the shadow layer so the overlay below is drawn without one.
		paint.setShadowLayer(0, -shadowOffset, -shadowOffset, shadowColor);
		
		// Black overlay over the cup area at both ends of the countdown. At 0 the alpha is 255 and
		// at 12 it is 15. Above 87 it mirrors this: at 88 the alpha is 15 and at 100 it is 255.
		if(showSuccessCountDown < 13) {
			paint.setARGB(255-showSuccessCountDown*20, 0, 0, 0);
			canvas.drawRoundRect(cupRect, 0, 0, paint);
		} else if(showSuccessCountDown > 87) {
			paint.setARGB(255-(100-showSuccessCountDown)*20, 0, 0, 0);
			canvas.drawRoundRect(cupRect, 0, 0, paint);
		}
	}
	
	/**
	 * Returns false without drawing when the success belongs to another page or points are below
	 * the first threshold; otherwise draws one row and returns true.
	 */
	public boolean draw(int transitionCountDown, int points, int success, int nbSuccessByPage, int numero_page, 
			Canvas canvas, Typeface fontPoint, Typeface fontText) {
		Bitmap star, cup;
		String string;
		int sPL;
		
		// Turns the global index into a row on this page. With 4 per page, page 1 holds indices 4
		// to 7, so index 6 becomes row 2.
		if(success>=numero_page*nbSuccessByPage && success<(numero_page+1)*nbSuccessByPage) {
			success = success-numero_page*nbSuccessByPage;
		} else {
			return false;
		}
		
		// Equal vertical spacing between rows. With a cadre height of 500, a cup height of 100 and
		// 4 rows, gap is 20, and row y is cadre y plus 100*row plus 20*(row+1), so 20 for row 0
		// and 140 for row 1.
		int gap = (cadre.getHeight() - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getHeight()*nbSuccessByPage) / (nbSuccessByPage+1);
		
		// The tier comes from the current points instead of from check's stored level.
		if(points>=pointLevel[8]) {
			sPL = 8;
			cup = imgSuccess.getImg(SuccessConstant.GOLD_CUP);
			star = imgSuccess.getImg(SuccessConstant.GOLD_STAR);
		} else if(points>=pointLevel[4]) {
			sPL = 4;
			cup = imgSuccess.getImg(SuccessConstant.SILVER_CUP);
			star = imgSuccess.getImg(SuccessConstant.SILVER_STAR);
		} else if(points>=pointLevel[0]) {
			sPL = 0;
			cup = imgSuccess.getImg(SuccessConstant.BRONZE_CUP);
			star = imgSuccess.getImg(SuccessConstant.BRONZE_STAR);
		} else {
			return false;
		}
			
		// Like the panel layout, except that half a row gap is reserved between the cup and the
		// details frame.
		int x = cadre.getX() + (cadre.getWidth() - gap/2 - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()) / 2;
		int y = cadre.getY() + cup.getHeight()*success + (success+1)*gap;
		
		canvas.drawBitmap(cup, x, y, null);
		
		RectF cupRect = new RectF();
		// The overlay spans the cup, the half gap and the details frame.
		cupRect.set(x, y, x + gap/2 + imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() + imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth(), y+cup.getHeight());
		
		// Bottom of this row's cup minus one star height, so the stars rest on the cup's bottom
		// edge.
		y = cadre.getY() + cup.getHeight()*(success+1) + (success+1)*gap - star.getHeight();
		
		// Bands are chosen by testing points against each pair of neighbouring thresholds. A band
		// adds 1 to 4 to the tier base, so pointLevel[sPL-1] is the highest threshold reached.
		if((points>=pointLevel[0] && points<pointLevel[1]) ||
				(points>=pointLevel[4] && points<pointLevel[5]) ||
				(points>=pointLevel[8] && points<pointLevel[9])) {
			sPL =sPL+1;
		} else if((points>=pointLevel[1] && points<pointLevel[2]) ||
				(points>=pointLevel[5] && points<pointLevel[6]) ||
				(points>=pointLevel[9] && points<pointLevel[10])) {
			sPL =sPL+2;
			x += (cup.getWidth() - star.getWidth()) / 2;
			canvas.drawBitmap(star, x, y, null);
		} else if((points>=pointLevel[2] && points<pointLevel[3]) ||
				(points>=pointLevel[6] && points<pointLevel[7]) ||
				(points>=pointLevel[10] && points<pointLevel[11])) {
			int gap2 = (cup.getWidth() - 2*star.getWidth()) / 3;
			x += gap2;
			canvas.drawBitmap(star, x, y, null);
			x += star.getWidth()+2*gap2;
			canvas.drawBitmap(star, x, y, null);
			sPL =sPL+3;
		} else if((points>=pointLevel[3] && points<pointLevel[4]) ||
				(points>=pointLevel[7] && points<pointLevel[8]) ||
				points>=pointLevel[11]) {
			sPL =sPL+4;
			int gap2 = (cup.getWidth() - 2*star.getWidth()) / 3;
			x += gap2;
			canvas.drawBitmap(star, x, y, null);
			x += star.getWidth()+2*gap2;
			canvas.drawBitmap(star, x, y, null);
			x = cadre.getX() + (cadre.getWidth() - gap/2 - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()) / 2;
			x += (cup.getWidth() - star.getWidth()) / 2;
			canvas.drawBitmap(star, x, y-star.getHeight()/2, null);
		}
		
		// Details frame placed right of the cup column plus half a gap, at the row's top.
		x = cadre.getX() + imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() + gap/2 + (cadre.getWidth()-gap/2 - imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()) / 2;
		y = cadre.getY() + cup.getHeight()*success + (success+1)*gap;
		
		canvas.drawBitmap(imgSuccess.getImg(SuccessConstant.DETAILS_CADRE), x, y, null);
	
			string = prefixe+ pointLevel[sPL-1] +suffixe;
			
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setTypeface(fontText);
			paint.setColor(Color.rgb(255, 255, 255));
			// The label starts at size 35 and shrinks until it fits the frame width minus 15. Its
			// baseline is two fifths of the frame height down.
			int size = 35;
			paint.setTextSize(size);
			
			while(paint.measureText(string) > imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-15) {
				size--;
				paint.setTextSize(size);
			}

			paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
			canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getHeight()*2/5, paint);
			paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
			canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getHeight()*2/5, paint);
			paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
			canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getHeight()*2/5, paint);
			paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
			canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getHeight()*2/5, paint);

			paint.setShadowLayer(0, -shadowOffset, -shadowOffset, shadowColor);
		
		// The points bar is centred horizontally in the details frame and starts halfway down it.
		x += (imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth() - imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth())/2;
		y += imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getHeight()/2;
		
		// The bar is drawn in three layers: black background, white fill, then the frame bitmap on
		// top.
		paint.setColor(Color.rgb(0, 0, 0));
		RectF pointsRect = new RectF();
		pointsRect.set(x, y, x + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth(), y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight());
		canvas.drawRoundRect(pointsRect, 0, 0, paint);
		
		paint.setColor(Color.rgb(255, 255, 255));
		RectF pointsRect2 = new RectF();
		// progress bar towards the next level, full once the last level is reached
		if(sPL < pointLevel.length) {
			// The fill is the share of the way from the reached threshold to the next one. With
			// thresholds 100 and 200 and 150 points, half the bar width is filled.
			pointsRect2.set(x, y, (float) x + (((float) (points-pointLevel[sPL-1])/((float) (pointLevel[sPL]-pointLevel[sPL-1]))) * imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth()), y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight());			
		} else {
			// sPL reaches 12 only after the last threshold, where no next level exists.
			pointsRect2.set(x, y, x + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth(), y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight());
		}
		
		canvas.drawRoundRect(pointsRect2, 0, 0, paint);
		
		canvas.drawBitmap(imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE), x, y, null);

		paint.setTypeface(fontPoint);
		paint.setColor(Color.rgb(0, 0, 0));		
		// Text is six sevenths of the bar height, with its baseline a quarter of the text size
		// above the bar's bottom.
		paint.setTextSize(imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight() - imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight()/7);
		
		// Shows points against the next threshold, or "?" once all twelve are reached.
		if(sPL < pointLevel.length)
			string = points +"/"+ pointLevel[sPL];
		else
			string = points +"/"+ "?";
		
		paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight() - paint.getTextSize()/4, paint);
		paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight() - paint.getTextSize()/4, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight() - paint.getTextSize()/4, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(string, x + (imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getWidth() - paint.measureText(string))/2, y + imgSuccess.getImg(SuccessConstant.DETAILS_POINTS_CADRE).getHeight() - paint.getTextSize()/4, paint);

		paint.setShadowLayer(0, -shadowOffset, -shadowOffset, shadowColor);
		
		// While the countdown is positive, each row is uncovered in its own window of 18 ticks,
		// and windows for successive rows start 9 ticks apart. With 4 rows, row 0 stays fully
		// black above 45 and fades from alpha 255 at 45 to 17 at 28; row 1 does the same from 36
		// down to 19.
		if(transitionCountDown > 0) {
			if(transitionCountDown <= (int)((nbSuccessByPage/2.0+0.5-success*0.5)*18) && transitionCountDown > (int)((nbSuccessByPage/2.0-0.5-success*0.5)*18)) {
				paint.setARGB(255-((int)((nbSuccessByPage/2.0+0.5-success*0.5)*18)-transitionCountDown)*14, 0, 0, 0);
				canvas.drawRoundRect(cupRect, 0, 0, paint);
				
			} else if(transitionCountDown > (int)((nbSuccessByPage/2.0+0.5-success*0.5)*18)) {
				paint.setARGB(255, 0, 0, 0);
				canvas.drawRoundRect(cupRect, 0, 0, paint);
			}
		} else if(transitionCountDown < 0){
			paint.setARGB(255+transitionCountDown*14, 0, 0, 0);
			canvas.drawRoundRect(cupRect, 0, 0, paint);	
		}
		
		return true;
	}
	
	/**
	 * The name reported for this success is its suffix text.
	 */
	@Override
	public String getName() {
		return suffixe;
	}
}
