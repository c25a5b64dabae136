// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.location;

/** plugin_gps reads none of the states, so the stand-in holds none. */
public class LocationSettingsStates {
}
