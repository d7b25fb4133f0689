/*
 * Draws one bitmap scaled into a fixed rectangle from the origin, with no source crop.
 */
package com.MiteRa.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The background image, stretched over the whole screen.
 */
public class Background {

	private Bitmap image;
	private Rect screen;

	/**
	 * Height comes before width here, the reverse of the Rect built from them.
	 */
	public Background(int height, int width, Bitmap image) {
		this.image = image;
		this.screen = new Rect(0, 0, width, height);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(image, null, screen, null);
	}
}
