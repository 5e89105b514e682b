/*
 * Filters gardens to those within a radius of a point and sorts the ones kept. Each garden's
 * distance is computed with the haversine formula, and the kept entries carry that distance
 * afterwards. A coordinate of exactly 0,0 is treated as having no position, both for the origin
 * and for each garden.
 */
package com.melvidex.everyenjoy.library.util;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GPS 距离工具
 */
public class GpsUtils {

    /**
     * Mean earth radius in meters.
     */
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * 算出离 (latitude, longitude) radius 米内的所有小区，按距离由近到远排序。
     * Each kept garden gets its distance written onto it. Never returns null.
     */
    public static ArrayList<GardenGpsEntity> calculateLl(double latitude, double longitude, double radius,
                                                         List<GardenGpsEntity> gardenGpsEntities) {
        ArrayList<GardenGpsEntity> results = new ArrayList<>();
        // An origin at 0,0 returns the empty list rather than measuring from there.
        if (gardenGpsEntities == null || (latitude == 0 && longitude == 0)) {
            return results;
        }
        for (GardenGpsEntity entity : gardenGpsEntities) {
            // 坐标为 0,0 的数据不计算距离
            if (entity.getLatitude() == 0 && entity.getLongitude() == 0) {
                continue;
            }
            double distance = getDistance(latitude, longitude, entity.getLatitude(), entity.getLongitude());
            Trace.i("calculateLl", entity.getName() + " 距离 = " + distance);
            // The radius is inclusive: a garden exactly radius meters away is kept.
            if (distance <= radius) {
                // Writes onto the caller's own objects, narrowed to float. Gardens outside the
                // radius keep whatever distance they had before.
                entity.setDistance((float) distance);
                results.add(entity);
            }
        }
        if (results.size() > 1) {
            // The order comes from GardenGpsEntity's own comparison.
            Collections.sort(results);
        }
        return results;
    }

    /**
     * Great-circle distance in meters between two points given in degrees (haversine).
     */
    private static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The clamp stops rounding from pushing sqrt(a) just above 1, which would make asin return
        // NaN. For two points one degree of latitude apart, a is about 7.615e-5 and the result is
        // about 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
