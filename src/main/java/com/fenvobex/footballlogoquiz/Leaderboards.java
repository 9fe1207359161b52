/*
 * Displays the stored points, multiplied by 1000, as a score. That score is submitted to a Google
 * Play Games leaderboard once the API client connects, and the leaderboard screen opens on
 * request. The client is built in onCreate, connected in onStart and disconnected in onStop. A
 * failed connection may be resolved through a sign-in flow whose result returns in
 * onActivityResult, and three boolean flags keep that flow from starting twice. Banner ads load
 * only when the "remove_ads" preference is unset.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class Leaderboards extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    TextView labelView;
    TextView scoreView;
    Button leaderboardButton;
    Button signInButton;

    @Override
    public void onConnectionSuspended(int errorCode) {
        // Attempt to reconnect
        apiClient.connect();
    }
    /**
     * Set while a connection-failure resolution is under way, so further failures do not start
     * another until onActivityResult clears it.
     */
    private boolean signInInProgress = false;
    private static int signInRequestCode = 9001;
    /**
     * True until the first failure is handled, so only one automatic resolution is tried per
     * activity instance; later ones need a sign-in button click.
     */
    private boolean autoResolve = true;
    private boolean signInClicked = false;
    int score;

    @Override
    public void onConnected(Bundle connectionHint) {
        signInButton.setVisibility(View.GONE);

        // A score of zero, meaning no stored points, is never submitted.
        if (score != 0) {
            Games.Leaderboards.submitScore(apiClient,
                    getResources().getString(
                            R.string.leaderboard_best_score),
                    score);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // While a resolution is pending, the failure is ignored and the sign-in button is left as
        // it is.
        if (!signInInProgress) {
            if (signInClicked || autoResolve) {
                autoResolve = false;
                signInClicked = false;
                signInInProgress = true;
                // Try to resolve the connection failure; the request code
                // identifies the result in onActivityResult.
                boolean success = com.google.a.a.a.a.a(this, apiClient,
                        connectionResult, signInRequestCode, 1001);
                // A false return clears the flag so that a later failure can try again.
                if (!success) {
                    signInInProgress = false;
                }
            }
            // Show the sign-in button while not connected.
            signInButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        // If the result is classed as a request made from the signin
        // button click.
        if (requestCode == signInRequestCode) {
            // check the response coming back.
            signInClicked = false;
            // Both flags are cleared whatever the result, so the next failure after a cancelled
            // sign-in does not auto-resolve, because autoResolve is already false, but a button
            // click still can.
            signInInProgress = false;

            // Check whether the user has signed in correctly or not.
            // If the signed in has worked then call connect on apiClient.
            if (resultCode == RESULT_OK) {
                apiClient.connect();
            } else {
                // Something went wrong. Use the helpers method to
                // show an error.
                com.google.a.a.a.a.a(this, requestCode, resultCode,
                        R.string.unable_sign_in);
            }
        }
    }

    private boolean isClientConnected() {
        return (apiClient != null && apiClient.isConnected());
    }
    private GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_layout);
        final TextView recommendText = (TextView) findViewById(R.id.recommend_text);
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = (AdView) findViewById(R.id.adView);
        // The same preference file supplies the ad switch and the "punkty" points count.
        SharedPreferences prefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
        if (!prefs.getBoolean("remove_ads", false)) {
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {

                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner and its caption are revealed only after an ad has loaded.
                    adView.setVisibility(View.VISIBLE);
                    recommendText.setVisibility(View.VISIBLE);
                }
            });
        }
        int points = prefs.getInt("punkty", 0);

        labelView = (TextView) findViewById(R.id.t1);
        scoreView = (TextView) findViewById(R.id.t2);

        Typeface luckTypeface = Typeface.createFromAsset(
                this.getAssets(), "fonts/Luck.ttf");
        labelView.setTypeface(luckTypeface);
        scoreView.setTypeface(luckTypeface);
        recommendText.setTypeface(luckTypeface);

        // Example: 7 stored points give a displayed and submitted score of 7000.
        score = points * 1000;

        scoreView.setText(score + "");
        leaderboardButton = (Button) findViewById(R.id.leaderboard);
        signInButton = (Button) findViewById(R.id.signin);
        signInButton.setOnClickListener(new View.OnClickListener() { // Do this when clicking button
                    @Override
                    public void onClick(android.view.View v) {
                        signInClicked = true;
                        // If this connect fails, onConnectionFailed sees signInClicked set and
                        // starts resolution even after autoResolve has been used up.
                        apiClient.connect();
                    }
                });

        leaderboardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) { // Do this when clicking button
                if (isClientConnected()) {
                    // onActivityResult reacts only to signInRequestCode, so the result of this
                    // request code 0 is ignored.
                    startActivityForResult(
                            Games.Leaderboards.getLeaderboardIntent(apiClient, getResources().getString(R.string.leaderboard_best_score)), 0); // Start leaderboard activity

                } else {
                    com.google.a.a.a.a
                            .b(Leaderboards.this,
                                    getString(R.string.leaderboards_not_available)).show();
                }
            }
        });

        // Built after all views exist because the callbacks use signInButton; the connect in
        // onStart relies on this having run.
        apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(
                Games.API).addScope(Games.SCOPE_GAMES).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.disconnect();
    }
}
