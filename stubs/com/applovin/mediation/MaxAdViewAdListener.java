package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK (no ad server can be had here). */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
