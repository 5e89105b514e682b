// Stand-in for the Baidu map SDK's WeatherResult: the answer to a weather search.
package com.baidu.mapapi.search.weather;

public class WeatherResult {
    WeatherSearchRealTime realTimeWeather;

    /** The weather now; null when the search failed. */
    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }
}
