package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

import standin.PlainAd;

/** Stand-in for the AppLovin MAX SDK (no ad server can be had here). */
public class MaxAdView extends FrameLayout {

    private static final long REFRESH_MILLIS = 30000;
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub a banner refreshes only after startAutoRefresh, unlike the MAX SDK, where
     * banner auto-refresh is on by default.
     */
    public void loadAd() {
        PlainAd.answer(adUnitId, () -> {
            removeAllViews();
            addView(PlainAd.view(getContext()));
            listener.onAdLoaded(new MaxAd() { });
        }, () -> listener.onAdLoadFailed(adUnitId, () -> "No ad unit id"));
    }

    public void startAutoRefresh() {
        if (!autoRefresh) {
            autoRefresh = true;
            postDelayed(this::refresh, REFRESH_MILLIS);
        }
    }

    private void refresh() {
        loadAd();
        postDelayed(this::refresh, REFRESH_MILLIS);
    }
}
