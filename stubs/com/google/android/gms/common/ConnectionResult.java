// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.common;

/** The stand-in's connection never fails, so a result carries nothing. */
public class ConnectionResult {
}
