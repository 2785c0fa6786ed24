// Stand-in for Google Mobile Ads' AdError: the error a full-screen ad fails to show with.
package com.google.android.gms.ads;

/**
 * No code, message or domain here, unlike the SDK's AdError.
 */
public class AdError {
}
