/*
 * Holds a display name and an icon for one mode choice. ModesAdapter reads both to fill a row of
 * its selection dialog.
 */
package net.fendelio.uvc.util;

import android.graphics.drawable.Drawable;

public class Mode
{

	String modeName;
	Drawable modeImg;

	public Mode(String modeName, Drawable modeImg)
	{
		this.modeName = modeName;
		this.modeImg = modeImg;
	}

	public String getModeName() {
		return modeName;
	}
	public void setModeName(String modeName) {
		this.modeName = modeName;
	}
	public Drawable getModeImg() {
		return modeImg;
	}
	public void setModeImg(Drawable modeImg) {
		this.modeImg = modeImg;
	}


}
