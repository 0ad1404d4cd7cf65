/*
 * Continuation handed to the app-open ad manager: openHome starts HomeActivity and finishes the
 * splash, so Back does not return to it.
 */
package app.callbacks;

import android.content.Intent;

import com.anime.piceditor.Application;
import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.SplashActivity;

public final class SplashNavigator implements Application.OnAdFinishedListener {

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openHome() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
