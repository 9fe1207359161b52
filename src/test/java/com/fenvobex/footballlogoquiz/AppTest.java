/*
 * Base class for Robolectric tests. Helpers start activities from explicit intents or by following
 * the intent that a click queued. They then drive PlayActivity through its choice and slot arrays,
 * and read QuizDatabase rows and the "wszystkie35" progress directly. Subclasses inherit the
 * runner from the annotation here.
 */
package com.fenvobex.footballlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Starts the app as its host does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    SharedPreferences progress() {
        return context().getSharedPreferences("wszystkie35", Context.MODE_PRIVATE);
    }

    /** The launcher activity, resolved through the package manager from the manifest. */
    MainActivity startApp() throws Exception {
        // The query must find exactly one launcher in this package; its class is loaded by name,
        // and the cast to MainActivity fails if the manifest names another activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, found.size());
        Class<?> launcher = Class.forName(found.get(0).activityInfo.name);
        return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the screen that {@code from} asked for, which must be of class {@code type}. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity hands back the queued intent and takes it off the queue, so each
        // started screen is followed once; with nothing queued the intent is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks the new screen posted to the main looper before the caller inspects it.
        ShadowLooper.idleMainLooper();
        return next;
    }

    /** Clicks a view of the given screen and starts what it opened. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return follow(from, type);
    }

    /** The logo grid of a level, started with the extra LevelActivity passes. */
    ChooseLogoActivity grid(int level) {
        Intent intent = new Intent(context(), ChooseLogoActivity.class).putExtra("ktorypoziom", level);
        return Robolectric.buildActivity(ChooseLogoActivity.class, intent).setup().get();
    }

    /** The play screen of a grid cell, opened by tapping it. */
    PlayActivity play(int level, int cell) {
        ChooseLogoActivity grid = grid(level);
        // Cells are numbered from 1, so cell 30 taps buttonIds[29].
        return open(grid, grid.buttonIds[cell - 1], PlayActivity.class);
    }

    /** Taps, for each letter in turn, a free choice that shows it. */
    static void place(PlayActivity play, String letters) {
        for (char letter : letters.toCharArray()) {
            // The letter is looked up in the screen's own alphabet, so the same call works for
            // either locale; a letter missing from it gives -1 and findChoice throws.
            int choice = findChoice(play, new String(play.alphabet).indexOf(letter));
            play.choiceButtons[choice].performClick();
        }
    }

    static int findChoice(PlayActivity play, int alphabetIndex) {
        // A choice qualifies when it shows that alphabet index, is not already used and is still
        // clickable; with repeated letters the lowest such choice is taken each time.
        for (int i = 0; i < 16; i++) {
            if (play.slotAssignment[i] == alphabetIndex && !play.slotFilled[i] && play.choiceButtons[i].isClickable()) {
                return i;
            }
        }
        throw new AssertionError("no free choice for " + alphabetIndex);
    }

    /** The answer's letters, separators left out. */
    static String letters(PlayActivity play) {
        return play.currentWord.replace("?", "").replace(">", "");
    }

    static void solve(PlayActivity play) {
        place(play, letters(play));
    }

    /** Fills every slot with a wrong first letter and any other choices. */
    static void fillWrong(PlayActivity play) {
        int first = 0;
        // Skips choices showing the answer's first letter, so the first slot gets a wrong letter
        // and the answer cannot come out right.
        while (play.slotAssignment[first] == play.answerIndices[0]) {
            first++;
        }
        play.choiceButtons[first].performClick();
        // Stops once userAnswer has no -1 left, that is, once every slot holds a letter.
        for (int i = 0; i < 16 && hasEmptySlot(play); i++) {
            if (!play.slotFilled[i] && play.choiceButtons[i].isClickable()) {
                play.choiceButtons[i].performClick();
            }
        }
    }

    static boolean hasEmptySlot(PlayActivity play) {
        for (int value : play.userAnswer) {
            if (value == -1) {
                return true;
            }
        }
        return false;
    }

    String answer(int row) {
        QuizDatabase database = new QuizDatabase(context()).open();
        // "has" holds the answer text; rows above 360 are the English answers, as PlayActivityTest
        // uses them.
        String answer = database.getQuestion(row).get("has");
        database.close();
        return answer;
    }

    void markSolved(int row) {
        QuizDatabase database = new QuizDatabase(context()).open();
        database.markCompleted(row);
        database.close();
    }

    /** Clicks whichever of the two buttons is shown. */
    static void clickVisible(View first, View second) {
        (first.getVisibility() == View.VISIBLE ? first : second).performClick();
    }

    String completed(int row) {
        QuizDatabase database = new QuizDatabase(context()).open();
        String flag = database.getCompleted(row).get("zalczynie");
        database.close();
        return flag;
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with 20 ms sleeps, about two seconds, and returns quietly on
        // timeout so the caller's own asserts report the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    static int interstitialsShown() {
        int shown = 0;
        // Counts INFO entries logged with the message "shown" under the "InterstitialAd" tag, one
        // per interstitial display.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            shown += item.type == Log.INFO && item.msg.equals("shown") ? 1 : 0;
        }
        return shown;
    }
}
