/*
 * Holds three strings set and read through plain accessors; nothing is checked or defaulted, so a
 * field never set reads as null.
 */
package net.fendelio.uvc.util;

/**
 * One alarm as AlarmsActivity lists it: its number (E1 to E14), title and first-seen time.
 */
public class Alarm {

	private String number;
	private String title;
	private String time;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
