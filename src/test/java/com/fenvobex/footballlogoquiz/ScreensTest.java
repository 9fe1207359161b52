/*
 * Drives the app's screens under Robolectric from the menu and checks that what one screen stores
 * is what another reads. Sound and vibration settings are read by play, and a reset is read by the
 * level and grid screens. Stored points and hints are read by statistics, billing answers by the
 * shop, level, play and leaderboard screens. Billing and sign-in come from stubs steered through
 * their static test hooks.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

public class ScreensTest extends AppTest {

    /**
     * BillingService keeps paid products in a static set that outlives each test, so without this
     * a product marked paid would stay paid in later tests.
     */
    @After
    public void unpay() {
        BillingService.setPaid("remove_ads", false);
        BillingService.setPaid("hints_20", false);
    }

    /**
     * The cast also works on the ad view, since the AdView stub is a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void soundAndVibrationOffAreWhatPlayReads() throws Exception {
        MainActivity menu = startApp();
        SettingActivity settings = open(menu, R.id.setting, SettingActivity.class);
        settings.soundBox.performClick();
        settings.vibrationBox.performClick();
        // The defaults of 1 make these pass only if the clicks stored 0.
        assertEquals(0, context().getSharedPreferences("asdfg", 0).getInt("yyy", 1));
        assertEquals(0, context().getSharedPreferences("asdfg", 0).getInt("xxx", 1));
        assertFalse(open(menu, R.id.setting, SettingActivity.class).soundBox.isChecked());

        int[] sounds = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds[0]++);
        PlayActivity play = play(1, 1);
        fillWrong(play);
        Thread.sleep(200);
        // No vibration time and no media player created means play followed both stored settings.
        assertEquals(0, shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(0, sounds[0]);
    }

    @Test
    public void resetMakesSolvedLogosUnsolvedAndKeepsHints() throws Exception {
        solve(play(1, 1));
        MainActivity menu = startApp();
        SettingActivity settings = open(menu, R.id.setting, SettingActivity.class);
        settings.resetButton.performClick();
        // Confirms the reset in its dialog, and idling the main looper then runs any work the
        // click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("0", completed(1));
        assertEquals(0, progress().getInt("punkty", 0));
        // A default of 20 passes whether the key is absent or still holds the starting 20.
        assertEquals(20, progress().getInt("wskaz", 20));
        LevelActivity levels = open(menu, R.id.main, LevelActivity.class);
        // Level 1's counter reads 0 of 30 again, and its first cell has no image.
        assertEquals("0/30", levels.scoreTexts[0].getText().toString());
        ChooseLogoActivity grid = open(levels, R.id.button1, ChooseLogoActivity.class);
        assertNull(grid.cellImages[0].getDrawable());
        assertEquals("0/30", grid.solvedCountLabel.getText().toString());
    }

    @Test
    public void statisticsShowWhatPlayStored() throws Exception {
        PlayActivity play = play(2, 3);
        HintsAndLinksTest.buyHint(play, R.id.wskazzz);
        // Places letters(play) from its second character on, leaving the first to the bought hint.
        place(play, letters(play).substring(1));
        StatisticActivity statistics = open(startApp(), R.id.statistic, StatisticActivity.class);
        assertEquals(context().getString(R.string.stat_solved, 1), text(statistics, R.id.stat_solved));
        assertEquals(context().getString(R.string.stat_points, 2), text(statistics, R.id.stat_points));
        assertEquals(context().getString(R.string.stat_hints_used, 1), text(statistics, R.id.stat_hints_used));
        // Hints left is 19: the starting 20 minus the one bought above.
        assertEquals(context().getString(R.string.stat_hints_left, 19), text(statistics, R.id.stat_hints_left));
        assertEquals(context().getString(R.string.stat_level, 1), text(statistics, R.id.stat_level));
    }

    @Test
    public void unpaidPurchasesChangeNothing() throws Exception {
        ShopActivity shop = open(startApp(), R.id.shopping, ShopActivity.class);
        shop.removeAdsButton.performClick();
        shop.hintsButton.performClick();
        // The stub answers unpaid for both products, so the shop only shows the unpaid toast and
        // writes neither key.
        assertEquals(context().getString(R.string.shop_unpaid), ShadowToast.getTextOfLatestToast());
        assertFalse(progress().contains("remove_ads"));
        assertFalse(progress().contains("wskaz"));
    }

    @Test
    public void paidPurchasesRemoveAdsAndAddHints() throws Exception {
        BillingService.setPaid("remove_ads", true);
        BillingService.setPaid("hints_20", true);
        MainActivity menu = startApp();
        ShopActivity shop = open(menu, R.id.shopping, ShopActivity.class);
        shop.removeAdsButton.performClick();
        shop.hintsButton.performClick();

        LevelActivity levels = open(menu, R.id.main, LevelActivity.class);
        assertEquals(View.GONE, levels.findViewById(R.id.adView).getVisibility());
        PlayActivity play = open(open(levels, R.id.button1, ChooseLogoActivity.class), R.id.ob1, PlayActivity.class);
        // 40 is the starting 20 plus the 20 from hints_20.
        assertEquals("40", play.hintCountText.getText().toString());
        // The AdView stub would read Ad once loadAd ran, so the empty text shows play never
        // requested an ad.
        assertEquals("", text(play, R.id.adView));
        open(menu, R.id.leaderboard, Leaderboards.class);
        // Leaderboards would otherwise show an interstitial, as StartTest counts.
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void leaderboardsShowAndSubmitThePointsWhenConnected() throws Exception {
        MainActivity menu = startApp();
        Leaderboards empty = open(menu, R.id.leaderboard, Leaderboards.class);
        empty.leaderboardButton.performClick();
        // With nothing submitted yet, the intent from the Games stub carries a score of 0.
        assertEquals(0, shadowOf(empty).getNextStartedActivity().getLongExtra("score", -1));
        progress().edit().putInt("punkty", 7).commit();
        Leaderboards board = open(menu, R.id.leaderboard, Leaderboards.class);
        // 7 stored points show as 7000, and 7000 is what reaches the leaderboard.
        assertEquals("7000", text(board, R.id.t2));
        assertEquals(View.VISIBLE, board.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.recommend_text).getVisibility());
        // The GoogleApiClient stub connects at once, so the sign-in button stays hidden.
        assertEquals(View.GONE, board.signInButton.getVisibility());
        board.leaderboardButton.performClick();
        Intent shown = shadowOf(board).getNextStartedActivity();
        assertEquals(context().getString(R.string.leaderboard_best_score), shown.getStringExtra("leaderboard_id"));
        assertEquals(7000, shown.getLongExtra("score", 0));

        GoogleApiClient.failNextConnection(new ConnectionResult());
        Leaderboards offline = open(menu, R.id.leaderboard, Leaderboards.class);
        assertEquals(View.VISIBLE, offline.signInButton.getVisibility());
        offline.leaderboardButton.performClick();
        // Offline, the button starts nothing and shows the not-available dialog instead.
        assertNull(shadowOf(offline).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context().getString(R.string.leaderboards_not_available), shadowOf(dialog).getMessage().toString());
        // Sign-in connects again, and with the one-shot failure used up it succeeds and hides the
        // button.
        offline.signInButton.performClick();
        assertEquals(View.GONE, offline.signInButton.getVisibility());
    }
}
