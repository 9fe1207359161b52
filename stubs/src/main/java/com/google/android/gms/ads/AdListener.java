// Stand-in for Google Play services (ads) so the app runs here; not the real library.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is here; the library's AdListener also has load-failure, open and close
 * callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {}
}
