package com.anime.piceditor;

/**
 * Holds the app-open ad manager, which starts loading an ad as the app starts.
 */
public class Application extends android.app.Application {

    public AppOpenAdManager appOpenAdManager;

    /**
     * Told when the app-open ad step is over.
     */
    public interface OnAdFinishedListener {
        void openHome();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here so the ad starts loading at app start, before the splash timer runs out.
        appOpenAdManager = new AppOpenAdManager(this);
    }
}
