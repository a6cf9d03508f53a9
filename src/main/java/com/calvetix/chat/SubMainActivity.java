/*
 * Shows one category, chosen by the code intent extra, as two subcategory buttons and a rate
 * button. Tapping a subcategory starts RecipesListActivity with code and the matching subCode. It
 * may then show an interstitial by the same rule that activity uses, with both sharing the
 * Application-wide AdsCounter. onCreate runs loadAds before wiring the buttons, so mInterstitialAd
 * exists by the time any click reads it. Ads here use the second app id and interstitial unit id
 * resources.
 */
package com.calvetix.chat;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SubMainActivity extends AppCompatActivity implements View.OnClickListener {
    Button Sub_1;
    Button Sub_2;
    /**
     * Bound to the rate button, not to a third subcategory.
     */
    Button Sub_3;
    /**
     * Category code from the intent; it stays 0 when no extras are passed, and 0 matches no title
     * case.
     */
    int code;
    /**
     * Set in onClick just before it is passed on; it is not read from the intent.
     */
    int subCode;
    private InterstitialAd mInterstitialAd;
    int AdCounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Get code
        Bundle extras = getIntent().getExtras();

        if(extras !=null){
            this.code = extras.getInt("code");
        }
        // Codes 1 to 6 each select a category title; other values leave the default title.
        switch (this.code){
            case 1:
                getSupportActionBar().setTitle(getString(R.string.category_1));
                break;
            case 2:
                getSupportActionBar().setTitle(getString(R.string.category_2));
                break;
            case 3:
                getSupportActionBar().setTitle(getString(R.string.category_3));
                break;
            case 4:
                getSupportActionBar().setTitle(getString(R.string.category_4));
                break;
            case 5:
                getSupportActionBar().setTitle(getString(R.string.category_5));
                break;
            case 6:
                getSupportActionBar().setTitle(getString(R.string.category_6));
                break;

        }

        //ADS
        MobileAds.initialize(this, getString(R.string.admob_app_id_2));
        // Load an ad into the AdMob banner view.

        loadAds();

        //Button
        Sub_1 = findViewById(R.id.s1);
        Sub_2 = findViewById(R.id.s2);
        Sub_3 = findViewById(R.id.rate);

        // All three buttons share this activity's onClick, which dispatches on view id.
        Sub_1.setOnClickListener(this);
        Sub_2.setOnClickListener(this);
        Sub_3.setOnClickListener(this);

        // Loads the bundled font from assets on each onCreate and applies it to all three buttons.
        String fontPath = "fonts/dinnext.otf";
        Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
        Sub_1.setTypeface(font);
        Sub_2.setTypeface(font);
        Sub_3.setTypeface(font);

    }

    //ADMOB interstitial
    private void requestNewInterstitial() {
        // Builds a fresh interstitial request with a test device entry and loads it into
        // mInterstitialAd, which loadAds must already have created.
        AdRequest.Builder adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        // The replacement keeps the npa extra that loadAds gives under NON_PERSONALIZED consent.
        if (ConsentInformation.getInstance(this).getConsentStatus().toString().equals("NON_PERSONALIZED")) {
            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle());
        }

        mInterstitialAd.loadAd(adRequest.build());
    }
    //Submenu Onclick button
    @Override
    public void onClick(View v) {
        // The s1 and s2 cases differ only in the subCode they send; the rate case ignores both
        // codes.
        switch (v.getId()) {

            case R.id.s1:
                this.subCode = 1;
                Intent intent = new Intent(SubMainActivity.this, RecipesListActivity.class);
                intent.putExtra("code", this.code);
                intent.putExtra("subCode", this.subCode);
                startActivity(intent);
                if (mInterstitialAd.isLoaded()) {
                    // getApplication() is cast to AdsCounter, which holds only while AdsCounter is
                    // the app's Application class. The count is shared with RecipesListActivity,
                    // so taps on either screen move it toward the next ad.
                    AdCounter = ((AdsCounter) getApplication()).getCounter();
                    // At the configured value the ad is shown, a new one is requested and the
                    // count restarts at 1; below it the count grows by one; above it nothing
                    // changes. For example, with a counter of 3, the fourth loaded tap from a
                    // fresh start shows the first ad.
                    if (AdCounter == Integer.parseInt(getString(R.string.counter))) {
                        mInterstitialAd.show();
                        SubMainActivity.this.requestNewInterstitial();
                        ((AdsCounter)getApplication()).setCounter(1);

                    }
                    else if (AdCounter < Integer.parseInt(getString(R.string.counter))) {
                        ((AdsCounter)getApplication()).setCounter(((AdsCounter) getApplication()).getCounter() + 1);
                    }
                }
                break;
            case R.id.s2:
                // Same flow as s1, but the list screen receives subCode 2.
                this.subCode = 2;
                Intent intent2 = new Intent(SubMainActivity.this, RecipesListActivity.class);
                intent2.putExtra("code", this.code);
                intent2.putExtra("subCode", this.subCode);
                startActivity(intent2);
                if (mInterstitialAd.isLoaded()) {
                    AdCounter = ((AdsCounter) getApplication()).getCounter();
                    if (AdCounter == Integer.parseInt(getString(R.string.counter))) {
                        mInterstitialAd.show();
                        SubMainActivity.this.requestNewInterstitial();
                        ((AdsCounter)getApplication()).setCounter(1);

                    }
                    else if (AdCounter < Integer.parseInt(getString(R.string.counter))) {
                        ((AdsCounter)getApplication()).setCounter(((AdsCounter) getApplication()).getCounter() + 1);
                    }
                }
                break;
            case R.id.rate:
                // Hands the store listing link to ACTION_VIEW and does not touch the ad counter.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tinther.arabchat"));
                startActivity(i);
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes this activity; super still runs for every
            // item.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Same consent split as the list screen: the npa extra is added under NON_PERSONALIZED and a
     * plain request is used otherwise. This screen uses the second interstitial unit id, and
     * mInterstitialAd is created on both branches.
     */
    private void loadAds() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        ConsentStatus consentStatus = consentInformation.getConsentStatus();
        if (consentStatus.toString().equals("NON_PERSONALIZED")) {
            AdView mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mAdView.loadAd(adRequest);

        }
        else{
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        if (consentStatus.toString().equals("NON_PERSONALIZED")) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_2));
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();
            mInterstitialAd.loadAd(adRequest);


        }
        else{
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id_2));

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }
    }
    /**
     * Extras for AdMobAdapter with npa set to "1", asking for non-personalized ads in loadAds and
     * requestNewInterstitial.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
