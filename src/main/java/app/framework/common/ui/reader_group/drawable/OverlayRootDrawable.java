package app.framework.common.ui.reader_group.drawable;

import com.welvano.app.drawable.SelectedParagraphDrawable;

/**
 * Adds no behaviour of its own, so every call goes to SelectedParagraphDrawable.
 */
public final class OverlayRootDrawable extends SelectedParagraphDrawable {}
