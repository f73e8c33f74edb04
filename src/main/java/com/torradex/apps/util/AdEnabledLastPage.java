package com.torradex.apps.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A page with a banner ad in its holder and, where wanted, an interstitial shown before the next page.
 * Subclasses call onCreate after setContentView, so the holder can be found.
 */
public abstract class AdEnabledLastPage extends Activity {

  /** The page to start once the interstitial closes, or at once when none is loaded. */
  protected Intent pendingIntent;
  private InterstitialAd interstitial;

  protected abstract int getAdHolder();

  protected abstract String getBannerAdCode();

  protected abstract String getInterstitialAdCode();

  protected abstract String getPrivacyURL();

  protected abstract boolean shouldCreateInterstitial();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdView banner = new AdView(this);
    banner.setAdSize(AdSize.BANNER);
    banner.setAdUnitId(getBannerAdCode());
    ((ViewGroup) findViewById(getAdHolder())).addView(banner);
    banner.loadAd(new AdRequest.Builder().build());
    if (shouldCreateInterstitial()) {
      interstitial = new InterstitialAd(this);
      interstitial.setAdUnitId(getInterstitialAdCode());
      interstitial.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          startActivity(pendingIntent);
        }
      });
      interstitial.loadAd(new AdRequest.Builder().build());
    }
  }

  protected void checkAndDisplayInterstitialOrLaunchPendingIntent() {
    if (interstitial != null && interstitial.isLoaded()) {
      interstitial.show();
    } else {
      startActivity(pendingIntent);
    }
  }
}
