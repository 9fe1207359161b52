/*
 * Tests the four hint buttons of PlayActivity: what each costs from "wskaz", and how it is
 * recorded as digits in the row's "czywskaz" flag and reapplied when the logo is shown again. Also
 * covers refusal when the balance is short, and how the same buttons open InfoFootball link pages
 * once the logo is solved.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class HintsAndLinksTest extends AppTest {

    /** Taps a hint button and answers "tak" to its question. */
    static void buyHint(PlayActivity play, int buttonId) {
        play.findViewById(buttonId).performClick();
        // The latest dialog is the question just raised by the click; its positive button runs the
        // purchase.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    String hintFlag(int row) {
        QuizDatabase database = new QuizDatabase(context()).open();
        // Holds the digits of the hints bought for that row in order, for example "1", then "12",
        // then "123", and "0" when none.
        String flag = database.getPointerFlag(row).get("czywskaz");
        database.close();
        return flag;
    }

    static boolean choiceOpen(PlayActivity play, int i) {
        return play.choiceButtons[i].isClickable();
    }

    @Test
    public void eachHintCostsAndIsStoredAndAppliedAgain() {
        // Level 2, cell 2 is logo 32, whose hint flags sit in row 32.
        PlayActivity play = play(2, 2);
        String word = play.currentWord;

        buyHint(play, R.id.wskazzz);
        assertEquals(19, progress().getInt("wskaz", 20));
        assertEquals(1, progress().getInt("ilewyk", 0));
        assertEquals("1", hintFlag(32));
        // The first hint costs one, counts once in "ilewyk", and writes the first letter into slot
        // 0, whose text is slotTexts[16].
        assertEquals(word.substring(0, 1), play.slotTexts[16].getText().toString());
        assertEquals(play.hintText, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        // A second tap on a bought hint repeats its message without charging again.
        play.findViewById(R.id.wskazzz).performClick();
        assertEquals(19, progress().getInt("wskaz", 20));
        assertEquals(play.hintText, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        buyHint(play, R.id.itransfer);
        assertEquals("12", hintFlag(32));
        assertFalse(play.transferButton.isClickable());
        for (int i = 0; i < 16; i++) {
            // After the second hint, every choice that is still clickable shows a letter of the
            // answer.
            assertTrue(!choiceOpen(play, i) || word.indexOf(play.alphabet[play.slotAssignment[i]]) >= 0);
        }

        buyHint(play, R.id.iwww);
        assertEquals("123", hintFlag(32));
        // The second and third hints together cost two more, 20 - 1 - 2 = 17, with "ilewyk" at 3.
        assertEquals(17, progress().getInt("wskaz", 20));
        assertEquals(3, progress().getInt("ilewyk", 0));
        // Slot 1 stays empty when the answer's second character is the '?' separator, so an empty
        // text stands for "?" here.
        String half = play.slotTexts[17].getText().toString();
        assertEquals(word.substring(1, 2), half.isEmpty() ? "?" : half);

        // Moving to the next logo and back reloads logo 32, so the rest checks that flag "123"
        // reapplies all three hints.
        clickVisible(play.nextLogoButton, play.nextLogoButton1);
        clickVisible(play.prevLogoButton, play.prevLogoButton1);
        assertEquals(32, play.levelIndex);
        assertEquals(word.substring(0, 1), play.slotTexts[16].getText().toString());
        assertFalse(play.slotButtons[0].isClickable());
        assertFalse(play.transferButton.isClickable());
        assertFalse(play.hintWwwButton.isClickable());
        assertEquals(play.answerIndices[0], play.userAnswer[0]);
    }

    @Test
    public void wholeWordCostsTwoAndSolves() {
        // Level 3, cell 1 is row 301; the whole-word hint costs two and solves the logo, scoring 3
        // points (the level number) and counting in "jedenaste35", level 3's key.
        PlayActivity play = play(3, 1);
        buyHint(play, R.id.iwikip);
        assertEquals(18, progress().getInt("wskaz", 20));
        assertEquals(2, progress().getInt("ilewyk", 0));
        assertEquals("1", completed(301));
        assertEquals(3, progress().getInt("punkty", 0));
        assertEquals(1, progress().getInt("jedenaste35", 0));
        assertEquals(1, play.boardFull);
    }

    @Test
    public void tooFewHintsAreRefused() {
        // One hint is less than the whole word's price of two, so no question is asked and a toast
        // explains.
        progress().edit().putInt("wskaz", 1).commit();
        PlayActivity play = play(1, 6);
        play.findViewById(R.id.iwikip).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(context().getString(R.string.brakwskaz), ShadowToast.getTextOfLatestToast());

        progress().edit().putInt("wskaz", 0).commit();
        for (int id : new int[] {R.id.wskazzz, R.id.itransfer, R.id.iwww}) {
            ShadowToast.reset();
            play.findViewById(id).performClick();
            assertEquals(context().getString(R.string.brakwskaz), ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No refused hint leaves a digit in the row's flag.
        assertEquals("0", hintFlag(6));
    }

    @Test
    public void solvedLogoButtonsOpenItsLinks() {
        // Once a logo is solved, the four buttons stop selling hints and open pages instead.
        markSolved(7);
        PlayActivity play = play(1, 7);
        assertEquals(1, play.boardFull);

        play.findViewById(R.id.wskazzz).performClick();
        Intent facebook = shadowOf(play).getNextStartedActivity();
        assertEquals(InfoFootball.class.getName(), facebook.getComponent().getClassName());
        // czyface 1 tells InfoFootball the link is a Facebook page id; the other three buttons
        // pass full links with 0.
        assertEquals(1, facebook.getIntExtra("czyface", -1));
        assertEquals(play.facebookPageId, facebook.getStringExtra("link"));

        int[] buttons = {R.id.itransfer, R.id.iwww, R.id.iwikip};
        String[] links = {play.transferLink, play.wwwLink, play.wikiLink};
        for (int i = 0; i < 3; i++) {
            play.findViewById(buttons[i]).performClick();
            Intent page = shadowOf(play).getNextStartedActivity();
            assertEquals(InfoFootball.class.getName(), page.getComponent().getClassName());
            assertEquals(0, page.getIntExtra("czyface", -1));
            assertEquals(links[i], page.getStringExtra("link"));
        }

        // With no active network the link is not opened and a toast asks the player to check the
        // connection.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        play.findViewById(R.id.iwww).performClick();
        assertNull(shadowOf(play).getNextStartedActivity());
        assertEquals(context().getString(R.string.sprawdzneta), ShadowToast.getTextOfLatestToast());
    }

    InfoFootball page(String link, int linkType) {
        Intent intent = new Intent(context(), InfoFootball.class).putExtra("link", link).putExtra("czyface", linkType);
        return Robolectric.buildActivity(InfoFootball.class, intent).setup().get();
    }

    @Test
    public void pageLoadsBothLinkKindsWalksBackAndCloses() {
        // Type 1 builds a Facebook address from the page id, while type 0 loads the link
        // unchanged.
        WebView web = page("FCBarcelona", 1).webView;
        assertEquals("https://www.facebook.com/FCBarcelona", shadowOf(web).getLastLoadedUrl());

        InfoFootball info = page("https://en.wikipedia.org/wiki/Football", 0);
        assertEquals("https://en.wikipedia.org/wiki/Football", shadowOf(info.webView).getLastLoadedUrl());
        info.webView.loadUrl("https://en.wikipedia.org/wiki/Goal");
        shadowOf(info.webView).pushEntryToHistory("https://en.wikipedia.org/wiki/Football");
        shadowOf(info.webView).pushEntryToHistory("https://en.wikipedia.org/wiki/Goal");
        // With history behind it, back steps the WebView back once and is consumed, leaving the
        // screen open.
        assertTrue(info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(info.webView).getGoBackInvocations());
        assertFalse(info.isFinishing());

        // The close button finishes the screen and shows one interstitial.
        info.closeButton.performClick();
        assertTrue(info.isFinishing());
        assertEquals(1, interstitialsShown());
    }
}
