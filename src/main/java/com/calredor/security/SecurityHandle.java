/*
 * Keeps one static Context until cleanup sets it back to null.
 */
package com.calredor.security;

import android.content.Context;

public final class SecurityHandle {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    public static void cleanup() {
        context = null;
    }
}
