/*
 * Abstract handler that applies a PageItem.PageStyle value to an ExtraView and reads a style's
 * float value.
 */
package app.style;

import com.welvano.app.extra.ExtraView;
import com.welvano.app.model.PageItem;

public abstract class PageStyleHandler {

  public abstract void applyStyle(PageItem.PageStyle style, Object value, ExtraView view);

  public abstract float getStyleValue(PageItem.PageStyle style, final float defValue);
}
