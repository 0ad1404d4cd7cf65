/*
 * Gives the drawable resource ids of the editor's tool buttons as constants: fifteen tool icons,
 * then four for the orientation panel's rotate and flip actions. Each value comes from the
 * generated R class and is fixed at build time.
 */
package icons;

import com.anime.piceditor.R;

/** Drawables of the editor's tool buttons. */
public final class ToolIcons {
    /**
     * Filters through text run in the same order as the bottom bar's tool buttons.
     */
    public static final int filtersIcon = R.drawable.ds_icon_filters;
    public static final int frameIcon = R.drawable.ds_icon_frame;
    public static final int roundCornerIcon = R.drawable.ds_icon_round_corner;
    public static final int exposureIcon = R.drawable.ds_icon_exposure;
    public static final int contrastIcon = R.drawable.ds_icon_contrast;
    public static final int vignetteIcon = R.drawable.ds_icon_vignette;
    public static final int cropIcon = R.drawable.ds_icon_crop;
    public static final int orientationIcon = R.drawable.ds_icon_orientation;
    public static final int saturationIcon = R.drawable.ds_icon_saturation;
    public static final int sharpnessIcon = R.drawable.ds_icon_sharpness;
    public static final int warmthIcon = R.drawable.ds_icon_warmth;
    public static final int pixelateIcon = R.drawable.ds_icon_pixelate;
    public static final int drawIcon = R.drawable.ds_icon_draw;
    public static final int stickerIcon = R.drawable.ds_icon_sticker;
    public static final int textIcon = R.drawable.ds_icon_text;
    /**
     * These are the four orientation actions, the same set that FilterEffects.applyOrientation's
     * codes 1 to 4 cover.
     */
    public static final int rotateLeftIcon = R.drawable.ds_icon_rotate_left;
    public static final int rotateRightIcon = R.drawable.ds_icon_rotate_right;
    public static final int flipHorizontalIcon = R.drawable.ds_icon_flip_horizontal;
    public static final int flipVerticalIcon = R.drawable.ds_icon_flip_vertical;
}
