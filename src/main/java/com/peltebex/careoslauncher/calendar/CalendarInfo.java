/*
 * Holds one calendar cell's day: its year, month and day, whether it falls in the month being
 * shown, and its lunar text.
 */
package com.peltebex.careoslauncher.calendar;

public class CalendarInfo {
	private int year;
	private int month;
	private int day;
	private String lunar_str;
	private boolean current_month;

	CalendarInfo() {
	}

	CalendarInfo(int y, int m, int d, boolean current, String lunar) {
		year = y;
		month = m;
		day = d;
		current_month = current;
		lunar_str = lunar;
	}

	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Month and day are zero-padded to two digits but the year is not; for example, year 7, month
	 * 3, day 15 gives "7-03-15".
	 */
	public String getDate() {
		String month_str = String.valueOf(month);
		if(month_str.length()==1){
			month_str="0"+month_str;
		}
		String day_str = String.valueOf(day);
		if(day_str.length()==1){
			day_str="0"+day_str;
		}
		return year + "-" + month_str + "-" + day_str;
	}
	
	public int getDate_year(){
		return year;
	}
	public int getDate_month(){
		return month;
	}
	public int getDate_day(){
		return day;
	}

	public void setCurrent(boolean current) {
		current_month = current;
	}

	public boolean getCurrent() {
		return current_month;
	}

	public void setLunar(String lunar) {
		lunar_str = lunar;
	}

	public String getLunar() {
		return lunar_str;
	}
}
