/*
 * Runs one screen of a logo-guessing word quiz. It loads a logo's answer from QuizDatabase, lays
 * its characters out as up to 20 answer slots in one or two rows, and mixes them with random
 * filler letters across 16 choice buttons. Tapping a choice runs placeLetter, which fills the next
 * empty position and calls checkAnswer; tapping a slot runs removeLetter, which gives the letter
 * back to a choice. The methods share answerIndices, userAnswer and slotAssignment, which hold
 * indexes into the locale's alphabet table where 26 and 27 mark separators, plus the per-choice
 * flags in slotFilled. A solve updates counters and points in SharedPreferences and marks the
 * level completed in the database, and the hints in use are stored per level as a digit-set flag
 * that restoreHintStates replays after each reload. A logo load, from onCreate or the navigation
 * buttons, must fill answerIndices and the separator flags before updateSlotVisibility and
 * shuffleLetters read them.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Random;

/**
 * The activity registers itself as the click listener on every button it uses, so the single
 * switch in onClick handles the choice buttons, answer slots, hint buttons, shop button and both
 * pairs of navigation buttons by view id.
 */
public class PlayActivity extends Activity implements View.OnClickListener {

    // MAIN ACTIVITY
    // show logo and add listeners to buttons,
    // hold data for hints and other features, quiz progress is saved here

    HashMap<String, String> levelData = new HashMap<String, String>();

    /**
     * Loaded from assets in onCreate. fontMuff is set on the points and hint counters, fontMc on
     * all 36 letter texts, and fontLuck on the gain and info texts and on the text of
     * CongratsDialog.
     */
    Typeface fontMuff;
    Typeface fontMc;
    Typeface fontLuck;
    Typeface fontSouses;
    Typeface fontMail;

    // icon buttons
    ImageButton shopButton;

    // text views
    TextView hintCountText;
    /**
     * pointsText shows the total stored under key punkty; onStart refreshes it and checkAnswer
     * updates it after each solve.
     */
    TextView pointsText;
    TextView infoText;
    /**
     * pointsGainText is set by checkAnswer to "+N", where N equals levelNumber, the number of
     * points the solve has just added.
     */
    TextView pointsGainText;

    // winning widgets
    RelativeLayout winLayout1;
    /**
     * winLayout1 becomes visible on every solve and winLayout2 only when awardBonusHints grants a
     * hint; each logo load sets both GONE again.
     */
    RelativeLayout winLayout2;

    /**
     * Answer slot containers. Indexes 0-9 form the first row and 10-19 the second, and a two-row
     * answer always starts its second part at index 10, whatever the length of the first part.
     */
    RelativeLayout[] slotLayouts = new RelativeLayout[20];
    /**
     * Containers of the 16 choice buttons. A solve makes all of them invisible, and loading an
     * unsolved logo makes them visible again.
     */
    RelativeLayout[] choiceLayouts = new RelativeLayout[16];

    /**
     * Tapping answer slot k reaches removeLetter(k) through onClick. Slots filled by a hint and
     * the slot of separator 27 are made unclickable, so the player cannot empty them.
     */
    ImageButton[] slotButtons = new ImageButton[20];
    /**
     * A used choice button is made unclickable and drawn transparent rather than removed, so its
     * position, and the slotAssignment entry for that position, stay fixed until the next shuffle.
     */
    ImageButton[] choiceButtons = new ImageButton[16];

    // layouts of the answer slots
    int[] layInsectIds = {R.id.layInsect1, R.id.layInsect2, R.id.layInsect3,
            R.id.layInsect4, R.id.layInsect5, R.id.layInsect6, R.id.layInsect7,
            R.id.layInsect8, R.id.layInsect9, R.id.layInsect10, R.id.layInsect11,
            R.id.layInsect12, R.id.layInsect13, R.id.layInsect14,
            R.id.layInsect15, R.id.layInsect16, R.id.layInsect17,
            R.id.layInsect18, R.id.layInsect19, R.id.layInsect20};

    // buttons of the answer slots
    int[] insectImageIds = {R.id.insect1iv, R.id.insect2iv, R.id.insect3iv,
            R.id.insect4iv, R.id.insect5iv, R.id.insect6iv, R.id.insect7iv,
            R.id.insect8iv, R.id.insect9iv, R.id.insect10iv, R.id.insect11iv,
            R.id.insect12iv, R.id.insect13iv, R.id.insect14iv, R.id.insect15iv,
            R.id.insect16iv, R.id.insect17iv, R.id.insect18iv, R.id.insect19iv,
            R.id.insect20iv};

    // layouts of the letter choices
    int[] layIds = {R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5,
            R.id.lay6, R.id.lay7, R.id.lay8, R.id.lay9, R.id.lay10, R.id.lay11,
            R.id.lay12, R.id.lay13, R.id.lay14, R.id.lay15, R.id.lay16};

    // letters of the choices (0-15) and of the answer slots (16-35)
    int[] textViewIds = {R.id.textView1, R.id.textView2, R.id.textView3,
            R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7,
            R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11,
            R.id.textView12, R.id.textView13, R.id.textView14, R.id.textView15,
            R.id.textView16, R.id.textView17, R.id.textView18, R.id.textView19,
            R.id.textView20, R.id.textView21, R.id.textView22, R.id.textView23,
            R.id.textView24, R.id.textView25, R.id.textView26, R.id.textView27,
            R.id.textView28, R.id.textView29, R.id.textView30, R.id.textView31,
            R.id.textView32, R.id.textView33, R.id.textView34, R.id.textView35,
            R.id.textView36};

    // buttons of the letter choices
    int[] letterChoiceIds = {R.id.literawybor1, R.id.literawybor2,
            R.id.literawybor3, R.id.literawybor4, R.id.literawybor5,
            R.id.literawybor6, R.id.literawybor7, R.id.literawybor8,
            R.id.literawybor9, R.id.literawybor10, R.id.literawybor11,
            R.id.literawybor12, R.id.literawybor13, R.id.literawybor14,
            R.id.literawybor15, R.id.literawybor16};

