/*
 * Shows a horizontally paging image banner built from a RecyclerView with a PagerSnapHelper, a
 * mask view along the bottom, a row of indicator dots, and a task that startAutoScroll posts on a
 * Handler. setData refills the adapter's item list, rebuilds one dot per item and jumps to a large
 * position that is a multiple of the item count, so a position modulo that count gives the item
 * index. The state field gates the posting: it is 1 once auto-scroll has started and 2 after
 * detaching or hiding has stopped it. onMeasure derives the height from the width and ratio.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.b_2;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.u_2;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.widgets.HomeListAdapter;

import com.android.billingclient.api.c0_2;
import com.belvenix.app.ui.library.LibraryItem;

import java.util.ArrayList;
import java.util.List;

import carousel.IndicatorPositionListener;
import carousel.ItemClickListener;

public class BannerView extends FrameLayout {

    @NonNull
    public final NoConflictRecyclerView recyclerView;
    /**
     * Posted with a delay of intervalMillis by startAutoScroll and setData; all pending posts are
     * removed on detach, on hiding and at the start of setData.
     */
    public final b_2 autoScrollTask = new b_2(this, 23);
    @NonNull
    public final HomeListAdapter adapter;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    public final Handler handler = new Handler();

    public final GradientDrawable normalDot;
    public final GradientDrawable selectedDot;

    /**
     * 0 before the first start, 1 once auto-scroll has started, 2 after a detach or a hide has
     * stopped it.
     */
    public int state;
    /**
     * Delay passed to postDelayed; every startAutoScroll call replaces it.
     */
    public long intervalMillis = 3000L;
    /**
     * Adapter position; getCurrentIndex and the dot selection in setData reduce it modulo the item
     * count.
     */
    public int currentPosition;
    /**
     * Width divided by height, read from the ratio attribute with 1.0 (square) as the default.
     */
    public float ratio = 1.0f;
    public IndicatorPositionListener indicatorListener;


    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        int defDotSize = c0_2.a(8);
        TypedArray ta = context.obtainStyledAttributes(attrs, res.IconTextViewStyleable.BannerView);
        int dotSize      = ta.getDimensionPixelSize (res.IconTextViewStyleable.BannerView_elritix_indicator_size, defDotSize                );
        int bottomMargin = ta.getDimensionPixelSize (res.IconTextViewStyleable.BannerView_elritix_indicator_bottom_margin, c0_2.a(16));
        // Colors are ARGB: by default the plain dots are semi-transparent white and the selected
        // dot is opaque white.
        int defColor   = ta.getColor(res.IconTextViewStyleable.BannerView_elritix_indicator_color_default, 0x7bffffff);
        int selColor   = ta.getColor(res.IconTextViewStyleable.BannerView_elritix_indicator_color_selected, 0xffffffff);
        boolean newShape = ta.getBoolean(res.IconTextViewStyleable.BannerView_elritix_indicator_newshap,false);

        ratio = ta.getFloat(res.IconTextViewStyleable.BannerView_elritix_ratio,1.0f);
        ta.recycle();

        HomeListAdapter adapter = new HomeListAdapter(1);
        adapter.placeholderColor = 0xffffffff;
        adapter.errorColor = 0xffffffff;
        adapter.items = new ArrayList<>();
        this.adapter = adapter;
        this.adapter.setHasStableIds(true);

        recyclerView = new NoConflictRecyclerView(context);
        View v = new View(context);
        v.setBackgroundResource(res.DrawableAttrs.bg_banner_mask);
        indicatorLayout = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(-1, -1));
        LayoutParams lpv = new LayoutParams(-1,-2);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The integer division runs first, so a 1080 px wide screen gives 1080 / 335 = 3, then 3 *
        // 62 = 186 px of mask height.
        lpv.height = outMetrics.widthPixels / 335 * 62;
        lpv.gravity = Gravity.BOTTOM;
        addView(v,lpv);
        getContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Makes each fling settle on a single page.
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(this.adapter);
        // The list cannot take focus, in touch mode or otherwise.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addOnScrollListener(new u_2(this,4));

        indicatorLayout.setPadding(dotSize, dotSize, dotSize, dotSize);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(-1, -2, Gravity.BOTTOM);
        lp.bottomMargin = bottomMargin;
        addView(indicatorLayout, lp);

        normalDot = new GradientDrawable();
        selectedDot = new GradientDrawable();
        // The new shape draws each dot as a bar dotSize wide and c0_2.a(2) high; otherwise each
        // dot is a dotSize square, and a corner radius of dotSize rounds either shape fully.
        if (newShape){
            normalDot.setSize(dotSize, c0_2.a(2));
            normalDot.setColor(defColor);
            normalDot.setCornerRadius(dotSize);
            selectedDot.setSize(dotSize, c0_2.a(2));
            selectedDot.setColor(selColor);
            selectedDot.setCornerRadius(dotSize);
        } else {
            normalDot.setSize(dotSize, dotSize);
            normalDot.setColor(defColor);
            normalDot.setCornerRadius(dotSize);
            selectedDot.setSize(dotSize, dotSize);
            selectedDot.setColor(selColor);
            selectedDot.setCornerRadius(dotSize);
        }
    }

    public void startAutoScroll(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        // The guard stops repeated calls from posting a second task while one schedule is running,
        // though the new interval is still stored.
        if (state != 1) {
            state = 1;
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every event, walks up to the nearest ViewPager ancestor and asks it not to intercept,
        // so horizontal drags page the banner rather than the outer pager.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(event);
    }

    public int getCurrentIndex() {
        // Needs a non-empty item list; with no items the % throws ArithmeticException.
        return currentPosition % adapter.items.size();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with the last stored interval.
        startAutoScroll(intervalMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (state == 1) {
            state = 2;
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height;
        // For example, a width of 1000 px and a ratio of 2.5 give 400 px, and the children are
        // then measured to that exact height.
        height = (int) (width / ratio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible restarts scrolling; any other visibility stops it only if it was
        // running.
        if (visibility == VISIBLE) {
            startAutoScroll(intervalMillis);
        } else if (state == 1) {
            state = 2;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setData(@NonNull List<? extends LibraryItem> data) {
        // An empty list leaves the current items, dots and schedule untouched.
        if (data.isEmpty()) {
            return;
        }
        // Drops the pending task before the data and position change under it.
        handler.removeCallbacksAndMessages(null);

        LinearLayout indicatorLayout = this.indicatorLayout;
        HomeListAdapter adapter = this.adapter;
        adapter.items.clear();
        int size = data.size();
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }
        // A single item gets no dots.
        if (size > 1) {
            int dotSize = c0_2.a(8);
            indicatorLayout.removeAllViews();
            // Uses the position from before the reset below, so the highlighted dot follows the
            // previous data.
            int selected = currentPosition % size;
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageDrawable(i == selected ? selectedDot : normalDot);
                imageView.setPadding(dotSize / 3, 0, dotSize / 3, 0);
                indicatorLayout.addView(imageView, new LinearLayout.LayoutParams(-2, -2));
            }
        }

        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();

        // Start near the middle of the int range so the banner can scroll both ways
        currentPosition = 0x3f_fff_fff - 0x3f_fff_fff % data.size();
        // For example, with 5 items 0x3fffffff % 5 is 3, so the start is 1073741820, which
        // getCurrentIndex maps to item 0.
        recyclerView.scrollToPosition(currentPosition);
        // The pending step was cleared above; a running auto-scroll is posted again.
        if (state == 1) {
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        // The click listener is handed to the adapter, which holds it in extra.
        adapter.extra = clickListener;
    }

    public void setOnIndicatorPositionChangedListener(
        IndicatorPositionListener listener){
        indicatorListener = listener;
    }
}
