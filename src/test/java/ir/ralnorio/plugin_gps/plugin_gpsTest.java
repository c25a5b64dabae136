/*
 * Exercises plugin_gps on a MainActivity started under Robolectric. Fixes are simulated on
 * GPS_PROVIDER through ShadowLocationManager, and permission dialogs are answered by hand through
 * the activity's onRequestPermissionsResult. What the plugin sends back is read from the WebView's
 * last javascript: URL, shaped as corepad.callbackmanager.getandroidcallback(payload,
 * callbackName), where the payload is JSON or an error text. The main looper is idled after most
 * steps because client connections and location deliveries are posted to it.
 */
package ir.ralnorio.plugin_gps;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import ir.ralnorio.core_pad.MainActivity;
import ir.ralnorio.core_pad.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class plugin_gpsTest {

    private static final String PAGE = "file:///android_asset/index.html";

    private MainActivity activity;
    private ShadowWebView page;
    private ShadowLocationManager location;
    private plugin_gps plugin;

    @Before
    public void start() {
        // Without this reset, a value left by one test would carry into the next, because the
        // field is static.
        plugin_gps.LOCATION_FLAG = 0; // static: as in a new app process
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = shadowOf((WebView) activity.findViewById(R.id.renderer));
        location = shadowOf(activity.getSystemService(LocationManager.class));
        plugin = (plugin_gps) page.getJavascriptInterface("plugin_gps");
    }

    private static void idle() {
        // Runs everything posted to the main looper so far, such as a client's onConnected and
        // pending location deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Answers the last permission request as Android does, and returns its request code. */
    private int answerPermission(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (granted) {
            // The permission is granted before the result is delivered, so any check the plugin
            // makes while handling the result sees it held.
            grant();
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
        return request.requestCode;
    }

    private void fix(double latitude, long time) {
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(51.3);
        fix.setTime(time);
        // Elapsed realtime is the same millisecond value times 1,000,000; for example 20_000 gives
        // 20,000,000,000 ns. This way, interval checks see fixes exactly that far apart.
        fix.setElapsedRealtimeNanos(time * 1_000_000);
        location.simulateLocation(fix);
        idle();
    }

    /** The payload of the page's last getandroidcallback call to callback. */
    private String answer(String callback) {
        String url = page.getLastLoadedUrl();
        String head = "javascript:corepad.callbackmanager.getandroidcallback('";
        String tail = "','" + callback + "')";
        // The URL is the failure message, so a failed test shows what was actually loaded.
        assertTrue(url, url.startsWith(head) && url.endsWith(tail));
        // Cuts off the fixed head and tail; for example, head + {"a":1} + "','cb')" yields
        // {"a":1}.
        return url.substring(head.length(), url.length() - tail.length());
    }

    private double answeredLatitude(String callback) throws Exception {
        JSONObject model = new JSONObject(answer(callback));
        assertEquals("getCurrentLocation", model.getString("name"));
        return model.getJSONObject("values").getDouble("latitude");
    }

    private void assertSettingsOpened() {
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void isGPSEnabledIsFalseOnlyWithBothProvidersOff() {
        location.setProviderEnabled(GPS_PROVIDER, false);
        location.setProviderEnabled(NETWORK_PROVIDER, true);
        // The answer is JSON text whose value is the string "true" while either provider is on; it
        // becomes "false" only when both are off.
        assertEquals("{\"name\":\"isGpsEnable\",\"type\":\"boolean\",\"target\":\"plugin_gps\",\"value\":\"true\"}",
                plugin.isGPSEnabled());
        location.setProviderEnabled(NETWORK_PROVIDER, false);
        assertTrue(plugin.isGPSEnabled().endsWith("\"value\":\"false\"}"));
    }

    @Test
    public void getCurrentLocationAsksThenSendsTheLastKnownFix() throws Exception {
        // The fix is recorded before the call, so the last-known lookup that runs after permission
        // is granted finds it.
        fix(35.7, 1000);
        plugin.getCurrentLocation("cb");
        assertEquals(plugin_gps.LOCATION_PERMISSION_CODE_GET_CURRENT_LOCATION, answerPermission(true));
        assertEquals(35.7, answeredLatitude("cb"), 0);

        plugin.getCurrentLocation("cb"); // the request it rebuilds replaces the last one's GPS updates
        idle();
        assertEquals(1, location.getLocationUpdateListeners(GPS_PROVIDER).size());
    }

    @Test
    public void aDeniedOrInterruptedPermissionRequestIsSentToTheCallback() {
        plugin.getCurrentLocation("cb");
        answerPermission(false);
        assertEquals("permission denied!", answer("cb"));

        plugin.getCurrentLocation("interrupted");
        // Android gives empty arrays when the permission dialog is interrupted, and the plugin
        // answers that case the same way as a denial.
        activity.onRequestPermissionsResult(plugin_gps.LOCATION_PERMISSION_CODE_GET_CURRENT_LOCATION, new String[0], new int[0]);
        idle();
        assertEquals("permission denied!", answer("interrupted"));
    }

    @Test
    public void allInOneWithGpsOffOpensTheSettingsAndSendsTheFixFiveSecondsAfterItTurnsOn() throws Exception {
        location.setProviderEnabled(GPS_PROVIDER, false);
        plugin.getCurrentLocationAllInOne("cb");
        // With GPS off, the permission is requested under the turn-on code rather than the
        // current-location code.
        assertEquals(plugin_gps.LOCATION_PERMISSION_CODE_TURN_ON_GPS, answerPermission(true));
        assertSettingsOpened();

        location.setProviderEnabled(GPS_PROVIDER, true);
        fix(35.7, 1000);
        // Nothing has been sent yet: the page is still the last URL even though a fix has arrived.
        assertEquals(PAGE, page.getLastLoadedUrl());
        // Only after five seconds of main-looper time does the held fix go out to the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idle();
        assertEquals(35.7, answeredLatitude("cb"), 0);
    }

    @Test
    public void allInOneWithGpsOnSendsTheFixAtOnce() throws Exception {
        // Granting up front means no dialog is shown, so the fix goes out without
        // answerPermission.
        grant();
        fix(35.7, 1000);
        plugin.getCurrentLocationAllInOne("cb");
        idle();
        assertEquals(35.7, answeredLatitude("cb"), 0);
    }

    @Test
    public void trackingSendsEveryNewFixUntilStopped() throws Exception {
        grant();
        plugin.onLocationChanged(true, "track");
        idle();
        fix(35.7, 20_000);
        assertEquals(35.7, answeredLatitude("track"), 0);
        fix(35.8, 40_000);
        assertEquals(35.8, answeredLatitude("track"), 0);
        // Tracking survives turnOnGPS building a new client: the fix at 60_000 still reaches the
        // page.
        plugin.turnOnGPS(); // builds a new client
        idle();
        fix(35.85, 60_000);
        assertEquals(35.85, answeredLatitude("track"), 0);

        plugin.onLocationChanged(false, "track");
        fix(35.9, 80_000);
        plugin.turnOnGPS();
        idle();
        fix(35.95, 100_000);
        // Once tracking is stopped, neither the fix at 80_000 nor the one after another rebuild
        // reaches the page, so the last answer stays 35.85.
        assertEquals(35.85, answeredLatitude("track"), 0);
    }

    @Test
    public void gpsStatusChangesAreSentUntilUnregistered() throws Exception {
        plugin.onLocationChanged(false, "status"); // the page names its callback through a location call
        // Switching both providers off afterwards makes the status answer "false" under the name
        // getGpsStatus.
        plugin.onGPSStatusChange(true);
        location.setProviderEnabled(NETWORK_PROVIDER, false);
        location.setProviderEnabled(GPS_PROVIDER, false);
        idle();
        JSONObject status = new JSONObject(answer("status"));
        assertEquals("getGpsStatus", status.getString("name"));
        assertEquals("false", status.getString("value"));

        plugin.onGPSStatusChange(false);
        plugin.onGPSStatusChange(false);
        location.setProviderEnabled(GPS_PROVIDER, true);
        idle();
        // After unregistering, even twice, turning GPS back on sends nothing new, so the last
        // status is still the earlier "false".
        assertEquals("false", new JSONObject(answer("status")).getString("value"));
    }

    @Test
    public void turnOnGPSAsksThenOpensTheSettingsOnlyWithGpsOff() {
        plugin.turnOnGPS();
        assertEquals(plugin_gps.LOCATION_PERMISSION_CODE_TURN_ON_GPS,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the permission dialog
        grant();
        // With the permission held and GPS on by default, no settings screen opens.
        plugin.turnOnGPS();
        assertNull(shadowOf(activity).getNextStartedActivity());

        location.setProviderEnabled(GPS_PROVIDER, false);
        plugin.turnOnGPS();
        assertSettingsOpened();
    }

    @Test
    public void routingIntentOpensTheMapWithTheFallbackForAZeroCoordinate() {
        plugin.routingIntent(10.5, 20.1);
        // The coordinates appear twice in the geo URI, once as the center and once as the query.
        assertEquals("geo:10.5,20.1?q=10.5,20.1", shadowOf(activity).getNextStartedActivity().getDataString());
        // A longitude of 0 makes the plugin open a fixed pair of coordinates instead of the ones
        // it was given.
        plugin.routingIntent(10.5, 0);
        Intent fallback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals("geo:35.722224488314076,51.34155434984057?q=35.722224488314076,51.34155434984057",
                fallback.getDataString());
    }

    @Test
    public void newIntervalsHoldBackFixesThatComeTooSoonOrTooClose() throws Exception {
        grant();
        plugin.setGPSIntervals(60_000, 30_000, 500);
        try {
            plugin.onLocationChanged(true, "track");
            idle();
            fix(35.7, 0);
            // 20 seconds after the first fix is below both 30_000 and 60_000, so this fix is held
            // back and the page still shows 35.7.
            fix(35.8, 20_000);
            assertEquals(35.7, answeredLatitude("track"), 0);
            fix(35.9, 80_000);
            assertEquals(35.9, answeredLatitude("track"), 0);
            // Going from 35.9 to 35.9001 is about 11 m of latitude, below the 500 set here, so
            // this fix is held back even though 80 seconds have passed.
            fix(35.9001, 160_000);
            assertEquals(35.9, answeredLatitude("track"), 0);
        } finally {
            // Restored in finally so later tests run with 10000, 5000 and 10 even if an assertion
            // fails here; the reset in start() does not cover these values.
            plugin.setGPSIntervals(10000, 5000, 10);
        }
    }
}
