/*
 * Drives plugin_fingerprint through its JavaScript-facing methods on a MainActivity started under
 * Robolectric. Each biometric prompt is answered through ShadowBiometricPrompt, and the outcome is
 * read from the SecurePrefs preferences and from the WebView's last loaded URL. Each test starts
 * on a device that reports a strong biometric able to authenticate. When the last URL is still the
 * page itself, no JavaScript was sent after startup.
 */
package ir.ralnorio.plugin_fingerprint;

import static android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.webkit.WebView;

import ir.ralnorio.core_pad.MainActivity;
import ir.ralnorio.core_pad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class plugin_fingerprintTest {

    private static final String PAGE = "file:///android_asset/index.html";

    private MainActivity activity;
    private ShadowWebView page;
    private plugin_fingerprint plugin;

    @Before
    public void startOnADeviceWithAStrongBiometric() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = shadowOf((WebView) activity.findViewById(R.id.renderer));
        plugin = (plugin_fingerprint) page.getJavascriptInterface("plugin_fingerprint");
        canAuthenticate(true);
    }

    /**
     * Sets both whether the shadow BiometricManager can authenticate and that its authenticator is
     * BIOMETRIC_STRONG; availabilityFollowsTheDevice shows the plugin's check follows this shadow.
     */
    private void canAuthenticate(boolean can) {
        ShadowBiometricManager device = Shadow.extract(activity.getSystemService(BiometricManager.class));
        device.setCanAuthenticate(can);
        device.setAuthenticatorType(BIOMETRIC_STRONG);
    }

    /**
     * Idling before the answer lets a prompt posted to the main looper appear. Idling after it
     * lets the plugin's result handling run before the test asserts.
     */
    private static void answerPrompt(Runnable answer) {
        shadowOf(Looper.getMainLooper()).idle();
        answer.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the value stored under user_ss, or null when nothing was saved; the save test shows it
     * equals the saved password.
     */
    private String stored() {
        return activity.getSharedPreferences("SecurePrefs", Context.MODE_PRIVATE).getString("user_ss", null);
    }

    @Test
    public void retrieveAfterSaveSendsTheSavedPassword() {
        // The single and double quotes test escaping: on retrieval the password comes back inside
        // a JavaScript string literal, with only the double quote backslash-escaped.
        plugin.saveFingerprint("pa'ss\"word");
        answerPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);
        assertEquals("pa'ss\"word", stored());
        // A successful save calls the page's androidFingerprintListener with no arguments.
        assertEquals("javascript: androidFingerprintListener()", page.getLastLoadedUrl());

        plugin.retrieveFingerprint();
        answerPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);
        assertEquals("javascript:(function(){getFromFingerPrint(\"pa'ss\\\"word\");})()", page.getLastLoadedUrl());
    }

    @Test
    public void aPromptAnsweredWithAnErrorStoresAndSendsNothing() {
        plugin.saveFingerprint("secret");
        answerPrompt(() -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(
                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled"));
        // A cancelled prompt leaves user_ss unset, so nothing was written before the prompt was
        // answered.
        assertNull(stored());
        assertEquals(PAGE, page.getLastLoadedUrl());
    }

    @Test
    public void retrieveWithNothingStoredSendsNothing() {
        plugin.retrieveFingerprint();
        answerPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully);
        assertEquals(PAGE, page.getLastLoadedUrl());
    }

    @Test
    public void availabilityFollowsTheDevice() {
        // True on the device set up in @Before; false as soon as the shadow reports that it cannot
        // authenticate.
        assertTrue(plugin.checkFingerprintAvailability());
        canAuthenticate(false);
        assertFalse(plugin.checkFingerprintAvailability());
    }
}
