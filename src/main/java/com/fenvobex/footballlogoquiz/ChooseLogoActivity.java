/*
 * Shows one level of the logo quiz as a grid of 30 image buttons and hands the tapped logo to
 * PlayActivity. onCreate reads the level from the launching intent, sets each button's picture
 * from that level's drawable set and sizes the six grid rows from the display width. onStart reads
 * 30 solved flags from QuizDatabase and a solved counter from SharedPreferences, and marks the
 * solved cells. It runs again on every return to this screen. onClick turns the tapped cell into
 * two logo numbers through idGroups and computeAdjustedLogoId. startPlayActivity then launches the
 * quiz screen with both numbers and the cell's flag.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * All 30 cell buttons register this activity as their single click listener, so onClick tells them
 * apart by view id. The level field is set once in onCreate. It drives every per-level branch in
 * onCreate, onStart, onClick and computeAdjustedLogoId, and each of those handles only the values
 * 1 to 12.
 */
public class ChooseLogoActivity extends Activity implements View.OnClickListener {

    /**
     * Packs the tapped cell into an Intent for PlayActivity and starts it. logoId is the group
     * number (level - 1) * 30 + cell. adjustedId is the database record number that onStart read
     * the cell's flag from, and solved is that flag, where 1 means the cell is drawn as done. The
     * extra keys are plain strings that the receiving screen must look up with exactly the same
     * spelling.
     */
    private void startPlayActivity(int logoId, int solved, int adjustedId) {
        Intent intent = new Intent(ChooseLogoActivity.this, PlayActivity.class);
        intent.putExtra("ktoryobrazekz350", logoId);
        // The level travels with the logo numbers, so the receiving screen gets it without
        // reaching into this activity's fields.
        intent.putExtra("ktorypoziom", level);
        intent.putExtra("zalczynie", solved);
        // adjustedId is passed separately from logoId because the two numbers differ for every
        // level except 1 and 2.
        intent.putExtra("ktoryzalktorywsk", adjustedId);
        startActivity(intent);
        // The interstitial is shown only after startActivity has been called, and only while
        // MyApplication reports that ads are not removed. Because of that, show() is called once
        // for each tap on a cell.
        if (!MyApplication.isAdsRemoved()) {
            MyApplication.interstitialAd.show();
        }
    }

    // Oblicza adjustedLogoId na podstawie aktualnego poziomu
    public int computeAdjustedLogoId() {
        // Maps the group-based selectedLogoId to the database record number that onStart reads for
        // the same cell, so it must run after selectedLogoId is set for the tapped cell. The
        // record blocks are ordered differently from the levels. Levels 1 and 2 use records 1 to
        // 60 directly, level 3 uses 301 to 330, levels 4 and 5 use 61 to 120, level 6 uses 331 to
        // 360, and levels 7 to 12 use 121 to 300.
        if (level == 1) {
            adjustedLogoId = selectedLogoId;
        } else if (level == 2) {
            adjustedLogoId = selectedLogoId;
        } else if (level == 3) {
            // Level 3, cell 5: selectedLogoId is 65, and 65 + 240 gives record 305, the fifth
            // record of the 301 to 330 block read in onStart.
            adjustedLogoId = selectedLogoId + 240;
        } else if (level == 4) {
            // Level 4, cell 1: 91 - 30 gives record 61, the start of the 61 to 90 block.
            adjustedLogoId = selectedLogoId - 30;
        } else if (level == 5) {
            // Level 5, cell 30: 150 - 30 gives 120, the last record of the 91 to 120 block.
            adjustedLogoId = selectedLogoId - 30;
        } else if (level == 6) {
            // Level 6, cell 1: 151 + 180 gives 331, the start of the 331 to 360 block.
            adjustedLogoId = selectedLogoId + 180;
        } else if (level == 7) {
            // From level 7 on, every group sits 60 above its record block, because the 301 to 360
            // blocks belong to levels 3 and 6. Level 7, cell 1: 181 - 60 gives record 121.
            adjustedLogoId = selectedLogoId - 60;
        } else if (level == 8) {
            adjustedLogoId = selectedLogoId - 60;
        } else if (level == 9) {
            adjustedLogoId = selectedLogoId - 60;
        } else if (level == 10) {
            adjustedLogoId = selectedLogoId - 60;
        } else if (level == 11) {
            adjustedLogoId = selectedLogoId - 60;
        } else if (level == 12) {
            // Level 12, cell 30: 360 - 60 gives 300, the last record of the 271 to 300 block.
            adjustedLogoId = selectedLogoId - 60;
        }
        // For a level outside 1 to 12 no branch runs, and the field keeps whatever value the
        // previous call left in it, which is 0 before the first call.
        return adjustedLogoId;
    }

