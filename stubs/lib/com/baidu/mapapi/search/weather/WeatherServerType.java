// Stand-in for the Baidu map SDK's WeatherServerType: which weather server to ask.
package com.baidu.mapapi.search.weather;

public enum WeatherServerType {
    WEATHER_SERVER_TYPE_DEFAULT
}
