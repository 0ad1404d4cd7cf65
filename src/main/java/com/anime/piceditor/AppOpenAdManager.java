/*
 * Keeps at most one preloaded app-open ad from the Google Mobile Ads SDK and shows it on request.
 * Loading starts as soon as the manager is constructed, and isLoading together with appOpenAd
 * stops a second load from starting while one is pending or an ad is waiting. showAdIfAvailable
 * clears the held ad once it is dismissed or fails to show, starts the next load, and only then
 * calls the listener; with no ad ready, it calls the listener at once.
 */
package com.anime.piceditor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads one app-open ad at a time and shows it when the splash ends.
 */
public final class AppOpenAdManager {

    public final Context context;
    /**
     * Null until a load succeeds and again after the held ad has been shown; non-null means an ad
     * is ready to show.
     */
    public AppOpenAd appOpenAd;
    public boolean isLoading;

    public AppOpenAdManager(Context context) {
        this.context = context;
        loadAd();
    }

    public void loadAd() {
        // Stops overlapping loads and stops a ready ad from being replaced; a failed load clears
        // isLoading, so the next loadAd or showAdIfAvailable call retries.
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        // The ad unit id comes from a string resource; the callbacks arrive later, so appOpenAd
        // stays null until onAdLoaded runs.
        AppOpenAd.load(context, context.getString(R.string.app_open_ad_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                    }
                });
    }

    /**
     * Shows a loaded ad and opens home once it is dismissed or fails to show; with none loaded, starts a load and
     * opens home at once.
     */
    public void showAdIfAvailable(Activity activity, Application.OnAdFinishedListener listener) {
        // The field is read once, so the callback below is attached to the same ad that is shown.
        AppOpenAd ad = appOpenAd;
        if (ad == null) {
            loadAd();
            listener.openHome();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The used ad is dropped before loading so that the loadAd guard lets a fresh load
                // start.
                appOpenAd = null;
                loadAd();
                listener.openHome();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show takes the same path as a dismissal, so the listener still opens
                // home.
                onAdDismissedFullScreenContent();
            }
        });
        // The callback is attached before show, so the dismissal and failure events reach it.
        ad.show(activity);
    }
}
