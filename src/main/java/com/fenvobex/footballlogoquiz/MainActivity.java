/*
 * Acts as the home menu: it binds six buttons and, on each tap, starts the screen that matches the
 * button, either another activity of the app or an external store page. The level screen, the shop
 * and the store link open without an ad. Settings, statistics and leaderboards are followed by an
 * interstitial unless ads have been removed.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener{

    Button mainButton, settingButton, statisticButton, leaderboardButton, shopButton, downloadAppButton;

    @Override
    public void onClick(View view) {

        // Each check compares the tapped view with a stored button reference, so the fields must
        // be bound in onCreate before any tap can match.
        if(view==mainButton){
            Intent openMainActivity = new Intent(MainActivity.this, LevelActivity.class);
            startActivity(openMainActivity);
        }
        if(view==settingButton){
            Intent openSettingsActivity = new Intent(MainActivity.this, SettingActivity.class);
            startActivity(openSettingsActivity);
            if(!MyApplication.isAdsRemoved()) {
                MyApplication.interstitialAd.show();
            }
        }
        if(view==statisticButton){
            Intent openStatisticActivity = new Intent(MainActivity.this, StatisticActivity.class);
            startActivity(openStatisticActivity);
            if(!MyApplication.isAdsRemoved()) {
                MyApplication.interstitialAd.show();
            }
        }
        if(view==leaderboardButton) {
            Intent openLeaderboardActivity = new Intent(MainActivity.this, Leaderboards.class);
            startActivity(openLeaderboardActivity);
            if(!MyApplication.isAdsRemoved()) {
                MyApplication.interstitialAd.show();
            }
        }
        if(view==shopButton) {
            Intent viewShopActivity = new Intent(MainActivity.this, ShopActivity.class);
            startActivity(viewShopActivity);
        }
        // Opens the store page through an ACTION_VIEW intent, which whatever app on the device
        // handles that link will receive.
        if(view==downloadAppButton) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=colorbynumber.sandboxcoloring.pixelcoloringbook")));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainButton = (Button)findViewById(R.id.main);
        settingButton = (Button)findViewById(R.id.setting);
        statisticButton = (Button)findViewById(R.id.statistic);
        leaderboardButton = (Button) findViewById(R.id.leaderboard);
        shopButton = (Button) findViewById(R.id.shopping);
downloadAppButton = (Button) findViewById(R.id.downloadApp);
        // One listener serves all six buttons, and onClick tells them apart by reference.
        mainButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        statisticButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);
downloadAppButton.setOnClickListener(this);
    }
    
}
