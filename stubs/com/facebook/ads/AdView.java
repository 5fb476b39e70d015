package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.PlainAd;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        PlainAd.answer(placementId, () -> addView(PlainAd.view(getContext())), () -> { });
    }
}
