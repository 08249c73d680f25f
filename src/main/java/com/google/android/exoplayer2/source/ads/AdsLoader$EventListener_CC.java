/*
 * Static handlers for ad loader listener callbacks; each one takes the listener as its first
 * argument, ignores every argument and returns without doing anything.
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsLoader$EventListener_CC {
    public static void $default$onAdClicked(AdsLoader.EventListener listener) {
    }

    /**
     * The load exception and data spec are dropped here, not logged or rethrown.
     */
    public static void $default$onAdLoadError(AdsLoader.EventListener listener, AdsMediaSource.AdLoadException exception,
            DataSpec dataSpec) {
    }

    public static void $default$onAdPlaybackState(AdsLoader.EventListener listener, AdPlaybackState state) {
    }

    public static void $default$onAdTapped(AdsLoader.EventListener listener) {
    }
}
