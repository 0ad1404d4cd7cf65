// Stand-in for the Google Mobile Ads SDK's full-screen ads (ad service, not served here): no network and no real
// ad. A load reports a loaded ad on the next main-looper turn; show reports shown, then dismissed on the next turn.
// An ad shows once: showing it again reports a failed show, as the real service does.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        // Dismissed on the next turn; the real ad waits for the user.
        post(callback::onAdDismissedFullScreenContent);
    }
}
