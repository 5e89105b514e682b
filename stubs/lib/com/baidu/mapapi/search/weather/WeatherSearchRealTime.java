// Stand-in for the Baidu map SDK's WeatherSearchRealTime: the weather now.
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {
    String phenomenon;
    int temperature;
    int relativeHumidity;
    String windPower;

    /** E.g. "晴" (clear). */
    public String getPhenomenon() {
        return phenomenon;
    }

    /** Degrees Celsius. */
    public int getTemperature() {
        return temperature;
    }

    /** Percent. */
    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public String getWindPower() {
        return windPower;
    }
}
