/*
 * Turns every broadcast it receives into one call to the given LocationCallBack's
 * onLocationTriggered, ignoring the intent and context entirely.
 */
package ir.ralnorio.plugin_gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GpsReceiver extends BroadcastReceiver {

    private LocationCallBack locationCallBack;

    public GpsReceiver(LocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        locationCallBack.onLocationTriggered();
    }
}
