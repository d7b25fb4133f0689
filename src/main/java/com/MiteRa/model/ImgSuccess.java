/*
 * Loads twelve success-screen bitmaps through an ImageManager and hands them out by array index.
 * init must run before getImg, because the array stays null until init fills it.
 */
package com.MiteRa.model;

import android.graphics.Bitmap;

import com.MiteRa.SAXBubbleBreakerClassic.R;

public class ImgSuccess {

	private Bitmap[] img_success;

	ImageManager imanager;

	public ImgSuccess(ImageManager imanager){
		this.imanager = imanager;
	}

	public void init(){
		img_success = new Bitmap[] {
				imanager.getBitmap(R.drawable.success_cup_bronze),
				imanager.getBitmap(R.drawable.success_star_bronze),
				imanager.getBitmap(R.drawable.success_cup_silver),
				imanager.getBitmap(R.drawable.success_star_silver),
				imanager.getBitmap(R.drawable.success_cup_gold),
				imanager.getBitmap(R.drawable.success_star_gold),
				imanager.getBitmap(R.drawable.success_cup_cadre),
				imanager.getBitmap(R.drawable.success_detail_cadre),
				imanager.getBitmap(R.drawable.success_detail_points_cadre),
				imanager.getBitmap(R.drawable.success_panel),
				imanager.getBitmap(R.drawable.success_panel_left_ecrou),
				imanager.getBitmap(R.drawable.success_panel_right_ecrou)
		};
	}

	/**
	 * The index follows the order built in init: 0 is the bronze cup and 9 the plain panel. An
	 * index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	public Bitmap getImg(int i) {
		return img_success[i];
	}


}