    /**
     * Each of the 30 cases runs the same steps with its own cell number. It copies that cell's
     * solved flag, copies the level, looks up the group number and launches PlayActivity. A view
     * whose id matches no case is ignored.
     */
    @Override
    public void onClick(View view) {
        // getId() returns the id the layout gave the tapped button. These are the same values that
        // are listed in buttonIds.
        switch (view.getId()) {
            case R.id.ob1:
                // onStart filled solvedFlags from the database in cell order, so this cell's slot
                // holds 1 when the cell is already solved.
                clickedSolvedFlag = solvedFlags[0]; // indeks poz-1
                // currentLevel only mirrors level at the moment of the tap. The lookup below uses
                // it to pick the row of idGroups.
                currentLevel = level;
                logoIndex = 1;
                // idGroups has 12 rows of 30, so the level must be 1 to 12 and the cell 1 to 30.
                // Cell 1 of level 1 gives idsGroup1[0], which is 1, and cell 1 of level 4 gives
                // idsGroup4[0], which is 91.
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                // computeAdjustedLogoId reads the fields selectedLogoId and level instead of
                // taking parameters, so the assignment above must stay before this call. It also
                // stores its result in adjustedLogoId before returning it.
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            // Cases ob2 to ob30 differ only in the cell number n: each reads solvedFlags[n - 1]
            // and idGroups[level - 1][n - 1]. The flag index and logoIndex must stay exactly one
            // apart, or the flag sent would belong to a neighbouring cell.
            case R.id.ob2:
                clickedSolvedFlag = solvedFlags[1];
                currentLevel = level;
                logoIndex = 2;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob3:
                clickedSolvedFlag = solvedFlags[2];
                currentLevel = level;
                logoIndex = 3;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob4:
                clickedSolvedFlag = solvedFlags[3];
                currentLevel = level;
                logoIndex = 4;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob5:
                clickedSolvedFlag = solvedFlags[4];
                currentLevel = level;
                logoIndex = 5;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob6:
                clickedSolvedFlag = solvedFlags[5];
                currentLevel = level;
                logoIndex = 6;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob7:
                clickedSolvedFlag = solvedFlags[6];
                currentLevel = level;
                logoIndex = 7;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob8:
                clickedSolvedFlag = solvedFlags[7];
                currentLevel = level;
                logoIndex = 8;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob9:
                clickedSolvedFlag = solvedFlags[8];
                currentLevel = level;
                logoIndex = 9;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob10:
                clickedSolvedFlag = solvedFlags[9];
                currentLevel = level;
                logoIndex = 10;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob11:
                clickedSolvedFlag = solvedFlags[10];
                currentLevel = level;
                logoIndex = 11;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            // Level 2, cell 12: idsGroup2[11] is 42, and computeAdjustedLogoId leaves it unchanged
            // as record 42.
            case R.id.ob12:
                clickedSolvedFlag = solvedFlags[11];
                currentLevel = level;
                logoIndex = 12;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob13:
                clickedSolvedFlag = solvedFlags[12];
                currentLevel = level;
                logoIndex = 13;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob14:
                clickedSolvedFlag = solvedFlags[13];
                currentLevel = level;
                logoIndex = 14;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob15:
                clickedSolvedFlag = solvedFlags[14];
                currentLevel = level;
                logoIndex = 15;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob16:
                clickedSolvedFlag = solvedFlags[15];
                currentLevel = level;
                logoIndex = 16;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob17:
                clickedSolvedFlag = solvedFlags[16];
                currentLevel = level;
                logoIndex = 17;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob18:
                clickedSolvedFlag = solvedFlags[17];
                currentLevel = level;
                logoIndex = 18;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob19:
                clickedSolvedFlag = solvedFlags[18];
                currentLevel = level;
                logoIndex = 19;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            // Level 9, cell 20: idsGroup9[19] is 260. The level 9 branch of computeAdjustedLogoId
            // turns it into record 200, which is the record onStart read into solvedFlags[19].
            case R.id.ob20:
                clickedSolvedFlag = solvedFlags[19];
                currentLevel = level;
                logoIndex = 20;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob21:
                clickedSolvedFlag = solvedFlags[20];
                currentLevel = level;
                logoIndex = 21;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob22:
                clickedSolvedFlag = solvedFlags[21];
                currentLevel = level;
                logoIndex = 22;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob23:
                clickedSolvedFlag = solvedFlags[22];
                currentLevel = level;
                logoIndex = 23;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob24:
                clickedSolvedFlag = solvedFlags[23];
                currentLevel = level;
                logoIndex = 24;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob25:
                clickedSolvedFlag = solvedFlags[24];
                currentLevel = level;
                logoIndex = 25;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob26:
                clickedSolvedFlag = solvedFlags[25];
                currentLevel = level;
                logoIndex = 26;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob27:
                clickedSolvedFlag = solvedFlags[26];
                currentLevel = level;
                logoIndex = 27;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob28:
                clickedSolvedFlag = solvedFlags[27];
                currentLevel = level;
                logoIndex = 28;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            case R.id.ob29:
                clickedSolvedFlag = solvedFlags[28];
                currentLevel = level;
                logoIndex = 29;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
            // Cell 30 is the last slot of each group. For level 6 that slot holds 180, which is
            // adjusted to record 360.
            case R.id.ob30:
                clickedSolvedFlag = solvedFlags[29];
                currentLevel = level;
                logoIndex = 30;
                selectedLogoId = idGroups[currentLevel - 1][logoIndex - 1];
                startPlayActivity(selectedLogoId, clickedSolvedFlag, computeAdjustedLogoId());
                break;
        }
    }

    /**
     * Both typefaces are loaded from the app's assets in onCreate. luckFont is applied to the
     * level title and to the solved counter.
     */
    Typeface muffFont;
    Typeface luckFont;
    /**
     * Root of the layout. onStart sets its background colour each time the screen starts.
     */
    RelativeLayout rootLayout;
    /**
     * levelTitle shows the level number and solvedCountLabel shows the counter as n/30. Both are
     * looked up in onCreate before any text is set.
     */
    TextView levelTitle, solvedCountLabel;

    /**
     * screenWidth drives the row heights. solvedCount, solvedFlag and clickedSolvedFlag hold the
     * last value read or tapped. currentLevel, logoIndex, selectedLogoId and adjustedLogoId
     * describe the last tapped cell and are shared between onClick, computeAdjustedLogoId and
     * startPlayActivity.
     */
    int screenWidth, screenHeight, solvedCount, level, currentLevel, selectedLogoId, logoIndex,
            adjustedLogoId, solvedFlag, clickedSolvedFlag;
    /**
     * Holds one solved flag per cell, with index 0 for cell 1. onStart rewrites it each time the
     * screen starts and onClick reads it. Before the first onStart every slot is 0.
     */
    int[] solvedFlags = new int[30];
    /**
     * Preferences file that stores one solved counter per level, each under its own key. onStart
     * reads it with a default of 0.
     */
    SharedPreferences progressPrefs;

