// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands requests on to LocationManager's GPS updates, one LocationManager listener per listener.
 * As in Play services, updates belong to the client that asked for them.
 */
public class FusedLocationProviderApi {

    private final Map<GoogleApiClient, Map<LocationListener, android.location.LocationListener>> updates = new HashMap<>();

    /** Asking again with the same listener replaces its earlier request, as LocationManager does. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // Unlike Play services, this stub does not require a connected client and reads only the
        // GPS provider.
        manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement,
                updates.computeIfAbsent(client, key -> new HashMap<>()).computeIfAbsent(listener, key -> key::onLocationChanged));
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener update = updates.getOrDefault(client, new HashMap<>()).remove(listener);
        if (update != null) {
            manager(client).removeUpdates(update);
        }
    }

    /** The client's updates end with its connection. */
    void removeLocationUpdates(GoogleApiClient client) {
        Map<LocationListener, android.location.LocationListener> clientUpdates = updates.remove(client);
        if (clientUpdates != null) {
            clientUpdates.values().forEach(manager(client)::removeUpdates);
        }
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
