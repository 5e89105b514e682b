// Stand-in for the Baidu map SDK's WeatherDataType: which weather data to ask for.
package com.baidu.mapapi.search.weather;

public enum WeatherDataType {
    WEATHER_DATA_TYPE_REAL_TIME,
    WEATHER_DATA_TYPE_ALL
}
