package com.facebook.ads;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
