/*
 * Reads the device position through LocationManager once the coarse and fine location permissions
 * are granted through Acp, and copies stored garden GPS records out of Realm. The constructor
 * starts the permission request, and only its onGranted callback sets locationManager. Each
 * instance method that reads a position checks isEnable first, so before a grant or after a denial
 * it returns null or calls onFailed. Positions are returned as [latitude, longitude] strings.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.tenement.model.home.GardenGpsBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {

    private Context         context;
    private LocationManager locationManager;

    /**
     * The permission request is asynchronous, so isEnable may still be false right after
     * construction. It stays false for this instance if the user denies.
     */
    public LocationUtil(Context context) {
        this.context = context;
        Trace.e("Constructor start");
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("为了正常使用地图位置相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                        .setDeniedCloseBtn("关闭")
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Trace.e("Constructor onGranted");
                        locationManager = (LocationManager) LocationUtil.this.context.getSystemService(Context.LOCATION_SERVICE);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Trace.e("Constructor onDenied");
                    }
                });
    }

    public boolean isEnable() {
        return locationManager != null;
    }


    /**
     * Returns the provider's last cached fix without waiting, which can be null. Exceptions, such
     * as a missing permission at runtime, are printed and yield null.
     */
    private Location getLocation() {
        if (isEnable()) {
            try {
                String providerName = getProvider();
                if (TextUtils.isEmpty(providerName)) {
                    return null;
                }
                return locationManager.getLastKnownLocation(providerName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String[] getLocationStringArray() {
        if (isEnable()) {
            return getLocationStringArray(getLocation());
        }
        return null;
    }

    /**
     * Example: latitude 31.2 and longitude 121.5 give {"31.2", "121.5"}. A null location yields
     * null.
     */
    private String[] getLocationStringArray(Location location) {
        if (null != location) {
            try {
                return new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void getLocations(final GetLocationListener listener) {
        if (isEnable()) {
            // listener must be non-null; it gets onFailed when no provider is usable.
            // requestLocationUpdates without a Looper argument delivers to the calling thread's
            // Looper, so this must be called from a thread that has one.
            String providerName = getProvider();
            if (TextUtils.isEmpty(providerName)) {
                listener.onFailed();
            } else {
                // Updates arrive at most every 2000 ms and after at least 1 m of movement.
                // onSuccess runs once, because the listener is removed after the first non-null
                // fix. Null fixes are ignored.
                locationManager.requestLocationUpdates(providerName, 2000, 1, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (null != location) {
                            locationManager.removeUpdates(this);
                            listener.onSuccess(getLocationStringArray(location));
                        }
                    }

                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {

                    }

                    @Override
                    public void onProviderEnabled(String s) {

                    }

                    @Override
                    public void onProviderDisabled(String s) {

                    }
                });

            }
        } else {
            Trace.e("location unable");
            listener.onFailed();
        }
    }

    /**
     * Network is tried before GPS, each only when it is in the enabled list and reported enabled.
     * Returns null when neither qualifies, which callers treat as failure. Must only run with
     * locationManager set.
     */
    private String getProvider() {
        List<String> providers = locationManager.getProviders(true);
        String result;
        if (providers.contains(LocationManager.NETWORK_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            result = LocationManager.GPS_PROVIDER;
        } else {
            Trace.e("定位失败!");
            result = null;
        }
        return result;
    }

    /**
     * Copies each GardenGpsBean into a plain GardenGpsEntity before realm.close(), because
     * Realm-managed objects cannot be read after their instance closes. With no stored rows the
     * list is empty.
     */
    public static ArrayList<GardenGpsEntity> getGardenGpsBeans() {
        ArrayList<GardenGpsEntity> entities = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<GardenGpsBean> gpsBeans = realm.where(GardenGpsBean.class).findAll();
        for (GardenGpsBean gpsBean : gpsBeans) {
            GardenGpsEntity entity = new GardenGpsEntity();
            entity.setId(gpsBean.getId());
            entity.setName(gpsBean.getName());
            entity.setGardenLogo(gpsBean.getGardenLogo());
            entity.setLatitude(gpsBean.getLatitude());
            entity.setLongitude(gpsBean.getLongitude());
            entities.add(entity);
        }
        realm.close();
        return entities;
    }

    /**
     * onSuccess receives the [latitude, longitude] strings of the first non-null fix.
     */
    public interface GetLocationListener {

        void onSuccess(String[] location);

        void onFailed();
    }
}
