/*
 * Each button starts a purchase through BillingService. Only if it reports success does the
 * activity record the result in "wszystkie35" and confirm with a toast. A failed purchase shows a
 * different toast and writes nothing.
 */
package com.fenvobex.footballlogoquiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import billing.BillingService;

/**
 * Shop with two purchases: removing ads ("remove_ads" in "wszystkie35") and a pack of 20 hints
 * (added to "wskaz"). An unpaid purchase changes nothing.
 */
public class ShopActivity extends Activity implements View.OnClickListener {

    Button removeAdsButton, hintsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_shop);

        Typeface luckTypeface = Typeface.createFromAsset(getAssets(), "fonts/Luck.ttf");
        removeAdsButton = (Button) findViewById(R.id.remove_ads);
        hintsButton = (Button) findViewById(R.id.buy_hints);
        removeAdsButton.setTypeface(luckTypeface);
        hintsButton.setTypeface(luckTypeface);
        removeAdsButton.setOnClickListener(this);
        hintsButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the ad button is treated as the hints button.
        String product = view == removeAdsButton ? "remove_ads" : "hints_20";
        if (!BillingService.purchase(product)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.shop_unpaid), Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences prefs = getSharedPreferences("wszystkie35", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (view == removeAdsButton) {
            editor.putBoolean("remove_ads", true);
        } else {
            // The fallback 20 is the starting hint balance used elsewhere, so a first pack on a
            // fresh install yields 20 + 20 = 40; later packs add 20 to whatever is stored.
            editor.putInt("wskaz", prefs.getInt("wskaz", 20) + 20);
        }
        // The paid toast comes after commit, so the change is already persisted when the player
        // sees it.
        editor.commit();
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.shop_paid), Toast.LENGTH_LONG).show();
    }
}
