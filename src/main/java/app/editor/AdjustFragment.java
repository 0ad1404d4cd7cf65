/*
 * Shows one seek bar that drives a single image adjustment, chosen by the integer TYPE argument,
 * and previews the result on the host activity's main image view. onCreateView saves the current
 * drawable and copies its bitmap into a mutable outputBitmap. It builds one RenderScript context,
 * an input allocation from the source and an output allocation of the same type, then creates only
 * the script that the chosen type needs and sets the bar's range and start position. Each progress
 * change starts a FilterTask, which maps progress to a signed amount, runs the effect into
 * outputBitmap in the background and posts it to the view. onDestroy releases the context, the
 * allocations and whichever scripts are non-null.
 */
package app.editor;

import scripts.BrightnessScript;
import scripts.ContrastFilter;
import scripts.ContrastScript;
import scripts.ExposureScript;
import scripts.GlowScript;
import scripts.SaturationFilter;
import scripts.SharpenScript;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSIllegalArgumentException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.anime.piceditor.R;
import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import effects.FilterEffects;

public final class AdjustFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Adjustment selector read from the TYPE argument: 1, 2, 3, 5, 6, 7, 8 and 9 each have a
     * branch here and in FilterTask, while any other value gets a bar with no range setup and a
     * task that returns null.
     */
    public int type;
    public DsPhotoEditorActivity activity;

    /**
     * The context, both allocations and outputBitmap are created once and reused by every
     * FilterTask run, so each run writes into the same output.
     */
    public RenderScript renderScript;
    public Allocation inputAllocation, outputAllocation;
    /**
     * Nothing shown writes to sourceBitmap, so it stays the input; outputBitmap is the writable
     * copy that each effect overwrites and that gets posted to the view.
     */
    public Bitmap sourceBitmap, outputBitmap;
    /**
     * Filled only for type 6: the source's ARGB pixels in row-major order, with a stride equal to
     * the width.
     */
    public int[] pixels;

    /**
     * At most one of these script fields is set per fragment (two for type 8: blurScript and
     * sharpnessFilter), matching the type; the rest stay null, which the checks in onDestroy rely
     * on.
     */
    public ContrastFilter contrastFilter;
    public SaturationFilter saturationFilter;
    public BrightnessScript exposureFilter;
    public ExposureScript warmthFilter;
    public GlowScript pixelateFilter;
    public ScriptIntrinsicBlur blurScript;
    public SharpenScript sharpnessFilter;
    public ContrastScript vignetteFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to 0, which matches no case below.
        type = getArguments() != null ? getArguments().getInt("TYPE") : 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_photo_editor_seekbar, container, false);
        activity = (DsPhotoEditorActivity) getActivity();

        try {
            Drawable drawable = activity.dsMainImageView.getDrawable();

            // The displayed drawable is saved on the activity before editing, and seekBarValue is
            // set to -1000, which getProgress can never return, until the user first releases the
            // bar.
            activity.saveCurrentDrawable(drawable);

            activity.seekBarValue = -1000;
            // A view with no drawable fails here with the NullPointerException caught below.
            sourceBitmap = ((BitmapDrawable)drawable).getBitmap();
            // Copying with mutable set to true gives a writable bitmap of the same config, which
            // the effects can write into.
            outputBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);

            renderScript = RenderScript.create(activity);
            inputAllocation = Allocation.createFromBitmap(renderScript, sourceBitmap);
            // Using the input's Type gives an output allocation with the same dimensions and
            // element, so scripts can map input to output one to one.
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

            SeekBar seekBar = view.findViewById(R.id.ds_photo_editor_seekbar);

            // For signed effects the bar starts at its midpoint, which maps to an amount of 0: for
            // example, max 200 starts at 100, and FilterTask computes 100 - 100 = 0.
            switch (type) {
                case 1:{
                    exposureFilter = new BrightnessScript(renderScript);
                    seekBar.setMax(200);
                    seekBar.setProgress(seekBar.getMax()/2);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_exposure));
                    break;
                }

                case 2:{
                    // Contrast uses a wider range: max 360 starts at 180, and FilterTask subtracts
                    // 180, giving amounts from -180 to 180.
                    seekBar.setMax(360);
                    contrastFilter = new ContrastFilter(renderScript);
                    seekBar.setProgress(seekBar.getMax()/2);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_contrast));
                    break;
                }
                case 3: {
                    saturationFilter = new SaturationFilter(renderScript);
                    seekBar.setMax(200);
                    seekBar.setProgress(seekBar.getMax()/2);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_saturation));
                    break;
                }
                case 5:{
                    warmthFilter = new ExposureScript(renderScript);
                    seekBar.setMax(200);
                    seekBar.setProgress(seekBar.getMax()/2);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_warmth));
                    break;
                }
                case 8:{
                    // Sharpness needs both an intrinsic blur over 8-bit RGBA pixels and the
                    // sharpen script; max 30 starts at 15, which maps to amounts from -15 to 15
                    // after FilterTask subtracts 15.
                    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    sharpnessFilter = new SharpenScript(renderScript);
                    seekBar.setMax(30);
                    seekBar.setProgress(seekBar.getMax()/2);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_sharpness));
                    break;
                }
                case 7: {
                    pixelateFilter = new GlowScript(renderScript);
                    // Pixelate is unsigned: the bar starts at 0, and progress from 0 to 60 is
                    // passed through unchanged.
                    seekBar.setMax(60);
                    seekBar.setProgress(0);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_pixelate));
                    break;
                }
                case 9:{
                    vignetteFilter = new ContrastScript(renderScript);
                    seekBar.setMax(200);
                    seekBar.setProgress(seekBar.getMax()/2);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_vignette));
                    break;
                }
                case 6: {
                    // Round corners works on a copied pixel array instead of allocations; the
                    // bar's max is a third of the shorter side capped at 800, so a 1200x900 bitmap
                    // gives min(300, 800) = 300.
                    pixels = new int[sourceBitmap.getWidth()*sourceBitmap.getHeight()];
                    sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0,
                            0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                    seekBar.setMax(Math.min(Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight()
                        )/3, 800));
                    seekBar.setProgress(0);
                    activity.updateTopbarTitle(getString(R.string.ds_photo_editor_main_bottom_bar_round));
                    break;
                }
            }

            // The listener is attached only after setProgress, so the start positions set above
            // don't launch a FilterTask.
            seekBar.setOnSeekBarChangeListener(this);

        } catch (NullPointerException e) {
            // A NullPointerException anywhere in setup, such as a missing drawable, shows an error
            // toast and pops this fragment off the back stack.
            Toast.makeText(activity, getString(R.string.ds_photo_editor_error_unknown), Toast.LENGTH_LONG).show();
            //noinspection ConstantConditions
            getFragmentManager().popBackStack();
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        // The null checks cover setup that failed part way and types that never created a given
        // script.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        if (renderScript != null) {
            renderScript.destroy();
        }
        if (contrastFilter != null) {
            contrastFilter.destroy();
        }
        if (saturationFilter != null) {
            saturationFilter.destroy();
        }
        if (exposureFilter != null) {
            exposureFilter.destroy();
        }
        if (warmthFilter != null) {
            warmthFilter.destroy();
        }
        if (pixelateFilter != null) {
            pixelateFilter.destroy();
        }
        if (blurScript != null) {
            blurScript.destroy();
        }
        if (sharpnessFilter != null) {
            sharpnessFilter.destroy();
        }
        if (vignetteFilter != null) {
            vignetteFilter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only the released position is stored on the activity; intermediate drag positions only
        // update the preview.
        activity.seekBarValue = seekBar.getProgress();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, including each drag step, starts its own task, which reads the bar's
        // current position rather than the progress argument.
        new FilterTask().execute(seekBar.getProgress());
    }

    public final class FilterTask extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        public final Bitmap doInBackground(Integer... params) {
            try {
                int progress = params[0];
                switch (type) {

                    case 1: {
                        FilterEffects.applyExposure(exposureFilter, inputAllocation,
                                outputAllocation, outputBitmap, progress - 100);
                        return outputBitmap;
                    }
                    case 2: {
                        FilterEffects.applyContrast(contrastFilter, inputAllocation,
                                outputAllocation, outputBitmap, progress - 180);
                        return outputBitmap;
                    }
                    case 3: {
                        FilterEffects.applySaturation(saturationFilter, inputAllocation,
                                outputAllocation, outputBitmap, progress - 100);
                        return outputBitmap;
                    }
                    case 5: {
                        FilterEffects.applyWarmth(warmthFilter, inputAllocation,
                                outputAllocation, outputBitmap, progress - 100);
                        return outputBitmap;
                    }
                    case 7: {
                        FilterEffects.applyPixelate(pixelateFilter, inputAllocation,
                                outputAllocation, outputBitmap, progress);
                        return outputBitmap;
                    }
                    case 8: {
                        return applySharpness(AdjustFragment.this, progress - 15);
                    }
                    case 9: {
                        FilterEffects.applyVignette(vignetteFilter, inputAllocation,
                                outputAllocation, outputBitmap, progress - 100);
                        return outputBitmap;
                    }
                    case 6: {
                        // pixels is copied first so that each run starts from the untouched source
                        // pixels rather than from the previous run's result.
                        int colors[] = new int[pixels.length];
                        System.arraycopy(pixels, 0 , colors, 0, pixels.length);
                        FilterEffects.applyRoundCorners(outputBitmap,
                                colors, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                progress);
                        return outputBitmap;
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            // A null result, from an unknown type or a failed filter, keeps the previous preview.
            if (result != null)
                activity.dsMainImageView.setImageBitmap(result);
        }
    }

    /**
     * Progress of 0 or more sharpens: the input is blurred with radius 8 and the sharpen script
     * gets that blur plus a strength of progress/6, so 12 gives 2.0. Progress from -1 to -25
     * instead blurs with radius -progress and copies the blur out. A temporary allocation holds
     * the blur and is destroyed before returning, and an RSIllegalArgumentException makes the
     * method return null.
     */
    public static Bitmap applySharpness(AdjustFragment fragment, int progress) {
        try {
            Allocation blur = Allocation.createTyped(fragment.renderScript, fragment.inputAllocation.getType());
            fragment.blurScript.setInput(fragment.inputAllocation);

            if (progress >= 0) {
                // soft blur, then sharpen against it
                fragment.blurScript.setRadius(8);
                fragment.blurScript.forEach(blur);

                synchronized (fragment.sharpnessFilter) {
                    // Slot 1 receives the blurred allocation and slot 0 the float strength, both
                    // set before the kernel runs.
                    fragment.sharpnessFilter.setVar(1, blur);
                }
                synchronized (fragment.sharpnessFilter) {
                    fragment.sharpnessFilter.setVar(0, progress / 6f);
                }
                fragment.sharpnessFilter.forEachRoot(fragment.inputAllocation, fragment.outputAllocation);
                // The result goes from the shared outputAllocation into outputBitmap, which the
                // caller posts to the view.
                fragment.outputAllocation.copyTo(fragment.outputBitmap);
            } else if (-progress > 0 && -progress <= 25) {
                // negative values blur the image with that radius
                fragment.blurScript.setRadius(-progress);
                fragment.blurScript.forEach(blur);
                // This branch bypasses outputAllocation and copies the blurred allocation straight
                // into outputBitmap.
                blur.copyTo(fragment.outputBitmap);
            }

            blur.destroy();
        } catch (RSIllegalArgumentException e) {
            return null;
        }
        return fragment.outputBitmap;
    }

}
