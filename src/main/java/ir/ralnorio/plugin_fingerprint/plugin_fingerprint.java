/*
 * A JavaScript bridge that puts a biometric prompt in front of storing and reading one saved
 * value. The page calls saveFingerprint or retrieveFingerprint. Each moves to the UI thread, shows
 * the prompt, and only on success writes or reads key "user_ss" in the private "SecurePrefs"
 * preferences. It then calls back into the page through the RalnoRio renderer.
 * checkFingerprintAvailability lets the page test for strong biometrics first, and the activity
 * must be a FragmentActivity for the prompt to be built.
 */
package ir.ralnorio.plugin_fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import ir.ralnorio.core_pad.view.RalnoRio;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public class plugin_fingerprint {
    private RalnoRio ralnoRio;
    public String callback;
    Activity activity;
    BiometricPrompt biometricPrompt;

    public plugin_fingerprint(RalnoRio ralnoRio, Activity activity) {
        this.ralnoRio=ralnoRio;
        this.activity =activity;

    }

    @JavascriptInterface
    public void saveFingerprint(String pass){
        // JavascriptInterface calls arrive on a WebView background thread, while the prompt must
        // be created and shown on the main thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showBiometricPrompt(activity, () -> {

                    saveToSharedPreferences(activity,"user_ss",pass);
                    // Takes no argument and only signals success. The page must define
                    // androidFingerprintListener, or the call fails inside the page.
                    ralnoRio.getRenderer().loadUrlRender("javascript: androidFingerprintListener()");

                });
            }
        });
    }
    @JavascriptInterface
    public void retrieveFingerprint() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showBiometricPrompt(activity, () -> {

                    String pass=getFromSharedPreferences(activity, "user_ss");
                    // If nothing was ever saved, the page receives no call at all.
                    if (pass != null) {

                        // quoted as a JS string literal so the stored value cannot break out of it
                        String javascriptFunction = "getFromFingerPrint(" + JSONObject.quote(pass) + ");";
                        ralnoRio.getRenderer().loadUrlRender("javascript:(function(){" + javascriptFunction + "})()");

                    }

                });
            }
        });
    }
    public void saveToSharedPreferences(Context context, String key, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SecurePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, data);
        // apply writes to disk asynchronously, but the new value is visible at once to
        // getFromSharedPreferences.
        editor.apply();
    }
    public String getFromSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SecurePrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    public void showBiometricPrompt(Activity activity, final Runnable onSuccess) {

        // Built anew for each call, so that this call's onSuccess is the one that runs.
        Executor executor = ContextCompat.getMainExecutor(activity);
            // The cast throws ClassCastException unless the activity is a FragmentActivity.
            biometricPrompt = new BiometricPrompt((FragmentActivity) activity, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    onSuccess.run();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationFailed() {
                    // Called for a rejected finger while the prompt stays open for another try.
                    super.onAuthenticationFailed();
                }
            });
        // The builder requires negative button text here because no device-credential fallback is
        // set.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("ورود به برنامه")
                .setSubtitle("لطفاً از اثر انگشت خود برای ورود به برنامه استفاده کنید")
                .setNegativeButtonText("لغو")
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    public boolean isFingerprintAvailable() {
        BiometricManager biometricManager = BiometricManager.from(activity);
        // Only BIOMETRIC_STRONG hardware with enrolled biometrics counts. Any other status, such
        // as none enrolled, gives false.
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Exposed to the page, where the boolean comes back as a JavaScript boolean.
     */
    @JavascriptInterface
    public boolean checkFingerprintAvailability() {
        return isFingerprintAvailable();
    }
}
