/*
 * Shows the twelve-level selection screen of the logo quiz. On each start it reads the stored
 * per-level scores, fills in the score, percent and progress views, unlocks the levels that meet
 * the 25-of-30 rule and writes the highest unlocked level back to the same preferences. onCreate
 * binds the views and click handling once, while onStart reloads the scores every time the screen
 * becomes visible, so the lock gates in onClick use the scores last loaded there. Tapping an
 * unlocked level opens ChooseLogoActivity with the level number as an extra, sometimes followed by
 * an interstitial ad; tapping a locked one shows a toast.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

public class LevelActivity extends Activity implements View.OnClickListener{

	/**
	 * Correct answers for each level, out of 30, loaded from preferences in onStart. They drive
	 * both the displays and the unlock checks in onStart and onClick, and stay 0 until onStart has
	 * run.
	 */
	int levelScore1;
	int levelScore2;
	int levelScore3;
	int levelScore4;
	int levelScore5;
	int levelScore6;
	int levelScore7;
	int levelScore8;
	int levelScore9;
	int levelScore10;
	int levelScore11;
	int levelScore12;




	Typeface muffTypeface,luckTypeface;

	/**
	 * Eleven lock images for levels 2 to 12: lockImage1 is hidden when level 2 unlocks, up to
	 * lockImage11 for level 12, and level 1 has none.
	 */
	ImageView lockImage1, lockImage2, lockImage3, lockImage4, lockImage5, lockImage6, lockImage7, lockImage8, lockImage9, lockImage10, lockImage11;
	TextView percentText1,percentText2,percentText3,percentText4,percentText5,percentText6,percentText7,percentText8,percentText9,percentText10,percentText11,percentText12;
	ProgressBar levelProgressBar1,levelProgressBar2,levelProgressBar3,levelProgressBar4,levelProgressBar5,levelProgressBar6,levelProgressBar7,levelProgressBar8,levelProgressBar9,levelProgressBar10,levelProgressBar11,levelProgressBar12;
	TextView levelLabel1,levelLabel2,levelLabel3,levelLabel4,levelLabel5,levelLabel6,levelLabel7,levelLabel8,levelLabel9,levelLabel10,levelLabel11,levelLabel12;
	Button levelButton1,levelButton2,levelButton3,levelButton4,levelButton5,levelButton6,levelButton7,levelButton8,levelButton9,levelButton10,levelButton11,levelButton12;
	TextView scoreText1, scoreText2, scoreText3, scoreText4, scoreText8,scoreText5,scoreText6,scoreText7,scoreText9,scoreText10,scoreText11,scoreText12;
	/**
	 * Assigned in onStart, so the same preferences object is used both to read the scores and to
	 * write the unlocked level.
	 */
	SharedPreferences prefs;
	/**
	 * These array initializers copy the fields while they are still null, so every slot starts
	 * null and is filled by the loop in onCreate; index i holds level i+1.
	 */
	Button[] levelButtons = {levelButton1, levelButton2, levelButton3, levelButton4, levelButton5, levelButton6, levelButton7, levelButton8, levelButton9, levelButton10, levelButton11, levelButton12};
	TextView[] scoreTexts = {scoreText1, scoreText2, scoreText3, scoreText4, scoreText5, scoreText6, scoreText7, scoreText8, scoreText9, scoreText10, scoreText11, scoreText12};

	/**
	 * Resource ids in level order. The loop in onCreate uses index i of these id arrays to fill
	 * the matching slot of levelLabels, scoreTexts and levelButtons, so all of them must keep the
	 * same length and order.
	 */
	int[] levelButtonIds = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};
	int[] scoreTextIds = {R.id.pierwsze35,R.id.drugie35,R.id.trzecie35, R.id.czwarte35, R.id.piate35, R.id.szoste35, R.id.siodme35, R.id.osme35, R.id.dziewiate35, R.id.dziesiate35, R.id.jedenaste35, R.id.dwunaste35};
	int[] levelLabelIds = {R.id.poziom1, R.id.poziom2, R.id.poziom3, R.id.poziom4, R.id.poziom5, R.id.poziom6, R.id.poziom7, R.id.poziom8, R.id.poziom9, R.id.poziom10, R.id.poziom11, R.id.poziom12};
	TextView[] levelLabels = {levelLabel1, levelLabel2, levelLabel3, levelLabel4, levelLabel5, levelLabel6, levelLabel7, levelLabel8, levelLabel9, levelLabel10, levelLabel11, levelLabel12};

	/**
	 * Routes a level button tap by view id. Level 1 always opens; level n from 2 to 11 opens when
	 * level n-1 or level n itself has 25 or more, and level 12 only when level 11 does, matching
	 * the unlock checks in onStart. For example, with levelScore4 = 26 both button4 and button5
	 * open their levels. A locked tap shows the unlock string for the previous level instead.
	 */
	@Override
	public void onClick(View view) {


		// A view id not listed here falls through the switch with no effect.
		switch (view.getId()) {
		case R.id.button1:
			Intent openLevel1Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
			// The extra tells ChooseLogoActivity which level, 1 to 12, to show.
			openLevel1Activity.putExtra("ktorypoziom", 1);
			startActivity(openLevel1Activity);

			// The interstitial is requested right after the level screen is started. Only levels 1
			// to 6 and 11 do this; levels 7 to 10 and 12 open without an ad.
			if(!MyApplication.isAdsRemoved()) {
				MyApplication.interstitialAd.show();
			}
			break;
		case R.id.button2:
			// Level 2 opens if level 1 has reached 25 of 30, or if level 2 itself already has 25,
			// so once it has been passed it stays open on its own score.
			if ((levelScore1 >= 25)||(levelScore2 >= 25)) {
				Intent openLevel2Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel2Activity.putExtra("ktorypoziom", 2);
				startActivity(openLevel2Activity);

				if(!MyApplication.isAdsRemoved()) {
					MyApplication.interstitialAd.show();
				}
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel1) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button3:
			if ((levelScore2 >= 25)||(levelScore3 >= 25)) {
				Intent openLevel3Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel3Activity.putExtra("ktorypoziom", 3);
				startActivity(openLevel3Activity);

				if(!MyApplication.isAdsRemoved()) {
					MyApplication.interstitialAd.show();
				}
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel2) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button4:
			if ((levelScore3 >= 25)||(levelScore4 >= 25)) {
				Intent openLevel4Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel4Activity.putExtra("ktorypoziom", 4);
				startActivity(openLevel4Activity);

				if(!MyApplication.isAdsRemoved()) {
					MyApplication.interstitialAd.show();
				}
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel3) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button5:
			if ((levelScore4 >= 25)||(levelScore5 >= 25)) {
				Intent openLevel5Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel5Activity.putExtra("ktorypoziom", 5);
				startActivity(openLevel5Activity);

				if(!MyApplication.isAdsRemoved()) {
					MyApplication.interstitialAd.show();
				}
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel4) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button6:
			if ((levelScore5 >= 25)||(levelScore6 >= 25)) {
				Intent openLevel6Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel6Activity.putExtra("ktorypoziom", 6);
				startActivity(openLevel6Activity);

				if(!MyApplication.isAdsRemoved()) {
					MyApplication.interstitialAd.show();
				}
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel5) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button7:
			// From here through level 10, an unlocked tap only starts the level; no interstitial
			// follows.
			if ((levelScore6 >= 25)||(levelScore7 >= 25)) {
				Intent openLevel7Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel7Activity.putExtra("ktorypoziom", 7);
				startActivity(openLevel7Activity);
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel6) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button8:
			if ((levelScore7 >= 25)||(levelScore8 >= 25)) {
				Intent openLevel8Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel8Activity.putExtra("ktorypoziom", 8);
				startActivity(openLevel8Activity);
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel7) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button9:
			if ((levelScore8 >= 25)||(levelScore9 >= 25)) {
				Intent openLevel9Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel9Activity.putExtra("ktorypoziom", 9);
				startActivity(openLevel9Activity);
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel8) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button10:
			if ((levelScore9 >= 25)||(levelScore10 >= 25)) {
				Intent openLevel10Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel10Activity.putExtra("ktorypoziom", 10);
				startActivity(openLevel10Activity);
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel9) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button11:
			if ((levelScore10 >= 25)||(levelScore11 >= 25)) {
				Intent openLevel11Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel11Activity.putExtra("ktorypoziom", 11);
				startActivity(openLevel11Activity);

				if(!MyApplication.isAdsRemoved()) {
					MyApplication.interstitialAd.show();
				}
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel10) , Toast.LENGTH_LONG).show();}

			break;
		case R.id.button12:
			// Unlike the other gates, level 12's own score is not checked; only level 11 reaching
			// 25 opens it.
			if (levelScore11 >= 25) {
				Intent openLevel12Activity = new Intent(LevelActivity.this, ChooseLogoActivity.class);
				openLevel12Activity.putExtra("ktorypoziom", 12);
				startActivity(openLevel12Activity);
			}
			else{Toast.makeText(getApplicationContext(), getResources().getString(R.string.unlocklevel11) , Toast.LENGTH_LONG).show();}

			break;
		}

	}
	/**
	 * Sets up the window and views once; everything that depends on the scores is left to onStart.
	 */
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws once the
		// content has already been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//no title of activity
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//no info about time, battery
		setContentView(R.layout.layout_level);//inflate xml, 

		// find views of xml
		percentText1 = (TextView) findViewById(R.id.procent1);
		percentText2 = (TextView) findViewById(R.id.procent2);
		percentText3 = (TextView) findViewById(R.id.procent3);
		percentText4 = (TextView) findViewById(R.id.procent4);
		percentText5 = (TextView) findViewById(R.id.procent5);
		percentText6 = (TextView) findViewById(R.id.procent6);
		percentText7 = (TextView) findViewById(R.id.procent7);
		percentText8 = (TextView) findViewById(R.id.procent8);
		percentText9 = (TextView) findViewById(R.id.procent9);
		percentText10 = (TextView) findViewById(R.id.procent10);
		percentText11 = (TextView) findViewById(R.id.procent11);
		percentText12 = (TextView) findViewById(R.id.procent12);


		// The progress bars receive the raw score in onStart, not a percentage.
		levelProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		levelProgressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		levelProgressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
		levelProgressBar4 = (ProgressBar) findViewById(R.id.progressBar4);
		levelProgressBar5 = (ProgressBar) findViewById(R.id.progressBar5);
		levelProgressBar6 = (ProgressBar) findViewById(R.id.progressBar6);
		levelProgressBar7 = (ProgressBar) findViewById(R.id.progressBar7);
		levelProgressBar8 = (ProgressBar) findViewById(R.id.progressBar8);
		levelProgressBar9 = (ProgressBar) findViewById(R.id.progressBar9);
		levelProgressBar10 = (ProgressBar) findViewById(R.id.progressBar10);
		levelProgressBar11 = (ProgressBar) findViewById(R.id.progressBar11);
		levelProgressBar12 = (ProgressBar) findViewById(R.id.progressBar12);

		// The lock images have no array; onStart toggles each one by name.
		lockImage1 = (ImageView) findViewById(R.id.img_lock1);
		lockImage2 = (ImageView) findViewById(R.id.img_lock2);
		lockImage3 = (ImageView) findViewById(R.id.img_lock3);
		lockImage4 = (ImageView) findViewById(R.id.img_lock4);
		lockImage5 = (ImageView) findViewById(R.id.img_lock5);
		lockImage6 = (ImageView) findViewById(R.id.img_lock6);
		lockImage7 = (ImageView) findViewById(R.id.img_lock7);
		lockImage8 = (ImageView) findViewById(R.id.img_lock8);
		lockImage9 = (ImageView) findViewById(R.id.img_lock9);
		lockImage10 = (ImageView) findViewById(R.id.img_lock10);
		lockImage11 = (ImageView) findViewById(R.id.img_lock11);


		//change typeface of text
		muffTypeface = Typeface.createFromAsset(getAssets(), "fonts/muff.ttf");
		luckTypeface = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");
		// The percent texts are styled one by one because they are separate fields, while the
		// labels, score texts and buttons go through the arrays in the loop below.
		percentText1.setTypeface(luckTypeface);
		percentText2.setTypeface(luckTypeface);
		percentText3.setTypeface(luckTypeface);
		percentText4.setTypeface(luckTypeface);
		percentText5.setTypeface(luckTypeface);
		percentText6.setTypeface(luckTypeface);
		percentText7.setTypeface(luckTypeface);
		percentText8.setTypeface(luckTypeface);
		percentText9.setTypeface(luckTypeface);
		percentText10.setTypeface(luckTypeface);
		percentText11.setTypeface(luckTypeface);
		percentText12.setTypeface(luckTypeface);

		// Looks up each label, score text and button by the id at the same index, styles the two
		// texts and registers this activity as the button's click listener, so every level tap
		// reaches onClick.
		for (int i = 0; i < levelLabelIds.length; i++) {
			levelLabels[i] = (TextView) findViewById(levelLabelIds[i]);
			levelLabels[i].setTypeface(luckTypeface);
			scoreTexts[i] = (TextView) findViewById(scoreTextIds[i]);
			scoreTexts[i].setTypeface(luckTypeface);
			levelButtons[i] = (Button) findViewById(levelButtonIds[i]);
			levelButtons[i].setOnClickListener(this);
		}

		//if ads arent removed, banner is loaded and shown once loaded
		if(!MyApplication.isAdsRemoved()) {
			// The banner is only looked up and loaded when ads are active; with ads removed no
			// request is made.
			final AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(new AdRequest.Builder().build());
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// Visibility is switched on only after a successful load, so a failed request
					// never turns the banner on.
					adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Runs every time the screen becomes visible, including on return from a level, so the scores,
	 * bars, percentages and locks reflect the latest saved progress.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// The scores live in a private preferences file that also receives the highest unlocked
		// level written below. A missing key reads as 0, so with nothing stored every level shows
		// 0/30 and only level 1 is open.
		prefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
		levelScore1 = prefs.getInt("pier35", 0);
		scoreTexts[0].setText(levelScore1+"/30");
		levelScore2 = prefs.getInt("drugie35", 0);
		scoreTexts[1].setText(levelScore2+"/30");
		// Each level reads its own fixed key, and the keys are not taken in the order of the
		// scoreTextIds names, so this pairing of level and key decides which stored score each
		// level shows.
		levelScore3 = prefs.getInt("jedenaste35", 0);
		scoreTexts[2].setText(levelScore3+"/30");
		levelScore4 = prefs.getInt("trzecie35", 0);
		scoreTexts[3].setText(levelScore4+"/30");
		levelScore5 = prefs.getInt("czwarte35", 0);
		scoreTexts[4].setText(levelScore5+"/30");
		levelScore6 = prefs.getInt("dwunaste35", 0);
		scoreTexts[5].setText(levelScore6+"/30");
		levelScore7 = prefs.getInt("piate35", 0);
		scoreTexts[6].setText(levelScore7+"/30");
		levelScore8 = prefs.getInt("szoste35", 0);
		scoreTexts[7].setText(levelScore8+"/30");
		levelScore9 = prefs.getInt("siodme35", 0);
		scoreTexts[8].setText(levelScore9+"/30");
		levelScore10 = prefs.getInt("osme35", 0);
		scoreTexts[9].setText(levelScore10+"/30");
		levelScore11 = prefs.getInt("dziewiate35", 0);
		scoreTexts[10].setText(levelScore11+"/30");
		levelScore12 = prefs.getInt("dziesiate35", 0);
		scoreTexts[11].setText(levelScore12+"/30");


		// The "##" pattern shows no decimals and rounds half-even, so 25 of 30 gives 83.33 and is
		// shown as "83%", and 30 of 30 is shown as "100%".
		DecimalFormat df = new DecimalFormat("##");
		levelProgressBar1.setProgress(levelScore1);
		levelProgressBar2.setProgress(levelScore2);
		levelProgressBar3.setProgress(levelScore3);
		levelProgressBar4.setProgress(levelScore4);
		levelProgressBar5.setProgress(levelScore5);
		levelProgressBar6.setProgress(levelScore6);
		levelProgressBar7.setProgress(levelScore7);
		levelProgressBar8.setProgress(levelScore8);
		levelProgressBar9.setProgress(levelScore9);
		levelProgressBar10.setProgress(levelScore10);
		levelProgressBar11.setProgress(levelScore11);
		levelProgressBar12.setProgress(levelScore12);
		// The cast to double keeps the fraction; with int division, 25/30 would be 0 and every
		// partial score would show 0%.
		percentText1.setText(df.format(( (double)levelScore1/30)*100) + "%");
		percentText2.setText(df.format(((double)levelScore2/30)*100) + "%");
		percentText3.setText(df.format(((double)levelScore3/30)*100) + "%");
		percentText4.setText(df.format(((double)levelScore4/30)*100) + "%");
		percentText5.setText(df.format(((double)levelScore5/30)*100) + "%");
		percentText6.setText(df.format(((double)levelScore6/30)*100) + "%");
		percentText7.setText(df.format(((double)levelScore7/30)*100) + "%");
		percentText8.setText(df.format(((double)levelScore8/30)*100) + "%");
		percentText9.setText(df.format(((double)levelScore9/30)*100) + "%");
		percentText10.setText(df.format(((double)levelScore10/30)*100) + "%");
		percentText11.setText(df.format(((double)levelScore11/30)*100) + "%");
		percentText12.setText(df.format(((double)levelScore12/30)*100) + "%");

		// Level 1 is always open, so its label and score turn white unconditionally; the other
		// levels turn white only in the checks below.
		levelLabels[0].setTextColor(Color.parseColor("#ffffff"));
		scoreTexts[0].setTextColor(Color.parseColor("#ffffff"));
		// Every unlock check writes into this one editor, which is committed once at the end.
		SharedPreferences.Editor editor = prefs.edit();

		//unlock a level when it or the previous level has at least 25 of 30 points
		if((levelScore1 >= 25)|| (levelScore2 >= 25)){
			lockImage1.setVisibility(View.INVISIBLE);
			levelLabels[1].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[1].setTextColor(Color.parseColor("#ffffff"));
			percentText2.setTextColor(Color.parseColor("#ffffff"));
			// Each passing check overwrites "ilepoz" with its level number, and the checks run
			// from level 2 upward, so the stored value ends as the highest unlocked level. For
			// example, if only levelScore3 = 27, the level 3 and level 4 checks pass and 4 is
			// stored. With no level unlocked nothing is written, and any earlier value stays.
			editor.putInt("ilepoz", 2);
		}
		if((levelScore2 >= 25)||(levelScore3 >= 25)){
			levelLabels[2].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[2].setTextColor(Color.parseColor("#ffffff"));
			lockImage2.setVisibility(View.INVISIBLE);
			percentText3.setTextColor(Color.parseColor("#ffffff"));
			editor.putInt("ilepoz", 3);
		}
		if((levelScore3 >= 25)||(levelScore4 >= 25)){
			levelLabels[3].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[3].setTextColor(Color.parseColor("#ffffff"));
			lockImage3.setVisibility(View.INVISIBLE);
			percentText4.setTextColor(Color.parseColor("#ffffff"));
			editor.putInt("ilepoz", 4);
		}
		if((levelScore4 >= 25)||(levelScore5 >= 25)){
			levelLabels[4].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[4].setTextColor(Color.parseColor("#ffffff"));
			percentText5.setTextColor(Color.parseColor("#ffffff"));
			lockImage4.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 5);
		}
		if((levelScore5 >= 25)||(levelScore6 >= 25)){
			levelLabels[5].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[5].setTextColor(Color.parseColor("#ffffff"));
			percentText6.setTextColor(Color.parseColor("#ffffff"));
			lockImage5.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 6);
		}
		if((levelScore6 >= 25)||(levelScore7 >= 25)){
			levelLabels[6].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[6].setTextColor(Color.parseColor("#ffffff"));
			percentText7.setTextColor(Color.parseColor("#ffffff"));
			lockImage6.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 7);
		}
		if((levelScore7 >= 25)||(levelScore8 >= 25)){
			levelLabels[7].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[7].setTextColor(Color.parseColor("#ffffff"));
			percentText8.setTextColor(Color.parseColor("#ffffff"));
			lockImage7.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 8);
		}

		if((levelScore8 >= 25)||(levelScore9 >= 25)){
			levelLabels[8].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[8].setTextColor(Color.parseColor("#ffffff"));
			percentText9.setTextColor(Color.parseColor("#ffffff"));
			lockImage8.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 9);
		}
		if((levelScore9 >= 25)||(levelScore10 >= 25)){
			levelLabels[9].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[9].setTextColor(Color.parseColor("#ffffff"));
			percentText10.setTextColor(Color.parseColor("#ffffff"));
			lockImage9.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 10);
		}
		if((levelScore10 >= 25)||(levelScore11 >= 25)){
			levelLabels[10].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[10].setTextColor(Color.parseColor("#ffffff"));
			percentText11.setTextColor(Color.parseColor("#ffffff"));
			lockImage10.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 11);
		}
		// Mirrors the level 12 gate in onClick: only level 11's score counts here.
		if(levelScore11 >= 25){
			levelLabels[11].setTextColor(Color.parseColor("#ffffff"));
			scoreTexts[11].setTextColor(Color.parseColor("#ffffff"));
			percentText12.setTextColor(Color.parseColor("#ffffff"));
			lockImage11.setVisibility(View.INVISIBLE);
			editor.putInt("ilepoz", 12);
		}
		// commit saves synchronously, so the stored level is in place before onStart returns.
		editor.commit();
	}
}
