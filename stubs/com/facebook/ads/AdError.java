package com.facebook.ads;

/** Stand-in for the Meta Audience Network SDK (no ad server can be had here, and its code cannot load on this host). */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
