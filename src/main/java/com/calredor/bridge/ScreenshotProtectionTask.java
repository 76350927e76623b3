/*
 * Turns screenshot blocking on or off for the activity's window; DecorViewPostTask always uses
 * index 0.
 */
package com.calredor.bridge;

import android.view.WindowManager;

import com.calredor.calredor.MainActivity;

public final class ScreenshotProtectionTask implements Runnable {
    public final int taskIndex;
    public final MainActivity activity;

    public ScreenshotProtectionTask(MainActivity mainActivity, int taskIndex) {
        this.taskIndex = taskIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int secure = WindowManager.LayoutParams.FLAG_SECURE;
        // The mask limits setFlags to FLAG_SECURE: index 0 sets it, and any other index clears it.
        this.activity.getWindow().setFlags(this.taskIndex == 0 ? secure : 0, secure);
    }
}
