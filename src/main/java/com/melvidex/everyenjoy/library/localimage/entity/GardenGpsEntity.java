/*
 * A plain Serializable bean, so it can travel in an Intent or Bundle. Its ordering looks only at
 * distance, which stays 0 until setDistance is called.
 */
package com.melvidex.everyenjoy.library.localimage.entity;

import java.io.Serializable;

/**
 * A garden with its position and logo, plus the distance to the current location once it has
 * been worked out. Gardens sort by that distance, nearest first.
 */
public class GardenGpsEntity implements Serializable, Comparable<GardenGpsEntity> {

    private int id;
    private String name;
    private String gardenLogo;
    private double latitude;
    private double longitude;
    /**
     * Meters from the current location.
     */
    private float distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGardenLogo() {
        return gardenLogo;
    }

    public void setGardenLogo(String gardenLogo) {
        this.gardenLogo = gardenLogo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(GardenGpsEntity o) {
        // Float.compare gives a total order. Gardens 120.5 m and 80 m away sort with the 80 m one
        // first, and a garden whose distance was never set (0) comes before both.
        return Float.compare(distance, o.distance);
    }
}
