/*
 * Gathers the attribute arrays and index constants of the custom widgets from the app's generated
 * R.styleable, so widget code reads them here. Each int[] goes to obtainStyledAttributes, and each
 * int index reads the TypedArray that call returns.
 */
package component.res.attrs;

import dmw.mangacat.app.R;

/**
 * The styleable arrays and attribute indices of the comic version's widgets, as declared in the
 * app's resources.
 */
public final class Styleables {
    /**
     * Private so the holder is never instantiated; only its static fields are used.
     */
    private Styleables() {
    }

    /**
     * Assigns the array reference, not a copy, so this field and R.styleable.ArcEdgeLayout are the
     * same array object.
     */
    public static final int[] ArcEdgeLayout = R.styleable.ArcEdgeLayout;
    /**
     * An index is valid only in a TypedArray obtained with its own array, here ArcEdgeLayout.
     */
    public static final int ArcEdgeLayout_elritix_arc_color = R.styleable.ArcEdgeLayout_elritix_arc_color;
    public static final int ArcEdgeLayout_elritix_arc_direction = R.styleable.ArcEdgeLayout_elritix_arc_direction;
    public static final int ArcEdgeLayout_elritix_arc_height = R.styleable.ArcEdgeLayout_elritix_arc_height;
    public static final int[] AspectRatioLayout = R.styleable.AspectRatioLayout;
    public static final int AspectRatioLayout_ARL_aspect_ratio = R.styleable.AspectRatioLayout_ARL_aspect_ratio;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    /**
     * The android_ prefixed indices read platform attributes such as android:maxLines declared
     * inside this styleable.
     */
    public static final int ExpandableTextView_android_maxLines = R.styleable.ExpandableTextView_android_maxLines;
    public static final int ExpandableTextView_android_text = R.styleable.ExpandableTextView_android_text;
    public static final int ExpandableTextView_android_textColor = R.styleable.ExpandableTextView_android_textColor;
    public static final int ExpandableTextView_android_textSize = R.styleable.ExpandableTextView_android_textSize;
    public static final int[] FastScroller = R.styleable.FastScroller;
    public static final int FastScroller_fastScrollBarColor = R.styleable.FastScroller_fastScrollBarColor;
    public static final int FastScroller_fastScrollBarWidth = R.styleable.FastScroller_fastScrollBarWidth;
    public static final int[] GradientTextView = R.styleable.GradientTextView;
    public static final int GradientTextView_GT_endColor = R.styleable.GradientTextView_GT_endColor;
    public static final int GradientTextView_GT_startColor = R.styleable.GradientTextView_GT_startColor;
    public static final int[] GridFlowLayout = R.styleable.GridFlowLayout;
    public static final int GridFlowLayout_span_count = R.styleable.GridFlowLayout_span_count;
}
