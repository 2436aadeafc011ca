/*
 * Mutable state for one highlight: its index (-1 until set), bounds, insets, offsets, anchor and
 * target views, shape, and a shape list that starts as CIRCLE then ARROW.
 */
package app.layout;

import android.graphics.RectF;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.g;

import java.util.ArrayList;

import group.deny.highlight.shape.ShapeType;
import kotlin.collections.y_2;

public final class HighlightState {
    public int index = -1;
    public RectF bounds = new RectF();
    public g insets = new g(0, 0, 15);
    public float offsetX;
    public float offsetY;
    public View anchorView;
    public View targetView;
    public ShapeType shape;
    public final ArrayList shapes = y_2.e(new GravityBase[]{ShapeKind.CIRCLE, ShapeKind.ARROW});
}
