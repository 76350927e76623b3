package com.calredor.bridge;

import com.calredor.calredor.MainActivity;

/** Both posts, after onCreate (0) and on each resume (1), turn screenshot protection on. */
public final class DecorViewPostTask implements Runnable {
    public final int taskIndex;
    public final MainActivity activity;

    public DecorViewPostTask(MainActivity mainActivity, int taskIndex) {
        this.taskIndex = taskIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        new ScreenshotProtectionTask(this.activity, 0).run();
    }
}
