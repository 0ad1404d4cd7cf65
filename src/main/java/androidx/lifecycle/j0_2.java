/*
 * Turns a resource holding a ByteBuffer into a byte-array resource, returns a value read from
 * ma.s, and builds a fresh two-element wu2 array. It also holds, as static int[] fields,
 * attribute-id lists for Android styled-attribute lookups, plus several shared instances. The
 * class has no instance fields, so every instance behaves the same and its methods can be called
 * in any order. Method a copies bytes only when the buffer's backing array cannot be returned as
 * is. Methods b and c ignore their inputs and return new objects on each call.
 */
package androidx.lifecycle;

import android.net.Uri;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import p5.av2;
import p5.s2_2;
import p5.w3_2;
import p5.wu2;
import p5.yn1;
import p5.zc0;
import p5.zu2;

import u5.ma;

import y5.b1_2;
import y5.c1_2;
import y5.d1_2;

/**
 * All behavior comes from the methods below, none of which reads or writes object state, so any of
 * r, U or W can serve in place of another except where a caller compares by identity.
 */
public final class j0_2 implements e3.d_2, av2, b1_2 {
    /**
     * Unlike the other instances, s is not final and has no initializer, so it stays null until
     * something assigns it.
     */
    public static j0_2 s;
    /**
     * r, U and W are three distinct instances created when the class loads, so r == U is false
     * even though they act alike.
     */
    public static final j0_2 r = new j0_2();
    /**
     * Each of these int[] lists is passed to obtainStyledAttributes, and the returned TypedArray
     * is read by position, so a value's index here is its index there. The lists keep ascending id
     * order, which is why the framework android.R.attr entries come before the app's own
     * attributes. In this list divider is index 11 and height is index 13.
     */
    public static final int[] ActionBar = {com.anime.piceditor.R.attr.background, com.anime.piceditor.R.attr.backgroundSplit,
            com.anime.piceditor.R.attr.backgroundStacked, com.anime.piceditor.R.attr.contentInsetEnd,
            com.anime.piceditor.R.attr.contentInsetEndWithActions, com.anime.piceditor.R.attr.contentInsetLeft,
            com.anime.piceditor.R.attr.contentInsetRight, com.anime.piceditor.R.attr.contentInsetStart,
            com.anime.piceditor.R.attr.contentInsetStartWithNavigation,
            com.anime.piceditor.R.attr.customNavigationLayout, com.anime.piceditor.R.attr.displayOptions,
            com.anime.piceditor.R.attr.divider, com.anime.piceditor.R.attr.elevation, com.anime.piceditor.R.attr.height,
            com.anime.piceditor.R.attr.hideOnContentScroll, com.anime.piceditor.R.attr.homeAsUpIndicator,
            com.anime.piceditor.R.attr.homeLayout, com.anime.piceditor.R.attr.icon,
            com.anime.piceditor.R.attr.indeterminateProgressStyle, com.anime.piceditor.R.attr.itemPadding,
            com.anime.piceditor.R.attr.logo, com.anime.piceditor.R.attr.navigationMode,
            com.anime.piceditor.R.attr.popupTheme, com.anime.piceditor.R.attr.progressBarPadding,
            com.anime.piceditor.R.attr.progressBarStyle, com.anime.piceditor.R.attr.subtitle,
            com.anime.piceditor.R.attr.subtitleTextStyle, com.anime.piceditor.R.attr.title,
            com.anime.piceditor.R.attr.titleTextStyle};
    /**
     * A single-element list, so its one value is always read at index 0.
     */
    public static final int[] ActionBarLayout = {android.R.attr.layout_gravity};
    /**
     * Single entry, read at index 0.
     */
    public static final int[] ActionMenuItemView = {android.R.attr.minWidth};
    /**
     * Shares attributes with ActionBar at different positions: height is index 13 in ActionBar but
     * 3 here. An index taken from one array must never be used with another.
     */
    public static final int[] ActionMode = {com.anime.piceditor.R.attr.background, com.anime.piceditor.R.attr.backgroundSplit,
            com.anime.piceditor.R.attr.closeItemLayout, com.anime.piceditor.R.attr.height,
            com.anime.piceditor.R.attr.subtitleTextStyle, com.anime.piceditor.R.attr.titleTextStyle};
    /**
     * The framework layout attribute sits at index 0 and is a different id from the app layout
     * attribute listed in SearchView.
     */
    public static final int[] AlertDialog = {android.R.attr.layout, com.anime.piceditor.R.attr.buttonIconDimen,
            com.anime.piceditor.R.attr.buttonPanelSideLayout, com.anime.piceditor.R.attr.listItemLayout,
            com.anime.piceditor.R.attr.listLayout, com.anime.piceditor.R.attr.multiChoiceItemLayout,
            com.anime.piceditor.R.attr.showTitle, com.anime.piceditor.R.attr.singleChoiceItemLayout};
    /**
     * Framework src at index 0 and app srcCompat at index 1 are separate ids, so a reader must
     * check each slot on its own; tint and tintMode follow at 2 and 3.
     */
    public static final int[] AppCompatImageView = {android.R.attr.src, com.anime.piceditor.R.attr.srcCompat,
            com.anime.piceditor.R.attr.tint, com.anime.piceditor.R.attr.tintMode};
    /**
     * thumb is the only framework entry, at index 0; the three tick-mark attributes fill indexes 1
     * to 3.
     */
    public static final int[] AppCompatSeekBar = {android.R.attr.thumb, com.anime.piceditor.R.attr.tickMark,
            com.anime.piceditor.R.attr.tickMarkTint, com.anime.piceditor.R.attr.tickMarkTintMode};
    /**
     * Seven entries: textAppearance 0, drawableTop 1, drawableBottom 2, drawableLeft 3,
     * drawableRight 4, drawableStart 5, drawableEnd 6, so the left/right and start/end pairs each
     * have their own slot.
     */
    public static final int[] AppCompatTextHelper = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * Twenty-two entries, indexes 0 to 21; textAppearance is 0 here as in AppCompatTextHelper, but
     * drawable-related attributes sit at indexes 6 to 13 and use the app's compat ids, not the
     * framework ones.
     */
    public static final int[] AppCompatTextView = {android.R.attr.textAppearance, com.anime.piceditor.R.attr.autoSizeMaxTextSize,
            com.anime.piceditor.R.attr.autoSizeMinTextSize, com.anime.piceditor.R.attr.autoSizePresetSizes,
            com.anime.piceditor.R.attr.autoSizeStepGranularity, com.anime.piceditor.R.attr.autoSizeTextType,
            com.anime.piceditor.R.attr.drawableBottomCompat, com.anime.piceditor.R.attr.drawableEndCompat,
            com.anime.piceditor.R.attr.drawableLeftCompat, com.anime.piceditor.R.attr.drawableRightCompat,
            com.anime.piceditor.R.attr.drawableStartCompat, com.anime.piceditor.R.attr.drawableTint,
            com.anime.piceditor.R.attr.drawableTintMode, com.anime.piceditor.R.attr.drawableTopCompat,
            com.anime.piceditor.R.attr.emojiCompatEnabled, com.anime.piceditor.R.attr.firstBaselineToTopHeight,
            com.anime.piceditor.R.attr.fontFamily, com.anime.piceditor.R.attr.fontVariationSettings,
            com.anime.piceditor.R.attr.lastBaselineToBottomHeight, com.anime.piceditor.R.attr.lineHeight,
            com.anime.piceditor.R.attr.textAllCaps, com.anime.piceditor.R.attr.textLocale};
    /**
     * windowIsFloating and windowAnimationStyle take indexes 0 and 1, so every app attribute's
     * index here is shifted by two from its position among the app entries alone.
     */
    public static final int[] AppCompatTheme = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            com.anime.piceditor.R.attr.actionBarDivider, com.anime.piceditor.R.attr.actionBarItemBackground,
            com.anime.piceditor.R.attr.actionBarPopupTheme, com.anime.piceditor.R.attr.actionBarSize,
            com.anime.piceditor.R.attr.actionBarSplitStyle, com.anime.piceditor.R.attr.actionBarStyle,
            com.anime.piceditor.R.attr.actionBarTabBarStyle, com.anime.piceditor.R.attr.actionBarTabStyle,
            com.anime.piceditor.R.attr.actionBarTabTextStyle, com.anime.piceditor.R.attr.actionBarTheme,
            com.anime.piceditor.R.attr.actionBarWidgetTheme, com.anime.piceditor.R.attr.actionButtonStyle,
            com.anime.piceditor.R.attr.actionDropDownStyle, com.anime.piceditor.R.attr.actionMenuTextAppearance,
            com.anime.piceditor.R.attr.actionMenuTextColor, com.anime.piceditor.R.attr.actionModeBackground,
            com.anime.piceditor.R.attr.actionModeCloseButtonStyle,
            com.anime.piceditor.R.attr.actionModeCloseContentDescription,
            com.anime.piceditor.R.attr.actionModeCloseDrawable, com.anime.piceditor.R.attr.actionModeCopyDrawable,
            com.anime.piceditor.R.attr.actionModeCutDrawable, com.anime.piceditor.R.attr.actionModeFindDrawable,
            com.anime.piceditor.R.attr.actionModePasteDrawable, com.anime.piceditor.R.attr.actionModePopupWindowStyle,
            com.anime.piceditor.R.attr.actionModeSelectAllDrawable, com.anime.piceditor.R.attr.actionModeShareDrawable,
            com.anime.piceditor.R.attr.actionModeSplitBackground, com.anime.piceditor.R.attr.actionModeStyle,
            com.anime.piceditor.R.attr.actionModeTheme, com.anime.piceditor.R.attr.actionModeWebSearchDrawable,
            com.anime.piceditor.R.attr.actionOverflowButtonStyle, com.anime.piceditor.R.attr.actionOverflowMenuStyle,
            com.anime.piceditor.R.attr.activityChooserViewStyle, com.anime.piceditor.R.attr.alertDialogButtonGroupStyle,
            com.anime.piceditor.R.attr.alertDialogCenterButtons, com.anime.piceditor.R.attr.alertDialogStyle,
            com.anime.piceditor.R.attr.alertDialogTheme, com.anime.piceditor.R.attr.autoCompleteTextViewStyle,
            com.anime.piceditor.R.attr.borderlessButtonStyle, com.anime.piceditor.R.attr.buttonBarButtonStyle,
            com.anime.piceditor.R.attr.buttonBarNegativeButtonStyle,
            com.anime.piceditor.R.attr.buttonBarNeutralButtonStyle,
            com.anime.piceditor.R.attr.buttonBarPositiveButtonStyle, com.anime.piceditor.R.attr.buttonBarStyle,
            com.anime.piceditor.R.attr.buttonStyle, com.anime.piceditor.R.attr.buttonStyleSmall,
            com.anime.piceditor.R.attr.checkboxStyle, com.anime.piceditor.R.attr.checkedTextViewStyle,
            com.anime.piceditor.R.attr.colorAccent, com.anime.piceditor.R.attr.colorBackgroundFloating,
            com.anime.piceditor.R.attr.colorButtonNormal, com.anime.piceditor.R.attr.colorControlActivated,
            com.anime.piceditor.R.attr.colorControlHighlight, com.anime.piceditor.R.attr.colorControlNormal,
            com.anime.piceditor.R.attr.colorError, com.anime.piceditor.R.attr.colorPrimary,
            com.anime.piceditor.R.attr.colorPrimaryDark, com.anime.piceditor.R.attr.colorSwitchThumbNormal,
            com.anime.piceditor.R.attr.controlBackground, com.anime.piceditor.R.attr.dialogCornerRadius,
            com.anime.piceditor.R.attr.dialogPreferredPadding, com.anime.piceditor.R.attr.dialogTheme,
            com.anime.piceditor.R.attr.dividerHorizontal, com.anime.piceditor.R.attr.dividerVertical,
            com.anime.piceditor.R.attr.dropDownListViewStyle,
            com.anime.piceditor.R.attr.dropdownListPreferredItemHeight, com.anime.piceditor.R.attr.editTextBackground,
            com.anime.piceditor.R.attr.editTextColor, com.anime.piceditor.R.attr.editTextStyle,
            com.anime.piceditor.R.attr.homeAsUpIndicator, com.anime.piceditor.R.attr.imageButtonStyle,
            com.anime.piceditor.R.attr.listChoiceBackgroundIndicator,
            com.anime.piceditor.R.attr.listChoiceIndicatorMultipleAnimated,
            com.anime.piceditor.R.attr.listChoiceIndicatorSingleAnimated,
            com.anime.piceditor.R.attr.listDividerAlertDialog, com.anime.piceditor.R.attr.listMenuViewStyle,
            com.anime.piceditor.R.attr.listPopupWindowStyle, com.anime.piceditor.R.attr.listPreferredItemHeight,
            com.anime.piceditor.R.attr.listPreferredItemHeightLarge,
            com.anime.piceditor.R.attr.listPreferredItemHeightSmall,
            com.anime.piceditor.R.attr.listPreferredItemPaddingEnd,
            com.anime.piceditor.R.attr.listPreferredItemPaddingLeft,
            com.anime.piceditor.R.attr.listPreferredItemPaddingRight,
            com.anime.piceditor.R.attr.listPreferredItemPaddingStart, com.anime.piceditor.R.attr.panelBackground,
            com.anime.piceditor.R.attr.panelMenuListTheme, com.anime.piceditor.R.attr.panelMenuListWidth,
            com.anime.piceditor.R.attr.popupMenuStyle, com.anime.piceditor.R.attr.popupWindowStyle,
            com.anime.piceditor.R.attr.radioButtonStyle, com.anime.piceditor.R.attr.ratingBarStyle,
            com.anime.piceditor.R.attr.ratingBarStyleIndicator, com.anime.piceditor.R.attr.ratingBarStyleSmall,
            com.anime.piceditor.R.attr.searchViewStyle, com.anime.piceditor.R.attr.seekBarStyle,
            com.anime.piceditor.R.attr.selectableItemBackground,
            com.anime.piceditor.R.attr.selectableItemBackgroundBorderless,
            com.anime.piceditor.R.attr.spinnerDropDownItemStyle, com.anime.piceditor.R.attr.spinnerStyle,
            com.anime.piceditor.R.attr.switchStyle, com.anime.piceditor.R.attr.textAppearanceLargePopupMenu,
            com.anime.piceditor.R.attr.textAppearanceListItem,
            com.anime.piceditor.R.attr.textAppearanceListItemSecondary,
            com.anime.piceditor.R.attr.textAppearanceListItemSmall,
            com.anime.piceditor.R.attr.textAppearancePopupMenuHeader,
            com.anime.piceditor.R.attr.textAppearanceSearchResultSubtitle,
            com.anime.piceditor.R.attr.textAppearanceSearchResultTitle,
            com.anime.piceditor.R.attr.textAppearanceSmallPopupMenu,
            com.anime.piceditor.R.attr.textColorAlertDialogListItem, com.anime.piceditor.R.attr.textColorSearchUrl,
            com.anime.piceditor.R.attr.toolbarNavigationButtonStyle, com.anime.piceditor.R.attr.toolbarStyle,
            com.anime.piceditor.R.attr.tooltipForegroundColor, com.anime.piceditor.R.attr.tooltipFrameBackground,
            com.anime.piceditor.R.attr.viewInflaterClass, com.anime.piceditor.R.attr.windowActionBar,
            com.anime.piceditor.R.attr.windowActionBarOverlay, com.anime.piceditor.R.attr.windowActionModeOverlay,
            com.anime.piceditor.R.attr.windowFixedHeightMajor, com.anime.piceditor.R.attr.windowFixedHeightMinor,
            com.anime.piceditor.R.attr.windowFixedWidthMajor, com.anime.piceditor.R.attr.windowFixedWidthMinor,
            com.anime.piceditor.R.attr.windowMinWidthMajor, com.anime.piceditor.R.attr.windowMinWidthMinor,
            com.anime.piceditor.R.attr.windowNoTitle};
    /**
     * Single entry at index 0.
     */
    public static final int[] ButtonBarLayout = {com.anime.piceditor.R.attr.allowStacking};
    /**
     * checkMark at 0 and checkMarkCompat at 1 are distinct ids; tint and tint mode follow at 2 and
     * 3.
     */
    public static final int[] CheckedTextView = {android.R.attr.checkMark, com.anime.piceditor.R.attr.checkMarkCompat,
            com.anime.piceditor.R.attr.checkMarkTint, com.anime.piceditor.R.attr.checkMarkTintMode};
    /**
     * Same layout as CheckedTextView: framework button at 0, compat button at 1, tint at 2, tint
     * mode at 3.
     */
    public static final int[] CompoundButton = {android.R.attr.button, com.anime.piceditor.R.attr.buttonCompat,
            com.anime.piceditor.R.attr.buttonTint, com.anime.piceditor.R.attr.buttonTintMode};
    /**
     * Worked example of why indexes are per list: app divider is index 5 here, after five
     * framework entries, but index 11 in ActionBar.
     */
    public static final int[] LinearLayoutCompat = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.anime.piceditor.R.attr.divider,
            com.anime.piceditor.R.attr.dividerPadding, com.anime.piceditor.R.attr.measureWithLargestChild,
            com.anime.piceditor.R.attr.showDividers};
    /**
     * Two framework offsets, horizontal at 0 and vertical at 1.
     */
    public static final int[] ListPopupWindow = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    /**
     * enabled is index 0, id 1 and visible 2 here, while in MenuItem the leading icon shifts them
     * to 1, 2 and 4, so the two lists cannot share index constants.
     */
    public static final int[] MenuGroup = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    /**
     * Thirteen framework attributes fill indexes 0 to 12; the app's action and tint attributes
     * start at index 13 with actionLayout.
     */
    public static final int[] MenuItem = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            com.anime.piceditor.R.attr.actionLayout, com.anime.piceditor.R.attr.actionProviderClass,
            com.anime.piceditor.R.attr.actionViewClass, com.anime.piceditor.R.attr.alphabeticModifiers,
            com.anime.piceditor.R.attr.contentDescription, com.anime.piceditor.R.attr.iconTint,
            com.anime.piceditor.R.attr.iconTintMode, com.anime.piceditor.R.attr.numericModifiers,
            com.anime.piceditor.R.attr.showAsAction, com.anime.piceditor.R.attr.tooltipText};
    /**
     * Seven framework entries occupy 0 to 6, so preserveIconSpacing is 7 and subMenuArrow is 8.
     */
    public static final int[] MenuView = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            com.anime.piceditor.R.attr.preserveIconSpacing, com.anime.piceditor.R.attr.subMenuArrow};
    /**
     * popupBackground is index 0 here but index 1 in Spinner, where entries comes first.
     */
    public static final int[] PopupWindow = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            com.anime.piceditor.R.attr.overlapAnchor};
    /**
     * Two app-only entries at indexes 0 and 1.
     */
    public static final int[] RecycleListView = {com.anime.piceditor.R.attr.paddingBottomNoButtons,
            com.anime.piceditor.R.attr.paddingTopNoTitle};
    /**
     * focusable is index 0 here but index 1 in View; the app layout attribute at index 9 is a
     * different id from the framework layout in AlertDialog and ViewStubCompat.
     */
    public static final int[] SearchView = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
            android.R.attr.imeOptions, com.anime.piceditor.R.attr.closeIcon, com.anime.piceditor.R.attr.commitIcon,
            com.anime.piceditor.R.attr.defaultQueryHint, com.anime.piceditor.R.attr.goIcon,
            com.anime.piceditor.R.attr.iconifiedByDefault, com.anime.piceditor.R.attr.layout,
            com.anime.piceditor.R.attr.queryBackground, com.anime.piceditor.R.attr.queryHint,
            com.anime.piceditor.R.attr.searchHintIcon, com.anime.piceditor.R.attr.searchIcon,
            com.anime.piceditor.R.attr.submitBackground, com.anime.piceditor.R.attr.suggestionRowLayout,
            com.anime.piceditor.R.attr.voiceIcon};
    /**
     * popupTheme, the only app entry, lands at index 4 after the four framework attributes.
     */
    public static final int[] Spinner = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, com.anime.piceditor.R.attr.popupTheme};
    /**
     * Sixteen entries; framework fontFamily is index 10 and app fontFamily is index 12, two ids
     * for the same concept, so a lookup must name the one it wants.
     */
    public static final int[] TextAppearance = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.anime.piceditor.R.attr.fontFamily,
            com.anime.piceditor.R.attr.fontVariationSettings, com.anime.piceditor.R.attr.textAllCaps,
            com.anime.piceditor.R.attr.textLocale};
    /**
     * Thirty entries, 0 to 29; contentInsetStart is index 9 here versus 7 in ActionBar, because
     * gravity, minHeight and three more attributes come first.
     */
    public static final int[] Toolbar = {android.R.attr.gravity, android.R.attr.minHeight,
            com.anime.piceditor.R.attr.buttonGravity, com.anime.piceditor.R.attr.collapseContentDescription,
            com.anime.piceditor.R.attr.collapseIcon, com.anime.piceditor.R.attr.contentInsetEnd,
            com.anime.piceditor.R.attr.contentInsetEndWithActions, com.anime.piceditor.R.attr.contentInsetLeft,
            com.anime.piceditor.R.attr.contentInsetRight, com.anime.piceditor.R.attr.contentInsetStart,
            com.anime.piceditor.R.attr.contentInsetStartWithNavigation, com.anime.piceditor.R.attr.logo,
            com.anime.piceditor.R.attr.logoDescription, com.anime.piceditor.R.attr.maxButtonHeight,
            com.anime.piceditor.R.attr.menu, com.anime.piceditor.R.attr.navigationContentDescription,
            com.anime.piceditor.R.attr.navigationIcon, com.anime.piceditor.R.attr.popupTheme,
            com.anime.piceditor.R.attr.subtitle, com.anime.piceditor.R.attr.subtitleTextAppearance,
            com.anime.piceditor.R.attr.subtitleTextColor, com.anime.piceditor.R.attr.title,
            com.anime.piceditor.R.attr.titleMargin, com.anime.piceditor.R.attr.titleMarginBottom,
            com.anime.piceditor.R.attr.titleMarginEnd, com.anime.piceditor.R.attr.titleMarginStart,
            com.anime.piceditor.R.attr.titleMarginTop, com.anime.piceditor.R.attr.titleMargins,
            com.anime.piceditor.R.attr.titleTextAppearance, com.anime.piceditor.R.attr.titleTextColor};
    /**
     * Holds two theme ids: framework theme at index 0 and app theme at index 4.
     */
    public static final int[] View = {android.R.attr.theme, android.R.attr.focusable,
            com.anime.piceditor.R.attr.paddingEnd, com.anime.piceditor.R.attr.paddingStart,
            com.anime.piceditor.R.attr.theme};
    /**
     * Framework background at 0, then the app's tint and tint mode at 1 and 2.
     */
    public static final int[] ViewBackgroundHelper = {android.R.attr.background, com.anime.piceditor.R.attr.backgroundTint,
            com.anime.piceditor.R.attr.backgroundTintMode};
    /**
     * All three entries are framework ids: id 0, layout 1, inflatedId 2.
     */
    public static final int[] ViewStubCompat = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * Another shared instance, set when the class loads alongside r and W.
     */
    public static final j0_2 U = new j0_2();
    /**
     * V is the only static object here not of type j0_2; it is built once, at class load, with the
     * argument 2.
     */
    public static final yn1 V = new yn1(2);
    /**
     * Third shared instance, distinct from r and U.
     */
    public static final j0_2 W = new j0_2();

    // Returns the source's buffer contents as a byte array resource
    @Override
    public s2.v_2 a(s2.v_2 resource, q2.h_2 options) {
        // The chain of field reads and g() yields the resource's ByteBuffer; asReadOnlyBuffer
        // makes a view with its own position and limit over the same bytes, so the reads below
        // never move the source buffer's position.
        ByteBuffer readOnlyBuffer = ((d3.c_2) resource.get()).r.a.a.g().asReadOnlyBuffer();
        AtomicReference atomicReference = m3.a_2.a;
        byte[] bytes;
        m3.a_2.b_2 arrayWindow;
        // array() throws for read-only buffers and for buffers without an accessible array, so
        // both checks must pass before the backing array and its offset are touched.
        if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
            bytes = readOnlyBuffer.array();
            int arrayOffset = readOnlyBuffer.arrayOffset();
            int limit = readOnlyBuffer.limit();
            // The window pairs the backing array with the buffer's array offset and limit.
            arrayWindow = new m3.a_2.b_2(bytes, arrayOffset, limit);
        } else {
            // A null window means the backing array cannot be used and forces the copy branch.
            arrayWindow = null;
        }
        // Only a non-null window passing both field comparisons lets the backing array be returned
        // directly; a null window or any mismatch sends control to the copy, so the result is
        // either the buffer's own array or a fresh one.
        if (arrayWindow == null || arrayWindow.a != 0 || arrayWindow.b != arrayWindow.c.length) {
            // A second read-only view is taken so that resetting its position below leaves
            // readOnlyBuffer unchanged.
            ByteBuffer asReadOnlyBuffer = readOnlyBuffer.asReadOnlyBuffer();
            // The copy is sized by limit, not capacity, and starts at position 0: a buffer with
            // capacity 64 and limit 40 yields a 40-byte array of bytes 0 to 39, whatever its
            // current position was.
            bytes = new byte[asReadOnlyBuffer.limit()];
            ((Buffer) asReadOnlyBuffer).position(0);
            // get fills the whole array and advances only this view's position. The position(0)
            // call above goes through Buffer, so it binds to Buffer.position(int) rather than the
            // ByteBuffer override that returns ByteBuffer.
            asReadOnlyBuffer.get(bytes);
        } else {
            // With no copy, the returned resource shares storage with the buffer, so later writes
            // to that buffer show up in these bytes.
            bytes = readOnlyBuffer.array();
        }
        // The options argument is not read; the result depends only on the buffer's contents.
        return new a3.b_2(bytes);
    }

    @Override
    public Object zza_3() {
        // Reading the field makes sure its class is initialized first
        c1_2 value = d1_2.b;
        // No field of this instance is read, so the result is whatever ma.s.zza() followed by g()
        // yields at the time of the call.
        return ma.s.zza().g();
    }

    @Override
    public wu2[] b(Uri uri, Map map) {
        // The value read here is not kept, and the uri and map arguments are never read, so every
        // call returns the same kind of result whatever its inputs.
        int value = zu2.a;
        // Delegating to c means each call gets a new array of new objects, never one shared with
        // an earlier call.
        return c();
    }

    /**
     * Builds a new two-element array on every call, w3_2 at index 0 and s2_2 at index 1, so a
     * caller may change or reorder it without affecting later calls; like b, it first reads a
     * static value it does not use.
     */
    public wu2[] c() {
        int value = zc0.M;
        return new wu2[]{new w3_2(), new s2_2()};
    }
}
