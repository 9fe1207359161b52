/*
 * Tests the level screen's scores, locks and ad behaviour from counters preset in "wszystkie35".
 * Also tests how the logo grid maps a level and cell to the logo, level, solved flag and database
 * row it passes to PlayActivity.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelsAndGridTest extends AppTest {

    @Test
    public void levelsShowStoredCountersAndUnlockAtTwentyFive() throws Exception {
        // Sets level 1 to 3, level 3 to 25 and level 6 to 27 through their LEVEL_KEYS entries.
        progress().edit().putInt("jedenaste35", 25).putInt("dwunaste35", 27).putInt("pier35", 3).commit();
        LevelActivity levels = open(startApp(), R.id.main, LevelActivity.class);

        assertEquals("3/30", levels.scoreTexts[0].getText().toString());
        // Percent is truncated: 3/30 gives 10%, and 25/30 gives 83% rather than 83.3.
        assertEquals("10%", levels.percentText1.getText().toString());
        assertEquals("25/30", levels.scoreTexts[2].getText().toString());
        assertEquals("83%", levels.percentText3.getText().toString());
        assertEquals("27/30", levels.scoreTexts[5].getText().toString());
        assertEquals(27, levels.levelProgressBar6.getProgress());
        // lockImageN covers level N+1, as the toasts for buttons 2 and 8 show. With these counters
        // levels 2, 5 and 8 stay locked, and 7 is the highest unlocked level, stored as "ilepoz".
        assertEquals(View.VISIBLE, levels.lockImage1.getVisibility());
        assertEquals(View.INVISIBLE, levels.lockImage2.getVisibility());
        assertEquals(View.INVISIBLE, levels.lockImage3.getVisibility());
        assertEquals(View.VISIBLE, levels.lockImage4.getVisibility());
        assertEquals(View.INVISIBLE, levels.lockImage5.getVisibility());
        assertEquals(View.INVISIBLE, levels.lockImage6.getVisibility());
        assertEquals(View.VISIBLE, levels.lockImage7.getVisibility());
        assertEquals(7, progress().getInt("ilepoz", 0));
        assertEquals(View.VISIBLE, levels.findViewById(R.id.adView).getVisibility());

        // A locked level starts nothing and shows its unlock message instead.
        levels.levelButtons[1].performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals(context().getString(R.string.unlocklevel1), ShadowToast.getTextOfLatestToast());

        int[] opened = {4, 6, 7};
        // Interstitial counts are cumulative: opening level 4 shows one, level 6 a second, and
        // level 7 none more.
        int[] interstitials = {1, 2, 2};
        for (int i = 0; i < 3; i++) {
            levels.levelButtons[opened[i] - 1].performClick();
            Intent grid = shadowOf(levels).getNextStartedActivity();
            assertEquals(opened[i], grid.getIntExtra("ktorypoziom", 0));
            assertEquals(interstitials[i], interstitialsShown());
        }
        levels.levelButtons[7].performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals(context().getString(R.string.unlocklevel7), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelTwelveOpensFromLevelElevenAndAdsCanBeRemoved() throws Exception {
        // 25 solved in level 11 ("dziewiate35") opens level 12; with ads removed the banner is
        // GONE and no interstitial appears on any open.
        progress().edit().putInt("dziewiate35", 25).putBoolean("remove_ads", true).commit();
        LevelActivity levels = open(startApp(), R.id.main, LevelActivity.class);
        assertEquals(View.INVISIBLE, levels.lockImage11.getVisibility());
        assertEquals(12, progress().getInt("ilepoz", 0));
        assertEquals(View.GONE, levels.findViewById(R.id.adView).getVisibility());

        ChooseLogoActivity grid = open(levels, R.id.button12, ChooseLogoActivity.class);
        assertEquals(12, grid.level);
        open(grid, R.id.ob1, PlayActivity.class);
        open(levels, R.id.button1, ChooseLogoActivity.class);
        assertEquals(0, interstitialsShown());
    }

    @Test
    public void gridReadsTheLevelsFlagRowsAndPassesTheCellsExtras() {
        int[] levels = {3, 6, 9};
        // Level 3 starts at row 301 and logo 61, level 6 at 331 and 151, and level 9 at 181 and
        // 241.
        int[] firstRows = {301, 331, 181};
        int[] firstLogos = {61, 151, 241};
        for (int i = 0; i < 3; i++) {
            // Marks the level's cell 30 solved and sets its counter to 1, so the label reads
            // "1/30" and only cell 30 carries the overlay image.
            markSolved(firstRows[i] + 29);
            progress().edit().putInt(SettingActivity.LEVEL_KEYS[levels[i] - 1], 1).commit();
            ChooseLogoActivity grid = grid(levels[i]);

            assertEquals(context().getString(R.string.poziom) + " " + levels[i], grid.levelTitle.getText().toString());
            assertEquals("1/30", grid.solvedCountLabel.getText().toString());
            assertNull(grid.cellImages[0].getDrawable());
            assertNotNull(grid.cellImages[29].getDrawable());
            assertNotNull(grid.cellButtons[0].getDrawable());

            grid.cellButtons[29].performClick();
            Intent play = shadowOf(grid).getNextStartedActivity();
            // Cell 30 passes first logo + 29 and first row + 29, for example 90 and 330 for level
            // 3, with solved flag 1; each cell tap adds one interstitial.
            assertEquals(firstLogos[i] + 29, play.getIntExtra("ktoryobrazekz350", 0));
            assertEquals(levels[i], play.getIntExtra("ktorypoziom", 0));
            assertEquals(1, play.getIntExtra("zalczynie", -1));
            assertEquals(firstRows[i] + 29, play.getIntExtra("ktoryzalktorywsk", 0));
            assertEquals(i + 1, interstitialsShown());
        }
    }
}
