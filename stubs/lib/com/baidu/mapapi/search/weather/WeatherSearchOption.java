// Stand-in for the Baidu map SDK's WeatherSearchOption: what a weather search asks for.
package com.baidu.mapapi.search.weather;

import com.baidu.mapapi.search.base.LanguageType;

public class WeatherSearchOption {
    WeatherDataType dataType = WeatherDataType.WEATHER_DATA_TYPE_REAL_TIME;
    String districtID;
    LanguageType languageType = LanguageType.LanguageTypeChinese;
    WeatherServerType serverType = WeatherServerType.WEATHER_SERVER_TYPE_DEFAULT;

    public WeatherSearchOption weatherDataType(WeatherDataType type) {
        dataType = type;
        return this;
    }

    /** The district's administrative code. */
    public WeatherSearchOption districtID(String id) {
        districtID = id;
        return this;
    }

    public WeatherSearchOption languageType(LanguageType type) {
        languageType = type;
        return this;
    }

    public WeatherSearchOption serverType(WeatherServerType type) {
        serverType = type;
        return this;
    }
}
