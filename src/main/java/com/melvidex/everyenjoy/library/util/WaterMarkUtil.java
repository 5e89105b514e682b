/*
 * Location and weather helpers for watermarks. calculateDistance keeps the garden entries within a
 * radius of the current location, stamps each kept entry with its distance and sorts the result.
 * getWeatherData starts an asynchronous district weather query, and its result reaches the
 * caller's listener rather than a return value.
 */
package com.melvidex.everyenjoy.library.util;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.base.LanguageType;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherServerType;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 水印工具类。
 */
public class WaterMarkUtil {

    /**
     * 算出离当前位置 radius 米内的所有小区
     *
     */
    public static ArrayList<GardenGpsEntity> calculateDistance(BDLocation bdLocation, double radius,
                                                               List<GardenGpsEntity> gardenGpsEntities) {
        ArrayList<GardenGpsEntity> results = new ArrayList<>();
        // A null list, or a current location of exactly 0,0, returns an empty list rather than
        // null.
        if (gardenGpsEntities == null || (bdLocation.getLatitude() == 0 && bdLocation.getLongitude() == 0)) {
            return results;
        }
        for (GardenGpsEntity gardenGpsEntity : gardenGpsEntities) {
            //存在数据有坐标为0，0的数据，此时不应计算距离
            if (gardenGpsEntity.getLatitude() == 0 && gardenGpsEntity.getLongitude()==0) {
                // Entries at 0,0 are skipped, so they never appear in the result, whatever the
                // radius.
                continue;
            }
            // DistanceUtil gives meters, the same unit as radius. For example, with radius 500 an
            // entry 320 m away is kept and one 640 m away is dropped.
            double distance = DistanceUtil.getDistance(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()),
                    new LatLng(gardenGpsEntity.getLatitude(), gardenGpsEntity.getLongitude()));
            Trace.i("calculateLl", gardenGpsEntity.getName() + " 距离 = " + distance);
            if (distance <= radius) {
                // This mutates the caller's entity. Entries that fall outside the radius keep
                // whatever distance they already held.
                gardenGpsEntity.setDistance((float)distance);
                results.add(gardenGpsEntity);
            }
        }

        //排序
        if (results.size() > 1) {
            // The sort uses GardenGpsEntity's natural ordering, so that type must be Comparable
            // and it defines the order.
            Collections.sort(results);
        }
        return results;
    }

    /**
     * 按行政区划编码查询天气
     */
    public static void getWeatherData(String districtID, OnGetWeatherResultListener listener) {
        WeatherSearchOption searchOption = new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(districtID)
                .languageType(LanguageType.LanguageTypeChinese)
                .serverType(WeatherServerType.WEATHER_SERVER_TYPE_DEFAULT);
        // Each call creates a new WeatherSearch instance. The listener receives the result later,
        // on the search's callback.
        WeatherSearch weatherSearch = WeatherSearch.newInstance();
        weatherSearch.setWeatherSearchResultListener(listener);
        weatherSearch.request(searchOption);
    }
}
