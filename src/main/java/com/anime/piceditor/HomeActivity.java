/*
 * Home screen that drives photo capture and selection. Button and dialog clicks go to listener
 * objects, and the registered result launchers chain permission requests, the camera or content
 * picker, and the follow-up activities through handler objects. The camera path depends on
 * currentPhotoPath: continueAfterAd creates the target file and records its path before launching
 * takePicture, and the path is carried through the saved instance state so the camera result can
 * still find the file after recreation. showDialog builds every dialog here, hides the home
 * controls and leaves each button's behaviour to the caller.
 */
package com.anime.piceditor;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.anime.piceditor.databinding.ActivityHomeBinding;

import java.io.File;
import java.io.IOException;

import app.callbacks.CameraPermissionClickListener;
import app.callbacks.CameraResultHandler;
import app.callbacks.DialogDismissClickListener;
import app.callbacks.ExitDialogClickListener;
import app.callbacks.GalleryPermissionClickListener;
import app.callbacks.GalleryResultHandler;
import app.callbacks.HomeResultHandler;
import app.callbacks.HomeStartupHandler;
import app.callbacks.PhotoGalleryResultHandler;
import app.callbacks.ResultLaunchHandler;
import app.callbacks.ShareAppClickListener;
import app.callbacks.StartProcessClickListener;

/**
 * Home screen: takes a photo or picks one from the gallery, hands it to the editor and the edited image to the
 * result screen.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Views of activity_home; assigned in onCreate, so the field is null before then.
     */
    public ActivityHomeBinding binding;
    /**
     * Absolute path of the file the camera was told to write into; null on a fresh start and until
     * the first continueAfterAd.
     */
    public String currentPhotoPath;

    /**
     * Launchers are registered as field initialisers, so registration happens before the activity
     * is started, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<String[]> cameraPermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new HomeStartupHandler(this));
    public final ActivityResultLauncher<String[]> galleryPermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new GalleryResultHandler(this));
    /**
     * These two start-for-result launchers are never launched from this class; they are handed to
     * the picker and camera result handlers below.
     */
    public final ActivityResultLauncher passPhotoGallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new HomeResultHandler(this));
    public final ActivityResultLauncher passPhotoCamera = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ResultLaunchHandler(this));
    /**
     * Declared after passPhotoGallery and passPhotoCamera because field initialisers run in
     * textual order; placed above them, these handlers would receive null launchers.
     */
    public final ActivityResultLauncher<String> getContent = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new PhotoGalleryResultHandler(this, passPhotoGallery));
    public final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), new CameraResultHandler(this, passPhotoCamera));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo the camera may still be taking, kept when home is rebuilt while the camera is open.
        currentPhotoPath = savedInstanceState == null ? null : savedInstanceState.getString("currentPhotoPath");
        // Inflated without a parent; setContentView on the next line attaches the root.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.startButton.setOnClickListener(new StartProcessClickListener(this));
        binding.cameraButton.setOnClickListener(new CameraPermissionClickListener(this));
        binding.galleryButton.setOnClickListener(new GalleryPermissionClickListener(this));
        binding.shareButton.setOnClickListener(new ShareAppClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Makes an empty image file for the camera to write into and starts the camera on its FileProvider URI.
     */
    public void continueAfterAd() {
        try {
            // createTempFile puts a unique part between IMG_ and .jpg, so each capture gets a new
            // empty file under the app's external Pictures directory.
            File photo = File.createTempFile("IMG_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            // The path is recorded before launch so the camera result handler, possibly in a
            // recreated activity, can find the file.
            currentPhotoPath = photo.getAbsolutePath();
            // The authority must match a FileProvider configured for the app, otherwise
            // getUriForFile throws; the camera app writes through this content URI.
            takePicture.launch(FileProvider.getUriForFile(this, "com.anime.piceditor.fileprovider", photo));
        } catch (IOException e) {
            // Reached when the temp file cannot be created; the camera is not started and
            // currentPhotoPath keeps its earlier value.
            Toast.makeText(this, R.string.photo_file_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the camera and the gallery in a dialog.
     */
    public void proceedAfterAd() {
        // The positive button is the camera, the neutral one the gallery, and the negative one
        // closes; the camera and gallery buttons reuse the home buttons' listener types.
        AlertDialog dialog = showDialog(R.string.start_title, R.string.camera, R.string.gallery, R.string.close);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CameraPermissionClickListener(this));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new GalleryPermissionClickListener(this));
        // The dialog cannot be cancelled and its buttons do not dismiss it on their own, so
        // closing rests on this listener, which is given the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(dialog, this));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly, since super is not called; passing 0 as the
        // neutral label leaves out the third button.
        AlertDialog dialog = showDialog(R.string.exit_title, R.string.exit, 0, R.string.stay);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ExitDialogClickListener(dialog, this));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(dialog, this));
    }

    /**
     * Hides the home controls and shows a dialog whose buttons the caller wires; they do not dismiss it by
     * themselves.
     */
    private AlertDialog showDialog(int title, int positive, int neutral, int negative) {
        // The controls are hidden with INVISIBLE rather than GONE, so the layout keeps their
        // space; showDialog itself never makes them visible again.
        View[] controls = {binding.startButton, binding.cameraButton, binding.galleryButton, binding.shareButton,
                binding.logoImage, binding.titleText};
        for (View control : controls) {
            control.setVisibility(View.INVISIBLE);
        }
        // The null listeners together with the later getButton calls keep the buttons from
        // dismissing, because a listener set on the Button view replaces the dialog's own click
        // handling.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setCancelable(false)
                .setPositiveButton(positive, null).setNegativeButton(negative, null);
        // 0 is never a valid resource id, so it is used to mean no neutral button.
        if (neutral != 0) {
            builder.setNeutralButton(neutral, null);
        }
        // show() creates and displays the dialog; getButton returns the buttons only after that.
        return builder.show();
    }
}
