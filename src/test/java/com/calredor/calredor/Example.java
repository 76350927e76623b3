/*
 * Prints a walk-through rather than asserting: it starts MainActivity, logs whether the window is
 * secure, then sends six channel calls in order and logs each answer beside the window's secure
 * state.
 */
package com.calredor.calredor;

import static com.calredor.calredor.MainActivityTest.isSecure;

import device.ShadowMediaDrm;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: Android starts MainActivity, then the Dart side calls each channel. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        MainActivity activity = MainActivityTest.start().get();
        // Set before the calls so that getUniqueId answers with these bytes rather than null.
        ShadowMediaDrm.deviceUniqueId = new byte[] {1, 2, 3};
        System.out.println("window secure after start: " + isSecure(activity));
        for (String call : new String[] {"widevine getUniqueId", "signature getSignature",
                "signature getSignatureWithAlgorithm SHA-1",
                "screenshot_protection disableScreenshotProtection", "screenshot_protection enableScreenshotProtection", "widevine getId"}) {
            String[] part = call.split(" ");
            // A third word becomes the algorithm argument, and shorter entries send null
            // arguments.
            Object arguments = part.length > 2 ? Map.of("algorithm", part[2]) : null;
            System.out.println(call + " -> " + MainActivityTest.send(activity, "com.calredor/" + part[0], part[1], arguments)
                    + ", window secure: " + isSecure(activity));
        }
    }
}
