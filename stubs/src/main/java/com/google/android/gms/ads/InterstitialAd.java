// Stand-in for Google Play services (ads) so the app runs here; not the real library.
// show() only logs "shown" under the tag "InterstitialAd".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public InterstitialAd(Context context) {}

    /**
     * Loads nothing, unlike the library class.
     */
    public void loadAd(AdRequest request) {}

    public void show() {
        Log.i("InterstitialAd", "shown");
    }
}
