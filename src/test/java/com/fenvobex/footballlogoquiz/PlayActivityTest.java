/*
 * Tests PlayActivity end to end: placing letters from the choice buttons into the answer slots,
 * scoring, and vibration and sound on a right or wrong full answer. Also covers the two-row layout
 * for answers with '?' or '>' separators, level rewards, and logo stepping within a level. Finally
 * it checks interstitials on back and which half of the question table each locale reads.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

public class PlayActivityTest extends AppTest {

    ShadowVibrator vibrator() {
        return shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * Collects every MediaPlayer created after this call, so it is set after the screen opens and
     * catches only the feedback sound.
     */
    List<ShadowMediaPlayer> recordSounds() {
        List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        return sounds;
    }

    static String slotText(PlayActivity play, int slot) {
        // Answer slot texts start at index 16 of slotTexts.
        return play.slotTexts[slot + 16].getText().toString();
    }

    /** The first logo whose English answer matches the pattern. */
    int logoWith(String regex) {
        QuizDatabase database = new QuizDatabase(context()).open();
        try {
            // Logo n's English answer is row n + 360, so this scans rows 361 to 720.
            for (int logo = 1; logo <= 360; logo++) {
                if (database.getQuestion(logo + 360).get("has").matches(regex)) {
                    return logo;
                }
            }
        } finally {
            database.close();
        }
        throw new AssertionError("no answer like " + regex);
    }

    PlayActivity playLogo(int logo) {
        // Logo 61 maps to level 3, cell 1, and logo 32 to level 2, cell 2.
        return play((logo - 1) / 30 + 1, (logo - 1) % 30 + 1);
    }

    @Test
    public void solvingFromTheAppStartScoresAndMarksTheLogo() throws Exception {
        MainActivity menu = startApp();
        LevelActivity levels = open(menu, R.id.main, LevelActivity.class);
        ChooseLogoActivity grid = open(levels, R.id.button1, ChooseLogoActivity.class);
        PlayActivity play = open(grid, R.id.ob1, PlayActivity.class);
        List<ShadowMediaPlayer> sounds = recordSounds();

        solve(play);

        assertEquals(View.VISIBLE, play.winLayout1.getVisibility());
        // Level 1 scores one point per logo, and the solved logo bumps "pier35" and the overall
        // total "wszystko" together.
        assertEquals("+1", play.pointsGainText.getText().toString());
        assertEquals("1", play.pointsText.getText().toString());
        assertEquals(1, progress().getInt("punkty", 0));
        assertEquals(1, progress().getInt("pier35", 0));
        assertEquals(1, progress().getInt("wszystko", 0));
        assertEquals("1", completed(1));
        assertEquals(View.INVISIBLE, play.choiceLayouts[0].getVisibility());
        assertFalse(play.slotButtons[0].isClickable());
        // Vibration and sound are polled for rather than checked at once, since they are not yet
        // in place right after the last tap; success vibrates for 900 ms.
        waitFor(() -> vibrator().getMilliseconds() == 900 && !sounds.isEmpty() && sounds.get(0).getSourceResId() != 0);
        assertEquals(900, vibrator().getMilliseconds());
        assertEquals(R.raw.success, sounds.get(0).getSourceResId());

        // Reopening the grid and level screens reads the stored progress: the overlay on cell 1
        // and 1/30.
        ChooseLogoActivity gridAgain = open(levels, R.id.button1, ChooseLogoActivity.class);
        assertTrue(gridAgain.cellImages[0].getDrawable() != null);
        assertEquals("1/30", gridAgain.solvedCountLabel.getText().toString());
        LevelActivity levelsAgain = open(menu, R.id.main, LevelActivity.class);
        assertEquals("1/30", levelsAgain.scoreTexts[0].getText().toString());
    }

    @Test
    public void wrongAnswerGivesFeedbackOnlyOnceEverySlotIsFilled() throws Exception {
        PlayActivity play = play(1, 2);
        List<ShadowMediaPlayer> sounds = recordSounds();
        place(play, letters(play).substring(0, 1));
        // A short pause lets any feedback appear before checking that a partial answer gives none.
        Thread.sleep(100);
        assertEquals(0, vibrator().getMilliseconds());

        fillWrong(play);

        // A wrong full answer vibrates for 250 ms, plays the error sound, and leaves points and
        // the solved flag untouched.
        waitFor(() -> vibrator().getMilliseconds() == 250 && !sounds.isEmpty() && sounds.get(0).getSourceResId() != 0);
        assertEquals(250, vibrator().getMilliseconds());
        assertEquals(R.raw.zle, sounds.get(0).getSourceResId());
        assertEquals(View.GONE, play.winLayout1.getVisibility());
        assertEquals(0, progress().getInt("punkty", 0));
        assertEquals("0", completed(2));
    }

    @Test
    public void tappingASlotGivesItsLetterBack() {
        PlayActivity play = play(1, 3);
        String first = letters(play).substring(0, 1);
        place(play, first);
        assertEquals(first, slotText(play, 0));
        int used = -1;
        for (int i = 0; i < 16; i++) {
            used = play.slotFilled[i] ? i : used;
        }

        // Tapping a filled slot empties it, sets its userAnswer entry to -1 and reopens the choice
        // it came from.
        play.slotButtons[0].performClick();

        assertEquals("", slotText(play, 0));
        assertEquals(-1, play.userAnswer[0]);
        assertFalse(play.slotFilled[used]);
        assertTrue(play.choiceButtons[used].isClickable());
    }

    /** A long answer puts the part after its separator in the second row, from slot 10. */
    void checkTwoRowAnswer(String regex, char separator) {
        PlayActivity play = playLogo(logoWith(regex));
        String word = play.currentWord;
        // For "ABC>DEFG", split is 3: slot 2 ends the first row, the four letters after the
        // separator take slots 10 to 13, and slot 14 is hidden.
        int split = word.indexOf(separator);
        assertEquals(View.VISIBLE, play.slotLayouts[split - 1].getVisibility());
        assertEquals(View.VISIBLE, play.slotLayouts[10 + word.length() - split - 2].getVisibility());
        assertEquals(View.GONE, play.slotLayouts[10 + word.length() - split - 1].getVisibility());

        // Places the first part plus the first letter after the separator ("ABCD" in that
        // example), so D lands in slot 10.
        place(play, word.substring(0, split + 2).replace("" + separator, ""));
        assertEquals(word.substring(split + 1, split + 2), slotText(play, 10));
        play.slotButtons[10].performClick();
        assertEquals("", slotText(play, 10));
        // userAnswer keeps the word's own positions, separator included, so slot 10 matches index
        // split + 1, which is 4 here.
        assertEquals(-1, play.userAnswer[split + 1]);

        // Placing the second part from its first letter refills slot 10 and completes the answer.
        place(play, word.substring(split + 1));
        assertEquals(View.VISIBLE, play.winLayout1.getVisibility());
        assertEquals(word.substring(word.length() - 1), slotText(play, 10 + word.length() - split - 2));
    }

    @Test
    public void separatorAnswersAreLaidOutAndSolved() {
        // Answers of 11 or more characters with '?' break into two rows, and '>' answers always
        // do.
        checkTwoRowAnswer("(?=.{11,}$)[A-Z]+\\?[A-Z]+", '?');
        checkTwoRowAnswer("[A-Z]+>[A-Z]+", '>');

        PlayActivity shortOne = playLogo(logoWith("(?=.{3,10}$)[A-Z]+\\?[A-Z]+"));
        String word = shortOne.currentWord;
        int split = word.indexOf('?');
        // A '?' answer of 10 characters or fewer stays on one row, with its separator slot left as
        // an invisible gap and the next letter in slot split + 1.
        assertEquals(View.INVISIBLE, shortOne.slotLayouts[split].getVisibility());
        solve(shortOne);
        assertEquals(View.VISIBLE, shortOne.winLayout1.getVisibility());
        assertEquals(word.substring(split + 1, split + 2), slotText(shortOne, split + 1));

        // '>' splits a short answer over the two rows as well, when placing and when shown solved.
        SQLiteDatabase db = new QuizDatabase.DatabaseHelper(context()).getWritableDatabase();
        // Row 361 is the English answer of logo 1, replaced here by a short '>' answer.
        db.execSQL("UPDATE nowee SET _haslo = ? WHERE _idd = ?", new Object[] {"ABC>DEFG", 361});
        db.close();
        checkTwoRowAnswer("ABC>DEFG", '>');
        PlayActivity solved = play(1, 1);
        // Reopening logo 1 after it was solved shows the whole answer in place, with D and G at
        // the ends of the second row.
        assertEquals("D", slotText(solved, 10));
        assertEquals("G", slotText(solved, 13));
    }

    @Test
    public void winAddsLevelPointsBonusHintAndCongratulations() {
        // "piate35" is level 7's counter, so this solve takes it from 24 to 25.
        progress().edit().putInt("wszystko", 4).putInt("piate35", 24).putInt("punkty", 10).commit();
        PlayActivity play = play(7, 1);
        solve(play);

        // Level 7 adds seven points, 10 + 7 = 17, and reaching 25 adds one hint, 20 + 1 = 21,
        // along with the congratulations dialog.
        assertEquals(17, progress().getInt("punkty", 0));
        assertEquals(25, progress().getInt("piate35", 0));
        assertEquals("1", completed(121));
        assertEquals(21, progress().getInt("wskaz", 20));
        assertEquals(View.VISIBLE, play.winLayout2.getVisibility());
        assertEquals("21", play.hintCountText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PlayActivity.CongratsDialog);
        assertEquals(context().getString(R.string.brawo7),
                ((TextView) dialog.findViewById(R.id.odblokowales)).getText().toString());
        dialog.findViewById(R.id.zamknijdialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noCongratulationsWhenTheNextLevelIsOpenOrForLevelTwelve() {
        // Level 1 reaches 25 while "drugie35" is already at 25, and level 12 ("dziesiate35") has
        // no level after it.
        progress().edit().putInt("pier35", 24).putInt("drugie35", 25).putInt("dziesiate35", 24).commit();
        solve(play(1, 4));
        solve(play(12, 4));
        assertNull(ShadowDialog.getLatestDialog());
        // Points are 1 + 12 = 13, and neither solve adds a hint.
        assertEquals(13, progress().getInt("punkty", 0));
        assertEquals(25, progress().getInt("dziesiate35", 0));
        assertEquals(2, progress().getInt("wszystko", 0));
        assertEquals(20, progress().getInt("wskaz", 20));
    }

    @Test
    public void backShowsTheInterstitialUnlessAdsAreRemoved() {
        PlayActivity play = play(1, 1);
        // Opening the cell already showed one interstitial and back shows a second; with ads
        // removed, neither happens again.
        assertEquals("Ad", ((TextView) play.findViewById(R.id.adView)).getText().toString());
        play.onBackPressed();
        assertEquals(2, interstitialsShown());
        progress().edit().putBoolean("remove_ads", true).commit();
        play(1, 1).onBackPressed();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void previousAndNextStayInsideTheLevelsGroup() {
        PlayActivity play = play(2, 1);
        // Cell 1 of a level has no previous logo.
        assertEquals(View.INVISIBLE, play.prevLogoButton.getVisibility());
        assertEquals(View.INVISIBLE, play.prevLogoButton1.getVisibility());
        markSolved(32);

        // Next moves to logo 32, already solved, so its board loads full from English row 392 with
        // slots locked and choices hidden.
        clickVisible(play.nextLogoButton, play.nextLogoButton1);

        assertEquals(32, play.logoNumber);
        assertEquals(32, play.levelIndex);
        assertEquals(answer(392), play.currentWord);
        assertEquals(1, play.boardFull);
        assertEquals(play.currentWord.substring(0, 1), slotText(play, 0));
        assertFalse(play.slotButtons[0].isClickable());
        assertEquals(View.INVISIBLE, play.choiceLayouts[0].getVisibility());

        clickVisible(play.prevLogoButton, play.prevLogoButton1);
        assertEquals(31, play.logoNumber);
        assertEquals(View.INVISIBLE, play.prevLogoButton.getVisibility());
        assertEquals(View.INVISIBLE, play.prevLogoButton1.getVisibility());
        assertEquals(0, play.boardFull);
        assertEquals(View.VISIBLE, play.choiceLayouts[0].getVisibility());

        PlayActivity last = play(2, 30);
        assertEquals(View.INVISIBLE, last.nextLogoButton.getVisibility());
        assertEquals(View.INVISIBLE, last.nextLogoButton1.getVisibility());
    }

    @Test
    public void englishLocaleReadsTheSecondHalf() {
        PlayActivity play = play(1, 5);
        // The default locale uses the English alphabet and reads row logo + 360; both locales
        // write the completion flag to row 5.
        assertEquals(new String(play.alphabetEnglish), new String(play.alphabet));
        assertEquals(answer(365), play.currentWord);
        solve(play);
        assertEquals("1", completed(5));
    }

    @Test
    @Config(qualifiers = "pl")
    public void polishLocaleReadsTheFirstHalf() {
        PlayActivity play = play(1, 5);
        // The "pl" qualifier switches to the Polish alphabet and row 5.
        assertEquals(new String(play.alphabetPolish), new String(play.alphabet));
        assertEquals(answer(5), play.currentWord);
        solve(play);
        assertEquals("1", completed(5));
    }
}
