/*
 * Checks MainActivity's widevine, signature and screenshot_protection channels under Robolectric
 * by sending calls straight to the engine's messenger. start sets up the activity, runs pending
 * main-looper tasks and gives the package one signature, send turns the Result callback into a
 * string, and isSecure reads FLAG_SECURE. JUnit builds a new instance for each test, so each test
 * gets its own activity.
 */
package com.calredor.calredor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.view.WindowManager;
import device.ShadowMediaDrm;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = start();
    private final MainActivity activity = controller.get();

    /** Starts MainActivity and signs its package with the bytes 01 02. */
    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Running pending main-looper tasks here lets posts made during setup finish before any
        // test checks the window.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo(controller.get().getPackageName())
                .signatures = new Signature[] {new Signature("0102")};
        return controller;
    }

    static String send(MainActivity activity, String channel, String method, Object arguments) {
        StringBuilder answer = new StringBuilder();
        // The messenger calls the handler at once, so answer is complete by toString, and an
        // unregistered channel throws NullPointerException.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    // A null result appends the text null, which the tests expect for void
                    // answers.
                    public void success(Object result) { answer.append(result); }
                    // Only the code is kept, so an error reads as error followed by its code.
                    public void error(String code, String message, Object details) { answer.append("error " + code); }
                    public void notImplemented() { answer.append("not implemented"); }
                });
        return answer.toString();
    }

    static boolean isSecure(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void widevineAnswersTheDeviceIdOrNull() {
        String channel = "com.calredor/widevine";
        ShadowMediaDrm.deviceUniqueId = new byte[] {1, 2, 3};
        assertEquals("AQID", send(activity, channel, "getUniqueId", null));
        ShadowMediaDrm.deviceUniqueId = null;
        assertEquals("null", send(activity, channel, "getUniqueId", null));
        // An unknown method on a known channel answers notImplemented.
        assertEquals("not implemented", send(activity, channel, "getId", null));
    }

    @Test
    public void signatureAnswersTheCertificateDigest() {
        String channel = "com.calredor/signature", method = "getSignatureWithAlgorithm";
        assertEquals("oShx/uIQ+4YZKR6uoZRYHL0lMeSyN1nSJfaAaSP2MiI=", send(activity, channel, "getSignature", null));
        assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=", send(activity, channel, method, Map.of("algorithm", "SHA-1")));
        // An algorithm MessageDigest lacks reaches the caller as an error with code ERROR, not as
        // a thrown exception.
        assertEquals("error ERROR", send(activity, channel, method, Map.of("algorithm", "SHA-7")));
    }

    @Test
    public void screenshotProtectionIsOnAfterStartAndResume() {
        String channel = "com.calredor/screenshot_protection";
        assertTrue(isSecure(activity));
        assertEquals("null", send(activity, channel, "disableScreenshotProtection", null));
        assertFalse(isSecure(activity));
        assertEquals("null", send(activity, channel, "enableScreenshotProtection", null));
        assertTrue(isSecure(activity));
        // Disabling first shows that the resume turns protection back on.
        send(activity, channel, "disableScreenshotProtection", null);
        controller.pause().resume();
        // The resume's post runs only when the main looper is idled, so the check has to follow
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isSecure(activity));
        assertEquals("not implemented", send(activity, channel, "protect", null));
    }
}
