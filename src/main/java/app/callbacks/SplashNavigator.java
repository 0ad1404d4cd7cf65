package app.callbacks;

import android.content.Intent;

import com.anime.piceditor.Application;
import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.SplashActivity;

/**
 * Opens the home screen when the app-open ad step is done, then finishes the splash activity.
 */
public final class SplashNavigator implements Application.OnAdFinishedListener {

    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openHome() {
        SplashActivity input = activity;
        Intent intent = new Intent(input, HomeActivity.class);
        input.startActivity(intent);
        input.finish();
    }
}
