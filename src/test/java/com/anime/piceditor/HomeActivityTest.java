/*
 * Robolectric tests that drive HomeActivity through its buttons, permission requests, dialogs and
 * the activities it starts, and check each intent it hands on. setUp builds a fresh, fully set-up
 * activity for each test, and the tests then read the shadow's queues of started activities in the
 * order home launched them. answerPermissions and editorReturns cover the two recurring round
 * trips: a permission request, and the editor result that must open ResultActivity. The ad test
 * calls AdsManager's suspend function from Java through a coroutine started on the main
 * dispatcher, and texts gathers on-screen strings for the snackbar checks.
 */
package com.anime.piceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.AdsManager;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Kept so the camera test can recreate the activity mid-flow, the way a rotation would.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Belongs to the instance built in setUp; after controller.recreate() it still points at the
     * old activity, which is why the camera test calls shadowOf(home) again.
     */
    private ShadowActivity shadow;

    /**
     * refusedPermissionsShowSnackbarAndStartNothing calls this directly as well, to get a second,
     * clean activity inside one test.
     */
    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, because the camera flow resolves a FileProvider URI
        // against this test's files directory.
        FileProviderCache.clear();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadow = shadowOf(home);
    }

    /**
     * Grants on the application's shadow, so later permission checks pass and a click starts its
     * activity with no request in between.
     */
    private void grant(String... permissions) {
        shadowOf(home.getApplication()).grantPermissions(permissions);
    }

    /** Answers the last permission request, granting or refusing every permission it asked for. */
    private void answerPermissions(boolean granted) {
        // Robolectric records a permission request as a started activity with this action, so the
        // assert confirms the request came first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // Pops the same launch from the for-result queue too, so the caller's next
        // getNextStartedActivityForResult returns the camera or picker intent that follows it.
        shadow.getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // One result per requested permission, all equal; the camera's two-permission request gets
        // two GRANTED or two DENIED entries.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Robolectric shows no system dialog, so the answer goes straight to the activity's
        // callback with the request's own code.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Lets anything the callback posted to the main looper run before the caller checks what
        // was started.
        ShadowLooper.idleMainLooper();
    }

    /** Passes the editor's result for an edited file back to home and returns the screen it opened. */
    private Intent editorReturns(Intent editor, Uri edited) {
        assertEquals(DsPhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Lite Photo Editor", editor.getStringExtra("ds_photo_editor_output_directory"));
        // Returns RESULT_OK with the edited Uri as data, which is all home gets back from the
        // editor.
        shadow.receiveResult(editor, Activity.RESULT_OK, new Intent().setData(edited));
        // ResultActivity is started with a plain startActivity, so it sits in the started queue,
        // not the for-result one.
        Intent result = shadow.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void cameraAsksPermissionsThenTakesPhotoEditsItAndShowsResult() {
        home.binding.cameraButton.performClick();
        answerPermissions(true);
        // Once both permissions are granted, the camera is launched for a result.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // currentPhotoPath already names a created file before the camera returns.
        File photo = new File(home.currentPhotoPath);
        assertTrue(photo.exists());
        // The camera writes through a content URI of the app's FileProvider, whose path ends with
        // the photo file's name.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.anime.piceditor.fileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith(photo.getName()));

        // A cancelled capture must start nothing, so no editor appears.
        shadow.receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());
        // The result has null data because the camera wrote to EXTRA_OUTPUT; home must take the
        // photo from currentPhotoPath and send its file Uri to the editor.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(photo), editor.getData());
        Uri edited = Uri.parse("file:///edited.jpg");
        assertEquals(edited, editorReturns(editor, edited).getData());

        // With permissions already granted, the second click goes straight to the camera with no
        // answerPermissions step.
        grant("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        home.binding.cameraButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult taken = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, taken.intent.getAction());
        File second = new File(home.currentPhotoPath);
        // Each capture gets its own new file rather than reusing the first one.
        assertTrue(second.exists() && !photo.equals(second));

        // Home rebuilt while the camera is open (the device turned) still edits the photo taken.
        home = controller.recreate().get();
        // The result arrives at the new instance with the original launch's request code; the
        // assert below holds only if the photo path survives recreation.
        shadowOf(home).callOnActivityResult(taken.requestCode, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(second), shadowOf(home).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void galleryAsksForPermissionThenPicksImageEditsItAndShowsResult() {
        home.binding.galleryButton.performClick();
        // Gallery asks for READ_EXTERNAL_STORAGE first; this is read before answerPermissions
        // consumes the request.
        assertTrue(shadow.getLastRequestedPermission().requestedPermissions[0].equals(
                "android.permission.READ_EXTERNAL_STORAGE"));
        answerPermissions(true);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A cancelled pick starts no editor.
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivityForResult());

        Uri picked = Uri.parse("content://media/external/images/1");
        // The picked content Uri reaches the editor unchanged, with no copy into a file.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertEquals(picked, editor.getData());
        Uri edited = Uri.parse("file:///edited.jpg");
        assertEquals(edited, editorReturns(editor, edited).getData());
    }

    @Test
    public void refusedPermissionsShowSnackbarAndStartNothing() throws Exception {
        home.binding.cameraButton.performClick();
        // The camera asks for exactly these two permissions, in this order.
        assertEquals(List.of("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"),
                List.of(shadow.getLastRequestedPermission().requestedPermissions));
        answerPermissions(false);
        // Searches from the window's root view, which takes in the snackbar as well as the
        // activity's own layout.
        assertTrue(texts(home.binding.root.getRootView()).contains("Permission denied"));
        // The request entry was consumed by answerPermissions, so null here means nothing else was
        // launched after the refusal.
        assertNull(shadow.getNextStartedActivity());
        // A refused camera request must not create a photo file path.
        assertNull(home.currentPhotoPath);

        // Rebuilds a fresh activity so the gallery check starts with empty shadow queues.
        setUp();
        home.binding.galleryButton.performClick();
        answerPermissions(false);
        assertTrue(texts(home.binding.root.getRootView()).contains("Permission denied"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void adsManagerShowsLoadedAdAndGoesOnWithoutOneOrAfterFailedShow() {
        // One-slot array, so the anonymous load callback can hand the ad back to the test.
        InterstitialAd[] used = new InterstitialAd[1];
        InterstitialAd.load(home, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                used[0] = ad;
            }
        });
        // The load result is delivered through the main looper, so used[0] is only set after
        // idling.
        ShadowLooper.idleMainLooper();
        used[0].setFullScreenContentCallback(new FullScreenContentCallback() {
        });
        // The ad is shown once here, before AdsManager receives it, so AdsManager later works with
        // an ad that has already been shown.
        used[0].show(home);
        ShadowLooper.idleMainLooper();

        // Hands the ad to AdsManager through its load callback, as a successful load would.
        new AdsManager.Interstitial.AdLoadCallback().onAdLoaded(used[0]);
        // getCompleted throws while a Deferred is still running, so these two lines also require
        // that both calls finish at once: the first yields false, the second true.
        assertEquals(false, showInterstitial().getCompleted());
        assertEquals(true, showInterstitial().getCompleted());
        ShadowLooper.idleMainLooper();
        // After idling, a third call suspends and completes only once the main looper runs again,
        // then yields true.
        Deferred<?> shown = showInterstitial();
        assertFalse(shown.isCompleted());
        ShadowLooper.idleMainLooper();
        assertEquals(true, shown.getCompleted());
    }

    /**
     * UNDISPATCHED runs the suspend call on the calling thread until its first suspension, so a
     * call that never suspends is already complete when async returns; the lambda is the Java form
     * of a suspend block that receives the continuation.
     */
    private Deferred<?> showInterstitial() {
        return BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> AdsManager.INSTANCE.getInterstitial().showInterstitial(home, continuation));
    }

    @Test
    public void startButtonShowsDialogAndCloseRestoresHome() {
        home.binding.startButton.performClick();
        // The start button stops taking clicks at once, before the looper runs, so a second tap
        // cannot open another dialog.
        assertFalse(home.binding.startButton.isClickable());
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The logo is hidden while the dialog is up.
        assertEquals(View.INVISIBLE, home.binding.logoImage.getVisibility());
        assertEquals("Camera", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Gallery", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // The negative button closes the dialog and must make every control below visible again
        // and the start button clickable.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.binding.startButton.isClickable());
        for (View control : new View[]{home.binding.startButton, home.binding.cameraButton,
                home.binding.galleryButton, home.binding.shareButton, home.binding.logoImage, home.binding.titleText}) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }
    }

    @Test
    public void backShowsExitDialogWhereStayRestoresAndExitMovesTaskBack() {
        // Back opens an exit dialog and hides the home controls while it shows.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, home.binding.startButton.getVisibility());
        // The negative button means stay: controls come back and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(View.VISIBLE, home.binding.startButton.getVisibility());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Exit must close the dialog, restore the controls and send the task to the background
        // instead of finishing the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, home.binding.titleText.getVisibility());
        assertTrue(shadow.isTaskMovedToBack());
    }

    @Test
    public void shareButtonSendsPlainTextMessage() {
        home.binding.shareButton.performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text carries the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.anime.piceditor"));
    }

    /**
     * Depth-first walk that collects every TextView's text, Buttons and EditTexts included,
     * whether or not the view is visible.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
