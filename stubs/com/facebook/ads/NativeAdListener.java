package com.facebook.ads;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
