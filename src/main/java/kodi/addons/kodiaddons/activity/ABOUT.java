/*
 * Shows the about screen with a banner ad at the top of its layout, then loads an interstitial ad
 * and displays it as soon as loading finishes.
 */
package kodi.addons.kodiaddons.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import kodi.addons.kodiaddons.R;

public class ABOUT extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * Used only for the banner; the interstitial builds its own separate request.
     */
    AdRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        MobileAds.initialize(ABOUT.this, getResources().getString(R.string.add_app_id));
        AdView mAdView = findViewById(R.id.adView);
         request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstital_add));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener makes the interstitial appear right after it loads, once for each time
        // onCreate runs, since every creation makes a new ad instance.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showadd();
            }
        });
    }
    public void showadd(){
        // Guards show() so that a call made before loading finishes does nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
