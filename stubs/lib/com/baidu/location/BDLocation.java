// Stand-in for the Baidu location SDK's BDLocation: one position fix. Built from the platform's
// android.location.Location; there is no address service here, so the address parts stay null.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
    /** A fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be had (no provider, no permission, or nothing yet). */
    public static final int TypeCriteriaException = 62;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private int locType = TypeCriteriaException;
    private String locTypeDescription = "no location provider could give a position";
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String adCode;
    private String locationDescribe;
    private int mockGnssProbability;

    public BDLocation() {
    }

    BDLocation(Location location) {
        // Latitude and longitude stay as the platform gives them, in WGS84. The Baidu SDK converts
        // its fixes to the coordinate type set in its options, such as GCJ-02 or BD-09, so
        // positions from the two do not line up.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        locTypeDescription = location.getProvider();
        mockGnssProbability = location.isMock() ? 3 : 0;
    }

    BDLocation(String failure) {
        locTypeDescription = failure;
    }

    /** Double.MIN_VALUE when there is no fix. */
    public double getLatitude() {
        return latitude;
    }

    /** Double.MIN_VALUE when there is no fix. */
    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** The district's administrative code (used for weather look-ups). */
    public String getAdCode() {
        return adCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    /** How likely the fix is simulated: 0 not at all, up to 3 (the platform says it is a mock). */
    public int getMockGnssProbability() {
        return mockGnssProbability;
    }

    @Override
    public String toString() {
        return "BDLocation{latitude=" + latitude + ", longitude=" + longitude + ", locType=" + locType + "}";
    }
}
