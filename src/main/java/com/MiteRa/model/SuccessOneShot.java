/*
 * Draws one achievement entry on a canvas, either as a row in a paged list or as a pop-up banner.
 * The row routine picks a slot on the current page and lays out a gold cup, a star and a details
 * frame holding the fitted name. The banner routine puts the cup, a "NEW SUCCESS" title and the
 * name on a panel. Both draw a black rectangle over the content whose alpha follows a transition
 * counter. The check routine flags the inherited newSuccess when a state changes.
 */
package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.MiteRa.constant.SuccessConstant;

public class SuccessOneShot extends Success{


	String name;
	/**
	 * Area the rows are laid out in; its size sets margins, centring and the slot height.
	 */
	InterfaceElement cadre;
	
	/**
	 * Four passes, each with the shadow offset two pixels toward a different corner, trace a white
	 * outline around the text.
	 */
	private final float shadowRadius = 1.0f;
	private final int shadowOffset = 2;
	private final int shadowColor = Color.WHITE;
	
	ImgSuccess imgSuccess;
	
	public SuccessOneShot (String name, ImgSuccess imgSuccess, InterfaceElement cadre) {
		
		this.imgSuccess = imgSuccess;
		
		this.name = name;
		this.cadre = cadre;
	}
	
	/**
	 * Returns false without drawing when the index falls outside the given page, so a caller can
	 * pass every index and draw only the visible ones.
	 */
	public boolean draw(int transition, int nbSuccess, int nbSuccessByPage, int page, Canvas canvas, Typeface fontPoint, Typeface fontText){
		
		if (nbSuccess<page*nbSuccessByPage || nbSuccess>=(page+1)*nbSuccessByPage)
			return false;
		// Turns the absolute index into a slot on the page, e.g. 4 per page, page 1, index 6 gives
		// slot 2.
		nbSuccess-=(page*nbSuccessByPage);
		
		// Vertical gap shared equally above, between and below the rows, e.g. height 1000, cup
		// 200, 4 per page: (1000-800)/5 = 40.
		int marge=(cadre.getHeight()-(imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getHeight()*nbSuccessByPage))/(nbSuccessByPage+1);
		Bitmap cup = imgSuccess.getImg(SuccessConstant.GOLD_CUP);
		Bitmap star = imgSuccess.getImg(SuccessConstant.GOLD_STAR);
		
		// Centres the cup, a half-gap and the details frame as one block across the area; sizes
		// come from the bronze cup image.
		int x=cadre.getX()+
				((cadre.getWidth()-marge/2-imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()-imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth())/2);
		
		// Top of the slot, e.g. slot 2 with the numbers above: 2*200 + 3*40 = 520 below the area
		// top.
		int y=cadre.getY()+
				cup.getHeight()*(nbSuccess)+
				(nbSuccess+1)*marge;
		
		//On affiche la coupe
		canvas.drawBitmap(cup,x,y, null);
		
		RectF rectF = new RectF();
		// Covers the whole row, from the cup's left edge to the frame's right edge, at the cup's
		// height; the fade overlay fills it.
		rectF.set(x, y, marge/2 + x +imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()+imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth(), y+cup.getHeight());
		
		//On affiche l'etoile
		y=cadre.getY()+
				cup.getHeight()*(nbSuccess+1)+
				(nbSuccess+1)*marge-star.getHeight();
		// The star is centred on the cup horizontally, and its centre sits one star height above
		// the cup's bottom edge.
		canvas.drawBitmap(star,
				cadre.getX()+((cadre.getWidth()-marge/2-imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()-imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth())/2)
				+(cup.getWidth()-star.getWidth())/2
				,y-star.getHeight()/2,
				null);
		
		x=cadre.getX()+
				imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()+marge/2+(cadre.getWidth()-marge/2-imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()-imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth())/2;
		
		y=cadre.getY()+
				cup.getHeight()*(nbSuccess)+
				(nbSuccess+1)*marge;
		
		//On affiche le cadre
		canvas.drawBitmap(imgSuccess.getImg(SuccessConstant.DETAILS_CADRE),x,y, null);
		
		
		//On AFFICHE LE NOM DU SUCCES
		String text=this.name;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(fontText);
		paint.setColor(Color.rgb(255, 255, 255));
		int size=35;
		paint.setTextSize(size);
		// Shrinks the font one step at a time from 35 until the name fits the frame width minus
		// 15.
		while (paint.measureText(text)>imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-15){
			size-=1;
			paint.setTextSize(size);
		}
		
		float xMargeText=(imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-paint.measureText(text))/2;
		int yMargeCadre=imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getHeight()/2;
		
		paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y+yMargeCadre, paint);
		paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y+yMargeCadre, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y+yMargeCadre, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y+yMargeCadre, paint);
		// A zero radius clears the shadow so the overlay rectangle is drawn without one.
		paint.setShadowLayer(0.0f, -shadowOffset, -shadowOffset, shadowColor);
		
		
		if(transition>0){
			// Each slot gets an 18-step window ending at T; with 4 per page, slot 0 spans 28 to
			// 45, and each later slot starts 9 steps earlier. Inside the window the alpha climbs
			// by 14 per step, e.g. 28 gives 17. Past the window the row is solid black.
			if(transition <= (int) ((nbSuccessByPage/2d + 0.5 - nbSuccess * 0.5) * 18) && transition > (int) ((nbSuccessByPage/2d - 0.5 - nbSuccess * 0.5) * 18)) {
				paint.setARGB (255 - 14 * ((int) ((nbSuccessByPage/2d + 0.5 - nbSuccess * 0.5) * 18) - transition), 0, 0, 0);
				canvas.drawRoundRect(rectF, 0, 0, paint);
			}
			else if(transition > (int) ((nbSuccessByPage/2d + 0.5 - nbSuccess * 0.5) * 18)) {
				paint.setARGB(255, 0, 0, 0);
				canvas.drawRoundRect(rectF, 0, 0, paint);
			}
		}
		else if(transition<0){
			// Negative values fade the cover out, e.g. -5 gives alpha 185, reaching 255 at 0.
			paint.setARGB(255 + 14* transition, 0, 0, 0);
			canvas.drawRoundRect(rectF, 0, 0, paint);
		}
		return true;
	}
	
	/**
	 * Lays the entry out against the given panel rather than the page slots.
	 */
	@Override
	public void drawPanel(int transition, Canvas canvas, Typeface fontPoint, Typeface fontText, InterfaceElement success_panel){
		
		int x;
		int y;
		Bitmap cup = imgSuccess.getImg(SuccessConstant.GOLD_CUP);
		Bitmap star = imgSuccess.getImg(SuccessConstant.GOLD_STAR);
		
		x=cadre.getX()+
				((cadre.getWidth()-imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()-imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth())/2);
		
		// Centres the cup vertically inside the panel image.
		y=success_panel.getY()+(success_panel.getImage().getHeight()-cup.getHeight())/2;
		
		//On affiche la coupe
		canvas.drawBitmap(cup,x,y, null);
		
		RectF rectF = new RectF();
		// The right edge mirrors the left, so the cover spans the panel symmetrically.
		rectF.set(x, y, success_panel.getImage().getWidth()-x, y+cup.getHeight());
		
		//On affiche l'etoile
		y= y+cup.getHeight()-(star.getHeight());
		
		canvas.drawBitmap(star,
				cadre.getX()+((cadre.getWidth()-imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()-imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth())/2)
				+(cup.getWidth()-star.getWidth())/2
				,y-star.getHeight()/2,
				null);
		
		
		
		//On AFFICHE L'INTITULE
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(fontText);
		paint.setColor(Color.rgb(255, 255, 255));
		
		String text="NEW SUCCESS";
		// The title's size is a quarter of the panel height, and its baseline sits at the panel's
		// middle.
		paint.setTextSize(success_panel.getImage().getHeight()/4);
		float xMargeText=(imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-paint.measureText(text))/2;
		// Cup width plus half the width left over in cadre.
		int xMargeCadre=imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()+((cadre.getWidth()-imgSuccess.getImg(SuccessConstant.BRONZE_CUP).getWidth()-imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth())/2);
		
		x=cadre.getX()+
				xMargeCadre;
		
		y=success_panel.getY()+success_panel.getImage().getHeight()/2;
		
		paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		
		
		//On AFFICHE LE NOM DU SUCCES
		text=this.name;
		// The name starts at size 50 and shrinks until it fits; its baseline sits at three
		// quarters of the panel height.
		int size=50;
		paint.setTextSize(size);
		while (paint.measureText(text)>imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-15){
			size-=1;
			paint.setTextSize(size);
		}
		
		xMargeText=(imgSuccess.getImg(SuccessConstant.DETAILS_CADRE).getWidth()-paint.measureText(text))/2;
		int yMargeText=success_panel.getImage().getHeight()*3/4;
		
		x=cadre.getX()+
				xMargeCadre;
		
		y=success_panel.getY()+yMargeText;
		
		paint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(shadowRadius, shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(shadowRadius, -shadowOffset, -shadowOffset, shadowColor);
		canvas.drawText(text, x+xMargeText, y, paint);
		paint.setShadowLayer(0.0f, -shadowOffset, -shadowOffset, shadowColor);
		
		// The cover fades at both ends of the counter: 0 gives alpha 255 and 12 gives 15, while 88
		// gives 15 and 100 gives 255.
		if (transition < 13) {
			paint.setARGB(255 - 20 * transition, 0, 0, 0);
			canvas.drawRoundRect(rectF, 0, 0, paint);	
		}
		else if (transition > 87) {
			paint.setARGB(255 - 20 * (100 - transition), 0, 0, 0);
			canvas.drawRoundRect(rectF, 0, 0, paint);	
		}
		
	}
	
	/**
	 * Returns true and sets the inherited newSuccess only when the two flags differ.
	 */
	public boolean check(boolean earned,boolean newBool){
		if (earned!=newBool){
			newSuccess=true;
			return true;
		}
		return false;
	}

}
