/*
 * Answers Flutter method calls for three channels, with channelIndex choosing which method names
 * are served: index 0 reads the DRM device unique ID, index 1 returns a digest of the app package
 * signature, and any other index switches screenshot protection through a task run on the UI
 * thread. MainActivity binds each instance to one channel, and unknown method names get
 * notImplemented.
 */
package com.calredor.bridge;

import android.media.MediaDrm;
import android.util.Base64;

import com.calredor.calredor.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.UUID;

public final class ChannelCallHandler implements MethodChannel.MethodCallHandler {
    /**
     * Fixed at construction and compared with MainActivity.WIDEVINE_CHANNEL and the literal 1;
     * every other value falls to the screenshot branch.
     */
    public final int channelIndex;
    public final MainActivity activity;

    public ChannelCallHandler(MainActivity mainActivity, int channelIndex) {
        this.channelIndex = channelIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (this.channelIndex) {
            case MainActivity.WIDEVINE_CHANNEL:
                // Widevine 채널
                if (methodCall.method.equals("getUniqueId")) {
                    // Declared outside the try so the finally block can release it even when
                    // reading the property throws.
                    MediaDrm mediaDrm = null;
                    // Widevine DRM 시스템 UUID
                    UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
                    String uniqueId = null;
                    try {
                        mediaDrm = new MediaDrm(uuid);
                        // The device unique ID bytes become a single-line Base64 string, since
                        // NO_WRAP leaves out line breaks.
                        uniqueId = Base64.encodeToString(mediaDrm.getPropertyByteArray("deviceUniqueId"), Base64.NO_WRAP);
                    } catch (Exception e) {
                        // Failures are only printed, so uniqueId stays null and Dart receives
                        // success(null) instead of an error, and callers must handle a null ID.
                        e.printStackTrace();
                    } finally {
                        if (mediaDrm != null) {
                            mediaDrm.release();
                        }
                    }
                    result.success(uniqueId);
                    return;
                }
                result.notImplemented();
                break;
                
            // The literal 1 matches the index MainActivity passes for the signature channel.
            case 1:
                // 서명 검증 채널
                if ("getSignature".equals(methodCall.method)) {
                    try {
                        // Uses the fixed algorithm name SHA-256, while getSignatureWithAlgorithm
                        // lets the caller choose it.
                        String signature = com.google.android.gms.internal.measurement.SignatureDigest.compute(
                            activity.getPackageManager(),
                            activity.getPackageName(),
                            "SHA-256"
                        );
                        result.success(signature);
                    } catch (Exception e) {
                        android.util.Log.e("SignatureVerification", "Failed to get signature", e);
                        result.error("ERROR", "Failed to get signature", e.getMessage());
                    }
                } else if ("getSignatureWithAlgorithm".equals(methodCall.method)) {
                    try {
                        // When the call has no algorithm argument this is null and is passed on
                        // unchanged; any exception from compute ends in result.error with the
                        // exception message as details.
                        String algorithm = methodCall.argument("algorithm");
                        String signature = com.google.android.gms.internal.measurement.SignatureDigest.compute(
                            activity.getPackageManager(),
                            activity.getPackageName(),
                            algorithm
                        );
                        result.success(signature);
                    } catch (Exception e) {
                        android.util.Log.e("SignatureVerification", "Failed to get signature with algorithm", e);
                        result.error("ERROR", "Failed to get signature with algorithm", e.getMessage());
                    }
                } else {
                    result.notImplemented();
                }
                break;
                
            default:
                // 스크린샷 보호 채널
                if ("enableScreenshotProtection".equals(methodCall.method)) {
                    // Enable passes 0 and disable passes 1 to ScreenshotProtectionTask, and
                    // success is sent once the task has been handed to runOnUiThread.
                    activity.runOnUiThread(new ScreenshotProtectionTask(activity, 0));
                    result.success(null);
                } else if ("disableScreenshotProtection".equals(methodCall.method)) {
                    activity.runOnUiThread(new ScreenshotProtectionTask(activity, 1));
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                break;
        }
    }
}
