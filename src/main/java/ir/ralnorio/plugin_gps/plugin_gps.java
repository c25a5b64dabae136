/*
 * Connects page script to Android location services. Methods marked @JavascriptInterface are
 * called from the page, and results go back as a javascript: URL that calls
 * callbackmanager.getandroidcallback with a JSON payload and the encoded name held in callback.
 * Location fetches and tracking rebuild the GoogleApiClient and LocationRequest and set the static
 * LOCATION_FLAG, and onConnected acts on that flag. START_TRACKING subscribes this object to fused
 * updates, which arrive in onLocationChanged(Location), while CURRENT_LOCATION reads the last
 * known location once. When fine-location permission is missing, it is requested with codes 400 to
 * 402, and permissionResult resumes the matching flow.
 */
package ir.ralnorio.plugin_gps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import ir.ralnorio.core_pad.view.RalnoRio;

/**
 * Implements the GoogleApiClient connection callbacks and the fused LocationListener itself, so
 * each client built here reports to this object and tracking fixes arrive in
 * onLocationChanged(Location).
 */
public class plugin_gps implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Supplies the renderer through which every result and denial notice is sent back to the page.
     */
    RalnoRio ralnoRio;

    //Activity
    private AppCompatActivity activity;

    // LogCat tag
    private static final String TAG = "TAG";

    // Location updates intervals in milliseconds
    private static int UPDATE_INTERVAL = 10000; // 10 sec
    /**
     * These interval fields are static, so setGPSIntervals changes them for every instance;
     * createLocationRequest reads them each time it builds a request.
     */
    private static int FASTEST_INTERVAL = 5000; // 5 sec
    /**
     * Smallest displacement in meters: an update is delivered only after the device has moved at
     * least this far.
     */
    private static int DISPLACEMENT = 10; // 10 meters

    /**
     * Values of LOCATION_FLAG read by onConnected; any other value, such as the initial 0, makes a
     * connection only log.
     */
    public static final int START_TRACKING = -1;
    public static final int CURRENT_LOCATION = -2;
    /**
     * Request codes passed to requestPermissions and matched again in permissionResult to pick the
     * flow to resume.
     */
    public static final int LOCATION_PERMISSION_CODE_GET_CURRENT_LOCATION = 400;
    public static final int LOCATION_PERMISSION_CODE_GET_START_TRACKING = 401;
    public static final int LOCATION_PERMISSION_CODE_TURN_ON_GPS = 402;
    /**
     * Static, so shared by every instance; set by the fetch and tracking paths and cleared by
     * onLocationChanged(false).
     */
    public static int LOCATION_FLAG = 0;
    /**
     * Name of the page-side callback. Each entry point that takes one overwrites it, so later
     * results, even from earlier requests, go to the most recent name.
     */
    public String callback;

    private String[] PERMISSIONS;

    // Google client to interact with Google API
    private GoogleApiClient mGoogleApiClient;

    /**
     * Rebuilt by each createLocationRequest and used for fused updates in startLocationUpdates and
     * for the settings check in turnOnGPSAction.
     */
    private LocationRequest mLocationRequest;

    /**
     * Fused-client callback that only logs; kept in a field so the next createLocationRequest can
     * remove it first.
     */
    private LocationCallback mLocationCallback;

    /**
     * Receiver registered by onGPSStatusChange(true); null while none is registered.
     */
    private GpsReceiver gpsStatusReceiver = null;

    /**
     * Building here connects the client at once if permission is already granted; with
     * LOCATION_FLAG unset, that first connection only logs.
     */
    public plugin_gps(RalnoRio ralnoRio, AppCompatActivity activity) {
        this.activity = activity;
        this.ralnoRio = ralnoRio;
        buildGoogleApiClient();
        createLocationRequest();
    }

    /**
     * @param UPDATE_INTERVAL    it is interval that location listener updates every time
     * @param FASTEST_INTERVAL   it is fastest interval that location listener updates every time
     * @param DISPLACEMENT this is very important define if GPS listener notice for change for change intervals
     */
    @JavascriptInterface
    public void setGPSIntervals(int UPDATE_INTERVAL, int FASTEST_INTERVAL, int DISPLACEMENT) {
        // The fields are static, so these assignments reach every instance. Example:
        // setGPSIntervals(20000, 5000, 25) makes the next request ask for a fix every 20 s, no
        // faster than every 5 s, after 25 m of movement.
        this.UPDATE_INTERVAL = UPDATE_INTERVAL;
        this.FASTEST_INTERVAL = FASTEST_INTERVAL;
        this.DISPLACEMENT = DISPLACEMENT;
        // A LocationRequest keeps the values it was built with, so it is rebuilt. If LOCATION_FLAG
        // still holds START_TRACKING, the new connection restarts tracking with the new values.
        buildGoogleApiClient();
        createLocationRequest();
    }

    @JavascriptInterface
    public void routingIntent(double lat, double lon) {
        Log.e("3636", "lat is ::: " + lat + "  and long is  :: " + lon);

        String str_geoURI = "";
        // Both coordinates must be nonzero, or a fixed default point is used. Example: (35.7,
        // 51.4) gives geo:35.7,51.4?q=35.7,51.4, with the point as both view center and query,
        // while (0, 51.4) falls back to the default.
        if (lat != 0 && lon != 0) {
            str_geoURI = "geo:" + lat + "," + lon + "?q=" + lat + "," + lon;
        } else {
            str_geoURI = "geo:35.722224488314076,51.34155434984057?q=35.722224488314076,51.34155434984057";

            Log.e("3636", "v");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str_geoURI));


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * @return you can return
     * true or false on GPS Status Enable
     */
    @JavascriptInterface
    public String isGPSEnabled() {
        // The boolean becomes the string "true" or "false" inside a DefaultModel, and the page
        // gets its Gson JSON as the return value of the call.
        boolean action=isGPSEnableAction();
        DefaultModel defaultModel=new DefaultModel("isGpsEnable","boolean","plugin_gps",String.valueOf(action));
        return new Gson().toJson(defaultModel);
    }

    /**
     * @return true of false on GPS Enable Action
     */
    public boolean isGPSEnableAction(){
        // Enabled means either provider is on, so GPS off with network location on still returns
        // true. A check that throws counts as off, and a null manager throws inside the try, so it
        // yields false.
        LocationManager lm = (LocationManager) this.activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (gps_enabled || network_enabled)
            return true;
        else
            return false;
    }

    /**
     * From this method you can fire LocationRequest and enable GPS
     * for getting update information about your location.
     */
    @JavascriptInterface
    public void turnOnGPS() {
        // Below API 23 permissions are granted at install, so the action runs directly. A missing
        // permission is requested with code 402, and on grant permissionResult runs checkGPSStatus
        // rather than turnOnGPSAction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE_TURN_ON_GPS);
            } else {
                turnOnGPSAction();
            }
        } else {
            turnOnGPSAction();
        }
    }

    public void turnOnGPSAction() {
        buildGoogleApiClient();
        createLocationRequest();
        // The settings check uses the request just built, so it tests that request's high-accuracy
        // needs; setAlwaysShow(true) marks location as required to continue.
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                // Only RESOLUTION_REQUIRED leads to action: the system dialog opens with request
                // code 1000, and its outcome goes to the activity, not to this class. Success, an
                // unavailable change, any other code or a failed launch produce nothing.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location requests here.
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(plugin_gps.this.activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        break;
                }
            }
        });
    }

    /**
     * @param start      you can send true for change to start tracking
     * @param navigation you can send a function here for callback
     */
    @JavascriptInterface
    public void onLocationChanged(boolean start, String navigation) {
        // The name is stored before branching, so even a stop call replaces the callback that
        // later results use.
        this.callback = navigation;
        // Rebuilding disconnects the old client, which ends any tracking it held, and the new
        // connection starts tracking once onConnected sees START_TRACKING. Without permission,
        // createLocationRequest returns before connecting, so tracking does not start.
        if (start == true) {
            buildGoogleApiClient();
            createLocationRequest();
            LOCATION_FLAG = START_TRACKING;
        } else {
            // Updates are requested only from onConnected on the current client, so a client that
            // is not connected holds none to remove.
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            // Cleared so that a later rebuilt client does not start tracking again.
            LOCATION_FLAG = 0;
        }
    }

    /**
     * Starting the location updates
     */
    protected void startLocationUpdates() {
      // Called only from onConnected under START_TRACKING, and fixes go to
      // onLocationChanged(Location). A missing permission raises SecurityException, which is
      // answered by a request with code 401; on grant, permissionResult restarts tracking.
      try {
          LocationServices.FusedLocationApi.requestLocationUpdates(
                  mGoogleApiClient, mLocationRequest, this);
      }catch (SecurityException e){
          ActivityCompat.requestPermissions(plugin_gps.this.activity,  new String[]
                  {Manifest.permission.ACCESS_FINE_LOCATION , Manifest.permission.ACCESS_FINE_LOCATION} , LOCATION_PERMISSION_CODE_GET_START_TRACKING);
      }
    }

    /**
     * Creating google api client object
     */
    private void buildGoogleApiClient() {
        // The client being replaced is disconnected, which also ends the location updates it holds.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     */
    private void createLocationRequest() {
        // Built from the static settings each time, so a rebuild after setGPSIntervals picks up
        // the new values.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(plugin_gps.UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(plugin_gps.FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(plugin_gps.DISPLACEMENT);
        // The last request's updates are removed first, so only one such subscription stays.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(mLocationCallback);
        }
        // This callback only logs. Results for the page come through the GoogleApiClient path in
        // onConnected and onLocationChanged(Location).
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Log.i("CONSOLE", "" + location);
                    }
                }
            }
        };
        // Without fine location, neither the fused subscription nor connect() happens, so
        // onConnected never runs for the new client and the page gets no result until a later
        // rebuild with permission.
        if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        // connect() is asynchronous, and onConnected later reads LOCATION_FLAG, which the callers
        // set right after this method returns.
        mGoogleApiClient.connect();
    }

    /**
     * This method get current location check GPS status
     * and if GPS is off you can turn
     * on by :)
     *
     * @param callback is callback for handling and get point.
     */

    @JavascriptInterface
    public void getCurrentLocationAllInOne(String callback) {
        // Permission is requested with code 402, the same code turnOnGPS uses, so a grant
        // continues into checkGPSStatus and from there to a location fetch.
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE_TURN_ON_GPS);
            } else {
                checkGPSStatus();
            }
        } else {
            checkGPSStatus();
        }
    }

    /**
     * Only the GPS provider is checked here, unlike getGPSStatusAction, so with GPS off and
     * network on the settings dialog flow still starts. The receiver then reacts to the first
     * provider change after which GPS or network is on, and fetches 5 s later.
     */
    public void checkGPSStatus() {

        // One-element arrays let the anonymous callback change these effectively final locals.
        // callOnce keeps the fetch from being scheduled twice, and the array lets the receiver
        // unregister itself.
        boolean callOnce[] = {false};
        GpsReceiver gpsOnReceiver[] = {null};

        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // A null manager skips straight to getLocation.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            enableGPS();
            // Kept apart from onGPSStatusChange's receiver, and unregistered once GPS is on.
            gpsOnReceiver[0] =
                    new GpsReceiver(new LocationCallBack() {
                        @Override
                        public void onLocationTriggered() {

                            // Example: GPS off, user enables it. The broadcast arrives, the check
                            // is true, a fetch is scheduled 5 s later, and this receiver is
                            // unregistered.
                            boolean gpsStatus = getGPSStatusAction();
                            if (gpsStatus && !callOnce[0]) {
                                //Creating a handler for main thread
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getLocation();
                                    }
                                }, 5000);
                                callOnce[0] = true;
                                activity.unregisterReceiver(gpsOnReceiver[0]);
                            }
                        }
                    });
            activity.registerReceiver(gpsOnReceiver[0],
                    new IntentFilter("android.location.PROVIDERS_CHANGED"));
        } else {
            // GPS is already on, so the fetch starts at once.
            getLocation();
        }
    }

    /**
     * Shows the same settings dialog as turnOnGPS, without its permission check.
     */
    public void enableGPS() {
        turnOnGPSAction();
    }

    /**
     * The fresh connection reaches onConnected with CURRENT_LOCATION and reads the last known
     * location once.
     */
    public void getLocation() {
        buildGoogleApiClient();
        createLocationRequest();
        LOCATION_FLAG = CURRENT_LOCATION;
    }

    /**
     * this method get current location once
     * add ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION to Manifest.xml
     *
     * @param callback is callback
     */

    @JavascriptInterface
    public void getCurrentLocation(String callback) {
        // Same steps as getLocation, but asks with code 400 first when needed, and
        // permissionResult repeats these three steps on grant.
        this.callback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, new String[]
                        {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE_GET_CURRENT_LOCATION);
            } else {
                buildGoogleApiClient();
                createLocationRequest();
                LOCATION_FLAG = CURRENT_LOCATION;
            }
        } else {
            buildGoogleApiClient();
            createLocationRequest();
            LOCATION_FLAG = CURRENT_LOCATION;
        }
    }

    // GPS fuctions .................................
    @Override
    public void onConnected(Bundle arg0) {
        // LOCATION_FLAG is not reset after use, so a later reconnect, for example one triggered by
        // setGPSIntervals, repeats the same action and can send the last location again.
        if (LOCATION_FLAG == START_TRACKING) {
            // Once connected with google api, get the location
            startLocationUpdates();

        } else if (LOCATION_FLAG == CURRENT_LOCATION) {
            // CURRENT LOCATION CALL
            try {
                // The last known location can be null, for example right after the provider is
                // enabled, and a failed task has none. In that case nothing is sent back to the page.
                LocationServices.getFusedLocationProviderClient(activity).getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        Log.d(TAG, "addOnCompleteListener");
                        Location location = task.isSuccessful() ? task.getResult() : null;
                        if (location != null) {

                            // The payload copies the fix's fields. Vertical accuracy exists only
                            // from API 26, so older devices send 0. setConfig carries the SDK
                            // level and setModel the device model.
                            GPSModel.Values values = new GPSModel.Values();
                            values.setResult(true);
                            values.setLatitude(location.getLatitude());
                            values.setLongitude(location.getLongitude());
                            values.setAltitude(location.getAltitude());
                            values.setAccuracy(location.getAccuracy());
                            values.setSpeed(location.getSpeed());
                            values.setProvider(location.getProvider());
                            values.setType(1);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                values.setAccuracy_vertical(location.getVerticalAccuracyMeters());
                            } else {
                                values.setAccuracy_vertical(0);

                            }
                            values.setBearing(location.getBearing());
                            values.setTime(location.getTime());
                            values.setConfig(Build.VERSION.SDK_INT);
                            values.setModel(Build.MODEL);
                            GPSModel gpsModel=new GPSModel("getCurrentLocation","Array","plugin_gps",values);
                            // callback is read when the runnable runs, so a name set between fetch
                            // and delivery receives this result; with no name the result is
                            // dropped.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback!=null) {
                                        // The JSON fills the first quoted argument as Gson wrote
                                        // it. The callback name has single quotes turned into
                                        // double quotes and is then encoded by jsStringContent.
                                        ralnoRio.getRenderer().loadUrlRender("javascript:" + ralnoRio.getRenderer().getPadJsCoreName() + ".callbackmanager.getandroidcallback('" +  new Gson().toJson(gpsModel) + "','" + jsStringContent(callback.replace("'", "\"")) + "')");
                                    }
                                }
                            });

                        }
                    }
                });
            } catch (SecurityException permissionException) {
            }

        }
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Reached only while tracking, through startLocationUpdates. Each fix is sent with the
        // same fields as the single fetch, as a separate page call.
        Log.d(TAG, "onLocationChanged");
        GPSModel.Values values = new GPSModel.Values();
        values.setResult(true);
        values.setLatitude(location.getLatitude());
        values.setLongitude(location.getLongitude());
        values.setAltitude(location.getAltitude());
        values.setAccuracy(location.getAccuracy());
        values.setSpeed(location.getSpeed());
        values.setProvider(location.getProvider());
        values.setType(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            values.setAccuracy_vertical(location.getVerticalAccuracyMeters());
        } else {
            values.setAccuracy_vertical(0);

        }
        values.setBearing(location.getBearing());
        values.setTime(location.getTime());
        values.setConfig(Build.VERSION.SDK_INT);
        values.setModel(Build.MODEL);
        GPSModel gpsModel=new GPSModel("getCurrentLocation","array","plugin-gps",values);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback!=null) {
                    ralnoRio.getRenderer().loadUrlRender("javascript:" + ralnoRio.getRenderer().getPadJsCoreName() + ".callbackmanager.getandroidcallback('" + new Gson().toJson(gpsModel) + "','" + jsStringContent(callback.replace("'", "\"")) + "')");
                }
            }
        });
    }

    /**
     * Left empty: a suspended or failed connection sends nothing to the page, and LOCATION_FLAG
     * keeps its value.
     */
    @Override
    public void onConnectionSuspended(int arg0) {
    }

    /**
     * A failed connection likewise produces no page callback.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Encodes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String jsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '.' || c == '$' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * @return true or false
     * true if gps Enable and false if gps Disable
     * <p>
     * <p>
     * add ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION to Manifest.xml
     */

    private boolean getGPSStatusAction() {
        // Same rule as isGPSEnableAction: either provider counts, and a failed check counts as
        // off, here with a stack trace. A null manager throws inside the try and yields false.
        boolean gps_enabled = false;
        boolean network_enabled = false;

        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if(gps_enabled||network_enabled){
            return true;
        }else {
            return false;
        }
    }

    /**
     * @param enable you can give true of false
     *               true is mean that listen for
     *               GPS Receiver
     */

    @JavascriptInterface
    public void onGPSStatusChange(boolean enable) {

        if (enable) {
            // Each call with true replaces the receiver in gpsStatusReceiver, unregistering
            // the one before it.
            onGPSStatusChange(false);
            gpsStatusReceiver =
                    new GpsReceiver(new LocationCallBack() {
                        @Override
                        public void onLocationTriggered() {

                            // Status is recomputed on every provider change, even when the
                            // combined result stays the same: toggling GPS while network stays on
                            // sends "true" each time.
                            DefaultModel defaultModel=new DefaultModel("getGpsStatus","boolean","plugin-gps",String.valueOf(getGPSStatusAction()));
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback!=null) {
                                        ralnoRio.getRenderer().loadUrlRender("javascript:" + ralnoRio.getRenderer().getPadJsCoreName() + ".callbackmanager.getandroidcallback('" + new Gson().toJson(defaultModel) + "','" + jsStringContent(callback.replace("'", "\"")) + "')");
                                    }
                                }
                            });
                        }
                    });
            activity.registerReceiver(gpsStatusReceiver,
                    new IntentFilter("android.location.PROVIDERS_CHANGED"));

        } else {
            // The receiver held in gpsStatusReceiver is unregistered once, and the field is
            // cleared.
            if (gpsStatusReceiver != null) {
                activity.unregisterReceiver(gpsStatusReceiver);
                gpsStatusReceiver = null;
            }
        }
    }

    /**
     * Matches only the three codes issued by this class and ignores any other. An empty or denied
     * result takes the denial branch.
     */
    public void permissionResult(int requestCode, String[] permissions, int[] grantResult) {
        if (requestCode == LOCATION_PERMISSION_CODE_GET_CURRENT_LOCATION || requestCode == LOCATION_PERMISSION_CODE_GET_START_TRACKING ||
                requestCode == LOCATION_PERMISSION_CODE_TURN_ON_GPS) {
            // An interrupted request comes back with empty arrays and counts as denied.
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == LOCATION_PERMISSION_CODE_GET_CURRENT_LOCATION) {
                    buildGoogleApiClient();
                    createLocationRequest();
                    LOCATION_FLAG = CURRENT_LOCATION;
                } else if (requestCode == LOCATION_PERMISSION_CODE_GET_START_TRACKING) {
                    // onLocationChanged(true, callback) keeps the stored name, rebuilds the client
                    // and already sets START_TRACKING.
                    onLocationChanged(true, callback);
                    LOCATION_FLAG = START_TRACKING;
                } else if (requestCode == LOCATION_PERMISSION_CODE_TURN_ON_GPS) {
                    if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                        // Reached after a grant to either turnOnGPS or getCurrentLocationAllInOne,
                        // since both use code 402, so both go on to a location fetch.
                        checkGPSStatus();
                    } else {
                        Toast.makeText(activity, "permission denied!", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {

                // A denial sends the bare text "permission denied!" instead of JSON, to whichever
                // callback name is stored at that moment.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback!=null) {
                            ralnoRio.getRenderer().loadUrlRender("javascript:" + ralnoRio.getRenderer().getPadJsCoreName() + ".callbackmanager.getandroidcallback('permission denied!','" + jsStringContent(callback.replace("'", "\"")) + "')");
                        }
                    }
                });

            }
        }
    }
}
