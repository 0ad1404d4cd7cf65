/*
 * On tap, starts a send action carrying a plain-text message that promotes the app with its store
 * link, leaving the system to resolve which app handles it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.anime.piceditor.HomeActivity;

public final class ShareAppClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public ShareAppClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No chooser wraps the intent; startActivity throws ActivityNotFoundException if nothing
        // handles text sends.
        activity.startActivity(new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT,
                        "Check out this amazing Pic Editor on Playstore\nhttps://play.google.com/store/apps/details?id=com.anime.piceditor")
                .setType("text/plain"));
    }
}
