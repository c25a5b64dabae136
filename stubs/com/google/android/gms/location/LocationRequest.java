// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.location;

/**
 * LocationManager's GPS updates take an interval and a smallest displacement, and come no faster
 * than that interval, so the fastest interval and the priority are not kept.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    float smallestDisplacement;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
