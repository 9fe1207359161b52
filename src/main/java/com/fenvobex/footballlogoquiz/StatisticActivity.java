/*
 * Binds five labels in onCreate and fills them in onStart from "wszystkie35", so returning to this
 * screen after playing or buying shows fresh numbers without recreating it. Each value is inserted
 * into a format string resource.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows the figures kept in "wszystkie35": logos solved, points, hints used, hints left and the
 * highest unlocked level. They are read on every start.
 */
public class StatisticActivity extends Activity {

    TextView solvedText, pointsText, hintsUsedText, hintsLeftText, levelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_statistic);

        Typeface luckTypeface = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");
        solvedText = (TextView) findViewById(R.id.stat_solved);
        pointsText = (TextView) findViewById(R.id.stat_points);
        hintsUsedText = (TextView) findViewById(R.id.stat_hints_used);
        hintsLeftText = (TextView) findViewById(R.id.stat_hints_left);
        levelText = (TextView) findViewById(R.id.stat_level);
        // All five labels get the same asset font; the array only saves repeating the call.
        for (TextView text : new TextView[] {solvedText, pointsText, hintsUsedText, hintsLeftText, levelText}) {
            text.setTypeface(luckTypeface);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
        // Defaults mirror a fresh install: nothing solved, no points and no hints used.
        solvedText.setText(getString(R.string.stat_solved, prefs.getInt("wszystko", 0)));
        pointsText.setText(getString(R.string.stat_points, prefs.getInt("punkty", 0)));
        hintsUsedText.setText(getString(R.string.stat_hints_used, prefs.getInt("ilewyk", 0)));
        // Hints left defaults to 20, the same start balance that ShopActivity adds packs to.
        hintsLeftText.setText(getString(R.string.stat_hints_left, prefs.getInt("wskaz", 20)));
        // LevelActivity writes "ilepoz" only once a level past the first is unlocked.
        levelText.setText(getString(R.string.stat_level, prefs.getInt("ilepoz", 1)));
    }
}
