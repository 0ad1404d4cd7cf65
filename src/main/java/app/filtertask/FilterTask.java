/*
 * Applies one editing adjustment to the activity's full-resolution bitmap off the UI thread,
 * picking the adjustment by the integer passed to execute. The pre- and post-execute hooks show
 * and hide the activity's loading indicator around the background work. The background step builds
 * a RenderScript context with an input allocation over the full-resolution bitmap and an output
 * allocation of the same type, and runs the chosen effect. It then destroys both allocations and
 * the context. The activity is shared state: the task reads its sentinel fields, bitmaps and
 * preview width, and writes results back to it.
 */
package app.filtertask;

import scripts.BrightnessScript;
import scripts.ContrastFilter;
import scripts.ContrastScript;
import scripts.ExposureScript;
import scripts.GlowScript;
import scripts.SaturationFilter;
import scripts.SharpenScript;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.dsphotoeditor.sdk.activity.DsPhotoEditorActivity;

import effects.FilterEffects;

public final class FilterTask extends AsyncTask<Integer, Void, Void> {
    public DsPhotoEditorActivity activity;
    public int filterId;
    public int frameResId;
    /**
     * Raw slider value; each branch subtracts its own offset to centre it, so progress 100 gives 0
     * for saturation, exposure, warmth and vignette.
     */
    public int seekProgress;

    public FilterTask(final DsPhotoEditorActivity activity, final int filterId, final int frameResId, final int seekProgress) {
        this.activity = activity;
        this.filterId = filterId;
        this.frameResId = frameResId;
        this.seekProgress = seekProgress;
    }

    /**
     * Runs on the UI thread after the background step, including when no full-resolution bitmap
     * existed and nothing was done.
     */
    @Override
    public final void onPostExecute(final Void result) {
        this.activity.dismissLoadingIndicator();
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoadingIndicator();
    }

