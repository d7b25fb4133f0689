package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An element that shows its pressed image between a touch on it and the release.
 */
public class InterfaceButton extends InterfaceElement {

	Bitmap pressedImage;
	boolean pressed;

	public InterfaceButton(Bitmap image, Bitmap pressedImage, int x, int y) {
		super(image, x, y);
		this.pressedImage = pressedImage;
		this.pressed = false;
	}

	public void setPressed(int x, int y) {
		if (isUnPressed(x, y))
			pressed = true;
	}

	/**
	 * Tells whether a release at (x, y) falls inside the button.
	 */
	public boolean isUnPressed(int x, int y) {
		return x >= this.x && x < this.x + getWidth() && y >= this.y && y < this.y + getHeight();
	}

	public boolean isPressed() {
		return pressed;
	}

	public void unPress() {
		pressed = false;
	}

	@Override
	public void drawButton(Canvas canvas) {
		canvas.drawBitmap(pressed ? pressedImage : image, x, y, null);
	}
}
