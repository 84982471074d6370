/*
 * Plain mutable holder for one city's current conditions and three forecast days. It does no
 * parsing, checking or conversion, so every getter returns exactly what the last setter stored.
 * Unset fields stay at Java defaults: null for text, 0 for ints and false for isUpdate. The Now
 * group and the 0, 1 and 2 groups are independent, so setting one group leaves the others
 * untouched. An instance reused for another city keeps its old values in any field that is not set
 * again.
 */
package com.peltebex.careoslauncher.weather.data;

/**
 * 一个城市的天气: 实况 (Now) 和三天预报 (0 今天, 1 明天, 2 后天).
 */
public class WeatherInfo {

	/**
	 * Text fields hold whatever string the caller built, so units and formatting for temperature,
	 * wind and humidity are decided where the fields are set, not here.
	 */
	private String intime;
	private String tempNow;
	private String windNow;
	private String humidityNow;
	private String city;
	private String weatherNow;
	/**
	 * Image and phenomenon values are plain ints with no range check. Because 0 is both the
	 * default and a storable value, an unset field cannot be told apart from one set to 0.
	 */
	private int weatherImage;
	private int weatherPhenomenon;
	/**
	 * Nothing in this class changes the flag, so it stays false until a caller passes true to
	 * setIsUpdate.
	 */
	private boolean isUpdate;
	/**
	 * The forecast groups share one layout of temp, weather, wind, image and phenomenon, with the
	 * suffix as the day index. A caller copying a day field by field must use the same suffix on
	 * both sides.
	 */
	private String temp0;
	private String weather0;
	private String wind0;
	private int weatherImage0;
	private int weatherPhenomenon0;
	private String temp1;
	private String weather1;
	private String wind1;
	private int weatherImage1;
	private int weatherPhenomenon1;
	private String temp2;
	private String weather2;
	private String wind2;
	private int weatherImage2;
	private int weatherPhenomenon2;

	public void setIntime(String intime) {
		this.intime = intime;
	}

	public String getIntime() {
		return intime;
	}

	public void setTempNow(String tempNow) {
		this.tempNow = tempNow;
	}

	public String getTempNow() {
		return tempNow;
	}

	public void setWindNow(String windNow) {
		this.windNow = windNow;
	}

	public String getWindNow() {
		return windNow;
	}

	public void setHumidityNow(String humidityNow) {
		this.humidityNow = humidityNow;
	}

	public String getHumidityNow() {
		return humidityNow;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setWeatherNow(String weatherNow) {
		this.weatherNow = weatherNow;
	}

	public String getWeatherNow() {
		return weatherNow;
	}

	public void setWeatherImage(int weatherImage) {
		this.weatherImage = weatherImage;
	}

	public int getWeatherImage() {
		return weatherImage;
	}

	public void setWeatherPhenomenon(int weatherPhenomenon) {
		this.weatherPhenomenon = weatherPhenomenon;
	}

	public int getWeatherPhenomenon() {
		return weatherPhenomenon;
	}

	public void setIsUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public boolean getIsUpdate() {
		return isUpdate;
	}

	public void setTemp0(String temp0) {
		this.temp0 = temp0;
	}

	public String getTemp0() {
		return temp0;
	}

	public void setWeather0(String weather0) {
		this.weather0 = weather0;
	}

	public String getWeather0() {
		return weather0;
	}

	public void setWind0(String wind0) {
		this.wind0 = wind0;
	}

	public String getWind0() {
		return wind0;
	}

	public void setWeatherImage0(int weatherImage0) {
		this.weatherImage0 = weatherImage0;
	}

	public void setWeatherPhenomenon0(int weatherPhenomenon0) {
		this.weatherPhenomenon0 = weatherPhenomenon0;
	}

	public int getWeatherPhenomenon0() {
		return weatherPhenomenon0;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setWeather1(String weather1) {
		this.weather1 = weather1;
	}

	public String getWeather1() {
		return weather1;
	}

	public void setWind1(String wind1) {
		this.wind1 = wind1;
	}

	public String getWind1() {
		return wind1;
	}

	public void setWeatherImage1(int weatherImage1) {
		this.weatherImage1 = weatherImage1;
	}

	public int getWeatherImage1() {
		return weatherImage1;
	}

	public void setWeatherPhenomenon1(int weatherPhenomenon1) {
		this.weatherPhenomenon1 = weatherPhenomenon1;
	}

	public int getWeatherPhenomenon1() {
		return weatherPhenomenon1;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setWeather2(String weather2) {
		this.weather2 = weather2;
	}

	public String getWeather2() {
		return weather2;
	}

	public void setWind2(String wind2) {
		this.wind2 = wind2;
	}

	public String getWind2() {
		return wind2;
	}

	public void setWeatherImage2(int weatherImage2) {
		this.weatherImage2 = weatherImage2;
	}

	public int getWeatherImage2() {
		return weatherImage2;
	}

	public void setWeatherPhenomenon2(int weatherPhenomenon2) {
		this.weatherPhenomenon2 = weatherPhenomenon2;
	}

	public int getWeatherPhenomenon2() {
		return weatherPhenomenon2;
	}

}
