/*
 * Horizontal, endlessly looping image banner that advances itself on a timer and shows one
 * indicator dot per item. BannerAdapter reports Integer.MAX_VALUE items whenever it has data and
 * maps each virtual position back to an item with modulo. The field position holds the current
 * virtual page and is written by setData, by the scroll listener once scrolling settles, and by
 * autoScrollTask; each of them highlights the dot at position % dot count. playState decides
 * whether start and stop calls do anything, and attach, detach, visibility changes and drags drive
 * those calls. Nothing shows until setData receives a non-empty list.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.av;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.R;
import elritix.io.component.graphic.GlideRequests;
import elritix.io.component.util.ScreenUtils;

public class BannerView extends FrameLayout {

    private BannerRecyclerView recyclerView;
    private BannerAdapter adapter;

    private LinearLayout indicatorLayout;
    /**
     * The scroll listener, autoScrollTask and setData share these two drawable instances and swap
     * them between dots rather than creating new drawables.
     */
    private GradientDrawable selectedDot;
    private GradientDrawable normalDot;

    /**
     * The Handler uses the looper of the thread that builds the view, so autoScrollTask runs
     * there; stopAutoScroll and setData remove every callback and message on it, not only
     * autoScrollTask.
     */
    private Handler handler = new Handler();

    /**
     * Delay in milliseconds between automatic advances; every startAutoScroll call overwrites it,
     * so the last delay passed wins.
     */
    private long interval = 5000;
    /**
     * Height of the banner as a fraction of its measured width, read from the styled attributes
     * and applied in onMeasure.
     */
    private float aspectRatio = 1f;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultDotSize = ScreenUtils.dpToPx(8);
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        // Attributes are read by index: 2 is dot size, 0 is the unselected dot color, 1 is the
        // selected dot color and 3 is the aspect ratio, so this order has to match
        // R.styleable.BannerView.
        int dotSize = styled.getDimensionPixelSize(2, defaultDotSize);
        int normalColor = styled.getColor(0, 0x7BFFFFFF);
        int selectedColor = styled.getColor(1, Color.WHITE);
        aspectRatio = styled.getFloat(3, 1f);
        styled.recycle();

        adapter = new BannerAdapter();
        // Stable ids come from the virtual position, so each page keeps its own id even when
        // several positions show the same item.
        adapter.setHasStableIds(true);

        recyclerView = new BannerRecyclerView(context);
        indicatorLayout = new LinearLayout(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        final av snapHelper = new av();
        snapHelper.a(recyclerView);
        recyclerView.setAdapter(adapter);
        // When scrolling settles, position is re-read from the first visible page, so manual
        // swipes and automatic advances share one counter; the dots are then repainted and the
        // timer resumes. The start of a drag stops the timer so it cannot move the page under the
        // finger.
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    position = layoutManager.findFirstVisibleItemPosition();
                    int count = indicatorLayout.getChildCount();
                    if (count != 0) {
                        // Example: with 4 items and a first visible position of 1073741821, the
                        // active dot is 1, which is the second dot.
                        int active = position % count;
                        for (int i = 0; i < count; i++) {
                            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
                            dot.setImageDrawable(i == active ? selectedDot : normalDot);
                        }
                    }
                    // This only posts when playState isn't already 1, so an idle state reached
                    // without a drag does not stack a second timer.
                    startAutoScroll(interval);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll();
                }
            }
        });

        indicatorLayout.setPadding(dotSize, dotSize, dotSize, dotSize);
        indicatorLayout.setGravity(Gravity.END);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        normalDot = new GradientDrawable();
        normalDot.setSize(dotSize, dotSize);
        normalDot.setColor(normalColor);
        normalDot.setCornerRadius(dotSize);

        selectedDot = new GradientDrawable();
        selectedDot.setSize(dotSize, dotSize);
        selectedDot.setColor(selectedColor);
        selectedDot.setCornerRadius(dotSize);
    }

    /**
     * Virtual adapter position of the current page, not an index into items; reduce it with modulo
     * before using it as an index.
     */
    private int position;
    /**
     * 0 before the first start, 1 while the task is scheduled and 2 after stopAutoScroll; it
     * prevents a double post and a redundant removal.
     */
    private int playState;

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Always reschedule; only advance the page while the banner is visible and has items.
            BannerView.this.handler.postDelayed(autoScrollTask, interval);
            if (!BannerView.this.isShown()) {
                return;
            }
            if (BannerView.this.adapter.items.size() == 0) {
                return;
            }
            // The position is advanced before the scroll, so the dots below are painted for the
            // target page and not for the page being left.
            BannerView.this.position += 1;
            BannerView.this.recyclerView.c(position);
            int count = indicatorLayout.getChildCount();
            if (count != 0) {
                int active = position % count;
                for (int i = 0; i < count; i++) {
                    ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
                    dot.setImageDrawable(i == active ? selectedDot : normalDot);
                }
            }
        }
    };

    public final void stopAutoScroll() {
        // Acts only while playing. removeCallbacksAndMessages(null) also cancels a pending post
        // made by setData.
        if (playState == 1) {
            this.playState = 2;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void startAutoScroll(long delay) {
        this.interval = delay;
        // While already playing, only the interval changes: the pending run keeps its old delay,
        // and the next reschedule inside autoScrollTask picks up the new value.
        if (playState != 1) {
            this.playState = 1;
            handler.postDelayed(this.autoScrollTask, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll(interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Example: a width of 1080 px, a ratio of 0.5 and zero padding give a height of 540. The
        // incoming height spec is ignored, and the children are remeasured at exactly this height
        // so the pages and the dot row fill it.
        int height = (int) (width * aspectRatio) + getPaddingTop() + getPaddingBottom();
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, stops the timer.
        if (visibility == View.VISIBLE) {
            startAutoScroll(interval);
        } else {
            stopAutoScroll();
        }
    }

    static final class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        BannerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }

    public void setData(List<? extends BannerItem> data) {
        // An empty list is ignored and leaves the previous items, dots and position as they were.
        if (data.isEmpty()) {
            return;
        }
        // Any queued autoScrollTask is dropped first, so it cannot advance the old position while
        // the list is being swapped. playState stays unchanged, and the task is posted again at
        // the end if playState was 1.
        handler.removeCallbacksAndMessages(null);

        int dotSize = ScreenUtils.dpToPx(8);

        // Builds one dot per item and selects the first, to match the start position, which is
        // aligned to item 0.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageDrawable(i == 0 ? selectedDot : normalDot);
            int spacing = dotSize / 3;
            dot.setPadding(spacing, 0, spacing, 0);
            indicatorLayout.addView(dot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        adapter.items = new ArrayList<>(data);
        adapter.notifyDataSetChanged();

        // Start in the middle of the virtual range, aligned to the first item, so the banner can loop both ways.
        int amount = data.size();
        // Example: Integer.MAX_VALUE / 2 is 1073741823; with 5 items the remainder is 3, which
        // gives 1073741820, and 1073741820 % 5 maps to item 0.
        this.position = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % amount;
        recyclerView.a(position);
        if (playState == 1) {
            handler.postDelayed(this.autoScrollTask, interval);
        }
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        adapter.listener = listener;
    }

    final class BannerAdapter extends RecyclerView.Adapter {

        /**
         * setData replaces this list with a copy of the caller's list, so later changes to that
         * list do not reach the banner.
         */
        List<BannerItem> items = new ArrayList<>();
        OnBannerClickListener listener;

        @Override
        public final int getItemCount() {
            // A huge count makes the list appear endless; positions are mapped back with modulo.
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public final long getItemId(int i) {
            // Each virtual position gets its own id, since many positions show the same item.
            return i;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            if (items.isEmpty()) {
                return;
            }
            // Example: with 3 items, virtual position 1073741824 maps to index 1.
            i = i % items.size();
            BannerItem item = items.get(i);
            GlideRequests requests = (GlideRequests) Glide.with(viewHolder.itemView.getContext());
            requests.b(item.getImageUrl()).a(viewHolder.image);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The background shows behind the page until the image is drawn, and CENTER_CROP fills
            // the page without distorting the image.
            view.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

            BannerViewHolder holder = new BannerViewHolder(view);
            // The lambda captures the holder, so a tap reads the adapter position the holder has
            // at click time, not its position when it was created.
            holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
            return holder;
        }

        private void onItemClicked(BannerViewHolder holder, View v) {
            if (listener != null) {
                // getAdapterPosition can be NO_POSITION (-1) during layout changes. Such taps are
                // ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reduces the virtual position to an index into items, as onBindViewHolder does.
                int position = holder.getAdapterPosition() % items.size();
                BannerItem item = items.get(position);
            }
        }
    }

    public interface BannerItem<T> {
        String getImageUrl();
    }

    public interface OnBannerClickListener {
    }
}
