package com.facebook.ads;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
