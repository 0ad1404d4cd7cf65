/*
 * Result screen for one image URI, which arrives as the launching intent's data and is replaced
 * when the editor returns a new one. showImage binds the image in one place: it stores imageUri,
 * displays the image and rebuilds every per-image click listener, so the edit, delete and share
 * actions act on the latest image. The three share actions receive a FileProvider content URI when
 * the image is a file URI, while edit and delete receive the URI as it was given.
 */
package com.anime.piceditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import app.callbacks.ResultDeleteClickListener;
import app.callbacks.ResultEditClickListener;
import app.callbacks.ResultSaveClickListener;
import app.callbacks.ResultShareClickListener;
import app.callbacks.ResultShareInstagramAction;
import app.callbacks.ResultWhatsappShareAction;
import dispatch.MainDispatcherHolder;
import tasks.TaskLauncher;

/**
 * Shows the edited image, saved by the editor as a file, with buttons to keep, share, edit again or delete it.
 */
public class ResultActivity extends AppCompatActivity {

    /**
     * The last URI passed to showImage; showImage is the only place that sets it.
     */
    public Uri imageUri;

    /**
     * Registered as a field initialiser so it exists before the activity starts; ResultEditTask
     * launches the editor through it.
     */
    public final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled edit, an empty result or missing data leaves the current image and
                // its buttons as they are.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                        && result.getData().getData() != null) {
                    showImage(result.getData().getData());
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Without intent data there is nothing to show, so the screen closes before any layout is
        // set.
        if (uri == null) {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_result);
        // Save is bound once here because its listener takes only the activity, not the image.
        findViewById(R.id.save_button).setOnClickListener(new ResultSaveClickListener(this));
        showImage(uri);
    }

    /**
     * Shows the image and points every button at it; shares go through the app's FileProvider.
     */
    public void showImage(Uri uri) {
        imageUri = uri;
        ((ImageView) findViewById(R.id.result_image)).setImageURI(uri);
        // A file URI, such as the one the editor's save returns, is wrapped as a content URI
        // through the app's FileProvider for handing to other apps; a content URI is passed
        // through unchanged.
        Uri shareUri = "file".equals(uri.getScheme())
                ? FileProvider.getUriForFile(this, "com.anime.piceditor.fileprovider", new File(uri.getPath()))
                : uri;
        findViewById(R.id.share_button).setOnClickListener(new ResultShareClickListener(this, shareUri));
        findViewById(R.id.edit_button).setOnClickListener(new ResultEditClickListener(this, uri));
        findViewById(R.id.delete_button).setOnClickListener(new ResultDeleteClickListener(this, uri));
        // The Instagram and WhatsApp shares are launched inline as coroutines on the activity's
        // lifecycle scope with the held main dispatcher, each building a fresh action on the
        // shareable URI.
        findViewById(R.id.instagram_button).setOnClickListener(v -> TaskLauncher.launch(
                LifecycleOwnerKt.getLifecycleScope(this), MainDispatcherHolder.dispatcher,
                (scope, continuation) -> new ResultShareInstagramAction(this, shareUri).run(continuation)));
        findViewById(R.id.whatsapp_button).setOnClickListener(v -> TaskLauncher.launch(
                LifecycleOwnerKt.getLifecycleScope(this), MainDispatcherHolder.dispatcher,
                (scope, continuation) -> new ResultWhatsappShareAction(this, shareUri).run(continuation)));
    }
}
