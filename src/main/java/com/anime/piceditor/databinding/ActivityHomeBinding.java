/*
 * Hand-written view binding for activity_home: inflate builds the layout, and the private
 * constructor looks up each view once and keeps it in a final field, so callers read views from
 * fields instead of calling findViewById.
 */
package com.anime.piceditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anime.piceditor.R;

/**
 * View binding of activity_home, as the build's view binding would generate it.
 */
public final class ActivityHomeBinding {

    public final LinearLayout root;
    public final Button startButton;
    public final Button cameraButton;
    public final Button galleryButton;
    public final Button shareButton;
    public final ImageView logoImage;
    public final TextView titleText;

    private ActivityHomeBinding(View view) {
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        root = (LinearLayout) view;
        // findViewById returns null for an id the layout lacks, and that field then stays null.
        startButton = view.findViewById(R.id.start_button);
        cameraButton = view.findViewById(R.id.camera_button);
        galleryButton = view.findViewById(R.id.gallery_button);
        shareButton = view.findViewById(R.id.share_button);
        logoImage = view.findViewById(R.id.logo_image);
        titleText = view.findViewById(R.id.title_text);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root stays detached until the
        // activity passes it to setContentView.
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }
}
