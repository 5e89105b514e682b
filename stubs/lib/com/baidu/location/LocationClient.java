// Stand-in for the Baidu location SDK's LocationClient: gives position fixes from the platform's
// LocationManager (GPS and network providers) to the registered listeners, on the main thread.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation last;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new BDLocation(location));
            if (option.scanSpan < 1000) {
                stopUpdates();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Whether the user agreed to the privacy terms; the SDK refuses to work before. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("LocationClient.setAgreePrivacy(true) must come first");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestUpdates();
    }

    public void stop() {
        started = false;
        stopUpdates();
    }

    public void restart() {
        stop();
        start();
    }

    /** Asks for a fix now; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        requestUpdates();
        return 0;
    }

    /** The last fix given, or the platform's last known position; null when there is none. */
    public BDLocation getLastKnownLocation() {
        if (last != null) {
            return last;
        }
        Location best = null;
        for (String provider : providers()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // provider not allowed or not present
            }
        }
        return best == null ? null : new BDLocation(best);
    }

    private List<String> providers() {
        List<String> result = new ArrayList<>();
        if (manager == null) {
            return result;
        }
        if (option.locationMode != LocationClientOption.LocationMode.Battery_Saving && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        // Network fixes here come only from the platform's network provider, which some devices
        // lack. The Baidu SDK locates by Wi-Fi and cell towers through its own service.
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    private void requestUpdates() {
        List<String> providers = providers();
        boolean any = false;
        for (String provider : providers) {
            try {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, platformListener, Looper.getMainLooper());
                any = true;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // provider not allowed or not present
            }
        }
        if (!any) {
            final String why = providers.isEmpty() ? "no location provider is enabled" : "location permission not granted";
            main.post(() -> {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onLocDiagnosticMessage(BDLocation.TypeCriteriaException, 1, why);
                }
                deliver(new BDLocation(why));
            });
        }
    }

    private void stopUpdates() {
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    private void deliver(BDLocation location) {
        if (location.getLongitude() != Double.MIN_VALUE) {
            last = location;
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
