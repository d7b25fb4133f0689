package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An image drawn at a fixed place of the screen.
 */
public class InterfaceElement {

	Bitmap image;
	int x;
	int y;

	public InterfaceElement(Bitmap image, int x, int y) {
		this.image = image;
		this.x = x;
		this.y = y;
	}

	/**
	 * Height comes before width here. The image is scaled to width x height.
	 */
	public InterfaceElement(Bitmap image, int x, int y, int height, int width) {
		this(Bitmap.createScaledBitmap(image, width, height, true), x, y);
	}

	public void drawButton(Canvas canvas) {
		canvas.drawBitmap(image, x, y, null);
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

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public Bitmap getImage() {
		return image;
	}
}
