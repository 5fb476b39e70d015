package com.facebook.ads;

import standin.PlainAd;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public abstract class LoadableAd<L extends AdListener> implements Ad {

    private final String placementId;
    L listener;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        PlainAd.answer(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No placement id")));
    }

    public class LoadConfig {
        private L listener;

        public LoadConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
