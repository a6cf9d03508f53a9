// Stand-in for the Google Mobile Ads SDK's interstitial: with no network, an ad counts as loaded
// once loadAd is called, and show() puts a plain placeholder dialog up and uses the ad.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(context).setMessage("Interstitial ad").show();
        }
    }
}
