// Stand-in for the Baidu map SDK's WeatherSearch. The weather service can't be reached here: each
// search is answered, on a background thread as the SDK does, with a result without weather.
package com.baidu.mapapi.search.weather;

public class WeatherSearch {
    private OnGetWeatherResultListener listener;

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when there is no district or no listener. */
    public boolean request(WeatherSearchOption option) {
        final OnGetWeatherResultListener l = listener;
        if (l == null || option == null || option.districtID == null) {
            return false;
        }
        new Thread(() -> l.onGetWeatherResultListener(new WeatherResult()), "WeatherSearch").start();
        return true;
    }
}
