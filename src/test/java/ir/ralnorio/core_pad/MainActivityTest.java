/*
 * Starts MainActivity under Robolectric and checks everything its onCreate wires up. Through the
 * renderer view's WebView and its shadow, it checks that the bundled page was the last URL loaded,
 * that both plugins are exposed to JavaScript under their class names, and the WebView settings
 * that are in force afterwards.
 */
package ir.ralnorio.core_pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import ir.ralnorio.plugin_fingerprint.plugin_fingerprint;
import ir.ralnorio.plugin_gps.plugin_gps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsThePageIntoTheLayoutWithBothPlugins() {
        // setup() runs the activity through create, start and resume, so all of onCreate's wiring
        // is done before the assertions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.renderer));
        assertEquals("file:///android_asset/index.html", page.getLastLoadedUrl());
        assertTrue(page.getJavascriptInterface("plugin_gps") instanceof plugin_gps);
        assertTrue(page.getJavascriptInterface("plugin_fingerprint") instanceof plugin_fingerprint);
        WebSettings settings = ((WebView) activity.findViewById(R.id.renderer)).getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        // Pages loaded from file URLs get neither access to other file URLs nor universal access,
        // while JavaScript stays enabled.
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
    }
}
