/*
 * Waits out the splash delay and then leaves the splash screen. Ticks do nothing. On finish, if
 * the application is the app's own Application class, its appOpenAdManager is asked to show an ad
 * with a SplashNavigator to continue; otherwise HomeActivity opens directly and the splash
 * finishes.
 */
package app.callbacks;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;

import com.anime.piceditor.HomeActivity;
import com.anime.piceditor.SplashActivity;

public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture) {
        // The 1000 ms interval only paces onTick, which is empty; millisInFuture alone sets when
        // onFinish runs.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        Application application = activity.getApplication();
        com.anime.piceditor.Application app = application instanceof com.anime.piceditor.Application ?
                (com.anime.piceditor.Application) application
                : null;
        if (app == null) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        } else {
            SplashNavigator navigator = new SplashNavigator(activity);
            // Moving on to home is left to the navigator; this branch does not finish the splash
            // itself.
            app.appOpenAdManager.showAdIfAvailable(activity, navigator);
        }
    }
}