    @Override
    public final Void doInBackground(final Integer... params) {
        // params[0] selects which adjustment is applied to the full-resolution bitmap
        final int toolType = params[0];
        // Without a full-resolution bitmap no RenderScript resources are created and the task
        // returns at once.
        if (this.activity.getHdBitmap() != null) {
            final RenderScript rs = RenderScript.create(this.activity);
            // Both allocations are made before the branch so every script path can share them and
            // one cleanup at the end releases them.
            final Allocation input = Allocation.createFromBitmap(rs, this.activity.getHdBitmap());
            final Allocation output = Allocation.createTyped(rs, input.getType());
            if (toolType == 0) {
                // A value of -1 marks that no LUT filter is chosen, so the bitmap stays as it is.
                if (this.activity.filterLutIdValue != -1) {
                    this.activity.setHdBitmap(FilterEffects.applyLut(this.activity, this.activity.getHdBitmap(), this.filterId));
                }
            } else if (toolType == 1) {
                if (this.activity.frameIdValue != -1) {
                    final Bitmap frameBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.frameResId);
                    this.activity.setHdBitmap(FilterEffects.applyFrame(this.activity, this.activity.getHdBitmap(), frameBitmap));
                    // The decoded frame is recycled as soon as applyFrame returns, so its memory
                    // is released before the task ends.
                    frameBitmap.recycle();
                }
            } else if (this.activity.seekBarValue != -1000) {
                if (toolType == 2) {
                    // A mutable ARGB_8888 copy lets the corner pixels be rewritten; the copy then
                    // replaces the activity's bitmap rather than editing it in place.
                    final Bitmap image = this.activity.getHdBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    final int width = image.getWidth();
                    final int height = image.getHeight();
                    final int[] pixels = new int[width * height];
                    image.getPixels(pixels, 0, width, 0, 0, width, height);
                    // The corner radius is set in preview coordinates, so it is scaled by the
                    // full-to-preview width ratio. Progress 10 on a 4000 px bitmap with a 1000 px
                    // preview gives 40.
                    FilterEffects.applyRoundCorners(image, pixels, width, height, (this.seekProgress * this.activity.getHdBitmap().getWidth()) / this.activity.getPreview().getWidth());
                    this.activity.setHdBitmap(image);
                } else if (toolType == 4) {
                    final ContrastFilter contrastFilter = new ContrastFilter(rs);
                    // Contrast is centred at 180 instead of 100, so progress 180 gives 0 and
                    // progress 200 gives 20.
                    FilterEffects.applyContrast(contrastFilter, input, output, this.activity.getHdBitmap(), this.seekProgress - 180);
                    contrastFilter.destroy();
                } else if (toolType == 5) {
                    final ContrastScript vignetteFilter = new ContrastScript(rs);
                    FilterEffects.applyVignette(vignetteFilter, input, output, this.activity.getHdBitmap(), this.seekProgress - 100);
                    vignetteFilter.destroy();
                } else if (toolType == 8) {
                    final SaturationFilter saturationFilter = new SaturationFilter(rs);
                    FilterEffects.applySaturation(saturationFilter, input, output, this.activity.getHdBitmap(), this.seekProgress - 100);
                    saturationFilter.destroy();
                } else if (toolType == 3) {
                    final BrightnessScript exposureFilter = new BrightnessScript(rs);
                    FilterEffects.applyExposure(exposureFilter, input, output, this.activity.getHdBitmap(), this.seekProgress - 100);
                    exposureFilter.destroy();
                } else if (toolType == 10) {
                    final ExposureScript warmthFilter = new ExposureScript(rs);
                    FilterEffects.applyWarmth(warmthFilter, input, output, this.activity.getHdBitmap(), this.seekProgress - 100);
                    warmthFilter.destroy();
                } else if (toolType != 11) {
                    if (toolType == 9) {
                        final Allocation blurred = Allocation.createTyped(rs, input.getType());
                        final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                        blurScript.setInput(input);
                        final SharpenScript sharpenScript = new SharpenScript(rs);
                        final int sharpenLevel = this.seekProgress - 15;
                        // Integer division: a 4000 px bitmap with a 1500 px preview gives 2. A
                        // bitmap narrower than the preview gives 0, and the clamps below then
                        // force a radius of 1.
                        final int factor = this.activity.getHdBitmap().getWidth() / this.activity.getPreview().getWidth();
                        if (sharpenLevel < 0) {
                            // negative levels blur the image directly
                            blurScript.setRadius(Math.max(Math.min((-sharpenLevel) * factor, 25), 1));
                            blurScript.forEach(blurred);
                            blurred.copyTo(this.activity.getHdBitmap());
                        } else {
                            // Factor 4 gives 32, which is capped to 25; factor 0 is raised to 1.
                            blurScript.setRadius(Math.max(Math.min(factor * 8.0f, 25.0f), 1.0f));
                            blurScript.forEach(blurred);
                            synchronized (sharpenScript) {
                                // The sharpen script receives the blurred allocation and a
                                // strength of level / 6. Progress 27 gives level 12 and strength
                                // 2.0, and the script is then run from input into output.
                                sharpenScript.setVar(1, blurred);
                            }
                            synchronized (sharpenScript) {
                                sharpenScript.setVar(0, sharpenLevel / 6.0f);
                            }
                            sharpenScript.forEachRoot(input, output);
                            // The result is copied into the existing full-resolution bitmap in
                            // place, so setHdBitmap is not called here.
                            output.copyTo(this.activity.getHdBitmap());
                        }
                        blurred.destroy();
                        blurScript.destroy();
                        sharpenScript.destroy();
                    }
                } else {
                    final GlowScript pixelateFilter = new GlowScript(rs);
                    // The block size is scaled to full resolution in the same way as the corner
                    // radius.
                    FilterEffects.applyPixelate(pixelateFilter, input, output, this.activity.getHdBitmap(), (this.seekProgress * this.activity.getHdBitmap().getWidth()) / this.activity.getPreview().getWidth());
                    pixelateFilter.destroy();
                }
            }
            // Runs on every path through the tool branches, including those that never used the
            // allocations.
            input.destroy();
            output.destroy();
            rs.destroy();
        }
        return null;
    }
}
