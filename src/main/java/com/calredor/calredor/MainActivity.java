/*
 * Hosts the Flutter UI and connects three method channels to ChannelCallHandler instances, each
 * given the index that selects its branch. It hands itself to SecurityHandle on create, calls
 * cleanup on destroy, and posts a DecorViewPostTask with 0 on create and with 1 on every resume.
 */
package com.calredor.calredor;

import android.os.Bundle;

import com.calredor.security.SecurityHandle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import com.calredor.bridge.ChannelCallHandler;
import com.calredor.bridge.DecorViewPostTask;

public class MainActivity extends FlutterActivity {
    /**
     * Must equal the case label in ChannelCallHandler; the other two channels use the literals 1
     * and 2.
     */
    public static final int WIDEVINE_CHANNEL = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final FlutterEngine flutterEngine = getFlutterEngine();
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // Paired with SecurityHandle.cleanup in onDestroy.
        SecurityHandle.setContext(this);
        
        // Widevine 채널
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.calredor/widevine")
            .setMethodCallHandler(new ChannelCallHandler(this, WIDEVINE_CHANNEL));
        
        // 서명 검증 채널
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.calredor/signature")
            .setMethodCallHandler(new ChannelCallHandler(this, 1));
        
        // 스크린샷 보호 채널
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.calredor/screenshot_protection")
            .setMethodCallHandler(new ChannelCallHandler(this, 2));
        
        // Posting queues the task on the decor view instead of running it inside onCreate.
        getWindow().getDecorView().post(new DecorViewPostTask(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SecurityHandle.cleanup();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the tasks with 0 and 1
        // are both queued at launch.
        getWindow().getDecorView().post(new DecorViewPostTask(this, 1));
    }
}
