// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {

    public static final Api API = new Api() {
        @Override
        protected void disconnect(GoogleApiClient client) {
            FusedLocationApi.removeLocationUpdates(client);
        }
    };

    public static final SettingsApi SettingsApi = new SettingsApi();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
