// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Play services keeps a callback's updates for the process, whichever client asked for them. */
    private static final Map<LocationCallback, android.location.LocationListener> updates = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The result is the last known GPS location, or null where there is none. */
    public Task<Location> getLastLocation() {
        // Only the GPS provider's last fix is read here; Play services gives the fused last
        // location.
        return new Task<>(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    /** A null looper means the calling thread's, as with LocationManager. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement,
                updates.computeIfAbsent(callback, key -> location ->
                        key.onLocationResult(new LocationResult(Collections.singletonList(location)))), looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener update = updates.remove(callback);
        if (update != null) {
            manager.removeUpdates(update);
        }
    }
}
