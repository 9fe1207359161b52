/*
 * Creates one interstitial for the whole process as soon as it starts and begins loading it, so
 * screens can show it later through the static field, and answers for any screen whether ad
 * removal has been bought.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Application class: creates and loads the interstitial that the screens show, and tells them
 * whether the player has bought the removal of ads.
 */
public class MyApplication extends Application {

    public static InterstitialAd interstitialAd;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // isAdsRemoved reads through this reference, so it needs onCreate to have run first.
        instance = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * "remove_ads" in "wszystkie35" is set by the shop once the purchase is paid.
     */
    public static boolean isAdsRemoved() {
        return instance.getSharedPreferences("wszystkie35", MODE_PRIVATE).getBoolean("remove_ads", false);
    }
}
