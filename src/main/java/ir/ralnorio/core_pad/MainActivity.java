/*
 * Builds the screen from activity_main, wraps its renderer view in a RalnoRio, and registers a GPS
 * plugin and a fingerprint plugin with that renderer. It then loads the bundled index.html with
 * the name corepad. The GPS plugin is also kept in a field so that permission answers reaching the
 * activity can be passed on to it.
 */
package ir.ralnorio.core_pad;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ir.ralnorio.core_pad.view.RalnoRio;
import ir.ralnorio.plugin_fingerprint.plugin_fingerprint;
import ir.ralnorio.plugin_gps.plugin_gps;

public class MainActivity extends AppCompatActivity {

    private plugin_gps pluginGps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RalnoRio ralnoRio = new RalnoRio(this, R.id.renderer);
        pluginGps = new plugin_gps(ralnoRio, this);
        ralnoRio.getRenderer().addPlugins(pluginGps);
        ralnoRio.getRenderer().addPlugins(new plugin_fingerprint(ralnoRio, this));
        ralnoRio.getRenderer().setHtmlPath("file:///android_asset/index.html", "corepad");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the GPS plugin gets permission results from here; the fingerprint plugin is not
        // told.
        pluginGps.permissionResult(requestCode, permissions, grantResults);
    }
}
