/*
 * Shows a horizontal, looping image banner with a row of indicator dots and a timed auto-advance.
 * setData rebuilds the dots, hands the items to BannerAdapter and jumps to an aligned position
 * near the middle of a virtually endless list. autoScrollTask advances currentPosition on a
 * handler every intervalMillis. The scroll listener stops the timer while the user drags; once
 * scrolling settles, it resyncs currentPosition and the dots from the first visible item and
 * restarts the timer. Attaching to or detaching from the window and visibility changes start and
 * stop the same timer through playState.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import androidx.core.content.ContextCompat;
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

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.graphic.GlideRequests;
import elritix.io.component.util.ScreenUtils;

public class BannerView extends FrameLayout {

    /**
     * 0 before any start, 1 while the timer is scheduled, 2 after stopAutoScroll. Both start and
     * stop test for 1, so repeated calls neither post twice nor cancel twice.
     */
    private int playState;
    /**
     * Created on the constructing thread, so ticks run on that thread's looper.
     */
    private Handler handler = new Handler();
    private long intervalMillis = 5000L;
    /**
     * Height divided by width, read from the styleable and used by onMeasure; 1.0 gives a square
     * banner.
     */
    private float aspectRatio = 1.0F;
    private BannerRecyclerView recyclerView;
    private BannerAdapter adapter;
    private LinearLayout indicatorContainer;
    private GradientDrawable normalIndicator;
    private GradientDrawable selectedIndicator;
    /**
     * Adapter position of the item on show; the selected dot is this value modulo the dot count.
     */
    private int currentPosition;
    private Runnable autoScrollTask = new Runnable() {

        @Override
        public final void run() {
            // Rescheduling first keeps the timer alive when a tick returns early because the
            // banner is hidden or empty, so it resumes by itself once shown or filled.
            handler.postDelayed(BannerView.this.autoScrollTask, intervalMillis);
            if (!isShown()) {
                return;
            }
            if (adapter.items.size() == 0) {
                return;
            }
            currentPosition++;
            recyclerView.c(currentPosition);
            int childCount = indicatorContainer.getChildCount();
            if (childCount == 0) {
                return;
            }

            // With 4 dots and currentPosition 1073741821, 1073741821 % 4 is 1, so the second dot
            // is selected and the rest are normal.
            int position = currentPosition % childCount;

            for (int i = 0; i < childCount; ++i) {
                ((ImageView) indicatorContainer.getChildAt(i))
                        .setImageDrawable(i == position ? selectedIndicator : normalIndicator);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fallback dot size for when the attribute is absent; the indices below follow the
        // attribute order of the BannerView styleable.
        int defaultIndicatorWidth = ScreenUtils.dp2px(8);
        final TypedArray ta =
                context.obtainStyledAttributes(attrs, com.norleren.comic.app.R.styleable.BannerView);
        final int indicatorWidth =
                ta.getDimensionPixelSize(2, defaultIndicatorWidth);
        final int indicatorNormalColor =
                ta.getColor(0, 0x7BFFFFFF);
        final int indicatorSelectedColor =
                ta.getColor(1, 0xFFFFFFFF);
        aspectRatio =
                ta.getFloat(3, 1.0F);
        // Every value needed is already copied into locals and aspectRatio, so the TypedArray can
        // be released.
        ta.recycle();

        adapter = new BannerAdapter();
        // Stable ids let RecyclerView keep holders matched to items across notifyDataSetChanged;
        // getItemId derives them from the image URL.
        adapter.setHasStableIds(true);

        recyclerView = new BannerRecyclerView(context);
        indicatorContainer = new LinearLayout(context);

        // The list fills the frame, and the indicator strip is added after it so the strip is
        // drawn over the images.
        this.addView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        new av().a(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag by the user cancels the pending tick, so the banner does not jump while
                // it is being moved by hand.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    BannerView.this.stopAutoScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();

                    // Takes the settled position after a fling or snap, so the next tick advances
                    // from what is on screen rather than from the old counter.
                    BannerView.this.currentPosition = manager.findFirstVisibleItemPosition();

                    int count = BannerView.this.indicatorContainer.getChildCount();
                    if (count != 0) {
                        int position = BannerView.this.currentPosition % count;

                        for (int i = 0; i < count; ++i) {
                            ((ImageView) BannerView.this.indicatorContainer.getChildAt(i))
                                    .setImageDrawable(i == position
                                            ? BannerView.this.selectedIndicator
                                            : BannerView.this.normalIndicator);
                        }
                    }

                    // If playState is still 1, this only stores the interval and posts nothing, so
                    // no second tick is queued.
                    BannerView.this.startAutoScroll(BannerView.this.intervalMillis);
                }
            }
        });

        indicatorContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        FrameLayout.LayoutParams iclp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(27));
        // Pins the 27dp strip to the bottom edge over the images; the strip's own gravity centres
        // the dots horizontally.
        iclp.gravity = Gravity.BOTTOM;
        indicatorContainer.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.cat_bg_banner));
        addView(indicatorContainer, iclp);

        normalIndicator = new GradientDrawable();
        normalIndicator.setSize(indicatorWidth, indicatorWidth);
        normalIndicator.setColor(indicatorNormalColor);
        // A radius equal to the full side is more than half of it, so each square drawable renders
        // as a circle.
        normalIndicator.setCornerRadius(indicatorWidth);

        selectedIndicator = new GradientDrawable();
        selectedIndicator.setSize(indicatorWidth, indicatorWidth);
        selectedIndicator.setColor(indicatorSelectedColor);
        selectedIndicator.setCornerRadius(indicatorWidth);
    }

    public final void stopAutoScroll() {
        if (playState == 1) {
            playState = 2;
            // A null token removes every pending post on this handler, including the
            // self-rescheduled tick.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void startAutoScroll(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        if (playState != 1) {
            playState = 1;
            handler.postDelayed(autoScrollTask, intervalMillis);
        }
    }

    /**
     * Ties the timer to the window, so ticks stop once the view is detached.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startAutoScroll(intervalMillis);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height comes from width: a width of 1080 pixels with aspectRatio 0.5 and no padding
        // gives 540. The children are then measured to exactly that height.
        int height = (int) ((float) width * aspectRatio) + getPaddingTop() + getPaddingBottom();
        measureChildren(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE; any other visibility of this view or an ancestor stops the timer.
        if (visibility == 0) {
            this.startAutoScroll(intervalMillis);
        } else {
            this.stopAutoScroll();
        }
    }

    public void setData(List<? extends BannerItem> list) {
        // An empty list returns here and leaves the previous items, dots and position in place.
        if (list.isEmpty()) {
            return;
        }

        // Pending ticks are cleared, and the next tick is rescheduled if the banner is playing.
        this.handler.removeCallbacksAndMessages(null);
        if (this.playState == 1) {
            this.handler.postDelayed(this.autoScrollTask, this.intervalMillis);
        }
        // Dot spacing is a third of 8dp on each side, apart from the styled dot width.
        int indicatorWidth = ScreenUtils.dp2px(8);
        this.indicatorContainer.removeAllViews();

        ImageView iv;
        for (int i = 0; i < list.size(); ++i) {
            iv = new ImageView(getContext());
            // The first dot starts selected to match the aligned start position set below.
            iv.setImageDrawable(i == 0 ? this.selectedIndicator : this.normalIndicator);
            int pd = indicatorWidth / 3;
            iv.setPadding(pd, 0, pd, 0);
            this.indicatorContainer.addView(iv, new LinearLayout.LayoutParams(-2, -2));
        }

        // A copy is stored, so later changes to the caller's list do not reach the adapter.
        this.adapter.items = new ArrayList(list);
        this.adapter.notifyDataSetChanged();
        // start near the middle of the endless list, aligned to the first item
        this.currentPosition = Integer.MAX_VALUE / 2;
        // Subtracting the remainder makes the start a multiple of the list size, so it maps to
        // item 0. With 4 items, 1073741823 % 4 is 3 and the start becomes 1073741820.
        this.currentPosition = this.currentPosition - this.currentPosition % list.size();
        this.recyclerView.a(this.currentPosition);
    }

    public void setOnItemClickListener(BannerView.OnBannerClickListener listener) {
        // Stored on the adapter, which calls it on item clicks; with null, clicks report nothing.
        this.adapter.listener = listener;
    }

    /**
     * Supplies the image URL the adapter loads, and the payload handed back to
     * OnBannerClickListener when the item is tapped.
     */
    public interface BannerItem<T> {

        T getData();

        String getImageUrl();
    }

    final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<BannerItem> items;
        OnBannerClickListener listener;

        BannerAdapter() {
            this.items = new ArrayList();
        }

        private void onItemClicked(BannerImageHolder hd, View v) {
            if (this.listener != null) {
                // Folds the adapter position back into the real list, so a tap on any repeat of an
                // item reports that item's data.
                int position = hd.getAdapterPosition() % this.items.size();
                BannerItem it = this.items.get(position);
                this.listener.onClick(it.getData());
            }
        }

        // virtually endless so the banner can loop
        @Override
        public final int getItemCount() {
            // Zero when empty, so nothing is shown; otherwise Integer.MAX_VALUE positions all map
            // onto the real items by modulo.
            return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public final long getItemId(int position) {
            position %= this.items.size();
            // With 3 items, positions 1 and 4 both map to item 1 and so return the same id, the
            // hash of its image URL.
            return this.items.get(position).getImageUrl().hashCode();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerImageHolder hd = (BannerImageHolder) holder;
            // The empty check keeps the modulo below from dividing by zero.
            if (!this.items.isEmpty()) {
                position %= this.items.size();
                BannerItem item = this.items.get(position);
                ((GlideRequests) Glide.with(hd.itemView.getContext())).load(item.getImageUrl()).into(hd.imageView);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            ImageView iv = new ImageView(ctx);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A light grey fill shows behind the image until Glide has loaded it.
            iv.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            iv.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            BannerImageHolder h = new BannerImageHolder(iv);
            // The holder is captured so the click reads its adapter position at tap time, not at
            // creation.
            h.itemView.setOnClickListener(v -> {
                BannerAdapter.this.onItemClicked(h, v);
            });
            return h;
        }
    }

    final static class BannerImageHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        BannerImageHolder(View itemView) {
            super(itemView);
            // The item view is the ImageView itself, as built in onCreateViewHolder.
            this.imageView = (ImageView) itemView;
        }
    }

    public interface OnBannerClickListener {

        /**
         * Receives the value from getData of the tapped BannerItem.
         */
        void onClick(Object data);
    }
}
