// Stand-in for the Google Play games sign-in helper (com.google.a.a.a.a) so the app runs here;
// not the real library. Nothing is resolved; errors are shown as plain dialogs.
package com.google.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class a {
    public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result,
            int requestCode, int fallbackErrorMessage) {
        return false;
    }

    public static void a(Activity activity, int requestCode, int actResp, int errorDescription) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(errorDescription))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static Dialog b(Activity activity, String text) {
        return new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
