/*
 * Delivers device position fixes as NimLocation objects through the platform LocationManager.
 * requestLocation registers this object for updates from the enabled GPS and network providers,
 * with a 5000 ms minimum time and no distance threshold. Each platform fix arrives in
 * onLocationChanged and is passed on with its coordinates only. stopLocation unregisters from all
 * providers at once, and getLastKnownLocation separately returns the newest cached fix.
 */
package com.rs.dhb.location.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.rs.dhb.location.model.NimLocation;

/**
 * Own-position fixes for the map picker, from the device's location providers (GPS and network).
 * requestLocation starts updates, stopLocation ends them; each fix goes to the listener. Without
 * the location permission or a provider, no fix arrives.
 */
public class NimLocationManager implements LocationListener {

    public interface NimLocationListener {
        void onLocationChanged(NimLocation location);
    }

    /**
     * Minimum time between updates, in milliseconds. The distance argument is 0, so movement alone
     * never holds updates back.
     */
    private static final long MIN_TIME_MILLIS = 5000;
    private final LocationManager locationManager;
    private final NimLocationListener listener;

    public NimLocationManager(Context context, NimLocationListener listener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    /** The newest last-known fix of the GPS or network provider, or null. */
    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        Location best = null;
        try {
            // Checks every enabled provider's cached fix and keeps the one with the largest
            // getTime(); fixes stamped 1000 and 4000 give the 4000 one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Without the location permission the lookup throws, and the caller gets null as if no
            // fix existed.
            return null;
        }
        return best;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                // Other enabled providers, such as the passive one, are skipped, so fixes come
                // only from GPS and network.
                if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, 0, this);
                }
            }
        } catch (SecurityException e) {
            // The exception ends the loop. Providers registered before it stay registered, and no
            // updates are requested from the rest.
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        // One call removes this listener from every provider that requestLocation registered it
        // with.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only latitude and longitude are kept; the fix's accuracy, time and provider are dropped.
        listener.onLocationChanged(new NimLocation(location.getLatitude(), location.getLongitude()));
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
}
