/*
 * Wraps the platform LocationManager in a lazily built singleton that holds at most one
 * OnLocationChangeListener at a time. register picks a provider and cancels any earlier request.
 * It then hands over the cached last fix and requests updates through one fixed internal
 * LocationListener. That listener forwards every platform callback to whichever
 * OnLocationChangeListener is current in mListener, and unregister removes the platform request
 * and clears that field.
 */
package com.melvidex.everyenjoy.library.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.melvidex.everyenjoy.library.base.MyApplication;
import com.melvidex.everyenjoy.library.base.util.Trace;

/**
 * 系统定位（LocationManager）工具，单例；一次只有一个监听。
 */
public class DLocationUtils {

    private static final String TAG = DLocationUtils.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DLocationUtils sInstance;

    private final LocationManager mLocationManager;
    private OnLocationChangeListener mListener;

    /**
     * One instance is reused for every registration. This is what lets removeUpdates in unregister
     * cancel the request made by any earlier register call.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mListener != null) {
                mListener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (mListener != null) {
                // Provider on and off events are folded into onStatusChanged, with the
                // DLocationWhat enable or disable code and null extras, so the listener has a
                // single status callback.
                mListener.onStatusChanged(provider, DLocationWhat.STATUS_ENABLE, null);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (mListener != null) {
                mListener.onStatusChanged(provider, DLocationWhat.STATUS_DISABLE, null);
            }
        }
    };

    private DLocationUtils(Context context) {
        // Null when the device offers no location service; register then returns
        // NO_LOCATIONMANAGER before touching it.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static DLocationUtils getInstance() {
        if (sInstance == null) {
            synchronized (DLocationUtils.class) {
                if (sInstance == null) {
                    // Built from the context returned by MyApplication.getAppContext and kept for
                    // the life of the process.
                    sInstance = new DLocationUtils(MyApplication.getAppContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts location updates for the listener, replacing an earlier registration. The last known
     * location, when there is one, is handed to the listener at once.
     *
     * @param minTime     least time between updates, in milliseconds
     * @param minDistance least distance between updates, in meters
     * @return a {@link DLocationWhat} code: OK, NO_LISTENER, NO_PROVIDER (location is off) or
     * NO_LOCATIONMANAGER (no location service, or the app lacks the location permission)
     */
    public int register(long minTime, long minDistance, OnLocationChangeListener listener) {
        if (listener == null) {
            return DLocationWhat.NO_LISTENER;
        }
        if (mLocationManager == null) {
            return DLocationWhat.NO_LOCATIONMANAGER;
        }
        // Reached only with a non-null manager, which getProvider relies on since it calls the
        // manager without checking.
        String provider = getProvider();
        if (provider == null) {
            return DLocationWhat.NO_PROVIDER;
        }
        // Drops any earlier request before the new listener takes over, so a replaced listener
        // gets no further updates.
        unregister();
        mListener = listener;
        try {
            Location lastKnownLocation = mLocationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                // Delivered synchronously before updates are requested, so the listener sees the
                // cached fix before any fresh one.
                listener.getLastKnownLocation(lastKnownLocation);
            }
            // Passing the main looper makes every forwarded callback run on the main thread,
            // whatever thread called register.
            mLocationManager.requestLocationUpdates(provider, minTime, minDistance, mLocationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            Trace.e(TAG, "location permission missing: " + e.getMessage());
            // Cleared so that a failed registration leaves no listener behind; the earlier
            // registration was already removed by unregister above.
            mListener = null;
            return DLocationWhat.NO_LOCATIONMANAGER;
        }
        return DLocationWhat.OK;
    }

    /**
     * Stops the updates started by register; safe to call when nothing is registered.
     */
    public void unregister() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mListener = null;
    }

    /**
     * GPS when it is on, otherwise the network provider when that is on, otherwise null.
     */
    private String getProvider() {
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }
}
