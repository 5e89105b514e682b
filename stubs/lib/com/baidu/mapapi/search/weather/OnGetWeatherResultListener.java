// Stand-in for the Baidu map SDK's OnGetWeatherResultListener.
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {
    void onGetWeatherResultListener(WeatherResult result);
}
