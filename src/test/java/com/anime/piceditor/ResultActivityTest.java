/*
 * Robolectric tests for ResultActivity, each opened on a small JPEG written under the app's
 * external Pictures folder in the "Lite Photo Editor" directory. They check the shown image, and
 * that saving closes the screen and keeps the file. Sharing goes through a chooser that carries a
 * FileProvider content URI, and the Instagram and WhatsApp buttons aim that share at one package.
 * The edit round trip replaces the current image, and delete removes only the file currently
 * shown. The shared helper clicks a button and unwraps the chooser's inner ACTION_SEND intent, so
 * the share tests can inspect what would be sent.
 */
package com.anime.piceditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private File image;
    private ResultActivity result;
    private ShadowActivity shadow;

    /**
     * Writes an 8x6 JPEG so the file decodes as a real image; mkdirs creates the folder on first
     * use, and an existing file of the same name is overwritten.
     */
    static File jpeg(String name) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Lite Photo Editor");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before the activity is built, because its share buttons resolve FileProvider
        // URIs against this test's external files directory.
        FileProviderCache.clear();
        image = jpeg("edited.jpg");
        // The activity receives the image as a file Uri in the intent data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .setData(Uri.fromFile(image));
        result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        shadow = shadowOf(result);
    }

    /** Clicks a button and returns the intent shared through the chooser that it opened. */
    private Intent shared(int button) {
        result.findViewById(button).performClick();
        // Click work may be posted, so the looper is idled before the started chooser is read.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent is the chooser's EXTRA_INTENT, which is what the tests inspect.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send;
    }

    @Test
    public void showsImageOrWithoutOneToastsAndFinishes() {
        assertNotNull(((ImageView) result.findViewById(R.id.result_image)).getDrawable());
        // Built with no intent data, so it must show a toast and finish instead of displaying
        // anything.
        ResultActivity empty = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("No image to show", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveClosesScreenAfterAdStep() {
        result.findViewById(R.id.save_button).performClick();
        ShadowLooper.idleMainLooper();
        // Save finishes the screen only after the looper runs, and leaves the file in place.
        assertTrue(result.isFinishing());
        assertTrue(image.exists());
    }

    @Test
    public void shareSendsImageThroughFileProvider() {
        Uri stream = shared(R.id.share_button).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.anime.piceditor.fileprovider", stream.getAuthority());
        // The content path keeps the folder and file name, so the provider maps that external
        // Pictures subfolder.
        assertTrue(stream.getPath().endsWith("Lite Photo Editor/edited.jpg"));
    }

    @Test
    public void instagramAndWhatsappShareToTheirApps() {
        // Each targeted share sets a package on the inner send intent, not on the chooser.
        assertEquals("com.instagram.android", shared(R.id.instagram_button).getPackage());
        assertEquals("com.whatsapp", shared(R.id.whatsapp_button).getPackage());
    }

    @Test
    public void editOpensEditorAndItsResultReplacesImage() throws IOException {
        result.findViewById(R.id.edit_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertEquals(DsPhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the image currently shown, with the same output folder that home
        // uses.
        assertEquals(Uri.fromFile(image), editor.getData());
        assertEquals("Lite Photo Editor", editor.getStringExtra("ds_photo_editor_output_directory"));

        File again = jpeg("again.jpg");
        // The editor's RESULT_OK data becomes the new imageUri, and the later share and delete act
        // on it.
        shadow.receiveResult(editor, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(again)));
        assertEquals(Uri.fromFile(again), result.imageUri);
        Uri stream = shared(R.id.share_button).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("again.jpg"));
        result.findViewById(R.id.delete_button).performClick();
        ShadowLooper.idleMainLooper();
        // Delete removes only the current file, again.jpg; the first image is left on disk.
        assertFalse(again.exists());
        assertTrue(image.exists());
    }

    @Test
    public void deleteRemovesFileAndCloses() {
        // Delete both removes the file and closes the screen once the looper has run.
        result.findViewById(R.id.delete_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(image.exists());
        assertTrue(result.isFinishing());
    }
}
