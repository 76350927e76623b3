/*
 * Hashes a package's first signing certificate with the named MessageDigest algorithm and returns
 * unwrapped Base64.
 */
package com.google.android.gms.internal.measurement;

import android.content.pm.PackageManager;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureDigest {
    public static String compute(PackageManager packageManager, String packageName, String algorithm)
            throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        // Signatures past the first are ignored, and an unknown package throws
        // NameNotFoundException.
        byte[] certificate = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
        // An unknown algorithm name throws NoSuchAlgorithmException.
        return Base64.encodeToString(MessageDigest.getInstance(algorithm).digest(certificate), Base64.NO_WRAP);
    }
}
