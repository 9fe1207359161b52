/*
 * Screen with two checkboxes and a reset button. Each box click writes both toggles back at once.
 * The reset, after a confirmation dialog, wipes the completion and hint flags in QuizDatabase and
 * removes the progress keys from "wszystkie35". Removing keys rather than zeroing them lets every
 * reader fall back to its own default.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

/**
 * Sound ("yyy") and vibration ("xxx") in "asdfg", 1 on and 0 off, which PlayActivity reads, and
 * a reset of the quiz progress. Hints, purchases and these settings survive the reset.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

    /** Level counter keys in level order, as PlayActivity and LevelActivity use them. */
    static final String[] LEVEL_KEYS = {"pier35", "drugie35", "jedenaste35", "trzecie35", "czwarte35", "dwunaste35",
            "piate35", "szoste35", "siodme35", "osme35", "dziewiate35", "dziesiate35"};

    CheckBox soundBox, vibrationBox;
    Button resetButton;
    SharedPreferences settingsPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_setting);

        Typeface luckTypeface = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");
        settingsPrefs = getSharedPreferences("asdfg", MODE_PRIVATE);
        soundBox = (CheckBox) findViewById(R.id.sound);
        vibrationBox = (CheckBox) findViewById(R.id.vibration);
        resetButton = (Button) findViewById(R.id.reset);
        // A missing value counts as on, so a fresh install starts with sound and vibration both
        // enabled.
        soundBox.setChecked(settingsPrefs.getInt("yyy", 1) == 1);
        vibrationBox.setChecked(settingsPrefs.getInt("xxx", 1) == 1);
        soundBox.setTypeface(luckTypeface);
        vibrationBox.setTypeface(luckTypeface);
        resetButton.setTypeface(luckTypeface);
        soundBox.setOnClickListener(this);
        vibrationBox.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Reset returns here so a reset tap does not rewrite the toggles.
        if (view == resetButton) {
            confirmReset();
            return;
        }
        // Both values are written from the current box states whichever box was tapped; commit
        // writes synchronously, so the stored values are already updated when onClick returns.
        SharedPreferences.Editor editor = settingsPrefs.edit();
        editor.putInt("yyy", soundBox.isChecked() ? 1 : 0);
        editor.putInt("xxx", vibrationBox.isChecked() ? 1 : 0);
        editor.commit();
    }

    /**
     * Clears both flag tables and the level counters, points, total and unlocked level, after the
     * same yes/no question the hints use.
     */
    public void confirmReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setMessage(getResources().getString(R.string.reset_question));
        builder.setPositiveButton(getResources().getString(R.string.tak),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Database work runs only on the positive answer, and the database is
                        // opened and closed around the two resets inside this handler.
                        QuizDatabase database = new QuizDatabase(SettingActivity.this);
                        database.open();
                        database.resetCompleted();
                        database.resetPointerFlags();
                        database.close();

                        SharedPreferences.Editor editor = getSharedPreferences("wszystkie35", MODE_PRIVATE).edit();
                        // Removed keys read back as their defaults; for example, StatisticActivity
                        // then shows 0 solved, 0 points and level 1.
                        for (String key : LEVEL_KEYS) {
                            editor.remove(key);
                        }
                        // Points, the solved total and the unlocked level are removed along with
                        // the counters, so none of them keeps a value from before the reset.
                        editor.remove("punkty");
                        editor.remove("wszystko");
                        editor.remove("ilepoz");
                        editor.commit();
                    }
                });
        // The negative button has an empty handler; the dialog just closes and nothing is cleared.
        builder.setNegativeButton(getResources().getString(R.string.nie),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
        builder.show();
    }
}
