/*
 * Starts the app at the menu and opens each menu screen in turn, counting interstitials. The level
 * and shop screens add none, while settings, statistics and leaderboards add one each, and with
 * remove_ads stored none are shown. The download button must start a VIEW intent for
 * play.google.com.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherStartsMenuAndEachButtonOpensItsScreen() throws Exception {
        MainActivity menu = startApp();
        // The shared interstitial must exist once the menu is up.
        assertNotNull(MyApplication.interstitialAd);

        open(menu, R.id.main, LevelActivity.class);
        assertEquals(0, interstitialsShown());
        open(menu, R.id.setting, SettingActivity.class);
        assertEquals(1, interstitialsShown());
        open(menu, R.id.statistic, StatisticActivity.class);
        assertEquals(2, interstitialsShown());
        open(menu, R.id.leaderboard, Leaderboards.class);
        assertEquals(3, interstitialsShown());
        open(menu, R.id.shopping, ShopActivity.class);
        assertEquals(3, interstitialsShown());

        menu.findViewById(R.id.downloadApp).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }

    @Test
    public void noInterstitialAfterMenuScreensWhenAdsRemoved() throws Exception {
        // Stored before the app starts, so every screen opened here sees it.
        progress().edit().putBoolean("remove_ads", true).commit();
        MainActivity menu = startApp();
        open(menu, R.id.setting, SettingActivity.class);
        open(menu, R.id.statistic, StatisticActivity.class);
        open(menu, R.id.leaderboard, Leaderboards.class);
        assertEquals(0, interstitialsShown());
    }
}
