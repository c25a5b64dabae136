// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.common.api;

/** Names an API for GoogleApiClient.Builder.addApi; the stand-in has only the location API. */
public final class Api {
}
