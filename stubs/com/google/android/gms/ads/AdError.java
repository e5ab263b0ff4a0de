package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdError (none of its members is read here).
 */
public class AdError {
}
