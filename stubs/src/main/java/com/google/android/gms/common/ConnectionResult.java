// Stand-in for Google Play services (games sign-in) so the app runs here; not the real library.
package com.google.android.gms.common;

/**
 * Empty, unlike the library class, which carries an error code and a resolution.
 */
public class ConnectionResult {
}
