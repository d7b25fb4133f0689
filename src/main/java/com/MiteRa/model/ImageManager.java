package com.MiteRa.model;

import java.util.HashMap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes each drawable of the game once and keeps it, so that all of them can be released
 * together when the game is destroyed.
 */
public class ImageManager {

	private Resources resources;
	private HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public ImageManager(Context context) {
		this.resources = context.getResources();
	}

	public Bitmap getBitmap(int id) {
		Bitmap bitmap = bitmaps.get(id);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(resources, id);
			bitmaps.put(id, bitmap);
		}
		return bitmap;
	}

	public void recycleBitmaps() {
		for (Bitmap bitmap : bitmaps.values())
			bitmap.recycle();
		bitmaps.clear();
	}
}
