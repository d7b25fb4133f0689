/*
 * Keeps a flag marking an achievement as newly earned; its name is empty and drawPanel draws
 * nothing.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Typeface;

public class Success {

	boolean newSuccess;

	public boolean isNewSuccess() {
		return newSuccess;
	}

	public void setNewSuccess(boolean newSuccess) {
		this.newSuccess = newSuccess;
	}

	public String getName(){
		return "";
	}

	public void drawPanel(int showSuccessCountDown, Canvas canvas, Typeface fontPoint, Typeface fontText,  InterfaceElement success_panel){

	}

}