    // Tablice ID dla przycisków, obrazów oraz grup obrazów
    int[] buttonIds = {R.id.ob1, R.id.ob2, R.id.ob3, R.id.ob4, R.id.ob5, R.id.ob6, R.id.ob7, R.id.ob8, R.id.ob9, R.id.ob10,
            R.id.ob11, R.id.ob12, R.id.ob13, R.id.ob14, R.id.ob15, R.id.ob16, R.id.ob17, R.id.ob18, R.id.ob19, R.id.ob20,
            R.id.ob21, R.id.ob22, R.id.ob23, R.id.ob24, R.id.ob25, R.id.ob26, R.id.ob27, R.id.ob28, R.id.ob29, R.id.ob30};
    /**
     * Parallel to buttonIds: slot i of both arrays belongs to cell i + 1. onCreate looks each id
     * up into cellImages at the same index.
     */
    int[] imageIds = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10,
            R.id.image11, R.id.image12, R.id.image13, R.id.image14, R.id.image15, R.id.image16, R.id.image17, R.id.image18, R.id.image19, R.id.image20,
            R.id.image21, R.id.image22, R.id.image23, R.id.image24, R.id.image25, R.id.image26, R.id.image27, R.id.image28, R.id.image29, R.id.image30};

    /**
     * Each group holds 30 consecutive numbers once the thread started in onCreate has run: group g
     * holds (g - 1) * 30 + 1 to g * 30.
     */
    int[] idsGroup1 = new int[30], idsGroup2 = new int[30], idsGroup3 = new int[30], idsGroup4 = new int[30],
            idsGroup5 = new int[30], idsGroup6 = new int[30], idsGroup7 = new int[30], idsGroup8 = new int[30],
            idsGroup9 = new int[30], idsGroup10 = new int[30], idsGroup11 = new int[30], idsGroup12 = new int[30];

    /**
     * Holds references to the twelve arrays above, not copies. The values the thread writes into
     * idsGroupN are therefore what onClick reads through idGroups[N - 1].
     */
    int[][] idGroups = {idsGroup1, idsGroup2, idsGroup3, idsGroup4, idsGroup5,
            idsGroup6, idsGroup7, idsGroup8, idsGroup9, idsGroup10, idsGroup11, idsGroup12};

    /**
     * These are named fields for the 30 buttons. Code in this class reaches the buttons through
     * cellButtons instead.
     */
    ImageButton cellButton1, cellButton2, cellButton3, cellButton4, cellButton5, cellButton6, cellButton7, cellButton8, cellButton9, cellButton10,
            cellButton11, cellButton12, cellButton13, cellButton14, cellButton15, cellButton16, cellButton17, cellButton18, cellButton19, cellButton20,
            cellButton21, cellButton22, cellButton23, cellButton24, cellButton25, cellButton26, cellButton27, cellButton28, cellButton29, cellButton30;
    /**
     * The initializer copies the named fields while they are still null, so every slot starts as
     * null. onCreate fills slot i with the button whose id is buttonIds[i].
     */
    ImageButton[] cellButtons = {cellButton1, cellButton2, cellButton3, cellButton4, cellButton5, cellButton6,
            cellButton7, cellButton8, cellButton9, cellButton10, cellButton11, cellButton12, cellButton13, cellButton14,
            cellButton15, cellButton16, cellButton17, cellButton18, cellButton19, cellButton20, cellButton21, cellButton22,
            cellButton23, cellButton24, cellButton25, cellButton26, cellButton27, cellButton28, cellButton29, cellButton30};
    ImageView cellImage1, cellImage2, cellImage3, cellImage4, cellImage5, cellImage6, cellImage7, cellImage8, cellImage9, cellImage10,
            cellImage11, cellImage12, cellImage13, cellImage14, cellImage15, cellImage16, cellImage17, cellImage18, cellImage19, cellImage20,
            cellImage21, cellImage22, cellImage23, cellImage24, cellImage25, cellImage26, cellImage27, cellImage28, cellImage29, cellImage30;
    /**
     * Built the same way as cellButtons: the slots start as null and onCreate fills them from
     * imageIds. onStart draws done_logo into the slot of each solved cell.
     */
    ImageView[] cellImages = {cellImage1, cellImage2, cellImage3, cellImage4, cellImage5, cellImage6, cellImage7, cellImage8,
            cellImage9, cellImage10, cellImage11, cellImage12, cellImage13, cellImage14, cellImage15, cellImage16,
            cellImage17, cellImage18, cellImage19, cellImage20, cellImage21, cellImage22, cellImage23, cellImage24,
            cellImage25, cellImage26, cellImage27, cellImage28, cellImage29, cellImage30};

    /**
     * Builds the screen once per activity instance, in this order: window flags, layout, views,
     * fonts, id groups, row sizes, click listeners, then the level's pictures. Solved marks and
     * counts are left to onStart, which runs after this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the platform refuses
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below depends on this layout having been set first. Before that point
        // each lookup returns null.
        setContentView(R.layout.layout_chooselogo);

        // Each view must exist in layout_chooselogo with the type used in the cast, otherwise the
        // cast throws ClassCastException.
        rootLayout = (RelativeLayout) findViewById(R.id.puste);
        levelTitle = (TextView) findViewById(R.id.poziomm);
        solvedCountLabel = (TextView) findViewById(R.id.ilezaliczonych);
        // createFromAsset loads each font file from the assets folder by its path.
        muffFont = Typeface.createFromAsset(getAssets(), "fonts/muff.ttf");
        luckFont = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");

        // Fills the twelve id groups on a separate thread. The numbers depend on nothing else, so
        // each group g simply receives (g - 1) * 30 + 1 to g * 30 in order. onClick reads them
        // later through idGroups.
        new Thread() {
            @Override
            public void run() {
                // Inicjalizacja grup identyfikatorów logo (1-360)
                for (int i = 1; i <= 30; i++) idsGroup1[i - 1] = i;
                // Subtracting 31 shifts the first number of the block to slot 0: 31 goes to
                // idsGroup2[0] and 60 goes to idsGroup2[29].
                for (int i = 31; i <= 60; i++) idsGroup2[i - 31] = i;
                for (int i = 61; i <= 90; i++) idsGroup3[i - 61] = i;
                for (int i = 91; i <= 120; i++) idsGroup4[i - 91] = i;
                for (int i = 121; i <= 150; i++) idsGroup5[i - 121] = i;
                for (int i = 151; i <= 180; i++) idsGroup6[i - 151] = i;
                for (int i = 181; i <= 210; i++) idsGroup7[i - 181] = i;
                for (int i = 211; i <= 240; i++) idsGroup8[i - 211] = i;
                for (int i = 241; i <= 270; i++) idsGroup9[i - 241] = i;
                for (int i = 271; i <= 300; i++) idsGroup10[i - 271] = i;
                for (int i = 301; i <= 330; i++) idsGroup11[i - 301] = i;
                // This last block, 331 to 360, holds the highest number in any group.
                for (int i = 331; i <= 360; i++) idsGroup12[i - 331] = i;
            }
        }.start();

        // Slot i pairs with imageIds[i], so cellImages and cellButtons use the same index for a
        // given cell.
        for (int i = 0; i < 30; i++) {
            cellImages[i] = (ImageView) findViewById(imageIds[i]);
        }

        // Sizes the six grid rows that hold the 30 cells from the display width, on the UI thread
        // before the first layout pass.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs this Runnable at once when it is called from the UI thread,
                // as it is here from onCreate. The fields and heights are therefore set before
                // onCreate returns.
                DisplayMetrics metrics = new DisplayMetrics();
                ChooseLogoActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // widthPixels and heightPixels describe the display in its current orientation.
                // The row heights below use only the width.
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;

                // The row must be a LinearLayout. Its height is written into the LayoutParams
                // object that the row already holds; no new object is created.
                ViewGroup.LayoutParams params1 = ((LinearLayout) ChooseLogoActivity.this.findViewById(R.id.wiersz1)).getLayoutParams();
                // Each row's height is one fifth of the screen width, written into the row's
                // existing LayoutParams object. This is integer division: a width of 1080 px gives
                // 216 px, and a width of 1084 px also gives 216 px.
                params1.height = screenWidth / 5;
                // Rows 2 to 6 get the same height from the same width, so all six rows share one
                // height.
                ViewGroup.LayoutParams params2 = ((LinearLayout) ChooseLogoActivity.this.findViewById(R.id.wiersz2)).getLayoutParams();
                params2.height = screenWidth / 5;
                ViewGroup.LayoutParams params3 = ((LinearLayout) ChooseLogoActivity.this.findViewById(R.id.wiersz3)).getLayoutParams();
                params3.height = screenWidth / 5;
                ViewGroup.LayoutParams params4 = ((LinearLayout) ChooseLogoActivity.this.findViewById(R.id.wiersz4)).getLayoutParams();
                params4.height = screenWidth / 5;
                ViewGroup.LayoutParams params5 = ((LinearLayout) ChooseLogoActivity.this.findViewById(R.id.wiersz5)).getLayoutParams();
                params5.height = screenWidth / 5;
                ViewGroup.LayoutParams params6 = ((LinearLayout) ChooseLogoActivity.this.findViewById(R.id.wiersz6)).getLayoutParams();
                params6.height = screenWidth / 5;
            }
        });

        // Every button gets this activity as its listener, so every tap reaches onClick.
        // findViewById must find an ImageButton for each id, or setOnClickListener fails on a null
        // slot.
        for (int i = 0; i < 30; i++) {
            cellButtons[i] = (ImageButton) findViewById(buttonIds[i]);
            cellButtons[i].setOnClickListener(this);
        }

        // getInt returns 0 when the extra is absent, and 0 matches no level branch here or in
        // onStart. getExtras() returns null when the intent carries no extras at all.
        level = getIntent().getExtras().getInt("ktorypoziom");
        // The title is the poziom string resource, a space and the number. For level 3 it is that
        // string followed by " 3".
        levelTitle.setText(getResources().getString(R.string.poziom) + " " + level);
        // The title and the counter share luckFont. The counter's text is only set later, in
        // onStart.
        levelTitle.setTypeface(luckFont);
        solvedCountLabel.setTypeface(luckFont);

        // Ustawienie obrazków przycisków w zależności od poziomu
        if (level == 1) {
            // Button i shows the picture of cell i + 1. For each level the order must match the
            // record block onStart reads, because cell i + 1 takes its solved mark from the i-th
            // record of that block.
            cellButtons[0].setImageResource(R.drawable.aa1);
            cellButtons[1].setImageResource(R.drawable.aa2);
            cellButtons[2].setImageResource(R.drawable.aa3);
            cellButtons[3].setImageResource(R.drawable.aa4);
            cellButtons[4].setImageResource(R.drawable.aa5);
            cellButtons[5].setImageResource(R.drawable.aa6);
            cellButtons[6].setImageResource(R.drawable.aa7);
            cellButtons[7].setImageResource(R.drawable.aa8);
            cellButtons[8].setImageResource(R.drawable.aa9);
            cellButtons[9].setImageResource(R.drawable.aa10);
            cellButtons[10].setImageResource(R.drawable.aa11);
            cellButtons[11].setImageResource(R.drawable.aa12);
            cellButtons[12].setImageResource(R.drawable.aa13);
            cellButtons[13].setImageResource(R.drawable.aa14);
            cellButtons[14].setImageResource(R.drawable.aa15);
            cellButtons[15].setImageResource(R.drawable.aa16);
            cellButtons[16].setImageResource(R.drawable.aa17);
            cellButtons[17].setImageResource(R.drawable.aa18);
            cellButtons[18].setImageResource(R.drawable.aa19);
            cellButtons[19].setImageResource(R.drawable.aa20);
            cellButtons[20].setImageResource(R.drawable.a21);
            cellButtons[21].setImageResource(R.drawable.aa22);
            cellButtons[22].setImageResource(R.drawable.aa23);
            cellButtons[23].setImageResource(R.drawable.aa24);
            cellButtons[24].setImageResource(R.drawable.aa25);
            cellButtons[25].setImageResource(R.drawable.aa26);
            cellButtons[26].setImageResource(R.drawable.aa27);
            cellButtons[27].setImageResource(R.drawable.aa28);
            cellButtons[28].setImageResource(R.drawable.aa29);
            cellButtons[29].setImageResource(R.drawable.aa30);
        } else if (level == 2) {
            // Level 2 uses the bb pictures, which onStart pairs with records 31 to 60.
            cellButtons[0].setImageResource(R.drawable.bb1);
            cellButtons[1].setImageResource(R.drawable.bb2);
            cellButtons[2].setImageResource(R.drawable.bb3);
            cellButtons[3].setImageResource(R.drawable.bb4);
            cellButtons[4].setImageResource(R.drawable.bb5);
            cellButtons[5].setImageResource(R.drawable.bb6);
            cellButtons[6].setImageResource(R.drawable.bb7);
            cellButtons[7].setImageResource(R.drawable.bb8);
            cellButtons[8].setImageResource(R.drawable.bb9);
            cellButtons[9].setImageResource(R.drawable.bb10);
            cellButtons[10].setImageResource(R.drawable.bb11);
            cellButtons[11].setImageResource(R.drawable.bb12);
            cellButtons[12].setImageResource(R.drawable.bb13);
            cellButtons[13].setImageResource(R.drawable.bb14);
            cellButtons[14].setImageResource(R.drawable.bb15);
            cellButtons[15].setImageResource(R.drawable.bb16);
            cellButtons[16].setImageResource(R.drawable.bb17);
            cellButtons[17].setImageResource(R.drawable.bb18);
            cellButtons[18].setImageResource(R.drawable.bb19);
            cellButtons[19].setImageResource(R.drawable.bb20);
            cellButtons[20].setImageResource(R.drawable.bb21);
            cellButtons[21].setImageResource(R.drawable.bb22);
            cellButtons[22].setImageResource(R.drawable.bb23);
            cellButtons[23].setImageResource(R.drawable.bb24);
            cellButtons[24].setImageResource(R.drawable.bb25);
            cellButtons[25].setImageResource(R.drawable.bb26);
            cellButtons[26].setImageResource(R.drawable.bb27);
            cellButtons[27].setImageResource(R.drawable.bb28);
            cellButtons[28].setImageResource(R.drawable.bb29);
            cellButtons[29].setImageResource(R.drawable.bb30);
        } else if (level == 3) {
            // Level 3 uses the jj pictures. onStart pairs them with records 301 to 330, not 61 to
            // 90, and computeAdjustedLogoId applies the matching +240.
            cellButtons[0].setImageResource(R.drawable.jj1);
            cellButtons[1].setImageResource(R.drawable.jj2);
            cellButtons[2].setImageResource(R.drawable.jj3);
            cellButtons[3].setImageResource(R.drawable.jj4);
            cellButtons[4].setImageResource(R.drawable.jj5);
            cellButtons[5].setImageResource(R.drawable.jj6);
            cellButtons[6].setImageResource(R.drawable.jj7);
            cellButtons[7].setImageResource(R.drawable.jj8);
            cellButtons[8].setImageResource(R.drawable.jj9);
            cellButtons[9].setImageResource(R.drawable.jj10);
            cellButtons[10].setImageResource(R.drawable.jj11);
            cellButtons[11].setImageResource(R.drawable.jj12);
            cellButtons[12].setImageResource(R.drawable.jj13);
            cellButtons[13].setImageResource(R.drawable.jj14);
            cellButtons[14].setImageResource(R.drawable.jj15);
            cellButtons[15].setImageResource(R.drawable.jj16);
            cellButtons[16].setImageResource(R.drawable.jj17);
            cellButtons[17].setImageResource(R.drawable.jj18);
            cellButtons[18].setImageResource(R.drawable.jj19);
            cellButtons[19].setImageResource(R.drawable.jj20);
            cellButtons[20].setImageResource(R.drawable.jj21);
            cellButtons[21].setImageResource(R.drawable.jj22);
            cellButtons[22].setImageResource(R.drawable.jj23);
            cellButtons[23].setImageResource(R.drawable.jj24);
            cellButtons[24].setImageResource(R.drawable.jj25);
            cellButtons[25].setImageResource(R.drawable.jj26);
            cellButtons[26].setImageResource(R.drawable.jj27);
            cellButtons[27].setImageResource(R.drawable.jj28);
            cellButtons[28].setImageResource(R.drawable.jj29);
            cellButtons[29].setImageResource(R.drawable.jj30);
        } else if (level == 4) {
            // Level 4 uses the ccc pictures, which onStart pairs with records 61 to 90.
            cellButtons[0].setImageResource(R.drawable.ccc1);
            cellButtons[1].setImageResource(R.drawable.ccc2);
            cellButtons[2].setImageResource(R.drawable.ccc3);
            cellButtons[3].setImageResource(R.drawable.ccc4);
            cellButtons[4].setImageResource(R.drawable.ccc5);
            cellButtons[5].setImageResource(R.drawable.ccc6);
            cellButtons[6].setImageResource(R.drawable.ccc7);
            cellButtons[7].setImageResource(R.drawable.ccc8);
            cellButtons[8].setImageResource(R.drawable.ccc9);
            cellButtons[9].setImageResource(R.drawable.ccc10);
            cellButtons[10].setImageResource(R.drawable.ccc11);
            cellButtons[11].setImageResource(R.drawable.c12);
            cellButtons[12].setImageResource(R.drawable.ccc13);
            cellButtons[13].setImageResource(R.drawable.ccc14);
            cellButtons[14].setImageResource(R.drawable.ccc15);
            cellButtons[15].setImageResource(R.drawable.ccc16);
            cellButtons[16].setImageResource(R.drawable.ccc17);
            cellButtons[17].setImageResource(R.drawable.ccc18);
            cellButtons[18].setImageResource(R.drawable.ccc19);
            cellButtons[19].setImageResource(R.drawable.ccc20);
            cellButtons[20].setImageResource(R.drawable.c21);
            cellButtons[21].setImageResource(R.drawable.ccc22);
            cellButtons[22].setImageResource(R.drawable.ccc23);
            cellButtons[23].setImageResource(R.drawable.ccc24);
            cellButtons[24].setImageResource(R.drawable.ccc25);
            cellButtons[25].setImageResource(R.drawable.ccc26);
            cellButtons[26].setImageResource(R.drawable.ccc27);
            cellButtons[27].setImageResource(R.drawable.ccc28);
            cellButtons[28].setImageResource(R.drawable.ccc29);
            cellButtons[29].setImageResource(R.drawable.ccc30);
        } else if (level == 5) {
            // Level 5 uses the cccc pictures, which onStart pairs with records 91 to 120.
            cellButtons[0].setImageResource(R.drawable.cccc1);
            cellButtons[1].setImageResource(R.drawable.cccc2);
            cellButtons[2].setImageResource(R.drawable.cccc3);
            cellButtons[3].setImageResource(R.drawable.cccc4);
            cellButtons[4].setImageResource(R.drawable.cccc5);
            cellButtons[5].setImageResource(R.drawable.cccc6);
            cellButtons[6].setImageResource(R.drawable.cccc7);
            cellButtons[7].setImageResource(R.drawable.cccc8);
            cellButtons[8].setImageResource(R.drawable.cccc9);
            cellButtons[9].setImageResource(R.drawable.cccc10);
            cellButtons[10].setImageResource(R.drawable.cccc11);
            cellButtons[11].setImageResource(R.drawable.cccc12);
            cellButtons[12].setImageResource(R.drawable.cccc13);
            cellButtons[13].setImageResource(R.drawable.cccc14);
            cellButtons[14].setImageResource(R.drawable.cccc15);
            cellButtons[15].setImageResource(R.drawable.cccc16);
            cellButtons[16].setImageResource(R.drawable.cccc17);
            cellButtons[17].setImageResource(R.drawable.cc18);
            cellButtons[18].setImageResource(R.drawable.cccc19);
            cellButtons[19].setImageResource(R.drawable.cccc20);
            cellButtons[20].setImageResource(R.drawable.cccc21);
            cellButtons[21].setImageResource(R.drawable.cccc22);
            cellButtons[22].setImageResource(R.drawable.cccc23);
            cellButtons[23].setImageResource(R.drawable.cc24);
            cellButtons[24].setImageResource(R.drawable.cccc25);
            cellButtons[25].setImageResource(R.drawable.cccc26);
            cellButtons[26].setImageResource(R.drawable.cccc27);
            cellButtons[27].setImageResource(R.drawable.cccc28);
            cellButtons[28].setImageResource(R.drawable.cccc29);
            cellButtons[29].setImageResource(R.drawable.cccc30);
        } else if (level == 6) {
            // Level 6 uses the kk pictures. onStart pairs them with records 331 to 360, matching
            // the +180 in computeAdjustedLogoId.
            cellButtons[0].setImageResource(R.drawable.kk1);
            cellButtons[1].setImageResource(R.drawable.kk2);
            cellButtons[2].setImageResource(R.drawable.kk3);
            cellButtons[3].setImageResource(R.drawable.kk4);
            cellButtons[4].setImageResource(R.drawable.kk5);
            cellButtons[5].setImageResource(R.drawable.kk6);
            cellButtons[6].setImageResource(R.drawable.kk7);
            cellButtons[7].setImageResource(R.drawable.kk8);
            cellButtons[8].setImageResource(R.drawable.kk9);
            cellButtons[9].setImageResource(R.drawable.kk10);
            cellButtons[10].setImageResource(R.drawable.kk11);
            cellButtons[11].setImageResource(R.drawable.kk12);
            cellButtons[12].setImageResource(R.drawable.kk13);
            cellButtons[13].setImageResource(R.drawable.kk14);
            cellButtons[14].setImageResource(R.drawable.kk15);
            cellButtons[15].setImageResource(R.drawable.kk16);
            cellButtons[16].setImageResource(R.drawable.kk17);
            cellButtons[17].setImageResource(R.drawable.kk18);
            cellButtons[18].setImageResource(R.drawable.kk19);
            cellButtons[19].setImageResource(R.drawable.kk20);
            cellButtons[20].setImageResource(R.drawable.kk21);
            cellButtons[21].setImageResource(R.drawable.kk22);
            cellButtons[22].setImageResource(R.drawable.kk23);
            cellButtons[23].setImageResource(R.drawable.kk24);
            cellButtons[24].setImageResource(R.drawable.kk25);
            cellButtons[25].setImageResource(R.drawable.kk26);
            cellButtons[26].setImageResource(R.drawable.kk27);
            cellButtons[27].setImageResource(R.drawable.kk28);
            cellButtons[28].setImageResource(R.drawable.kk29);
            cellButtons[29].setImageResource(R.drawable.kk30);
        } else if (level == 7) {
            // Level 7 uses the dd pictures, which onStart pairs with records 121 to 150.
            cellButtons[0].setImageResource(R.drawable.dd1);
            cellButtons[1].setImageResource(R.drawable.dd2);
            cellButtons[2].setImageResource(R.drawable.dd3);
            cellButtons[3].setImageResource(R.drawable.dd4);
            cellButtons[4].setImageResource(R.drawable.dd5);
            cellButtons[5].setImageResource(R.drawable.dd6);
            cellButtons[6].setImageResource(R.drawable.dd7);
            cellButtons[7].setImageResource(R.drawable.dd8);
            cellButtons[8].setImageResource(R.drawable.dd9);
            cellButtons[9].setImageResource(R.drawable.dd10);
            cellButtons[10].setImageResource(R.drawable.dd11);
            cellButtons[11].setImageResource(R.drawable.dd12);
            cellButtons[12].setImageResource(R.drawable.dd13);
            cellButtons[13].setImageResource(R.drawable.dd14);
            cellButtons[14].setImageResource(R.drawable.dd15);
            cellButtons[15].setImageResource(R.drawable.dd16);
            cellButtons[16].setImageResource(R.drawable.dd17);
            cellButtons[17].setImageResource(R.drawable.dd18);
            cellButtons[18].setImageResource(R.drawable.dd19);
            cellButtons[19].setImageResource(R.drawable.dd20);
            cellButtons[20].setImageResource(R.drawable.dd21);
            cellButtons[21].setImageResource(R.drawable.dd22);
            cellButtons[22].setImageResource(R.drawable.dd23);
            cellButtons[23].setImageResource(R.drawable.dd24);
            cellButtons[24].setImageResource(R.drawable.dd25);
            cellButtons[25].setImageResource(R.drawable.dd26);
            cellButtons[26].setImageResource(R.drawable.dd27);
            cellButtons[27].setImageResource(R.drawable.dd28);
            cellButtons[28].setImageResource(R.drawable.dd29);
            cellButtons[29].setImageResource(R.drawable.dd30);
        } else if (level == 8) {
            // Level 8 uses the ee pictures, which onStart pairs with records 151 to 180.
            cellButtons[0].setImageResource(R.drawable.ee1);
            cellButtons[1].setImageResource(R.drawable.ee2);
            cellButtons[2].setImageResource(R.drawable.ee3);
            cellButtons[3].setImageResource(R.drawable.ee4);
            cellButtons[4].setImageResource(R.drawable.ee5);
            cellButtons[5].setImageResource(R.drawable.ee6);
            cellButtons[6].setImageResource(R.drawable.ee7);
            cellButtons[7].setImageResource(R.drawable.ee8);
            cellButtons[8].setImageResource(R.drawable.ee9);
            cellButtons[9].setImageResource(R.drawable.ee10);
            cellButtons[10].setImageResource(R.drawable.ee11);
            cellButtons[11].setImageResource(R.drawable.ee12);
            cellButtons[12].setImageResource(R.drawable.ee13);
            cellButtons[13].setImageResource(R.drawable.ee14);
            cellButtons[14].setImageResource(R.drawable.ee15);
            cellButtons[15].setImageResource(R.drawable.e16);
            cellButtons[16].setImageResource(R.drawable.ee17);
            cellButtons[17].setImageResource(R.drawable.ee18);
            cellButtons[18].setImageResource(R.drawable.ee19);
            cellButtons[19].setImageResource(R.drawable.ee20);
            cellButtons[20].setImageResource(R.drawable.ee21);
            cellButtons[21].setImageResource(R.drawable.ee22);
            cellButtons[22].setImageResource(R.drawable.ee23);
            cellButtons[23].setImageResource(R.drawable.ee24);
            cellButtons[24].setImageResource(R.drawable.ee25);
            cellButtons[25].setImageResource(R.drawable.ee26);
            cellButtons[26].setImageResource(R.drawable.ee27);
            cellButtons[27].setImageResource(R.drawable.ee28);
            cellButtons[28].setImageResource(R.drawable.ee29);
            cellButtons[29].setImageResource(R.drawable.ee30);
        } else if (level == 9) {
            // Level 9 uses the ff pictures, which onStart pairs with records 181 to 210.
            cellButtons[0].setImageResource(R.drawable.ff1);
            cellButtons[1].setImageResource(R.drawable.ff2);
            cellButtons[2].setImageResource(R.drawable.ff3);
            cellButtons[3].setImageResource(R.drawable.ff4);
            cellButtons[4].setImageResource(R.drawable.ff5);
            cellButtons[5].setImageResource(R.drawable.ff6);
            cellButtons[6].setImageResource(R.drawable.ff7);
            cellButtons[7].setImageResource(R.drawable.ff8);
            cellButtons[8].setImageResource(R.drawable.ff9);
            cellButtons[9].setImageResource(R.drawable.ff10);
            cellButtons[10].setImageResource(R.drawable.f11);
            cellButtons[11].setImageResource(R.drawable.ff12);
            cellButtons[12].setImageResource(R.drawable.ff13);
            cellButtons[13].setImageResource(R.drawable.ff14);
            cellButtons[14].setImageResource(R.drawable.ff15);
            cellButtons[15].setImageResource(R.drawable.ff16);
            cellButtons[16].setImageResource(R.drawable.ff17);
            cellButtons[17].setImageResource(R.drawable.ff18);
            cellButtons[18].setImageResource(R.drawable.ff19);
            cellButtons[19].setImageResource(R.drawable.ff20);
            cellButtons[20].setImageResource(R.drawable.ff21);
            cellButtons[21].setImageResource(R.drawable.ff22);
            cellButtons[22].setImageResource(R.drawable.ff23);
            cellButtons[23].setImageResource(R.drawable.ff24);
            cellButtons[24].setImageResource(R.drawable.ff25);
            cellButtons[25].setImageResource(R.drawable.ff26);
            cellButtons[26].setImageResource(R.drawable.ff27);
            cellButtons[27].setImageResource(R.drawable.ff28);
            cellButtons[28].setImageResource(R.drawable.ff29);
            cellButtons[29].setImageResource(R.drawable.ff30);
        } else if (level == 10) {
            // Level 10 uses the gg pictures, which onStart pairs with records 211 to 240.
            cellButtons[0].setImageResource(R.drawable.gg1);
            cellButtons[1].setImageResource(R.drawable.gg2);
            cellButtons[2].setImageResource(R.drawable.gg3);
            cellButtons[3].setImageResource(R.drawable.gg4);
            cellButtons[4].setImageResource(R.drawable.gg5);
            cellButtons[5].setImageResource(R.drawable.gg6);
            cellButtons[6].setImageResource(R.drawable.gg7);
            cellButtons[7].setImageResource(R.drawable.gg8);
            cellButtons[8].setImageResource(R.drawable.gg9);
            cellButtons[9].setImageResource(R.drawable.gg10);
            cellButtons[10].setImageResource(R.drawable.gg11);
            cellButtons[11].setImageResource(R.drawable.gg12);
            cellButtons[12].setImageResource(R.drawable.gg13);
            cellButtons[13].setImageResource(R.drawable.gg14);
            cellButtons[14].setImageResource(R.drawable.gg15);
            cellButtons[15].setImageResource(R.drawable.gg16);
            cellButtons[16].setImageResource(R.drawable.gg17);
            cellButtons[17].setImageResource(R.drawable.gg18);
            cellButtons[18].setImageResource(R.drawable.gg19);
            cellButtons[19].setImageResource(R.drawable.gg20);
            cellButtons[20].setImageResource(R.drawable.gg21);
            cellButtons[21].setImageResource(R.drawable.gg22);
            cellButtons[22].setImageResource(R.drawable.gg23);
            cellButtons[23].setImageResource(R.drawable.gg24);
            cellButtons[24].setImageResource(R.drawable.gg25);
            cellButtons[25].setImageResource(R.drawable.gg26);
            cellButtons[26].setImageResource(R.drawable.gg27);
            cellButtons[27].setImageResource(R.drawable.gg28);
            cellButtons[28].setImageResource(R.drawable.gg29);
            cellButtons[29].setImageResource(R.drawable.g30);
        } else if (level == 11) {
            // Level 11 uses the hh pictures, which onStart pairs with records 241 to 270.
            cellButtons[0].setImageResource(R.drawable.hh1);
            cellButtons[1].setImageResource(R.drawable.hh2);
            cellButtons[2].setImageResource(R.drawable.hh3);
            cellButtons[3].setImageResource(R.drawable.hh4);
            cellButtons[4].setImageResource(R.drawable.hh5);
            cellButtons[5].setImageResource(R.drawable.hh6);
            cellButtons[6].setImageResource(R.drawable.hh7);
            cellButtons[7].setImageResource(R.drawable.hh8);
            cellButtons[8].setImageResource(R.drawable.hh9);
            cellButtons[9].setImageResource(R.drawable.hh10);
            cellButtons[10].setImageResource(R.drawable.hh11);
            cellButtons[11].setImageResource(R.drawable.hh12);
            cellButtons[12].setImageResource(R.drawable.hh13);
            cellButtons[13].setImageResource(R.drawable.hh14);
            cellButtons[14].setImageResource(R.drawable.hh15);
            cellButtons[15].setImageResource(R.drawable.hh16);
            cellButtons[16].setImageResource(R.drawable.hh17);
            cellButtons[17].setImageResource(R.drawable.hh18);
            cellButtons[18].setImageResource(R.drawable.hh19);
            cellButtons[19].setImageResource(R.drawable.hh20);
            cellButtons[20].setImageResource(R.drawable.hh21);
            cellButtons[21].setImageResource(R.drawable.hh22);
            cellButtons[22].setImageResource(R.drawable.hh23);
            cellButtons[23].setImageResource(R.drawable.hh24);
            cellButtons[24].setImageResource(R.drawable.hh25);
            cellButtons[25].setImageResource(R.drawable.hh26);
            cellButtons[26].setImageResource(R.drawable.hh27);
            cellButtons[27].setImageResource(R.drawable.hh28);
            cellButtons[28].setImageResource(R.drawable.hh29);
            cellButtons[29].setImageResource(R.drawable.hh30);
        } else if (level == 12) {
            // Level 12 uses the ii pictures, which onStart pairs with records 271 to 300. Any
            // other level leaves every button with the image the layout gives it.
            cellButtons[0].setImageResource(R.drawable.ii1);
            cellButtons[1].setImageResource(R.drawable.ii2);
            cellButtons[2].setImageResource(R.drawable.ii3);
            cellButtons[3].setImageResource(R.drawable.ii4);
            cellButtons[4].setImageResource(R.drawable.ii5);
            cellButtons[5].setImageResource(R.drawable.ii6);
            cellButtons[6].setImageResource(R.drawable.ii7);
            cellButtons[7].setImageResource(R.drawable.ii8);
            cellButtons[8].setImageResource(R.drawable.ii9);
            cellButtons[9].setImageResource(R.drawable.ii10);
            cellButtons[10].setImageResource(R.drawable.ii11);
            cellButtons[11].setImageResource(R.drawable.ii12);
            cellButtons[12].setImageResource(R.drawable.ii13);
            cellButtons[13].setImageResource(R.drawable.ii14);
            cellButtons[14].setImageResource(R.drawable.ii15);
            cellButtons[15].setImageResource(R.drawable.ii16);
            cellButtons[16].setImageResource(R.drawable.ii17);
            cellButtons[17].setImageResource(R.drawable.ii18);
            cellButtons[18].setImageResource(R.drawable.ii19);
            cellButtons[19].setImageResource(R.drawable.ii20);
            cellButtons[20].setImageResource(R.drawable.ii21);
            cellButtons[21].setImageResource(R.drawable.ii22);
            cellButtons[22].setImageResource(R.drawable.ii23);
            cellButtons[23].setImageResource(R.drawable.ii24);
            cellButtons[24].setImageResource(R.drawable.ii25);
            cellButtons[25].setImageResource(R.drawable.ii26);
            cellButtons[26].setImageResource(R.drawable.ii27);
            cellButtons[27].setImageResource(R.drawable.ii28);
            cellButtons[28].setImageResource(R.drawable.ii29);
            cellButtons[29].setImageResource(R.drawable.ii30);
        }
    }

    /**
     * Runs when the screen first shows and again whenever it becomes visible, for example on
     * returning from PlayActivity. The flags and the counter are therefore read fresh each time,
     * not kept from onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A level whose counter key has never been written shows 0.
        progressPrefs = ChooseLogoActivity.this.getSharedPreferences("wszystkie35", MODE_PRIVATE);
        // A new QuizDatabase is created on every start. It is opened once for the whole loop and
        // closed at the end of this method, and every getCompleted call in between uses that open
        // instance.
        QuizDatabase db = new QuizDatabase(this);
        db.open();
        // Every level branch has the same shape. It sets the background, reads 30 consecutive
        // records, stores their flags in cell order, then reads the level's counter key.
        if (level == 1) {
            // The same colour value is used in every branch. A level outside 1 to 12 leaves the
            // background as the layout set it.
            rootLayout.setBackgroundColor(-585867646);
            // Reads records 1 to 30. Subtracting 1 turns record i into its cell index, so record 1
            // lands in solvedFlags[0] and marks cellImages[0].
            for (int i = 1; i <= 30; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                // The flag comes back as text under the key zalczynie. parseInt throws
                // NumberFormatException if the map has no such key or the text is not a number.
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                // solvedFlag keeps only the latest record's value. solvedFlags keeps all 30 values
                // for onClick.
                solvedFlags[i - 1] = solvedFlag;
                // Only a flag of exactly 1 draws done_logo. A cell with any other flag keeps the
                // image it already had.
                if (solvedFlag == 1) {
                    cellImages[i - 1].setImageResource(R.drawable.done_logo);
                }
            }
            // The counter comes from preferences under pier35, not from counting the 1s in
            // solvedFlags. It is 0 when the key has never been written.
            solvedCount = progressPrefs.getInt("pier35", 0);
            // For a stored count of 7 the label reads 7/30.
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 2) {
            rootLayout.setBackgroundColor(-585867646);
            for (int i = 31; i <= 60; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 31] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 31].setImageResource(R.drawable.done_logo);
                }
            }
            // Level 2 reads its counter from the key drugie35.
            solvedCount = progressPrefs.getInt("drugie35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 3) {
            rootLayout.setBackgroundColor(-585867646);
            // Level 3 reads records 301 to 330, the block that computeAdjustedLogoId reaches with
            // +240. Record 301 lands in solvedFlags[0].
            for (int i = 301; i <= 330; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 301] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 301].setImageResource(R.drawable.done_logo);
                }
            }
            // Level 3 reads its counter from the key jedenaste35.
            solvedCount = progressPrefs.getInt("jedenaste35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 4) {
            rootLayout.setBackgroundColor(-585867646);
            // Level 4 reads records 61 to 90, matching the -30 shift for level 4 in
            // computeAdjustedLogoId.
            for (int i = 61; i <= 90; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 61] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 61].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("trzecie35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 5) {
            rootLayout.setBackgroundColor(-585867646);
            // Level 5 reads records 91 to 120. Record 120 fills solvedFlags[29].
            for (int i = 91; i <= 120; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 91] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 91].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("czwarte35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 6) {
            rootLayout.setBackgroundColor(-585867646);
            // Level 6 reads records 331 to 360, the block reached with +180. Record 340 fills
            // solvedFlags[9].
            for (int i = 331; i <= 360; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 331] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 331].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("dwunaste35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 7) {
            rootLayout.setBackgroundColor(-585867646);
            // Levels 7 to 12 each read the block 60 below their group numbers. Level 7 reads
            // records 121 to 150 while its group holds 181 to 210.
            for (int i = 121; i <= 150; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 121] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 121].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("piate35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 8) {
            rootLayout.setBackgroundColor(-585867646);
            for (int i = 151; i <= 180; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 151] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 151].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("szoste35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 9) {
            rootLayout.setBackgroundColor(-585867646);
            for (int i = 181; i <= 210; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 181] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 181].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("siodme35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 10) {
            rootLayout.setBackgroundColor(-585867646);
            for (int i = 211; i <= 240; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 211] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 211].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("osme35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 11) {
            rootLayout.setBackgroundColor(-585867646);
            // Level 11 reads records 241 to 270. Record 241 lands in solvedFlags[0], and cell 1
            // sends group number 301, which is adjusted to 241.
            for (int i = 241; i <= 270; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 241] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 241].setImageResource(R.drawable.done_logo);
                }
            }
            solvedCount = progressPrefs.getInt("dziewiate35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        } else if (level == 12) {
            rootLayout.setBackgroundColor(-585867646);
            // Level 12 reads records 271 to 300, and record 300 fills solvedFlags[29].
            for (int i = 271; i <= 300; i++) {
                HashMap<String, String> completedInfo = db.getCompleted(i);
                solvedFlag = Integer.parseInt(completedInfo.get("zalczynie"));
                solvedFlags[i - 271] = solvedFlag;
                if (solvedFlag == 1) {
                    cellImages[i - 271].setImageResource(R.drawable.done_logo);
                }
            }
            // Level 12 reads its counter from the key dziesiate35. Each level's branch uses its
            // own key in the same file.
            solvedCount = progressPrefs.getInt("dziesiate35", 0);
            solvedCountLabel.setText(solvedCount + "/30");
        }
        // The close comes after all branches, so it also runs when the level matched no branch.
        db.close();
    }
}