    /**
     * The character table for the current locale, chosen once in onCreate. Every int letter in
     * this class is an index into it. Indexes 26 and 27 are the separator characters: a 26 slot is
     * hidden inside a one-row answer and starts the second row in a longer one, while a 27 always
     * starts the second row.
     */
    char[] alphabet;
    /**
     * 28 entries: indexes 0-25 hold A to Z, and these are exactly the indexes from which
     * shuffleLetters draws its filler letters; 26 and 27 hold the two separators.
     */
    char[] alphabetEnglish = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '?', '>'};
    /**
     * 37 entries, with '?' and '>' at 26 and 27 as in the English table, so the separator checks
     * work the same for both. Entries from 28 on lie outside the 0-25 filler range, so they reach
     * the choices only when the answer itself contains them.
     */
    char[] alphabetPolish = {'A', '\u0104', 'B', 'C', '\u0106', 'D', 'E', '\u0118', 'F', 'G', 'H', 'I', 'J', 'K',
            'L', '\u0141', 'M', 'N', '\u0143', 'O', '\u00d3', 'P', 'R', 'S', '\u015a', 'T', '?', '>', 'U', 'W', 'Y',
            'Z', '\u0179', '\u017b', 'V', 'X', 'Q'};

    // level info constants
    String wordPhrase;
    /**
     * The strings of the current question row: has is the answer, pod the hint text, and wik, tra,
     * fac and www the targets that the four hint buttons open once the logo is solved. Each logo
     * load replaces all of them.
     */
    String hintText;
    String wikiLink;
    String transferLink;
    /**
     * Static so that the static openFacebookIntent can read it without an instance; every logo
     * load overwrites it.
     */
    static String facebookPageId;
    String wwwLink;

    /**
     * levelInfoMap holds the completion row (key zalczynie) and levelHintMap the hint row (key
     * czywskaz) of the current levelIndex. Each database read replaces the map.
     */
    HashMap<String, String> levelInfoMap;
    HashMap<String, String> levelHintMap;

    // helper named variables
    int pictureIndex;
    /**
     * levelIndex selects the completion and hint rows and pictureIndex selects the question row,
     * which is 360 higher outside the pl locale. logoNumber is the 1-based position in
     * logoDrawableIds. The navigation methods move all three together by one.
     */
    int levelIndex;
    /**
     * savedHintCount, levelFinished, levelFinishedValue and connectionAvailable are scratch values
     * for onClick, read again on every tap of a hint button.
     */
    int savedHintCount;
    int levelFinished;
    String levelFinishedValue;
    boolean connectionAvailable;
    /**
     * The hint count shown on screen, read from key wskaz with a default of 20 in onCreate and
     * again in onStart.
     */
    int hintCount;
    /**
     * Taken from the ktorypoziom extra. checkAnswer adds this many points per solve and uses it to
     * pick which pair of counter keys to update.
     */
    int levelNumber;
    int logoNumber;
    /**
     * totalSolved is the running number of solves kept under key wszystko. counterFirst is this
     * level's solve count and counterSecond the next level's; both are used only inside
     * checkAnswer.
     */
    int totalSolved;
    int counterFirst;
    int counterSecond;

    // for the score management
    SharedPreferences scorePrefs;
    /**
     * A cache of key punkty. checkAnswer reads the stored value again before adding to it, so the
     * prefs remain the source of the total.
     */
    int points;

    // hint buttons
    ImageButton transferButton;
    /**
     * hintFactButton is the first hint (first letter plus the hint text), transferButton the
     * second (hide surplus letters), hintWwwButton the third (half the word) and wikiButton the
     * fourth (the whole word, for two hints). After a solve, each of them opens a link instead.
     */
    ImageButton wikiButton;
    ImageButton hintWwwButton;
    ImageButton hintFactButton;

    // variables for storing various short information
    int nextSlotIndex;
    /**
     * The number of characters after the last separator, which is the length of the second row
     * that updateSlotVisibility shows from slot 10 on.
     */
    int trailingLetterCount;
    /**
     * separator27Index and separator26Index hold the first separator position; the logo loaders
     * read it to choose which navigation pair to show.
     */
    int separator27Index;
    int firstSeparatorIndex;
    /**
     * firstRowEnd26 and firstRowEnd27 hold the last separator position found in userAnswer.
     * placeLetter and removeLetter use it as the boundary between first-row and second-row word
     * indexes.
     */
    int firstRowEnd26;
    int firstRowEnd27;
    int separator26Index;
    /**
     * scanIndex is the first separator position found by restoreAnswerState; the second-row copy
     * starts just after it.
     */
    int scanIndex;
    /**
     * The number of non-separator letters that revealHalfWord shows, rounded up, for example 4 for
     * a seven-letter answer.
     */
    int halfWordLength;
    int boardFull; // 1 when the logo is solved
    /**
     * placedInFirstRow26 and placedInFirstRow27 become 1 once placeLetter has used a first-row
     * position, which makes the second-row loop skip so one tap never places two letters.
     */
    int placedInFirstRow26;
    int placedInFirstRow27;
    /**
     * randomSlotIndex is the last choice position drawn by shuffleLetters; emptySlotCount is the
     * number of -1 entries counted by checkAnswer on a wrong board.
     */
    int randomSlotIndex;
    int emptySlotCount;
    /**
     * soundEnabled and vibrationEnabled are read in onStart from keys yyy and xxx of the asdfg
     * prefs, default 1. Only the value 1 turns the effect on.
     */
    int soundEnabled;
    int vibrationEnabled;
    /**
     * The hint flag written back to the database. Its decimal digits list the hints in use in
     * ascending order, so 13 means the first and third hints, and 4 marks a word revealed whole.
     */
    int hintMode;
    /**
     * The alphabet index of the answer's first character, found by revealFirstLetter.
     */
    int selectedLetterIndex;

    /**
     * Drawable ids of the 360 logos, in 12 blocks of 30. Two threads fill it in onCreate, and it
     * is always read at logoNumber - 1.
     */
    int[] logoDrawableIds = new int[360];
    /**
     * The answer of the logo on screen. Its length sets the sizes of answerIndices and userAnswer
     * and decides whether the slots use one row or two.
     */
    String currentWord;
    String language;

    // each letter of the answer as an index into the alphabet,
    // used when checking the answer
    int[] answerIndices;
    /**
     * One entry per answer character: -1 is an empty position, 26 or 27 is a separator fixed at
     * load time, and any other value is the alphabet index the player placed or a hint revealed.
     */
    int[] userAnswer;
    /**
     * One flag per choice button, set when that button's letter sits in the answer (by placeLetter
     * or revealFirstLetter). removeLetter hands a letter back only to a button whose flag is true.
     */
    boolean[] slotFilled;
    /**
     * The alphabet index shown on each of the 16 choice buttons, set by shuffleLetters; -1 exists
     * only briefly during the shuffle.
     */
    int[] slotAssignment = new int[16];

    /**
     * Answer slot k, from 0 to 19, shows its text in slotTexts[k + 16], so the second row, slots
     * 10-19, uses entries 26-35.
     */
    TextView[] slotTexts = new TextView[36];
    /**
     * Set during each logo load when the answer contains index 26 or 27; nearly every method
     * branches on them together with the answer length.
     */
    boolean hasSeparatorLetter26;
    boolean hasSeparatorLetter27;

    /**
     * Arrows that shuffleLetters shows when a separator 27 sits at word index 5 or 6; every logo
     * load hides them again.
     */
    ImageView arrowLeft, arrowRight;
    ImageView logoImage;
    /**
     * Two pairs of previous/next logo buttons with the same actions. The loaders keep only one
     * pair visible, chosen by the length of the first row.
     */
    ImageButton prevLogoButton, nextLogoButton, prevLogoButton1, nextLogoButton1;

    /**
     * Opened before and closed after each group of reads or writes, never kept open between
     * methods.
     */
    QuizDatabase levelDatabase;

    /**
     * The asdfg prefs that hold the sound and vibration switches.
     */
    SharedPreferences settingsPrefs;

    Vibrator vibrator;

    /**
     * The dialog that shows hintText. The loaders replace its message, and it can be shown many
     * times from one builder.
     */
    AlertDialog.Builder hintDialogBuilder;

    /**
     * Read in onCreate and again in onResume; when true, no banner ad is loaded and no
     * interstitial is shown on back press.
     */
    boolean adsRemoved;

    /**
     * getPackageInfo throws when the named package is not installed, so the catch turns that case
     * into an intent for InfoFootball. When the package is present, the result is a view intent on
     * the page-scheme URI built from facebookPageId. onClick adds the czyface and link extras to
     * whichever intent comes back.
     */
    public static Intent openFacebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"
                    + facebookPageId));
        } catch (Exception e) {
            return new Intent(context, InfoFootball.class);
        }
    }

    // update view of the slots, logo length of above 10 requires two rows
    public void updateSlotVisibility() {

        // full word
        if (hasSeparatorLetter26 == false && hasSeparatorLetter27 == false) {
            // No separator: one slot per character from slot 0, so at most 20 characters fit. The
            // caller has already set every slot GONE, so slots past the word stay hidden.
            for (int i = 0; i < currentWord.length(); i++) {
                slotLayouts[i].setVisibility(View.VISIBLE);
            }
        } else if (currentWord.length() <= 10 && hasSeparatorLetter26 == true) { // one row with separator
            // Looking up the views and setting the listener again yields the same views as in
            // onCreate. The separator slot is then made INVISIBLE instead of GONE, so it still
            // takes up space and leaves a gap between the words.
            for (int i = 0; i < currentWord.length(); i++) {
                slotLayouts[i] = (RelativeLayout) findViewById(layInsectIds[i]);
                slotLayouts[i].setVisibility(View.VISIBLE);
                slotButtons[i] = (ImageButton) findViewById(insectImageIds[i]);
                slotButtons[i].setOnClickListener(this);
            }
            for (int i = 0; i < answerIndices.length; i++) {
                if (answerIndices[i] == 26) {
                    slotLayouts[i].setVisibility(View.INVISIBLE);
                }
            }
        }

        else if (currentWord.length() > 10 && hasSeparatorLetter26 == true) { // two rows, separator 26
            // The first row runs from slot 0 up to the first separator. Example: ABCDEFGH?IJKL has
            // 13 characters with the separator at 8, so slots 0-7 are shown and the next loop
            // finds 4 trailing letters for slots 10-13.
            int offset = 0;
            for (offset = 0; offset < currentWord.length(); offset++) {
                if (answerIndices[offset] == 26)
                    break;
                slotLayouts[offset] = (RelativeLayout) findViewById(layInsectIds[offset]);
                slotLayouts[offset].setVisibility(View.VISIBLE);
            }
            // This loop has no break, so when there are several separators the last one sets
            // trailingLetterCount.
            for (int i = 0; i < currentWord.length(); i++) {
                if (answerIndices[i] == 26) {
                    firstSeparatorIndex = i;
                    trailingLetterCount = currentWord.length() - i - 1;
                }
            }
            for (int i = 0; i < trailingLetterCount; i++) {
                slotLayouts[i + 10] = (RelativeLayout) findViewById(layInsectIds[i + 10]);
                slotLayouts[i + 10].setVisibility(View.VISIBLE);
            }
        } else if (hasSeparatorLetter27 == true) { // two rows, separator 27
            int offset = 0;
            for (offset = 0; offset < currentWord.length(); offset++) {
                if (answerIndices[offset] == 27)
                    break;
                slotLayouts[offset] = (RelativeLayout) findViewById(layInsectIds[offset]);
                slotLayouts[offset].setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < currentWord.length(); i++) {
                if (answerIndices[i] == 27) {
                    firstSeparatorIndex = i;
                    trailingLetterCount = currentWord.length() - i - 1;
                }
            }
            for (int i = 0; i < trailingLetterCount; i++) {
                slotLayouts[i + 10] = (RelativeLayout) findViewById(layInsectIds[i + 10]);
                slotLayouts[i + 10].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Moves the letter of choice button itemNo into the first empty answer position, then calls
     * checkAnswer. If no position holds -1 the tap changes nothing. In two-row layouts the first
     * row fills before the second.
     */
    public void placeLetter(int itemNo) {
        // separator 26
        if (currentWord.length() > 10 && hasSeparatorLetter26 == true) {
            // Cleared on every call, so a placement made by an earlier tap cannot block the
            // second-row loop.
            placedInFirstRow26 = 0;

            // Finds the last 26 in userAnswer. Separators are written at load time and no method
            // clears them, so this position marks the boundary between the rows.
            for (int i = 0; i < currentWord.length(); i++) {
                if (userAnswer[i] == 26) {
                    firstRowEnd26 = i;
                }
            }

            for (int i = 0; i < firstRowEnd26; i++) {
                if (userAnswer[i] != -1)
                    continue;
                choiceButtons[itemNo].setClickable(false); // button could be referenced with number
                                                           // from 0 to 15
                choiceButtons[itemNo].setBackgroundColor(Color.parseColor("#000b5267"));
                // Colours in #AARRGGBB form with alpha 00, so the used button and its letter are
                // both drawn fully transparent.
                slotTexts[itemNo].setTextColor(Color.parseColor("#000b5267"));
                // Marks this button as the holder of a placed letter, which is what allows
                // removeLetter to give the letter back later.
                slotFilled[itemNo] = true;
                userAnswer[i] = slotAssignment[itemNo]; // insect numbered 0-19 wherein first row
                                                        // consists of 0-9 and second row of 10-19
                slotTexts[i + 16].setText("" + alphabet[userAnswer[i]]);
                // Set before checkAnswer, so the second-row loop below skips even when checkAnswer
                // has just solved the board.
                placedInFirstRow26 = 1;
                checkAnswer();
                break;
            }
            // Second row: word index i shows in slotTexts[i - (firstRowEnd26 + 1) + 26]. Example:
            // ABCDEF?GHIJK has its separator at 6, so G at index 7 goes to slotTexts[26], which is
            // answer slot 10.
            for (int i = firstRowEnd26 + 1; i < currentWord.length(); i++) {
                if (placedInFirstRow26 == 1)
                    continue;
                if (userAnswer[i] == -1) {
                    choiceButtons[itemNo].setClickable(false);
                    choiceButtons[itemNo].setBackgroundColor(Color.parseColor("#000b5267"));
                    slotTexts[itemNo].setTextColor(Color.parseColor("#000b5267"));
                    slotFilled[itemNo] = true;
                    userAnswer[i] = slotAssignment[itemNo];
                    slotTexts[i - (firstRowEnd26 + 1) + 26].setText("" + alphabet[userAnswer[i]]);
                    checkAnswer();
                    break;
                }
            }
        }

        // separator27
        else if (hasSeparatorLetter27 == true) {
            // The same two-row logic for separator 27, but with no length check, matching
            // updateSlotVisibility, where 27 answers always use two rows.
            placedInFirstRow27 = 0;

            for (int i = 0; i < currentWord.length(); i++) {
                if (userAnswer[i] == 27) {
                    firstRowEnd27 = i;
                }
            }

            // The first row covers word indexes 0 up to the last 27; the first empty one among
            // them takes the letter.
            for (int i = 0; i < firstRowEnd27; i++) {
                if (userAnswer[i] == -1) {
                    choiceButtons[itemNo].setClickable(false);
                    choiceButtons[itemNo].setBackgroundColor(Color.parseColor("#000b5267"));
                    slotTexts[itemNo].setTextColor(Color.parseColor("#000b5267"));
                    slotFilled[itemNo] = true;
                    userAnswer[i] = slotAssignment[itemNo];
                    slotTexts[i + 16].setText("" + alphabet[userAnswer[i]]);
                    placedInFirstRow27 = 1;
                    checkAnswer();
                    break;
                }
            }

            // Skipped when the first row has just taken the letter; otherwise the first empty
            // position after the separator takes it and is shown from slotTexts[26] on.
            for (int i = firstRowEnd27 + 1; i < currentWord.length(); i++) {
                if (placedInFirstRow27 == 1)
                    continue;
                if (userAnswer[i] == -1) {
                    choiceButtons[itemNo].setClickable(false);
                    choiceButtons[itemNo].setBackgroundColor(Color.parseColor("#000b5267"));
                    slotTexts[itemNo].setTextColor(Color.parseColor("#000b5267"));
                    slotFilled[itemNo] = true;
                    userAnswer[i] = slotAssignment[itemNo];
                    slotTexts[i - (firstRowEnd27 + 1) + 26].setText("" + alphabet[userAnswer[i]]);
                    checkAnswer();
                    break;
                }
            }

        } else {
            // Words of up to 10 characters with no separator 27, and words without a separator,
            // take the first empty entry in order. Separator entries hold 26, never -1, so they
            // are skipped.
            for (int i = 0; i < currentWord.length(); i++) {
                if (userAnswer[i] == -1) {
                    choiceButtons[itemNo].setClickable(false);
                    choiceButtons[itemNo].setBackgroundColor(Color.parseColor("#000b5267"));
                    slotTexts[itemNo].setTextColor(Color.parseColor("#000b5267"));
                    slotFilled[itemNo] = true;
                    userAnswer[i] = slotAssignment[itemNo];
                    slotTexts[i + 16].setText("" + alphabet[userAnswer[i]]);
                    checkAnswer();
                    break;
                }
            }
        }
    }

    /**
     * Spreads the answer's letters over random free choice positions, fills the remaining
     * positions with random letters 0-25, and records each one in slotAssignment and in slotTexts
     * 0-15. Separators never become choices; a 27 instead gets its slot shown and locked. Expects
     * at most 16 non-separator letters, one per choice button.
     */
    public void shuffleLetters() {
        // -1 marks a free position for the random draws below.
        for (int j = 0; j < 16; j++) {
            slotAssignment[j] = -1;
        }

        if (hasSeparatorLetter26 == false && hasSeparatorLetter27 == false) {
            for (int j = 0; j < currentWord.length(); j++) {
                Random r = new Random();
                // Draws up to 1000 positions and stops at the first free one; the letter then goes
                // there.
                for (int i = 0; i < 1000; i++) {

                    randomSlotIndex = r.nextInt(16);

                    if (slotAssignment[randomSlotIndex] == -1)
                        break;
                }
                slotAssignment[randomSlotIndex] = answerIndices[j];
                slotTexts[randomSlotIndex].setText("" + alphabet[answerIndices[j]]);
            }
        } else if (hasSeparatorLetter26 == true) {
            for (int j = 0; j < currentWord.length(); j++) {
                // A 26 separator gets no choice position; its slot is handled by
                // updateSlotVisibility.
                if (answerIndices[j] != 26) {
                    Random r = new Random();
                    for (int i = 0; i < 1000; i++) {

                        randomSlotIndex = r.nextInt(16);

                        if (slotAssignment[randomSlotIndex] == -1)
                            break;
                    }
                    slotAssignment[randomSlotIndex] = answerIndices[j];
                    slotTexts[randomSlotIndex].setText("" + alphabet[answerIndices[j]]);
                }
            }
        } else if (hasSeparatorLetter27 == true) {
            for (int j = 0; j < currentWord.length(); j++) {
                if (answerIndices[j] != 27) {
                    Random r = new Random();
                    for (int i = 0; i < 1000; i++) {

                        randomSlotIndex = r.nextInt(16);

                        if (slotAssignment[randomSlotIndex] == -1)
                            break;
                    }
                    slotAssignment[randomSlotIndex] = answerIndices[j];
                    slotTexts[randomSlotIndex].setText("" + alphabet[answerIndices[j]]);
                } else {
                    // The 27 slot is shown as a fixed, untappable marker. Index 5 adds arrowLeft
                    // and index 6 adds arrowRight; at any other index no arrow appears.
                    slotLayouts[j].setVisibility(View.VISIBLE);

                    slotButtons[j].setClickable(false);
                    if (j == 5) {
                        arrowLeft.setVisibility(View.VISIBLE);
                    } else if (j == 6) {
                        arrowRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Each position still free gets a random filler from 0-25, and letters placed above are
        // kept. Example: a six-letter answer leaves 10 positions for fillers, and a filler may
        // repeat a letter of the answer.
        for (int i = 0; i < 16; i++) {
            Random r2 = new Random();
            int fillerLetter = r2.nextInt(26);

            if (slotAssignment[i] == -1 || slotAssignment[i] == 26) {
                slotAssignment[i] = fillerLetter;
                slotTexts[i].setText("" + alphabet[fillerLetter]);
            }
        }
    }

    /**
     * Takes the letter out of answer slot slotIndex and gives it back to the first used choice
     * button with the same letter. Any such button will do, since equal letters are
     * interchangeable. The caller clears the slot's text first. An empty slot holds -1 and a
     * separator 26 or 27, and neither value appears among the choices, so tapping those changes
     * nothing.
     */
    public void removeLetter(int slotIndex) {
        if (currentWord.length() > 10 && hasSeparatorLetter26 == true) { // separacja + wielowiersz

            // Recomputes the row boundary from the separators in userAnswer, as placeLetter does,
            // so it holds even after a different logo has loaded.
            placedInFirstRow26 = 0;
            for (int i = 0; i < currentWord.length(); i++) {
                if (userAnswer[i] == 26) {
                    firstRowEnd26 = i;
                }
            }

            // A first-row slot number equals its word index, because the first row starts at word
            // index 0.
            if (slotIndex < 10) {
                for (int i = 0; i < 16; i++) {
                    // Looks for a used button showing the same letter; the first one in order 0-15
                    // gets back its clickability, normal drawable and visible text colour, and its
                    // word position becomes -1 again.
                    if (slotAssignment[i] == userAnswer[slotIndex] && slotFilled[i] == true) {
                        choiceButtons[i].setClickable(true);
                        choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
                        slotTexts[i].setTextColor(Color.parseColor("#677388"));
                        userAnswer[slotIndex] = -1;
                        slotFilled[i] = false;
                        break;
                    }
                }
            } else if (slotIndex > 9) {
                // A second-row slot maps back to word index slotIndex - (10 - firstRowEnd26) + 1.
                // Example: with the separator at 6, slot 10 gives 10 - 4 + 1 = 7.
                for (int i = 0; i < 16; i++) {
                    if (slotAssignment[i] == userAnswer[slotIndex - (10 - firstRowEnd26) + 1]
                            && slotFilled[i] == true) {
                        choiceButtons[i].setClickable(true);
                        choiceButtons[i].setBackgroundResource(R.drawable.poziomm);

                        slotTexts[i].setTextColor(Color.parseColor("#677388"));
                        userAnswer[slotIndex - (10 - firstRowEnd26) + 1] = -1;
                        slotFilled[i] = false;
                        break;
                    }
                }
            }
        } else if (hasSeparatorLetter27 == true) {
            placedInFirstRow27 = 0;
            for (int i = 0; i < currentWord.length(); i++) {
                if (userAnswer[i] == 27) {
                    firstRowEnd27 = i;
                }
            }
            if (slotIndex < 10) {
                for (int i = 0; i < 16; i++) {
                    if (slotAssignment[i] == userAnswer[slotIndex] && slotFilled[i] == true) {
                        choiceButtons[i].setClickable(true);
                        choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
                        slotTexts[i].setTextColor(Color.parseColor("#677388"));
                        userAnswer[slotIndex] = -1;
                        slotFilled[i] = false;
                        break;
                    }
                }
            } else if (slotIndex > 9) {
                for (int i = 0; i < 16; i++) {
                    // The same mapping for separator 27, used for every 27 answer, since those
                    // always place their second part from slot 10.
                    if (slotAssignment[i] == userAnswer[slotIndex - (10 - firstRowEnd27) + 1]
                            && slotFilled[i] == true) {
                        choiceButtons[i].setClickable(true);
                        choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
                        slotTexts[i].setTextColor(Color.parseColor("#677388"));
                        userAnswer[slotIndex - (10 - firstRowEnd27) + 1] = -1;
                        slotFilled[i] = false;
                        break;
                    }
                }
            }
        } else {
            // One row, with or without a hidden 26 gap: the slot number and the word index are the
            // same.
            for (int i = 0; i < 16; i++) {
                if (slotAssignment[i] == userAnswer[slotIndex] && slotFilled[i] == true) {
                    choiceButtons[i].setClickable(true);
                    choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
                    slotTexts[i].setTextColor(Color.parseColor("#677388"));
                    userAnswer[slotIndex] = -1;
                    slotFilled[i] = false;
                    break;
                }
            }
        }
    }

    /**
     * Counts positions where userAnswer equals answerIndices, separators included, since both
     * arrays hold them. All equal is a solve; a full board that is not all equal gets the warning
     * feedback. Called after each placement and by revealWholeWord.
     */
    public void checkAnswer() {
        int correctAnswers = 0;
        for (int i = 0; i < currentWord.length(); i++) {
            if (userAnswer[i] == answerIndices[i]) {
                correctAnswers++;
            }
        }

        if (correctAnswers == currentWord.length()) {
            // Shows the win layout and turns all four hint buttons into clickable link buttons,
            // which onClick handles through its levelFinished branch from now on.
            winLayout1.setVisibility(View.VISIBLE);
            hintFactButton.setBackgroundResource(R.drawable.facclick);
            transferButton.setBackgroundResource(R.drawable.tm_drawable);
            wikiButton.setBackgroundResource(R.drawable.wikclick);
            hintWwwButton.setBackgroundResource(R.drawable.buttonstyle2);
            hintFactButton.setClickable(true);
            transferButton.setClickable(true);
            wikiButton.setClickable(true);
            hintWwwButton.setClickable(true);

            // Adds one to the stored solve total before scorePrefs is assigned again; both handles
            // open the wszystkie35 file, so the value is the same either way.
            totalSolved = scorePrefs.getInt("wszystko", 0) + 1;
            scorePrefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);

            // Per level: add one to this level's counter, add levelNumber points, and show
            // CongratsDialog when this counter reaches exactly 25 while the next level's counter
            // is still below 25. Example: the 25th solve on level 3 with 10 solves on level 4
            // shows the dialog and adds 3 points.
            if (levelNumber == 1) {
                counterFirst = scorePrefs.getInt("pier35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("drugie35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                // The default is the cached field and is used only when the key does not exist
                // yet.
                points = scorePrefs.getInt("punkty", points);
                points += 1;
                pointsGainText.setText("+1");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("pier35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                // commit writes synchronously, so awardBonusHints below reads the new wszystko
                // value. If levelNumber is outside 1-12, no branch runs and nothing is stored.
                scoreEditor.commit();
            } else if (levelNumber == 2) {
                counterFirst = scorePrefs.getInt("drugie35", 0);
                counterFirst += 1;
                counterSecond = scorePrefs.getInt("jedenaste35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 2;
                pointsGainText.setText("+2");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("drugie35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 3) {
                counterFirst = scorePrefs.getInt("jedenaste35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("trzecie35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 3;
                pointsGainText.setText("+3");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("jedenaste35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 4) {
                counterFirst = scorePrefs.getInt("trzecie35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("czwarte35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 4;
                pointsGainText.setText("+4");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("trzecie35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 5) {
                counterFirst = scorePrefs.getInt("czwarte35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("dwunaste35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 5;
                pointsGainText.setText("+5");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("czwarte35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 6) {
                counterFirst = scorePrefs.getInt("dwunaste35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("piate35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 6;
                pointsGainText.setText("+6");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("dwunaste35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 7) {
                counterFirst = scorePrefs.getInt("piate35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("szoste35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 7;
                pointsGainText.setText("+7");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("piate35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 8) {
                counterFirst = scorePrefs.getInt("szoste35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("siodme35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 8;
                pointsGainText.setText("+8");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("szoste35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 9) {
                counterFirst = scorePrefs.getInt("siodme35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("osme35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 9;
                pointsGainText.setText("+9");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("siodme35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 10) {
                counterFirst = scorePrefs.getInt("osme35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("dziewiate35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 10;
                pointsGainText.setText("+10");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("osme35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 11) {
                counterFirst = scorePrefs.getInt("dziewiate35", 0);
                counterFirst++;
                counterSecond = scorePrefs.getInt("dziesiate35", 0);
                if (counterFirst == 25 && counterSecond < 25) {
                    CongratsDialog dialog = new CongratsDialog(PlayActivity.this);
                    dialog.show();
                }
                points = scorePrefs.getInt("punkty", points);
                points += 11;
                pointsGainText.setText("+11");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("dziewiate35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            } else if (levelNumber == 12) {
                counterFirst = scorePrefs.getInt("dziesiate35", 0);
                counterFirst++;
                points = scorePrefs.getInt("punkty", points);
                points += 12;
                pointsGainText.setText("+12");

                SharedPreferences.Editor scoreEditor = scorePrefs.edit();
                scoreEditor.putInt("dziesiate35", counterFirst);
                scoreEditor.putInt("punkty", points);
                scoreEditor.putInt("wszystko", totalSolved);
                scoreEditor.commit();
            }

            // Must run after the commit above, since it decides the bonus from the stored solve
            // total.
            awardBonusHints();

            // Read again from the prefs so the display matches what was committed.
            points = scorePrefs.getInt("punkty", points);
            pointsText.setText("" + points);

            // Marking the level completed makes later loads of this logo take the solved path and
            // turns the hint buttons into links.
            levelDatabase.open();
            levelDatabase.markCompleted(levelIndex);
            levelDatabase.close();

            // Each sound plays on its own thread, and the player is released in its completion
            // callback.
            if (soundEnabled == 1) {
                new Thread() {
                    public void run() {
                        MediaPlayer mp = MediaPlayer.create(PlayActivity.this, R.raw.success);
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer player) {
                                player.release();
                            }
                        });
                        mp.start();
                    }
                }.start();
            }
            // One 900 ms pulse on a solve; a wrong full board instead gets two short pulses below.
            if (vibrationEnabled == 1) {
                new Thread() {
                    public void run() {
                        vibrator.vibrate(900);
                    }
                }.start();
            }

            // Locks the board: the choices disappear and no slot can be emptied, until the next
            // logo load.
            for (int i = 0; i < 16; i++) {
                choiceLayouts[i].setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < 20; i++) {
                slotButtons[i].setClickable(false);
            }

            // Marks the board as solved.
            boardFull = 1;

        } else if (correctAnswers != currentWord.length()) {
            // Counts empty positions; only a board with none left is treated as a wrong answer, so
            // a partial board stays silent.
            emptySlotCount = 0;
            for (int i = 0; i < currentWord.length(); i++) {
                if (userAnswer[i] == -1) {
                    emptySlotCount++;
                }
            }

            if (emptySlotCount == 0) {
                // Two 250 ms pulses 300 ms apart. The thread is created every time but started
                // only when vibration is on.
                Thread warningVibration = new Thread(new Runnable() {
                    public void run() {
                        vibrator.vibrate(250);
                        try {
                            Thread.sleep(300);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        vibrator.vibrate(250);
                    }
                });
                if (vibrationEnabled == 1) {
                    warningVibration.start();
                }

                if (soundEnabled == 1) {
                    new Thread() {
                        public void run() {
                            MediaPlayer mp = MediaPlayer.create(PlayActivity.this, R.raw.zle);
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                public void onCompletion(MediaPlayer player) {
                                    player.release();
                                }
                            });
                            mp.start();
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Asks for confirmation. On yes it spends one hint (wskaz down by one, ilewyk up by one), adds
     * digit 1 to the level's stored flag, rebuilds the board with resetLetters, replays every hint
     * in the new set, saves the flag and shows the hint text dialog.
     */
    public void confirmFirstHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this);
        builder.setMessage(getResources().getString(R.string.wykorzystajwskaz));
        builder.setPositiveButton(getResources().getString(R.string.tak),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // A count of 20 is the default used everywhere the key is read, so a fresh
                        // install starts with 20 hints.
                        SharedPreferences.Editor hintEditor = scorePrefs.edit();
                        int remainingHints = scorePrefs.getInt("wskaz", 20) - 1;
                        int hintsUsed = scorePrefs.getInt("ilewyk", 0) + 1;
                        hintEditor.putInt("wskaz", remainingHints);
                        hintEditor.putInt("ilewyk", hintsUsed);
                        hintEditor.commit();

                        levelDatabase.open();
                        levelHintMap = levelDatabase.getPointerFlag(levelIndex);
                        int hintValue = Integer.parseInt(levelHintMap.get("czywskaz"));
                        levelDatabase.close();

                        hintMode = 0;

                        // The new flag adds digit 1 to the old set: 0 becomes 1, 2 becomes 12, 3
                        // becomes 13 and 23 becomes 123. onClick opens this dialog only when the
                        // flag lacks digit 1.
                        if (hintValue == 0) {
                            hintMode = 1;

                            // resetLetters first empties placed letters and re-enables every
                            // choice, so the hints apply to a fresh board, in the same order as in
                            // restoreHintStates.
                            resetLetters();
                            revealFirstLetter();

                        } else if (hintValue == 2) {
                            hintMode = 12;
                            resetLetters();
                            disableAbsentLetters();
                            revealFirstLetter();
                        }

                        else if (hintValue == 3) {
                            hintMode = 13;
                            resetLetters();
                            revealHalfWord();
                            revealFirstLetter();
                        } else if (hintValue == 23) {
                            hintMode = 123;
                            resetLetters();
                            disableAbsentLetters();
                            revealHalfWord();
                            revealFirstLetter();
                        }

                        levelDatabase.open();
                        levelDatabase.updatePointerFlag(levelIndex, hintMode);
                        levelDatabase.close();

                        hintCountText.setText("" + remainingHints);
                        // The first hint's button stays clickable; a later tap finds digit 1 in
                        // the flag and only shows the hint text again.
                        hintFactButton.setBackgroundResource(R.drawable.wskwyk);

                        // Shows hintText, so the first hint also gives the level's text clue.
                        hintDialogBuilder.show();

                    }
                });

        // The negative button closes the dialog and changes nothing.
        builder.setNegativeButton(getResources().getString(R.string.nie),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.show();
    }

    /**
     * Spends one hint like confirmFirstHint, adds digit 2 to the stored flag, rebuilds the board
     * with the new set of hints and locks the second hint's button.
     */
    public void confirmSecondHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this);
        builder.setMessage(getResources().getString(R.string.wykorzystajwskaz1));
        builder.setPositiveButton(getResources().getString(R.string.tak),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        SharedPreferences.Editor hintEditor = scorePrefs.edit();
                        int remainingHints = scorePrefs.getInt("wskaz", 20) - 1;
                        int hintsUsed = scorePrefs.getInt("ilewyk", 0) + 1;
                        hintEditor.putInt("wskaz", remainingHints);
                        hintEditor.putInt("ilewyk", hintsUsed);
                        hintEditor.commit();

                        hintMode = 0;

                        levelDatabase.open();
                        levelHintMap = levelDatabase.getPointerFlag(levelIndex);
                        int hintValue = Integer.parseInt(levelHintMap.get("czywskaz"));
                        levelDatabase.close();

                        // Digit 2 is added: 0 becomes 2, 1 becomes 12, 3 becomes 23 and 13 becomes
                        // 123.
                        if (hintValue == 0) {
                            hintMode = 2;
                            resetLetters();
                            disableAbsentLetters();
                        } else if (hintValue == 1) {
                            hintMode = 12;
                            resetLetters();
                            disableAbsentLetters();
                            revealFirstLetter();
                        } else if (hintValue == 3) {
                            hintMode = 23;
                            resetLetters();
                            disableAbsentLetters();
                            revealHalfWord();
                        } else if (hintValue == 13) {
                            hintMode = 123;
                            resetLetters();
                            disableAbsentLetters();
                            revealHalfWord();
                            revealFirstLetter();
                        }

                        levelDatabase.open();
                        levelDatabase.updatePointerFlag(levelIndex, hintMode);
                        levelDatabase.close();

                        hintCountText.setText("" + remainingHints);
                        // onClick does not check the flag for this hint, so locking the button is
                        // what prevents a second purchase; restoreHintStates locks it again after
                        // each reload.
                        transferButton.setClickable(false);
                        transferButton.setBackgroundResource(R.drawable.hintdelete);
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.nie),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.show();
    }

    /**
     * Spends one hint, adds digit 3 to the stored flag, rebuilds the board with the new set of
     * hints and locks the third hint's button.
     */
    public void confirmThirdHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this);
        builder.setMessage(getResources().getString(R.string.wykorzystajwskaz2));
        builder.setPositiveButton(getResources().getString(R.string.tak),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        SharedPreferences.Editor hintEditor = scorePrefs.edit();
                        int remainingHints = scorePrefs.getInt("wskaz", 20) - 1;
                        int hintsUsed = scorePrefs.getInt("ilewyk", 0) + 1;
                        hintEditor.putInt("wskaz", remainingHints);
                        hintEditor.putInt("ilewyk", hintsUsed);
                        hintEditor.commit();

                        hintMode = 0;

                        levelDatabase.open();
                        levelHintMap = levelDatabase.getPointerFlag(levelIndex);
                        int hintValue = Integer.parseInt(levelHintMap.get("czywskaz"));
                        levelDatabase.close();

                        // Digit 3 is added: 0 becomes 3, 1 becomes 13, 2 becomes 23 and 12 becomes
                        // 123.
                        if (hintValue == 0) {
                            hintMode = 3;
                            resetLetters();
                            revealHalfWord();
                        } else if (hintValue == 1) {
                            hintMode = 13;
                            resetLetters();
                            revealHalfWord();
                            revealFirstLetter();
                        } else if (hintValue == 2) {
                            hintMode = 23;
                            resetLetters();
                            disableAbsentLetters();
                            revealHalfWord();
                        } else if (hintValue == 12) {
                            hintMode = 123;
                            resetLetters();
                            disableAbsentLetters();
                            revealHalfWord();
                            revealFirstLetter();
                        }

                        levelDatabase.open();
                        levelDatabase.updatePointerFlag(levelIndex, hintMode);
                        levelDatabase.close();

                        hintCountText.setText("" + remainingHints);
                        // Locked for the same reason as the second hint's button, since onClick
                        // does not check this digit.
                        hintWwwButton.setClickable(false);
                        hintWwwButton.setBackgroundResource(R.drawable.hint12);

                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.nie),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.show();

    }

    /**
     * Costs two hints, which is why onClick requires at least two. Stores flag 4, then
     * revealWholeWord solves the logo through checkAnswer, so later loads take the completed path,
     * and restoreHintStates has no case for 4.
     */
    public void confirmFourthHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayActivity.this);
        builder.setMessage(getResources().getString(R.string.wykorzystajwskaz3));
        builder.setPositiveButton(getResources().getString(R.string.tak),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        SharedPreferences.Editor hintEditor = scorePrefs.edit();
                        // Both counters move by two in one commit.
                        int remainingHints = scorePrefs.getInt("wskaz", 20) - 2;
                        int hintsUsed = scorePrefs.getInt("ilewyk", 0) + 2;
                        hintEditor.putInt("wskaz", remainingHints);
                        hintEditor.putInt("ilewyk", hintsUsed);
                        hintEditor.commit();

                        levelDatabase.open();
                        levelDatabase.updatePointerFlag(levelIndex, 4);
                        levelDatabase.close();

                        hintCountText.setText("" + remainingHints);

                        // Runs after the flag is saved; the solve inside it also awards the
                        // level's points.
                        revealWholeWord();

                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.nie),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.show();
    }

    /**
     * Writes the full answer into the slots for a solved level. A word of up to 10 characters puts
     * every character at its own slot, separator included. Longer words, and words with separator
     * 27 at any length, split at the first separator and put the rest from slot 10 on.
     */
    public void restoreAnswerState() {
        // nextSlotIndex counts second-row slots from 0, shown at slotTexts 26 onward.
        nextSlotIndex = 0;

        // A 26 separator is written here as well, into a slot that updateSlotVisibility has made
        // invisible.
        if (currentWord.length() <= 10 && hasSeparatorLetter27 == false) {
            for (int i = 0; i < currentWord.length(); i++) {
                slotTexts[i + 16].setText("" + alphabet[answerIndices[i]]);
            }
        } else if (currentWord.length() > 10 && hasSeparatorLetter26 == true) {
            for (int i = 0; i < currentWord.length(); i++) {
                if (answerIndices[i] == 26) {
                    scanIndex = i;
                    break;
                } else {
                    slotTexts[i + 16].setText("" + alphabet[answerIndices[i]]);
                }
            }

            // Example: ABCDEF?GHIJK puts A to F in slotTexts 16-21 and G to K in slotTexts 26-30.
            for (int i = scanIndex + 1; i < currentWord.length(); i++) {
                slotTexts[nextSlotIndex + 26].setText("" + alphabet[answerIndices[i]]);
                nextSlotIndex++;
            }
        } else if (hasSeparatorLetter27 == true) {
            for (int i = 0; i < currentWord.length(); i++) {
                if (answerIndices[i] == 27) {
                    scanIndex = i;
                    break;
                } else {
                    slotTexts[i + 16].setText("" + alphabet[answerIndices[i]]);
                }
            }

            for (int i = scanIndex + 1; i < currentWord.length(); i++) {
                slotTexts[nextSlotIndex + 26].setText("" + alphabet[answerIndices[i]]);
                nextSlotIndex++;
            }
        }
    }

    /**
     * Steps all three indexes back by one and rebuilds the whole board for that logo: fresh answer
     * arrays, separator flags, navigation buttons, slot visibility and choices, then either the
     * solved view or the stored hints. showNextLogo does the same one step forward.
     */
    public void showPreviousLogo() {
        winLayout1.setVisibility(View.GONE);
        winLayout2.setVisibility(View.GONE);

        // Re-enabled for the new logo; restoreHintStates locks them again if those hints were
        // already used there.
        transferButton.setClickable(true);
        hintWwwButton.setClickable(true);

        // The new logo starts unsolved unless the completed flag below says otherwise.
        boardFull = 0;

        logoNumber--;
        pictureIndex--;
        levelIndex--;

        int completedFlag;

        levelDatabase.open();

        // Read before the question, because the branch at the end of the method depends on it.
        completedFlag = Integer.parseInt(levelDatabase.getCompleted(levelIndex).get("zalczynie"));

        levelData = levelDatabase.getQuestion(pictureIndex);

        wordPhrase = levelData.get("has");
        hintText = levelData.get("pod");
        wikiLink = levelData.get("wik");
        transferLink = levelData.get("tra");
        facebookPageId = levelData.get("fac");
        wwwLink = levelData.get("www");

        levelDatabase.close();

        currentWord = wordPhrase;

        // logoNumber is 1-based, so logo 1 reads index 0.
        logoImage.setImageResource(logoDrawableIds[logoNumber - 1]);

        hintDialogBuilder.setMessage(hintText);

        // New arrays sized to the new word; every userAnswer entry starts at -1 before the
        // separators are written in.
        answerIndices = new int[currentWord.length()];
        userAnswer = new int[currentWord.length()];

        hasSeparatorLetter26 = false;
        hasSeparatorLetter27 = false;
        arrowLeft.setVisibility(View.INVISIBLE);
        arrowRight.setVisibility(View.INVISIBLE);

        for (int k = 0; k < 16; k++) {
            slotFilled[k] = false;
        }

        for (int k = 0; k < currentWord.length(); k++) {
            userAnswer[k] = -1;
        }

        // Maps each character to its alphabet index. A character not in the table keeps the array
        // default, 0.
        for (int i = 0; i < currentWord.length(); i++) {
            char letterAt = currentWord.charAt(i);
            for (int j = 0; j < alphabet.length; j++) {
                if (letterAt == alphabet[j]) {
                    answerIndices[i] = j;
                }
            }
        }

        // Writing the separators into userAnswer makes them count as correct in checkAnswer and
        // never as empty in placeLetter.
        for (int i = 0; i < answerIndices.length; i++) {
            if (answerIndices[i] == 26) {
                hasSeparatorLetter26 = true;
                userAnswer[i] = 26;
            }
            if (answerIndices[i] == 27) {
                hasSeparatorLetter27 = true;
                userAnswer[i] = 27;
            }
        }

        // buttons
        prevLogoButton.setVisibility(View.VISIBLE);
        // All four buttons start visible, and the checks below hide the ones that do not apply.
        prevLogoButton1.setVisibility(View.VISIBLE);
        nextLogoButton.setVisibility(View.VISIBLE);
        nextLogoButton1.setVisibility(View.VISIBLE);

        // Logos come in 12 blocks of 30. The first logo of a block has no previous button and the
        // last has no next button. Example: logo 31 hides the previous pair and logo 60 the next
        // pair.
        if ((logoNumber == 1) || (logoNumber == 31) || (logoNumber == 61) || (logoNumber == 91)
                || (logoNumber == 121) || (logoNumber == 151) || (logoNumber == 181)
                || (logoNumber == 211) || (logoNumber == 241) || (logoNumber == 271)
                || (logoNumber == 301) || (logoNumber == 331)) {
            prevLogoButton.setVisibility(View.INVISIBLE);
            prevLogoButton1.setVisibility(View.INVISIBLE);
        }

        if ((logoNumber == 30) || (logoNumber == 60) || (logoNumber == 90) || (logoNumber == 120)
                || (logoNumber == 150) || (logoNumber == 180) || (logoNumber == 210)
                || (logoNumber == 240) || (logoNumber == 270) || (logoNumber == 300)
                || (logoNumber == 330) || (logoNumber == 360)) {
            nextLogoButton.setVisibility(View.INVISIBLE);
            nextLogoButton1.setVisibility(View.INVISIBLE);
        }

        // Only one pair stays visible: a first row of fewer than 8 characters keeps prevLogoButton
        // and nextLogoButton, 8 or more keeps the pair ending in 1. A word over 10 characters with
        // no separator keeps both pairs.
        if (currentWord.length() > 10) {
            if (hasSeparatorLetter26 == true) {
                for (int i = 0; i < currentWord.length(); i++) {
                    if (answerIndices[i] == 26) {
                        separator26Index = i;
                        break;
                    }
                }

                if (separator26Index < 8) {
                    prevLogoButton1.setVisibility(View.INVISIBLE);
                    nextLogoButton1.setVisibility(View.INVISIBLE);
                } else {
                    prevLogoButton.setVisibility(View.INVISIBLE);
                    nextLogoButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (hasSeparatorLetter27 == true) {
                    for (int i = 0; i < currentWord.length(); i++) {
                        if (answerIndices[i] == 27) {
                            separator27Index = i;
                            break;
                        }
                    }

                    if (separator27Index < 8) {
                        prevLogoButton1.setVisibility(View.INVISIBLE);
                        nextLogoButton1.setVisibility(View.INVISIBLE);
                    } else {
                        prevLogoButton.setVisibility(View.INVISIBLE);
                        nextLogoButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (currentWord.length() < 11) {
            // A one-row word's first row is the whole word. Example: a 9-letter word keeps the
            // pair ending in 1.
            if (currentWord.length() < 8) {
                prevLogoButton1.setVisibility(View.INVISIBLE);
                nextLogoButton1.setVisibility(View.INVISIBLE);
            } else {
                prevLogoButton.setVisibility(View.INVISIBLE);
                nextLogoButton.setVisibility(View.INVISIBLE);
            }
        }

        // Hides and empties all 20 slots and re-enables them, so nothing from the previous word
        // remains before shuffleLetters and updateSlotVisibility show the slots for this one.
        for (int i = 0; i < 20; i++) {
            slotLayouts[i].setVisibility(View.GONE);
            slotTexts[i + 16].setText("");
        }
        for (int j = 0; j < 20; j++) {
            slotButtons[j].setClickable(true);
        }

        // Neither call hides a slot, so their order does not change which slots end up visible.
        shuffleLetters();
        updateSlotVisibility();

        // Solved logo: link-style hint buttons, a locked board, no choices, and the full answer
        // written into the slots.
        if (completedFlag == 1) {
            hintFactButton.setBackgroundResource(R.drawable.facclick);
            transferButton.setBackgroundResource(R.drawable.tm_drawable);
            wikiButton.setBackgroundResource(R.drawable.wikclick);
            hintWwwButton.setBackgroundResource(R.drawable.buttonstyle2);
            for (int j = 0; j < 20; j++) {
                slotButtons[j].setClickable(false);
            }
            for (int i = 0; i < 16; i++) {
                choiceLayouts[i].setVisibility(View.INVISIBLE);
            }
            boardFull = 1;
            restoreAnswerState();
        } else if (completedFlag == 0) {
            hintFactButton.setBackgroundResource(R.drawable.hint_info_drawable);
            transferButton.setBackgroundResource(R.drawable.wskaz2);
            wikiButton.setBackgroundResource(R.drawable.wskaz4);
            hintWwwButton.setBackgroundResource(R.drawable.wskaz3);
            for (int i = 0; i < 16; i++) {
                choiceLayouts[i].setVisibility(View.VISIBLE);
                choiceButtons[i].setClickable(true);
                choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
                slotTexts[i].setTextColor(Color.parseColor("#677388"));
            }

            restoreHintStates();
        }
    }

    /**
     * The forward twin of showPreviousLogo, with the same steps in the same order after moving the
     * three indexes up by one.
     */
    public void showNextLogo() {
        winLayout1.setVisibility(View.GONE);
        winLayout2.setVisibility(View.GONE);

        transferButton.setClickable(true);
        hintWwwButton.setClickable(true);

        boardFull = 0;

        logoNumber++;
        pictureIndex++;
        levelIndex++;

        int completedFlag;

        levelDatabase.open();
        completedFlag = Integer.parseInt(levelDatabase.getCompleted(levelIndex).get("zalczynie"));

        levelData = levelDatabase.getQuestion(pictureIndex);

        wordPhrase = levelData.get("has");
        hintText = levelData.get("pod");
        wikiLink = levelData.get("wik");
        transferLink = levelData.get("tra");
        facebookPageId = levelData.get("fac");
        wwwLink = levelData.get("www");

        levelDatabase.close();

        currentWord = wordPhrase;

        // An exception while setting the image is caught, and the previous image stays on screen.
        try {
            logoImage.setImageResource(logoDrawableIds[logoNumber - 1]);
        } catch (Exception e) {
        }

        // The hint dialog gets the new logo's text, so the first hint button shows the right clue.
        hintDialogBuilder.setMessage(hintText);

        answerIndices = new int[currentWord.length()];
        userAnswer = new int[currentWord.length()];

        hasSeparatorLetter26 = false;
        hasSeparatorLetter27 = false;
        arrowLeft.setVisibility(View.INVISIBLE);
        arrowRight.setVisibility(View.INVISIBLE);

        for (int k = 0; k < 16; k++) {
            slotFilled[k] = false;
        }

        for (int k = 0; k < currentWord.length(); k++) {
            userAnswer[k] = -1;
        }

        for (int i = 0; i < currentWord.length(); i++) {
            char letterAt = currentWord.charAt(i);
            for (int j = 0; j < alphabet.length; j++) {
                if (letterAt == alphabet[j]) {
                    answerIndices[i] = j;
                }
            }
        }

        for (int i = 0; i < answerIndices.length; i++) {
            if (answerIndices[i] == 26) {
                hasSeparatorLetter26 = true;
                userAnswer[i] = 26;
            }
            if (answerIndices[i] == 27) {
                hasSeparatorLetter27 = true;
                userAnswer[i] = 27;
            }
        }

        // buttons

        prevLogoButton.setVisibility(View.VISIBLE);
        prevLogoButton1.setVisibility(View.VISIBLE);
        nextLogoButton.setVisibility(View.VISIBLE);
        nextLogoButton1.setVisibility(View.VISIBLE);

        if ((logoNumber == 1) || (logoNumber == 31) || (logoNumber == 61) || (logoNumber == 91)
                || (logoNumber == 121) || (logoNumber == 151) || (logoNumber == 181)
                || (logoNumber == 211) || (logoNumber == 241) || (logoNumber == 271)
                || (logoNumber == 301) || (logoNumber == 331)) {
            prevLogoButton.setVisibility(View.INVISIBLE);
            prevLogoButton1.setVisibility(View.INVISIBLE);
        }

        if ((logoNumber == 30) || (logoNumber == 60) || (logoNumber == 90) || (logoNumber == 120)
                || (logoNumber == 150) || (logoNumber == 180) || (logoNumber == 210)
                || (logoNumber == 240) || (logoNumber == 270) || (logoNumber == 300)
                || (logoNumber == 330) || (logoNumber == 360)) {
            nextLogoButton.setVisibility(View.INVISIBLE);
            nextLogoButton1.setVisibility(View.INVISIBLE);
        }

        if (currentWord.length() > 10) {
            if (hasSeparatorLetter26 == true) {
                for (int i = 0; i < currentWord.length(); i++) {
                    if (answerIndices[i] == 26) {
                        separator26Index = i;
                        break;
                    }
                }

                if (separator26Index < 8) {
                    prevLogoButton1.setVisibility(View.INVISIBLE);
                    nextLogoButton1.setVisibility(View.INVISIBLE);
                } else {
                    prevLogoButton.setVisibility(View.INVISIBLE);
                    nextLogoButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (hasSeparatorLetter27 == true) {
                    for (int i = 0; i < currentWord.length(); i++) {
                        if (answerIndices[i] == 27) {
                            separator27Index = i;
                            break;
                        }
                    }

                    if (separator27Index < 8) {
                        prevLogoButton1.setVisibility(View.INVISIBLE);
                        nextLogoButton1.setVisibility(View.INVISIBLE);
                    } else {
                        prevLogoButton.setVisibility(View.INVISIBLE);
                        nextLogoButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (currentWord.length() < 11) {
            if (currentWord.length() < 8) {
                prevLogoButton1.setVisibility(View.INVISIBLE);
                nextLogoButton1.setVisibility(View.INVISIBLE);
            } else {
                prevLogoButton.setVisibility(View.INVISIBLE);
                nextLogoButton.setVisibility(View.INVISIBLE);
            }
        }

        for (int i = 0; i < 20; i++) {
            slotLayouts[i].setVisibility(View.GONE);
            slotTexts[i + 16].setText("");
        }
        for (int j = 0; j < 20; j++) {
            slotButtons[j].setClickable(true);
        }

        // Same call order as in showPreviousLogo.
        shuffleLetters();
        updateSlotVisibility();

        if (completedFlag == 1) {
            hintFactButton.setBackgroundResource(R.drawable.facclick);
            transferButton.setBackgroundResource(R.drawable.tm_drawable);
            wikiButton.setBackgroundResource(R.drawable.wikclick);
            hintWwwButton.setBackgroundResource(R.drawable.buttonstyle2);
            for (int j = 0; j < 20; j++) {
                slotButtons[j].setClickable(false);
            }
            for (int i = 0; i < 16; i++) {
                choiceLayouts[i].setVisibility(View.INVISIBLE);
            }
            boardFull = 1;
            restoreAnswerState();
        }

        else if (completedFlag == 0) {
            hintFactButton.setBackgroundResource(R.drawable.hint_info_drawable);
            transferButton.setBackgroundResource(R.drawable.wskaz2);
            wikiButton.setBackgroundResource(R.drawable.wskaz4);
            hintWwwButton.setBackgroundResource(R.drawable.wskaz3);
            for (int i = 0; i < 16; i++) {
                choiceLayouts[i].setVisibility(View.VISIBLE);
                choiceButtons[i].setClickable(true);
                choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
                slotTexts[i].setTextColor(Color.parseColor("#677388"));
            }
            // Replays the stored hints after the choices have been reset to their normal state.
            restoreHintStates();
        }
    }

    /**
     * Puts the first character into slot 0, locks that slot, and uses up the first choice button
     * carrying the same alphabet index, marking it in slotFilled and writing userAnswer[0]. If no
     * choice carries that index, only the slot text and its lock change.
     */
    public void revealFirstLetter() {
        char letterAt = currentWord.charAt(0);

        slotTexts[16].setText("" + letterAt);

        slotButtons[0].setClickable(false);

        // The table has no duplicate characters, so at most one index matches.
        for (int j = 0; j < alphabet.length; j++) {
            if (letterAt == alphabet[j]) {
                selectedLetterIndex = j;
            }
        }

        // Only one button is used up, even if the letter appears on several choices.
        for (int i = 0; i < 16; i++) {
            if (slotAssignment[i] == selectedLetterIndex) {
                choiceButtons[i].setClickable(false);
                // Alpha 00 makes the button and its text fully transparent, like a placed letter.
                choiceButtons[i].setBackgroundColor(Color.parseColor("#00677388"));
                slotTexts[i].setTextColor(Color.parseColor("#00677388"));
                slotFilled[i] = true;
                userAnswer[0] = selectedLetterIndex;
                break;
            }
        }
    }

    /**
     * Hides every choice the answer does not need. Each answer character claims the first
     * unclaimed choice with the same index, and the unclaimed ones are made transparent and
     * unclickable. Example: answer ABA with A at positions 2, 5 and 9 and B at 4 keeps 2, 5 and 4
     * and hides 9 with the other fillers.
     */
    public void disableAbsentLetters() {
        int[] positionReserved = new int[16];
        for (int i = 0; i < 16; i++) {
            positionReserved[i] = 0;
        }

        // Separators claim nothing, since slotAssignment holds only letters.
        for (int i = 0; i < answerIndices.length; i++) {
            for (int j = 0; j < slotAssignment.length; j++) {
                if (slotAssignment[j] == answerIndices[i] && positionReserved[j] == 0) {
                    positionReserved[j] = 1;
                    break;
                }
            }
        }

        // Hidden choices are not marked in slotFilled, so removeLetter never brings them back;
        // only resetLetters does.
        for (int i = 0; i < 16; i++) {
            if (positionReserved[i] == 0) {
                choiceButtons[i].setClickable(false);
                choiceButtons[i].setBackgroundColor(Color.parseColor("#000b5267"));
                slotTexts[i].setTextColor(Color.parseColor("#000b5267"));
            }
        }

    }

    /**
     * Reveals the first half of the answer's letters, rounded up, skipping over a separator, locks
     * those slots and hides one matching choice per revealed letter. The revealed positions get
     * their correct index in userAnswer, so checkAnswer counts them.
     */
    public void revealHalfWord() {
        // find word separator
        for (int k = 0; k < answerIndices.length; k++) {
            if (answerIndices[k] == 26) {
                halfWordLength = currentWord.length() - 1;
                break;
            } else if (answerIndices[k] == 27) {
                halfWordLength = currentWord.length() - 1;
                break;
            } else {
                halfWordLength = currentWord.length();
            }
        }

        // Rounds up: 8 letters reveal 4, 7 letters also reveal 4.
        if (halfWordLength % 2 == 0) {
            halfWordLength = halfWordLength / 2;
        } else {
            halfWordLength = halfWordLength / 2 + 1;
        }

        // switch variables for preventing the layout index overflow when
        // a) words length is 10 chars below
        // b) found separator char
        boolean pastSeparatorTwoRows = false;
        boolean pastSeparatorOneRow = false;

        // pastSeparator27 and the two secondRowSlot counters track the walk after a separator,
        // where the revealed word index is i + 1 and the slot index restarts at 10.
        int pastSeparator27 = 0;
        int secondRowSlot = 0;
        int secondRowSlot27 = 0;

        // One-row example: AB?CDE has 5 letters, so 3 are revealed. Steps 0 and 1 reveal A and B;
        // step 2 meets the separator and reveals C at index 3, shown in slotTexts[19].
        for (int i = 0; i < halfWordLength; i++) {
            if (answerIndices[i] == 26 && currentWord.length() < 11 || pastSeparatorOneRow == true) {

                // +1 skips the separator
                slotTexts[i + 16 + 1].setText("" + alphabet[answerIndices[i + 1]]);
                slotButtons[i + 1].setClickable(false);
                userAnswer[i + 1] = answerIndices[i + 1];
                pastSeparatorOneRow = true;
            } else {
                // Two-row example: ABC?DEFGHIJK has 11 letters, so 6 are revealed. After A, B and
                // C, step 3 puts D in slot 10, and steps 4 and 5 put E and F in slots 11 and 12.
                if (answerIndices[i] == 26 && currentWord.length() > 10 || pastSeparatorTwoRows == true) {
                    // second row begins after the separator
                    slotTexts[secondRowSlot + 26].setText("" + alphabet[answerIndices[i + 1]]);
                    slotButtons[secondRowSlot + 10].setClickable(false);
                    userAnswer[i + 1] = answerIndices[i + 1];
                    secondRowSlot++;
                    pastSeparatorTwoRows = true;
                } else if (answerIndices[i] != 27 && pastSeparator27 == 0) {
                    slotTexts[i + 16].setText("" + alphabet[answerIndices[i]]);
                    slotButtons[i].setClickable(false);
                    userAnswer[i] = answerIndices[i];
                } else {
                    // Separator 27 moves the walk to the second row, for answers of any length.
                    slotTexts[secondRowSlot27 + 26].setText("" + alphabet[answerIndices[i + 1]]);
                    slotButtons[secondRowSlot27 + 10].setClickable(false);
                    userAnswer[i + 1] = answerIndices[i + 1];
                    secondRowSlot27++;
                    pastSeparator27 = 1;
                }
            }
        }

        // Claims one choice per revealed letter by the same walk as above; the claimed choices are
        // then hidden.
        int[] positionReserved = new int[16];
        for (int i = 0; i < 16; i++) {
            positionReserved[i] = 0;
        }

        // After the separator, each step claims the letter at i + 1, matching the letters revealed
        // above.
        if (currentWord.length() > 10 && hasSeparatorLetter26 == true) {
            boolean pastSeparator = false;
            for (int i = 0; i < halfWordLength; i++) {
                if (answerIndices[i] != 26 && pastSeparator == false) {

                    for (int j = 0; j < slotAssignment.length; j++) {
                        if (slotAssignment[j] == answerIndices[i] && positionReserved[j] == 0) {
                            positionReserved[j] = 1;
                            break;
                        }
                    }

                } else {
                    for (int j = 0; j < slotAssignment.length; j++) {
                        if (slotAssignment[j] == answerIndices[i + 1] && positionReserved[j] == 0) {
                            positionReserved[j] = 1;
                            break;
                        }
                    }
                    pastSeparator = true;
                }
            }
        } else if (hasSeparatorLetter27 == true) {
            // The same claiming walk for separator 27.
            boolean pastSeparator = false;
            for (int i = 0; i < halfWordLength; i++) {
                if (answerIndices[i] != 27 && pastSeparator == false) {

                    for (int j = 0; j < slotAssignment.length; j++) {
                        if (slotAssignment[j] == answerIndices[i] && positionReserved[j] == 0) {
                            positionReserved[j] = 1;
                            break;
                        }
                    }

                } else {
                    for (int j = 0; j < slotAssignment.length; j++) {
                        if (slotAssignment[j] == answerIndices[i + 1] && positionReserved[j] == 0) {
                            positionReserved[j] = 1;
                            break;
                        }
                    }
                    pastSeparator = true;
                }
            }

        } else {
            // Covers answers with no separator and one-row answers with 26.
            boolean pastSeparator = false;

            for (int i = 0; i < halfWordLength; i++) {
                if (answerIndices[i] != 26 && pastSeparator == false) {
                    for (int j = 0; j < slotAssignment.length; j++) {
                        if (slotAssignment[j] == answerIndices[i] && positionReserved[j] == 0) {
                            positionReserved[j] = 1;
                            break;
                        }
                    }
                } else {
                    // Only a 26 or a step already past it reaches this branch, which claims the
                    // letter after the separator.
                    if (answerIndices[i] == 26 || pastSeparator == true) {
                        for (int j = 0; j < slotAssignment.length; j++) {
                            if (slotAssignment[j] == answerIndices[i + 1]
                                    && positionReserved[j] == 0) {
                                positionReserved[j] = 1;
                                break;
                            }
                        }
                        pastSeparator = true;
                    }
                }
            }
        }

        // Reserved choices become transparent and unclickable but are not marked in slotFilled.
        for (int i = 0; i < 16; i++) {
            if (positionReserved[i] == 1) {
                choiceButtons[i].setClickable(false);
                choiceButtons[i].setBackgroundColor(Color.parseColor("#000b5267"));
                slotTexts[i].setTextColor(Color.parseColor("#000b5267"));
            }
        }
    }

    /**
     * Copies the whole answer into userAnswer so checkAnswer sees a solve, then writes every
     * character into its slot.
     */
    public void revealWholeWord() {
        for (int i = 0; i < answerIndices.length; i++) {
            userAnswer[i] = answerIndices[i];
        }
        // This solve is recorded like a normal one: counters, points, bonus check and the
        // completed mark.
        checkAnswer();
        restoreAnswerState();
    }

    /**
     * Returns the board to its state after shuffling: every choice usable again, all placed or
     * revealed letters removed, separators kept. Slot buttons that hints locked stay locked here.
     */
    public void resetLetters() {
        for (int i = 0; i < 16; i++) {
            choiceButtons[i].setClickable(true);
            choiceButtons[i].setBackgroundResource(R.drawable.poziomm);
            slotTexts[i].setTextColor(Color.parseColor("#677388"));
            slotFilled[i] = false;
        }

        // Separators stay in place, so the row boundaries and checkAnswer's counting still hold.
        for (int i = 0; i < currentWord.length(); i++) {
            if (userAnswer[i] != 26 && userAnswer[i] != 27) {
                userAnswer[i] = -1;
            }
        }

        // Clears all 20 answer texts, including second-row slots that this word may not use.
        for (int i = 0; i < 20; i++) {
            slotTexts[i + 16].setText("");
        }
    }

    /**
     * super finishes the activity first; then, unless ads were removed, the interstitial held by
     * MyApplication is shown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!adsRemoved) {
            MyApplication.interstitialAd.show();
        }
    }

    /**
     * One switch on the view id for every button the activity registered itself on.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.izakupy: // show the shop
                startActivity(new Intent(PlayActivity.this, ShopActivity.class));
                break;

            // On a solved level this button opens the page link when a network is present.
            // Otherwise it shows the hint text again when digit 1 is already in the flag, warns
            // when no hints remain, or asks through confirmFirstHint.
            case R.id.wskazzz: // first hint button
                savedHintCount = scorePrefs.getInt("wskaz", 20);

                levelDatabase.open();
                levelInfoMap = levelDatabase.getCompleted(levelIndex);
                levelFinishedValue = levelInfoMap.get("zalczynie");
                levelFinished = Integer.parseInt(levelFinishedValue);
                levelHintMap = levelDatabase.getPointerFlag(levelIndex);
                int hintVariant = Integer.parseInt(levelHintMap.get("czywskaz"));
                levelDatabase.close();

                // After a solve all four hint buttons open links; without a connection only a
                // toast appears.
                if (levelFinished == 1) {
                    connectionAvailable = isNetworkAvailable();

                    if (!connectionAvailable) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.sprawdzneta), Toast.LENGTH_LONG)
                                .show();
                    } else if (connectionAvailable) {
                        // Either a view intent for the page or an InfoFootball intent, both
                        // carrying czyface 1 and the page id as link.
                        Intent i = openFacebookIntent(this);
                        i.putExtra("czyface", 1);
                        i.putExtra("link", facebookPageId);
                        startActivity(i);
                    }
                } else {
                    if (hintVariant == 1 || hintVariant == 12 || hintVariant == 13
                            || hintVariant == 123) {
                        hintDialogBuilder.show();
                    }

                    else if (savedHintCount <= 0) {
                        // Zero or fewer hints left: a toast, plus a double pulse when vibration is
                        // on.
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.brakwskaz), Toast.LENGTH_LONG)
                                .show();
                        Thread warningVibration = new Thread(new Runnable() {
                            public void run() {
                                vibrator.vibrate(250);
                                try {
                                    Thread.sleep(300);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                vibrator.vibrate(250);
                            }
                        });
                        if (vibrationEnabled == 1) {
                            warningVibration.start();
                        }
                    }

                    else {
                        confirmFirstHint();
                    }
                }

                break;

            // Second hint: the same solved-level link flow with transferLink. Its cost check needs
            // at least one hint, and the button itself is locked after use.
            case R.id.itransfer: // second hint
                savedHintCount = scorePrefs.getInt("wskaz", 20);

                levelDatabase.open();
                levelInfoMap = levelDatabase.getCompleted(levelIndex);
                levelFinishedValue = levelInfoMap.get("zalczynie");
                levelFinished = Integer.parseInt(levelFinishedValue);
                levelDatabase.close();

                // levelFinished comes from the completion row of the current levelIndex, read
                // again on every tap.
                if (levelFinished == 1) {
                    connectionAvailable = isNetworkAvailable();

                    if (!connectionAvailable) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.sprawdzneta), Toast.LENGTH_LONG)
                                .show();
                    } else if (connectionAvailable) {
                        Intent i = new Intent(PlayActivity.this, InfoFootball.class);
                        i.putExtra("link", transferLink);
                        i.putExtra("czyface", 0);
                        startActivity(i);
                    }
                } else if (savedHintCount <= 0) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.brakwskaz), Toast.LENGTH_LONG)
                            .show();
                    Thread warningVibration = new Thread(new Runnable() {
                        public void run() {
                            vibrator.vibrate(250);
                            try {
                                Thread.sleep(300);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            vibrator.vibrate(250);
                        }
                    });
                    if (vibrationEnabled == 1) {

                        warningVibration.start();
                    }
                } else {
                    confirmSecondHint();

                }

                break;

            // Third hint: the same flow as the second, with wwwLink as the link.
            case R.id.iwww: // third hint
                savedHintCount = scorePrefs.getInt("wskaz", 20);

                levelDatabase.open();
                levelInfoMap = levelDatabase.getCompleted(levelIndex);
                levelFinishedValue = levelInfoMap.get("zalczynie");
                levelFinished = Integer.parseInt(levelFinishedValue);
                levelDatabase.close();

                if (levelFinished == 1) {
                    connectionAvailable = isNetworkAvailable();

                    if (!connectionAvailable) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.sprawdzneta), Toast.LENGTH_LONG)
                                .show();
                    } else if (connectionAvailable) {
                        Intent i = new Intent(PlayActivity.this, InfoFootball.class);
                        i.putExtra("link", wwwLink);
                        i.putExtra("czyface", 0);
                        startActivity(i);
                    }
                } else if (savedHintCount <= 0) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.brakwskaz), Toast.LENGTH_LONG)
                            .show();
                    Thread warningVibration = new Thread(new Runnable() {
                        public void run() {
                            vibrator.vibrate(250);
                            try {
                                Thread.sleep(300);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            vibrator.vibrate(250);
                        }
                    });
                    if (vibrationEnabled == 1) {
                        warningVibration.start();
                    }
                } else {
                    confirmThirdHint();
                }

                break;

            // Fourth hint costs two, so a count of 1 or less is refused with the same toast and
            // vibration.
            case R.id.iwikip: // fourth hint, costs two
                savedHintCount = scorePrefs.getInt("wskaz", 20);

                levelDatabase.open();
                levelInfoMap = levelDatabase.getCompleted(levelIndex);
                levelFinishedValue = levelInfoMap.get("zalczynie");
                levelFinished = Integer.parseInt(levelFinishedValue);
                levelDatabase.close();

                if (levelFinished == 1) {
                    connectionAvailable = isNetworkAvailable();

                    if (!connectionAvailable) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.sprawdzneta), Toast.LENGTH_LONG)
                                .show();
                    } else if (connectionAvailable) {
                        Intent i = new Intent(PlayActivity.this, InfoFootball.class);
                        i.putExtra("link", wikiLink);
                        i.putExtra("czyface", 0);
                        startActivity(i);
                    }
                } else if (savedHintCount <= 1) {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.brakwskaz), Toast.LENGTH_LONG)
                            .show();
                    Thread warningVibration = new Thread(new Runnable() {
                        public void run() {
                            vibrator.vibrate(250);
                            try {
                                Thread.sleep(300);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            vibrator.vibrate(250);
                        }
                    });
                    if (vibrationEnabled == 1) {

                        warningVibration.start();
                    }
                } else {
                    confirmFourthHint();
                }

                break;
            // Both buttons of each pair run the same loader.
            case R.id.poprzedniherb:
                showPreviousLogo();
                break;
            case R.id.nastepnyherb:
                showNextLogo();
                break;
            case R.id.poprzedniherb1:
                showPreviousLogo();
                break;
            case R.id.nastepnyherb1:
                showNextLogo();
                break;
            // Each slot button clears its text in slotTexts[16 + k] and then lets removeLetter(k)
            // give the letter back.
            case R.id.insect1iv:
                slotTexts[16].setText("");
                removeLetter(0);
                break;
            case R.id.insect2iv:
                slotTexts[17].setText("");
                removeLetter(1);
                break;
            case R.id.insect3iv:
                slotTexts[18].setText("");
                removeLetter(2);
                break;
            case R.id.insect4iv:
                slotTexts[19].setText("");
                removeLetter(3);
                break;
            case R.id.insect5iv:
                slotTexts[20].setText("");
                removeLetter(4);
                break;
            case R.id.insect6iv:
                slotTexts[21].setText("");
                removeLetter(5);
                break;
            case R.id.insect7iv:
                slotTexts[22].setText("");
                removeLetter(6);
                break;
            case R.id.insect8iv:
                slotTexts[23].setText("");
                removeLetter(7);
                break;
            case R.id.insect9iv:
                slotTexts[24].setText("");
                removeLetter(8);
                break;
            case R.id.insect10iv:
                slotTexts[25].setText("");
                removeLetter(9);
                break;
            case R.id.insect11iv:
                slotTexts[26].setText("");
                removeLetter(10);
                break;
            case R.id.insect12iv:
                slotTexts[27].setText("");
                removeLetter(11);
                break;
            case R.id.insect13iv:
                slotTexts[28].setText("");
                removeLetter(12);
                break;
            case R.id.insect14iv:
                slotTexts[29].setText("");
                removeLetter(13);
                break;
            case R.id.insect15iv:
                slotTexts[30].setText("");
                removeLetter(14);
                break;
            case R.id.insect16iv:
                slotTexts[31].setText("");
                removeLetter(15);
                break;
            case R.id.insect17iv:
                slotTexts[32].setText("");
                removeLetter(16);
                break;
            case R.id.insect18iv:
                slotTexts[33].setText("");
                removeLetter(17);
                break;
            case R.id.insect19iv:
                slotTexts[34].setText("");
                removeLetter(18);
                break;
            case R.id.insect20iv:
                slotTexts[35].setText("");
                removeLetter(19);
                break;
            // Choice button n passes n - 1 to placeLetter, the index into choiceButtons and
            // slotAssignment.
            case R.id.literawybor1:
                placeLetter(0);
                break;
            case R.id.literawybor2:
                placeLetter(1);
                break;
            case R.id.literawybor3:
                placeLetter(2);
                break;
            case R.id.literawybor4:
                placeLetter(3);
                break;
            case R.id.literawybor5:
                placeLetter(4);
                break;
            case R.id.literawybor6:
                placeLetter(5);
                break;
            case R.id.literawybor7:
                placeLetter(6);
                break;
            case R.id.literawybor8:
                placeLetter(7);
                break;
            case R.id.literawybor9:
                placeLetter(8);
                break;
            case R.id.literawybor10:
                placeLetter(9);
                break;
            case R.id.literawybor11:
                placeLetter(10);
                break;
            case R.id.literawybor12:
                placeLetter(11);
                break;
            case R.id.literawybor13:
                placeLetter(12);
                break;
            case R.id.literawybor14:
                placeLetter(13);
                break;
            case R.id.literawybor15:
                placeLetter(14);
                break;
            case R.id.literawybor16:
                placeLetter(15);
                break;

        }
    }

    /**
     * Builds the screen for the logo named in the intent extras, in this order: views and
     * listeners, ads, logo table threads, question data, the answer arrays and separator flags,
     * navigation buttons, then slot visibility, the shuffle, and either the solved view or the
     * stored hints.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        int completedFlag;
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_play_screen);

        winLayout1 = (RelativeLayout) findViewById(R.id.ww1);
        winLayout2 = (RelativeLayout) findViewById(R.id.ww2);

        winLayout1.setVisibility(View.GONE);
        winLayout2.setVisibility(View.GONE);

        pointsGainText = (TextView) findViewById(R.id.inf1);
        infoText = (TextView) findViewById(R.id.inf2);

        levelInfoMap = new HashMap<String, String>();
        levelHintMap = new HashMap<String, String>();

        // Any language other than pl gets the English table.
        language = getResources().getConfiguration().locale.getLanguage();

        if (language.equals("pl")) {
            alphabet = alphabetPolish;
        } else if (language.equals("en")) {
            alphabet = alphabetEnglish;
        } else {
            alphabet = alphabetEnglish;
        }

        // Arrows start hidden; only shuffleLetters shows them, for a 27 separator at index 5 or 6.
        arrowLeft = (ImageView) findViewById(R.id.strzalkawdol1);
        arrowRight = (ImageView) findViewById(R.id.strzalkawdol2);
        arrowLeft.setVisibility(View.INVISIBLE);
        arrowRight.setVisibility(View.INVISIBLE);

        prevLogoButton = (ImageButton) findViewById(R.id.poprzedniherb);
        nextLogoButton = (ImageButton) findViewById(R.id.nastepnyherb);
        prevLogoButton1 = (ImageButton) findViewById(R.id.poprzedniherb1);
        nextLogoButton1 = (ImageButton) findViewById(R.id.nastepnyherb1);

        transferButton = (ImageButton) findViewById(R.id.itransfer);
        shopButton = (ImageButton) findViewById(R.id.izakupy);
        wikiButton = (ImageButton) findViewById(R.id.iwikip);
        hintWwwButton = (ImageButton) findViewById(R.id.iwww);

        transferButton.setOnClickListener(this);
        wikiButton.setOnClickListener(this);
        hintWwwButton.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        nextLogoButton.setOnClickListener(this);
        prevLogoButton.setOnClickListener(this);
        nextLogoButton1.setOnClickListener(this);
        prevLogoButton1.setOnClickListener(this);

        // The first hint's button is registered here, apart from the other three, but goes through
        // the same onClick.
        hintFactButton = (ImageButton) findViewById(R.id.wskazzz);
        hintFactButton.setOnClickListener(this);

        hintFactButton.setVisibility(View.VISIBLE);

        // The remove_ads flag lives in the same wszystkie35 prefs as the scores.
        SharedPreferences prefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
        adsRemoved = prefs.getBoolean("remove_ads", false);
        Log.d("removeads", "" + adsRemoved);
        // A banner ad is requested only while ads are not removed.
        if (!adsRemoved) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Must be assigned before the score, hint and win logic below or in onStart reads it.
        scorePrefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
        // mega inicjacja
        Thread firstHalfFiller = new Thread() {
            // Each thread fills a separate half of logoDrawableIds, indexes 0-179 here and 180-359
            // in the second; onCreate joins both before the first read.
            public void run() {
                logoDrawableIds[0] = R.drawable.a1;
                logoDrawableIds[1] = R.drawable.a2;
                logoDrawableIds[2] = R.drawable.a3;
                logoDrawableIds[3] = R.drawable.a4;
                logoDrawableIds[4] = R.drawable.a5;
                logoDrawableIds[5] = R.drawable.a6;
                logoDrawableIds[6] = R.drawable.a7;
                logoDrawableIds[7] = R.drawable.a8;
                logoDrawableIds[8] = R.drawable.a9;
                logoDrawableIds[9] = R.drawable.a10;
                logoDrawableIds[10] = R.drawable.a11;
                logoDrawableIds[11] = R.drawable.a12;
                logoDrawableIds[12] = R.drawable.a13;
                logoDrawableIds[13] = R.drawable.a14;
                logoDrawableIds[14] = R.drawable.a15;
                logoDrawableIds[15] = R.drawable.a16;
                logoDrawableIds[16] = R.drawable.a17;
                logoDrawableIds[17] = R.drawable.a18;
                logoDrawableIds[18] = R.drawable.a19;
                logoDrawableIds[19] = R.drawable.a20;
                logoDrawableIds[20] = R.drawable.a21;
                logoDrawableIds[21] = R.drawable.a22;
                logoDrawableIds[22] = R.drawable.a23;
                logoDrawableIds[23] = R.drawable.a24;
                logoDrawableIds[24] = R.drawable.a25;
                logoDrawableIds[25] = R.drawable.a26;
                logoDrawableIds[26] = R.drawable.a27;
                logoDrawableIds[27] = R.drawable.a28;
                logoDrawableIds[28] = R.drawable.a29;
                logoDrawableIds[29] = R.drawable.a30;

                logoDrawableIds[30] = R.drawable.b1;
                logoDrawableIds[31] = R.drawable.b2;
                logoDrawableIds[32] = R.drawable.b3;
                logoDrawableIds[33] = R.drawable.b4;
                logoDrawableIds[34] = R.drawable.b5;
                logoDrawableIds[35] = R.drawable.b6;
                logoDrawableIds[36] = R.drawable.b7;
                logoDrawableIds[37] = R.drawable.b8;
                logoDrawableIds[38] = R.drawable.b9;
                logoDrawableIds[39] = R.drawable.b10;
                logoDrawableIds[40] = R.drawable.b11;
                logoDrawableIds[41] = R.drawable.b12;
                logoDrawableIds[42] = R.drawable.b13;
                logoDrawableIds[43] = R.drawable.b14;
                logoDrawableIds[44] = R.drawable.b15;
                logoDrawableIds[45] = R.drawable.b16;
                logoDrawableIds[46] = R.drawable.b17;
                logoDrawableIds[47] = R.drawable.b18;
                logoDrawableIds[48] = R.drawable.b19;
                logoDrawableIds[49] = R.drawable.b20;
                logoDrawableIds[50] = R.drawable.b21;
                logoDrawableIds[51] = R.drawable.b22;
                logoDrawableIds[52] = R.drawable.b23;
                logoDrawableIds[53] = R.drawable.b24;
                logoDrawableIds[54] = R.drawable.b25;
                logoDrawableIds[55] = R.drawable.b26;
                logoDrawableIds[56] = R.drawable.b27;
                logoDrawableIds[57] = R.drawable.b28;
                logoDrawableIds[58] = R.drawable.b29;
                logoDrawableIds[59] = R.drawable.b30;

                logoDrawableIds[60] = R.drawable.j1;
                logoDrawableIds[61] = R.drawable.j2;
                logoDrawableIds[62] = R.drawable.j3;
                logoDrawableIds[63] = R.drawable.j4;
                logoDrawableIds[64] = R.drawable.j5;
                logoDrawableIds[65] = R.drawable.j6;
                logoDrawableIds[66] = R.drawable.j7;
                logoDrawableIds[67] = R.drawable.j8;
                logoDrawableIds[68] = R.drawable.j9;
                logoDrawableIds[69] = R.drawable.j10;
                logoDrawableIds[70] = R.drawable.j11;
                logoDrawableIds[71] = R.drawable.j12;
                logoDrawableIds[72] = R.drawable.j13;
                logoDrawableIds[73] = R.drawable.j14;
                logoDrawableIds[74] = R.drawable.j15;
                logoDrawableIds[75] = R.drawable.j16;
                logoDrawableIds[76] = R.drawable.j17;
                logoDrawableIds[77] = R.drawable.j18;
                logoDrawableIds[78] = R.drawable.j19;
                logoDrawableIds[79] = R.drawable.j20;
                logoDrawableIds[80] = R.drawable.j21;
                logoDrawableIds[81] = R.drawable.j22;
                logoDrawableIds[82] = R.drawable.j23;
                logoDrawableIds[83] = R.drawable.j24;
                logoDrawableIds[84] = R.drawable.j25;
                logoDrawableIds[85] = R.drawable.j26;
                logoDrawableIds[86] = R.drawable.j27;
                logoDrawableIds[87] = R.drawable.j28;
                logoDrawableIds[88] = R.drawable.j29;
                logoDrawableIds[89] = R.drawable.j30;

                logoDrawableIds[90] = R.drawable.c1;
                logoDrawableIds[91] = R.drawable.c2;
                logoDrawableIds[92] = R.drawable.c3;
                logoDrawableIds[93] = R.drawable.c4;
                logoDrawableIds[94] = R.drawable.c5;
                logoDrawableIds[95] = R.drawable.c6;
                logoDrawableIds[96] = R.drawable.c7;
                logoDrawableIds[97] = R.drawable.c8;
                logoDrawableIds[98] = R.drawable.c9;
                logoDrawableIds[99] = R.drawable.c10;
                logoDrawableIds[100] = R.drawable.c11;
                logoDrawableIds[101] = R.drawable.c12;
                logoDrawableIds[102] = R.drawable.c13;
                logoDrawableIds[103] = R.drawable.c14;
                logoDrawableIds[104] = R.drawable.c15;
                logoDrawableIds[105] = R.drawable.c16;
                logoDrawableIds[106] = R.drawable.c17;
                logoDrawableIds[107] = R.drawable.c18;
                logoDrawableIds[108] = R.drawable.c19;
                logoDrawableIds[109] = R.drawable.c20;
                logoDrawableIds[110] = R.drawable.c21;
                logoDrawableIds[111] = R.drawable.c22;
                logoDrawableIds[112] = R.drawable.c23;
                logoDrawableIds[113] = R.drawable.c24;
                logoDrawableIds[114] = R.drawable.c25;
                logoDrawableIds[115] = R.drawable.c26;
                logoDrawableIds[116] = R.drawable.c27;
                logoDrawableIds[117] = R.drawable.c28;
                logoDrawableIds[118] = R.drawable.c29;
                logoDrawableIds[119] = R.drawable.c30;

                logoDrawableIds[120] = R.drawable.cc1;
                logoDrawableIds[121] = R.drawable.cc2;
                logoDrawableIds[122] = R.drawable.cc3;
                logoDrawableIds[123] = R.drawable.cc4;
                logoDrawableIds[124] = R.drawable.cc5;
                logoDrawableIds[125] = R.drawable.cc6;
                logoDrawableIds[126] = R.drawable.cc7;
                logoDrawableIds[127] = R.drawable.cc8;
                logoDrawableIds[128] = R.drawable.cc9;
                logoDrawableIds[129] = R.drawable.cc10;
                logoDrawableIds[130] = R.drawable.cc11;
                logoDrawableIds[131] = R.drawable.cc12;
                logoDrawableIds[132] = R.drawable.cc13;
                logoDrawableIds[133] = R.drawable.cc14;
                logoDrawableIds[134] = R.drawable.cc15;
                logoDrawableIds[135] = R.drawable.cc16;
                logoDrawableIds[136] = R.drawable.cc17;
                logoDrawableIds[137] = R.drawable.cc18;
                logoDrawableIds[138] = R.drawable.cc19;
                logoDrawableIds[139] = R.drawable.cc20;
                logoDrawableIds[140] = R.drawable.cc21;
                logoDrawableIds[141] = R.drawable.cc22;
                logoDrawableIds[142] = R.drawable.cc23;
                logoDrawableIds[143] = R.drawable.cc24;
                logoDrawableIds[144] = R.drawable.cc25;
                logoDrawableIds[145] = R.drawable.cc26;
                logoDrawableIds[146] = R.drawable.cc27;
                logoDrawableIds[147] = R.drawable.cc28;
                logoDrawableIds[148] = R.drawable.cc29;
                logoDrawableIds[149] = R.drawable.cc30;

                logoDrawableIds[150] = R.drawable.k1;
                logoDrawableIds[151] = R.drawable.k2;
                logoDrawableIds[152] = R.drawable.k3;
                logoDrawableIds[153] = R.drawable.k4;
                logoDrawableIds[154] = R.drawable.k5;
                logoDrawableIds[155] = R.drawable.k6;
                logoDrawableIds[156] = R.drawable.k7;
                logoDrawableIds[157] = R.drawable.k8;
                logoDrawableIds[158] = R.drawable.k9;
                logoDrawableIds[159] = R.drawable.k10;
                logoDrawableIds[160] = R.drawable.k11;
                logoDrawableIds[161] = R.drawable.k12;
                logoDrawableIds[162] = R.drawable.k13;
                logoDrawableIds[163] = R.drawable.k14;
                logoDrawableIds[164] = R.drawable.k15;
                logoDrawableIds[165] = R.drawable.k16;
                logoDrawableIds[166] = R.drawable.k17;
                logoDrawableIds[167] = R.drawable.k18;
                logoDrawableIds[168] = R.drawable.k19;
                logoDrawableIds[169] = R.drawable.k20;
                logoDrawableIds[170] = R.drawable.k21;
                logoDrawableIds[171] = R.drawable.k22;
                logoDrawableIds[172] = R.drawable.k23;
                logoDrawableIds[173] = R.drawable.k24;
                logoDrawableIds[174] = R.drawable.k25;
                logoDrawableIds[175] = R.drawable.k26;
                logoDrawableIds[176] = R.drawable.k27;
                logoDrawableIds[177] = R.drawable.k28;
                logoDrawableIds[178] = R.drawable.k29;
                logoDrawableIds[179] = R.drawable.k30;
            }

        };
        firstHalfFiller.start();

        // Fills indexes 180-359, so the two threads never write the same entry.
        Thread secondHalfFiller = new Thread() {
            public void run() {
                logoDrawableIds[180] = R.drawable.d1;
                logoDrawableIds[181] = R.drawable.d2;
                logoDrawableIds[182] = R.drawable.d3;
                logoDrawableIds[183] = R.drawable.d4;
                logoDrawableIds[184] = R.drawable.d5;
                logoDrawableIds[185] = R.drawable.d6;
                logoDrawableIds[186] = R.drawable.d7;
                logoDrawableIds[187] = R.drawable.d8;
                logoDrawableIds[188] = R.drawable.d9;
                logoDrawableIds[189] = R.drawable.d10;
                logoDrawableIds[190] = R.drawable.d11;
                logoDrawableIds[191] = R.drawable.d12;
                logoDrawableIds[192] = R.drawable.d13;
                logoDrawableIds[193] = R.drawable.d14;
                logoDrawableIds[194] = R.drawable.d15;
                logoDrawableIds[195] = R.drawable.d16;
                logoDrawableIds[196] = R.drawable.d17;
                logoDrawableIds[197] = R.drawable.d18;
                logoDrawableIds[198] = R.drawable.d19;
                logoDrawableIds[199] = R.drawable.d20;
                logoDrawableIds[200] = R.drawable.d21;
                logoDrawableIds[201] = R.drawable.d22;
                logoDrawableIds[202] = R.drawable.d23;
                logoDrawableIds[203] = R.drawable.d24;
                logoDrawableIds[204] = R.drawable.d25;
                logoDrawableIds[205] = R.drawable.d26;
                logoDrawableIds[206] = R.drawable.d27;
                logoDrawableIds[207] = R.drawable.d28;
                logoDrawableIds[208] = R.drawable.d29;
                logoDrawableIds[209] = R.drawable.d30;

                logoDrawableIds[210] = R.drawable.e1;
                logoDrawableIds[211] = R.drawable.e2;
                logoDrawableIds[212] = R.drawable.e3;
                logoDrawableIds[213] = R.drawable.e4;
                logoDrawableIds[214] = R.drawable.e5;
                logoDrawableIds[215] = R.drawable.e6;
                logoDrawableIds[216] = R.drawable.e7;
                logoDrawableIds[217] = R.drawable.e8;
                logoDrawableIds[218] = R.drawable.e9;
                logoDrawableIds[219] = R.drawable.e10;
                logoDrawableIds[220] = R.drawable.e11;
                logoDrawableIds[221] = R.drawable.e12;
                logoDrawableIds[222] = R.drawable.e13;
                logoDrawableIds[223] = R.drawable.e14;
                logoDrawableIds[224] = R.drawable.e15;
                logoDrawableIds[225] = R.drawable.e16;
                logoDrawableIds[226] = R.drawable.e17;
                logoDrawableIds[227] = R.drawable.e18;
                logoDrawableIds[228] = R.drawable.e19;
                logoDrawableIds[229] = R.drawable.e20;
                logoDrawableIds[230] = R.drawable.e21;
                logoDrawableIds[231] = R.drawable.e22;
                logoDrawableIds[232] = R.drawable.e23;
                logoDrawableIds[233] = R.drawable.e24;
                logoDrawableIds[234] = R.drawable.e25;
                logoDrawableIds[235] = R.drawable.e26;
                logoDrawableIds[236] = R.drawable.e27;
                logoDrawableIds[237] = R.drawable.e28;
                logoDrawableIds[238] = R.drawable.e29;
                logoDrawableIds[239] = R.drawable.e30;

                logoDrawableIds[240] = R.drawable.f1;
                logoDrawableIds[241] = R.drawable.f2;
                logoDrawableIds[242] = R.drawable.f3;
                logoDrawableIds[243] = R.drawable.f4;
                logoDrawableIds[244] = R.drawable.f5;
                logoDrawableIds[245] = R.drawable.f6;
                logoDrawableIds[246] = R.drawable.f7;
                logoDrawableIds[247] = R.drawable.f8;
                logoDrawableIds[248] = R.drawable.f9;
                logoDrawableIds[249] = R.drawable.f10;
                logoDrawableIds[250] = R.drawable.f11;
                logoDrawableIds[251] = R.drawable.f12;
                logoDrawableIds[252] = R.drawable.f13;
                logoDrawableIds[253] = R.drawable.f14;
                logoDrawableIds[254] = R.drawable.f15;
                logoDrawableIds[255] = R.drawable.f16;
                logoDrawableIds[256] = R.drawable.f17;
                logoDrawableIds[257] = R.drawable.f18;
                logoDrawableIds[258] = R.drawable.f19;
                logoDrawableIds[259] = R.drawable.f20;
                logoDrawableIds[260] = R.drawable.f21;
                logoDrawableIds[261] = R.drawable.f22;
                logoDrawableIds[262] = R.drawable.f23;
                logoDrawableIds[263] = R.drawable.f24;
                logoDrawableIds[264] = R.drawable.f25;
                logoDrawableIds[265] = R.drawable.f26;
                logoDrawableIds[266] = R.drawable.f27;
                logoDrawableIds[267] = R.drawable.f28;
                logoDrawableIds[268] = R.drawable.f29;
                logoDrawableIds[269] = R.drawable.f30;

                logoDrawableIds[270] = R.drawable.g1;
                logoDrawableIds[271] = R.drawable.g2;
                logoDrawableIds[272] = R.drawable.g3;
                logoDrawableIds[273] = R.drawable.g4;
                logoDrawableIds[274] = R.drawable.g5;
                logoDrawableIds[275] = R.drawable.g6;
                logoDrawableIds[276] = R.drawable.g7;
                logoDrawableIds[277] = R.drawable.g8;
                logoDrawableIds[278] = R.drawable.g9;
                logoDrawableIds[279] = R.drawable.g10;
                logoDrawableIds[280] = R.drawable.g11;
                logoDrawableIds[281] = R.drawable.g12;
                logoDrawableIds[282] = R.drawable.g13;
                logoDrawableIds[283] = R.drawable.g14;
                logoDrawableIds[284] = R.drawable.g15;
                logoDrawableIds[285] = R.drawable.g16;
                logoDrawableIds[286] = R.drawable.g17;
                logoDrawableIds[287] = R.drawable.g18;
                logoDrawableIds[288] = R.drawable.g19;
                logoDrawableIds[289] = R.drawable.g20;
                logoDrawableIds[290] = R.drawable.g21;
                logoDrawableIds[291] = R.drawable.g22;
                logoDrawableIds[292] = R.drawable.g23;
                logoDrawableIds[293] = R.drawable.g24;
                logoDrawableIds[294] = R.drawable.g25;
                logoDrawableIds[295] = R.drawable.g26;
                logoDrawableIds[296] = R.drawable.g27;
                logoDrawableIds[297] = R.drawable.g28;
                logoDrawableIds[298] = R.drawable.g29;
                logoDrawableIds[299] = R.drawable.g30;

                logoDrawableIds[300] = R.drawable.h1;
                logoDrawableIds[301] = R.drawable.h2;
                logoDrawableIds[302] = R.drawable.h3;
                logoDrawableIds[303] = R.drawable.h4;
                logoDrawableIds[304] = R.drawable.h5;
                logoDrawableIds[305] = R.drawable.h6;
                logoDrawableIds[306] = R.drawable.h7;
                logoDrawableIds[307] = R.drawable.h8;
                logoDrawableIds[308] = R.drawable.h9;
                logoDrawableIds[309] = R.drawable.h10;
                logoDrawableIds[310] = R.drawable.h11;
                logoDrawableIds[311] = R.drawable.h12;
                logoDrawableIds[312] = R.drawable.h13;
                logoDrawableIds[313] = R.drawable.h14;
                logoDrawableIds[314] = R.drawable.h15;
                logoDrawableIds[315] = R.drawable.h16;
                logoDrawableIds[316] = R.drawable.h17;
                logoDrawableIds[317] = R.drawable.h18;
                logoDrawableIds[318] = R.drawable.h19;
                logoDrawableIds[319] = R.drawable.h20;
                logoDrawableIds[320] = R.drawable.h21;
                logoDrawableIds[321] = R.drawable.h22;
                logoDrawableIds[322] = R.drawable.h23;
                logoDrawableIds[323] = R.drawable.h24;
                logoDrawableIds[324] = R.drawable.h25;
                logoDrawableIds[325] = R.drawable.h26;
                logoDrawableIds[326] = R.drawable.h27;
                logoDrawableIds[327] = R.drawable.h28;
                logoDrawableIds[328] = R.drawable.h29;
                logoDrawableIds[329] = R.drawable.h30;

                logoDrawableIds[330] = R.drawable.i1;
                logoDrawableIds[331] = R.drawable.i2;
                logoDrawableIds[332] = R.drawable.i3;
                logoDrawableIds[333] = R.drawable.i4;
                logoDrawableIds[334] = R.drawable.i5;
                logoDrawableIds[335] = R.drawable.i6;
                logoDrawableIds[336] = R.drawable.i7;
                logoDrawableIds[337] = R.drawable.i8;
                logoDrawableIds[338] = R.drawable.i9;
                logoDrawableIds[339] = R.drawable.i10;
                logoDrawableIds[340] = R.drawable.i11;
                logoDrawableIds[341] = R.drawable.i12;
                logoDrawableIds[342] = R.drawable.i13;
                logoDrawableIds[343] = R.drawable.i14;
                logoDrawableIds[344] = R.drawable.i15;
                logoDrawableIds[345] = R.drawable.i16;
                logoDrawableIds[346] = R.drawable.i17;
                logoDrawableIds[347] = R.drawable.i18;
                logoDrawableIds[348] = R.drawable.i19;
                logoDrawableIds[349] = R.drawable.i20;
                logoDrawableIds[350] = R.drawable.i21;
                logoDrawableIds[351] = R.drawable.i22;
                logoDrawableIds[352] = R.drawable.i23;
                logoDrawableIds[353] = R.drawable.i24;
                logoDrawableIds[354] = R.drawable.i25;
                logoDrawableIds[355] = R.drawable.i26;
                logoDrawableIds[356] = R.drawable.i27;
                logoDrawableIds[357] = R.drawable.i28;
                logoDrawableIds[358] = R.drawable.i29;
                logoDrawableIds[359] = R.drawable.i30;

            }
        };
        secondHalfFiller.start();

        // Used by the solve pulse and by the double warning pulse.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        fontMuff = Typeface.createFromAsset(getAssets(), "fonts/muff.ttf");
        fontMail = Typeface.createFromAsset(getAssets(), "fonts/mail.ttf");
        fontMc = Typeface.createFromAsset(getAssets(), "fonts/mc.ttf");
        fontSouses = Typeface.createFromAsset(getAssets(), "fonts/Souses.otf");
        fontLuck = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");

        // The hint counter starts at the stored count, default 20.
        hintCountText = (TextView) findViewById(R.id.textView333);
        pointsText = (TextView) findViewById(R.id.textView1443);
        pointsText.setTypeface(fontMuff);

        hintCountText.setTypeface(fontMuff);
        pointsGainText.setTypeface(fontLuck);
        infoText.setTypeface(fontLuck);

        hintCount = scorePrefs.getInt("wskaz", 20);
        hintCountText.setText("" + hintCount);

        // pobranie aktualnego poziomu
        levelNumber = getIntent().getExtras().getInt("ktorypoziom");

        logoImage = (ImageView) findViewById(R.id.imageView1);

        // No choice button holds a placed letter at start.
        slotFilled = new boolean[16];
        for (int k = 0; k < 16; k++) {
            slotFilled[k] = false;
        }

        // inicjacja liter - view
        for (int i = 0; i < 16; i++) {
            // Choice text i is textViewIds[i], the first 16 entries.
            choiceLayouts[i] = (RelativeLayout) findViewById(layIds[i]);
            slotTexts[i] = (TextView) findViewById(textViewIds[i]);
            choiceLayouts[i].setVisibility(View.VISIBLE);

        }

        // inicjacja liter - button
        for (int i = 0; i < 16; i++) {
            // The same text views are looked up again here before their typeface is set.
            choiceButtons[i] = (ImageButton) findViewById(letterChoiceIds[i]);
            choiceButtons[i].setOnClickListener(this);
            slotTexts[i] = (TextView) findViewById(textViewIds[i]);
            slotTexts[i].setTypeface(fontMc);
        }

        // wstawienie owadow
        for (int i = 0; i < 20; i++) {
            // Answer slot i uses textViewIds[i + 16].
            slotButtons[i] = (ImageButton) findViewById(insectImageIds[i]);
            slotButtons[i].setOnClickListener(this);
            slotTexts[i + 16] = (TextView) findViewById(textViewIds[i + 16]);
            slotTexts[i + 16].setTypeface(fontMc);
        }

        // wstawienie owadow - layouty
        for (int i = 0; i < 20; i++) {
            // All slots start GONE; updateSlotVisibility and shuffleLetters show only those the
            // answer uses.
            slotLayouts[i] = (RelativeLayout) findViewById(layInsectIds[i]);
            slotLayouts[i].setVisibility(View.GONE);
        }

        hasSeparatorLetter26 = false;
        hasSeparatorLetter27 = false;

        Bundle extras = getIntent().getExtras();

        // One extra gives both logoNumber and pictureIndex; the locale offset below changes only
        // pictureIndex.
        logoNumber = extras.getInt("ktoryobrazekz350");
        pictureIndex = extras.getInt("ktoryobrazekz350");
        levelIndex = extras.getInt("ktoryzalktorywsk");

        // non-Polish locales use the questions stored 360 rows further
        if (language.equals("en")) {
            pictureIndex += 360;
        } else if (language.equals("pl")) {
        } else {
            pictureIndex += 360;
        }
        // sprawdzenie czy poziom byl juz zakonczony
        completedFlag = extras.getInt("zalczynie");
        // completedFlag comes from the intent extras here, while the loaders read it from the
        // database.
        levelDatabase = new QuizDatabase(this);

        // Loads the question row for pictureIndex, which the locale offset has already adjusted.
        levelDatabase.open();
        levelData = levelDatabase.getQuestion(pictureIndex);
        wordPhrase = levelData.get("has");
        hintText = levelData.get("pod");
        wikiLink = levelData.get("wik");
        transferLink = levelData.get("tra");
        facebookPageId = levelData.get("fac");
        wwwLink = levelData.get("www");
        levelDatabase.close();

        // Built once; the loaders only replace its message.
        hintDialogBuilder = new AlertDialog.Builder(this);
        hintDialogBuilder.setMessage(hintText);
        hintDialogBuilder.setNegativeButton(getResources().getString(R.string.zamknij),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // insert the logo image
        try {
            // Waits for the threads above to finish filling logoDrawableIds.
            firstHalfFiller.join();
            secondHalfFiller.join();
            // Safe to read the table only after both joins, since the filler threads may still be
            // running.
            logoImage.setImageResource(logoDrawableIds[logoNumber - 1]);
        } catch (Exception e) {
        }

        currentWord = wordPhrase;

        // wlaczenie userAnswer odpowiedzi ucznia
        userAnswer = new int[currentWord.length()];
        // zeby uniknac blednych odpowiedzi
        for (int k = 0; k < currentWord.length(); k++) {
            // -1 marks each position as empty before separators are written in below.
            userAnswer[k] = -1;
        }

        // alfabet wyodrebniony ze slowa
        answerIndices = new int[currentWord.length()];

        // DISPLAY WIDTH FOR PIXEL (WINDOW SIZE) MEASUREMENT

        DisplayMetrics metrics = new DisplayMetrics();
        // Slot and button sizes follow the window width. Example: 1080 px wide gives slot rows 108
        // px high and the rows wiersz112 and wiersz222 135 px.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int availableWidth = metrics.widthPixels;

        // Both branches set the same heights.
        if (currentWord.length() <= 10) {
            LinearLayout wiersz1 = (LinearLayout) findViewById(R.id.wiersz1);
            wiersz1.getLayoutParams().height = availableWidth / 10;
            LinearLayout wiersz2 = (LinearLayout) findViewById(R.id.wiersz2);
            wiersz2.getLayoutParams().height = availableWidth / 10;
        } else if (currentWord.length() > 10) {
            LinearLayout wiersz1 = (LinearLayout) findViewById(R.id.wiersz1);
            wiersz1.getLayoutParams().height = availableWidth / 10;
            LinearLayout wiersz2 = (LinearLayout) findViewById(R.id.wiersz2);
            wiersz2.getLayoutParams().height = availableWidth / 10;
        }

        LinearLayout wiersz1 = (LinearLayout) findViewById(R.id.wiersz112);
        wiersz1.getLayoutParams().height = availableWidth / 8;
        LinearLayout wiersz2 = (LinearLayout) findViewById(R.id.wiersz222);
        wiersz2.getLayoutParams().height = availableWidth / 8;

        nextLogoButton.getLayoutParams().height = availableWidth / 10;
        nextLogoButton.getLayoutParams().width = availableWidth / 10;
        prevLogoButton.getLayoutParams().height = availableWidth / 10;
        prevLogoButton.getLayoutParams().width = availableWidth / 10;
        nextLogoButton1.getLayoutParams().height = availableWidth / 10;
        nextLogoButton1.getLayoutParams().width = availableWidth / 10;
        prevLogoButton1.getLayoutParams().height = availableWidth / 10;
        prevLogoButton1.getLayoutParams().width = availableWidth / 10;

        // litery hasla jako indeksy alfabetu
        for (int i = 0; i < currentWord.length(); i++) {
            // Maps each character to its alphabet index; characters not in the table stay 0.
            char letterAt = currentWord.charAt(i);
            for (int j = 0; j < alphabet.length; j++) {
                if (letterAt == alphabet[j]) {
                    answerIndices[i] = j;
                }
            }
        }

        // jesli heslo dzielone to zamien na 26/27
        for (int i = 0; i < answerIndices.length; i++) {
            // Separators fixed in userAnswer count as correct and never as empty.
            if (answerIndices[i] == 26) {
                hasSeparatorLetter26 = true;
                userAnswer[i] = 26;
            }
            if (answerIndices[i] == 27) {
                hasSeparatorLetter27 = true;
                userAnswer[i] = 27;
            }
        }

        // Same block-of-30 rule as the loaders, with explicit VISIBLE in the else branches, since
        // nothing has set the buttons yet.
        if ((logoNumber == 1) || (logoNumber == 31) || (logoNumber == 61) || (logoNumber == 91)
                || (logoNumber == 121) || (logoNumber == 151) || (logoNumber == 181)
                || (logoNumber == 211) || (logoNumber == 241) || (logoNumber == 271)
                || (logoNumber == 301) || (logoNumber == 331)) {
            prevLogoButton.setVisibility(View.INVISIBLE);
            prevLogoButton1.setVisibility(View.INVISIBLE);
        } else {
            prevLogoButton.setVisibility(View.VISIBLE);
            prevLogoButton1.setVisibility(View.VISIBLE);
        }

        if ((logoNumber == 30) || (logoNumber == 60) || (logoNumber == 90) || (logoNumber == 120)
                || (logoNumber == 150) || (logoNumber == 180) || (logoNumber == 210)
                || (logoNumber == 240) || (logoNumber == 270) || (logoNumber == 300)
                || (logoNumber == 330) || (logoNumber == 360)) {
            nextLogoButton.setVisibility(View.INVISIBLE);
            nextLogoButton1.setVisibility(View.INVISIBLE);
        } else {
            nextLogoButton.setVisibility(View.VISIBLE);
            nextLogoButton1.setVisibility(View.VISIBLE);
        }

        // Same rule for choosing which navigation pair stays visible, based on the first row's
        // length.
        if (currentWord.length() > 10) {
            if (hasSeparatorLetter26 == true) {
                for (int i = 0; i < currentWord.length(); i++) {
                    if (answerIndices[i] == 26) {
                        separator26Index = i;
                        break;
                    }
                }

                if (separator26Index < 8) {
                    prevLogoButton1.setVisibility(View.INVISIBLE);
                    nextLogoButton1.setVisibility(View.INVISIBLE);
                } else {
                    prevLogoButton.setVisibility(View.INVISIBLE);
                    nextLogoButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (hasSeparatorLetter27 == true) {
                    for (int i = 0; i < currentWord.length(); i++) {
                        if (answerIndices[i] == 27) {
                            separator27Index = i;
                            break;
                        }
                    }

                    if (separator27Index < 8) {
                        prevLogoButton1.setVisibility(View.INVISIBLE);
                        nextLogoButton1.setVisibility(View.INVISIBLE);
                    } else {
                        prevLogoButton.setVisibility(View.INVISIBLE);
                        nextLogoButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (currentWord.length() < 11) {
            if (currentWord.length() < 8) {
                prevLogoButton1.setVisibility(View.INVISIBLE);
                nextLogoButton1.setVisibility(View.INVISIBLE);
            } else {
                prevLogoButton.setVisibility(View.INVISIBLE);
                nextLogoButton.setVisibility(View.INVISIBLE);
            }
        }

        // Here updateSlotVisibility runs before shuffleLetters, the reverse of the loaders;
        // neither hides a slot, so the visible slots come out the same.
        updateSlotVisibility();
        shuffleLetters();

        // Solved logo: link buttons, a locked board, no choices and the full answer shown. Any
        // other flag value replays the stored hints.
        if (completedFlag == 1) {
            hintFactButton.setBackgroundResource(R.drawable.facclick);
            transferButton.setBackgroundResource(R.drawable.tm_drawable);
            wikiButton.setBackgroundResource(R.drawable.wikclick);
            hintWwwButton.setBackgroundResource(R.drawable.buttonstyle2);
            for (int j = 0; j < 20; j++) {
                slotButtons[j].setClickable(false);
            }
            for (int i = 0; i < 16; i++) {
                choiceLayouts[i].setVisibility(View.INVISIBLE);
            }
            boardFull = 1;
            restoreAnswerState();
        } else {
            restoreHintStates();
        }

    }

    /**
     * Lifecycle overrides that only pass through to Activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads remove_ads again, so a change made while another activity was in front applies to the
     * next back press.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
        adsRemoved = prefs.getBoolean("remove_ads", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs each time the activity comes back to the front, so switches, points and hint counts
     * changed elsewhere appear again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        language = getResources().getConfiguration().locale.getLanguage();
        settingsPrefs = getSharedPreferences("asdfg", MODE_PRIVATE);
        // Defaults of 1 mean sound and vibration are on until the settings store otherwise.
        soundEnabled = settingsPrefs.getInt("yyy", 1);
        vibrationEnabled = settingsPrefs.getInt("xxx", 1);
        points = scorePrefs.getInt("punkty", 0);
        pointsText.setText("" + points);
        hintCount = scorePrefs.getInt("wskaz", 20);
        hintCountText.setText("" + hintCount);
    }

    /**
     * Replays the hints recorded for the level after a reload and sets the matching buttons: the
     * first hint's drawable, the second and third hints locked with their used drawables. Flag 0,
     * flag 4 and any other value change nothing.
     */
    public void restoreHintStates() {
        levelDatabase.open();
        levelHintMap = levelDatabase.getPointerFlag(levelIndex);
        int hintFlag = Integer.parseInt(levelHintMap.get("czywskaz"));
        levelDatabase.close();

        // Digits map to actions: 1 to revealFirstLetter, 2 to disableAbsentLetters, 3 to
        // revealHalfWord, applied in the same order as in the confirm dialogs.
        if (hintFlag == 1) {
            revealFirstLetter();
            hintFactButton.setBackgroundResource(R.drawable.wskwyk);
        } else if (hintFlag == 2) {
            disableAbsentLetters();
            transferButton.setClickable(false);
            transferButton.setBackgroundResource(R.drawable.hintdelete);
        } else if (hintFlag == 3) {
            revealHalfWord();
            hintWwwButton.setClickable(false);
            hintWwwButton.setBackgroundResource(R.drawable.hint12);
        } else if (hintFlag == 12) {
            disableAbsentLetters();
            revealFirstLetter();
            hintFactButton.setBackgroundResource(R.drawable.wskwyk);
            transferButton.setClickable(false);
            transferButton.setBackgroundResource(R.drawable.hintdelete);
        } else if (hintFlag == 13) {
            revealHalfWord();
            revealFirstLetter();
            hintFactButton.setBackgroundResource(R.drawable.wskwyk);
            hintWwwButton.setClickable(false);
            hintWwwButton.setBackgroundResource(R.drawable.hint12);
        } else if (hintFlag == 23) {
            disableAbsentLetters();
            revealHalfWord();
            transferButton.setClickable(false);
            transferButton.setBackgroundResource(R.drawable.hintdelete);
            hintWwwButton.setClickable(false);
            hintWwwButton.setBackgroundResource(R.drawable.hint12);
        } else if (hintFlag == 123) {
            disableAbsentLetters();
            revealHalfWord();
            revealFirstLetter();
            hintFactButton.setBackgroundResource(R.drawable.wskwyk);
            transferButton.setClickable(false);
            transferButton.setBackgroundResource(R.drawable.hintdelete);
            hintWwwButton.setClickable(false);
            hintWwwButton.setBackgroundResource(R.drawable.hint12);
        }
    }

    /**
     * Grants one extra hint and shows winLayout2 when the stored solve total is a multiple of 5
     * from 5 to 360. Example: the 15th solve adds one hint; the 16th adds none.
     */
    public void awardBonusHints() {
        int number = scorePrefs.getInt("wszystko", 0);
        if (number == 5 || number == 10 || number == 15 || number == 20 || number == 25
                || number == 30 || number == 35 || number == 40 || number == 45 || number == 50
                || number == 55 || number == 60 || number == 65 || number == 70 || number == 75
                || number == 80 || number == 85 || number == 90 || number == 95 || number == 100
                || number == 105 || number == 110 || number == 115 || number == 120
                || number == 125 || number == 130 || number == 135 || number == 140
                || number == 145 || number == 150 || number == 155 || number == 160
                || number == 165 || number == 170 || number == 175 || number == 180
                || number == 185 || number == 190 || number == 195 || number == 200
                || number == 205 || number == 210 || number == 215 || number == 220
                || number == 225 || number == 230 || number == 235 || number == 240
                || number == 245 || number == 250 || number == 255 || number == 260
                || number == 265 || number == 270 || number == 275 || number == 280
                || number == 285 || number == 290 || number == 295 || number == 300
                || number == 305 || number == 310 || number == 315 || number == 320
                || number == 325 || number == 330 || number == 335 || number == 340
                || number == 345 || number == 350 || number == 355 || number == 360) {

            // The new count is committed at once and shown in the hint counter.
            winLayout2.setVisibility(View.VISIBLE);
            int remainingHints = scorePrefs.getInt("wskaz", 20) + 1;
            SharedPreferences.Editor hintEditor = scorePrefs.edit();
            hintEditor.putInt("wskaz", remainingHints);
            hintEditor.commit();
            hintCountText.setText("" + remainingHints);
        }
    }

    /**
     * True when there is an active network that is connected or connecting; the hint buttons call
     * it before opening any link.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // dialog winning
    public class CongratsDialog extends Dialog implements android.view.View.OnClickListener {

        /**
         * The owning activity passed to the constructor; the dialog reads fontLuck and levelNumber
         * from the enclosing PlayActivity.
         */
        public Activity ownerActivity;
        public Button closeButton;
        public TextView congratsText, unlockedText;

        /**
         * checkAnswer creates one and shows it when a level's counter reaches 25.
         */
        public CongratsDialog(Activity activity) {
            super(activity);
            this.ownerActivity = activity;
        }

        /**
         * Inflates the layout and picks the message by levelNumber.
         */
        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Set before setContentView, as Android requires for window features.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.layout_dialog2);

            closeButton = (Button) findViewById(R.id.zamknijdialog);
            closeButton.setOnClickListener(this);

            congratsText = (TextView) findViewById(R.id.gratulacje);
            unlockedText = (TextView) findViewById(R.id.odblokowales);
            congratsText.setTypeface(fontLuck);
            unlockedText.setTypeface(fontLuck);

            // Levels 1-11 each have their own message string; for level 12, checkAnswer never
            // creates the dialog.
            if (levelNumber == 1) {
                unlockedText.setText(getResources().getString(R.string.brawo1));
            } else if (levelNumber == 2) {
                unlockedText.setText(getResources().getString(R.string.brawo2));
            } else if (levelNumber == 3) {
                unlockedText.setText(getResources().getString(R.string.brawo3));
            } else if (levelNumber == 4) {
                unlockedText.setText(getResources().getString(R.string.brawo4));
            } else if (levelNumber == 5) {
                unlockedText.setText(getResources().getString(R.string.brawo5));
            } else if (levelNumber == 6) {
                unlockedText.setText(getResources().getString(R.string.brawo6));
            } else if (levelNumber == 7) {
                unlockedText.setText(getResources().getString(R.string.brawo7));
            } else if (levelNumber == 8) {
                unlockedText.setText(getResources().getString(R.string.brawo8));
            } else if (levelNumber == 9) {
                unlockedText.setText(getResources().getString(R.string.brawo9));
            } else if (levelNumber == 10) {
                unlockedText.setText(getResources().getString(R.string.brawo10));
            } else if (levelNumber == 11) {
                unlockedText.setText(getResources().getString(R.string.brawo11));
            }

        }

        /**
         * The close button only dismisses the dialog; any other id does nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zamknijdialog:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    }

}
