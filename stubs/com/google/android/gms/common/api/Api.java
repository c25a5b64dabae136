// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.common.api;

/** Names an API for GoogleApiClient.Builder.addApi; the stand-in has only the location API. */
public abstract class Api {

    /** As in Play services, what an API holds for a client ends when the client disconnects. */
    protected abstract void disconnect(GoogleApiClient client);
}
