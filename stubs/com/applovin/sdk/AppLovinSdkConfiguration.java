package com.applovin.sdk;

/** Stand-in for the AppLovin MAX SDK (no ad server can be had here). */
public class AppLovinSdkConfiguration {
}
