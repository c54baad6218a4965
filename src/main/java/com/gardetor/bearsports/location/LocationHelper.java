/*
 * Process-wide singleton that asks the system for network-provider location updates and passes
 * each fix, wrapped as LocationInfo, to the caller's listener. requestLocation registers a
 * platform listener and keeps it in a field. stopLocation unregisters that listener later, so the
 * two calls are meant to be used as a pair.
 */
package com.gardetor.bearsports.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationHelper {
    private static LocationHelper instance;
    private final LocationManager locationManager;
    private android.location.LocationListener updates;

    public interface LocationListener {
        void onReceiveLocation(LocationInfo location);
    }

    private LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that two threads cannot build two instances. Only the first caller's context
     * is used, and it supplies the LocationManager through its application context.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void requestLocation(final LocationListener listener) {
        updates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Callbacks arrive on the looper of the thread that called requestLocation, so
                // that thread needs one.
                listener.onReceiveLocation(new LocationInfo(location));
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
        // Zero minimum time and zero distance pass on every fix until stopLocation. Without
        // location permission the platform throws SecurityException here, so callers must check
        // permission first.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, updates);
    }

    /**
     * Does nothing when no request is active; clearing the field makes a second call a no-op.
     */
    public void stopLocation() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }
}
