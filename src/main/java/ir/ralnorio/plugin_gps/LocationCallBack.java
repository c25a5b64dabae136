/*
 * A single-method callback that signals a location event without passing any data.
 */
package ir.ralnorio.plugin_gps;

public interface LocationCallBack {
    void onLocationTriggered();
}
