/*
 * Shows a horizontally paging, seemingly endless image banner with a row of page dots along its
 * bottom and a timer that advances it. setData builds one dot per item, hands a copy of the list
 * to the inner adapter and jumps to a huge virtual position aligned to the first item. The adapter
 * reports Integer.MAX_VALUE pages and maps each one back to an item by modulo. The shared position
 * field is advanced by the auto-scroll task and resynced by the scroll listener, and
 * updateIndicators turns it into a dot index the same way. The state field guards startAutoScroll,
 * so a second call while running posts nothing, and stopAutoScroll clears the handler.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import lib.ui.res.values.Styleable;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.List;

import kit.base.util.app.ui.common.UiUtils;

import reader.app.ui.book.home.store.widget.BannerClickListener;

public class CatBannerView extends FrameLayout {

    public interface OnBannerClickListener {
    }

    /**
     * Supplies a banner page's image URL plus the item it stands for; the adapter only reads the
     * URL.
     */
    public interface BannerItem<T> {
        String getImageUrl();

        T getItem();
    }

    public BannerAdapter2 adapter;
    public NoConflictRecyclerView recyclerView;
    public LinearLayout indicatorLayout;
    public GradientDrawable indicatorSelected;
    public GradientDrawable indicatorNormal;
    /**
     * Virtual adapter position of the current page; it grows past the item count and is reduced
     * modulo the count by the adapter and the dots.
     */
    public int position;
    public Handler handler = new Handler();
    /**
     * 0 before any start, 1 while the tick chain runs and 2 after stopAutoScroll; only the value 1
     * is tested.
     */
    public int state;
    /**
     * Milliseconds between ticks; startAutoScroll overwrites it with its argument, so the first
     * delay passed also becomes the repeat period.
     */
    public long autoScrollInterval = 5000;
    /**
     * Height as a fraction of width, applied in onMeasure.
     */
    public float aspectRatio = 1;

    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before the checks below, so the chain keeps ticking while the banner
            // is hidden or empty and moves pages again as soon as it is shown or filled.
            handler.postDelayed(autoScrollTask, autoScrollInterval);

            if (!isShown())
                return;

            if (adapter.items.size() == 0)
                return;

            // Advances one virtual page; with the huge item count there is no wrap-around to
            // handle here.
            position++;
            recyclerView.smoothScrollToPosition(position);
            updateIndicators(CatBannerView.this, position);
        }
    };

    public CatBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 默认参数
        int indicatorSize = UiUtils.dpToPx(8);

        int indicatorBgColor = 0x7BFFFFFF;
        int indicatorSelectedColor = 0xFFFFFFFF;

        // 读取自定义参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.BannerView);
        // Values set in XML override the defaults above; the array must be recycled once read.
        indicatorSize = typedArray.getDimensionPixelSize(3, indicatorSize);
        indicatorBgColor = typedArray.getColor(1, indicatorBgColor);
        indicatorSelectedColor = typedArray.getColor(2, indicatorSelectedColor);
        aspectRatio = typedArray.getFloat(4, aspectRatio);
        typedArray.recycle();

        // View
        adapter = new BannerAdapter2();
        // Stable ids come from the virtual position, so each page keeps its own id even when
        // several positions show the same item.
        adapter.setHasStableIds(true);

        recyclerView = new NoConflictRecyclerView(context);
        indicatorLayout = new LinearLayout(context);
        addView(recyclerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Snaps each fling or drag to a single full-width page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // After any settle, manual or automatic, the first visible page becomes the
                // current position, so a swipe moves the dots and the next tick continues from
                // there; startAutoScroll does nothing if the chain is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    position = layoutManager.findFirstVisibleItemPosition();
                    updateIndicators(CatBannerView.this, position);
                    startAutoScroll(autoScrollInterval);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag pauses ticking so the timer does not move pages under the finger; the
                    // idle branch restarts it.
                    stopAutoScroll();
                }
            }
        });

        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(27),
                Gravity.BOTTOM);
        indicatorLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cat_bg_banner));
        addView(indicatorLayout, indicatorParams);

        // 小点
        indicatorNormal = new GradientDrawable();
        indicatorNormal.setSize(indicatorSize, indicatorSize);
        indicatorNormal.setColor(indicatorBgColor);
        // A corner radius equal to the full size makes each dot round.
        indicatorNormal.setCornerRadius(indicatorSize);

        indicatorSelected = new GradientDrawable();
        indicatorSelected.setSize(indicatorSize, indicatorSize);
        indicatorSelected.setColor(indicatorSelectedColor);
        indicatorSelected.setCornerRadius(indicatorSize);
    }

    public void startAutoScroll(long initialDelay) {
        this.autoScrollInterval = initialDelay;
        // Prevents posting a second chain, which would advance pages twice per period.
        if (state == 1)
            return;

        state = 1;
        handler.postDelayed(autoScrollTask, initialDelay);
    }

    public void stopAutoScroll() {
        if (state != 1)
            return;

        state = 2;
        // Clears every pending post on this handler, including the next tick.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching and detaching pair a start with a stop, so no tick stays posted for a detached
        // banner.
        startAutoScroll(autoScrollInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        // Example: a width of 1080 px, an aspectRatio of 0.5 and no padding give 540 px; children
        // are remeasured to that exact height so the pages and the dot strip fill it.
        int h = (int) (w * aspectRatio) + getPaddingTop() + getPaddingBottom();
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Also called when an ancestor's visibility changes; anything other than VISIBLE pauses
        // the timer.
        if (visibility == VISIBLE)
            startAutoScroll(autoScrollInterval);
        else
            stopAutoScroll();
    }

    /**
     * Static, so it takes the banner explicitly; with no dots yet it returns early, which also
     * avoids a modulo by zero.
     */
    public static void updateIndicators(CatBannerView view, int position) {
        // 更新小点
        int count = view.indicatorLayout.getChildCount();
        if (count == 0)
            return;

        // Example: with 4 dots, position 1073741821 selects dot 1.
        int selected = position % count;
        for (int i = 0; i < count; i++) {
            View child = view.indicatorLayout.getChildAt(i);
            ((ImageView) child).setImageDrawable(i == selected ? view.indicatorSelected : view.indicatorNormal);
        }
    }

    public void setData(List<? extends BannerItem> items) {
        // An empty list is ignored, leaving any earlier data and dots in place.
        if (items.isEmpty())
            return;

        // Cancels pending ticks so no old task scrolls while the data is swapped; a running
        // auto-scroll is posted again once the new data is in place.
        handler.removeCallbacksAndMessages(null);
        int indicatorPadding = UiUtils.dpToPx(8);
        // 更新小点
        indicatorLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ImageView child = new ImageView(getContext());
            // The first dot starts selected, matching the aligned start position set below.
            child.setImageDrawable(i == 0 ? indicatorSelected : indicatorNormal);
            // 8 dp is split by integer division into a third on each side of every dot.
            int padding = indicatorPadding / 3;
            child.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(child, new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // The list is copied, so later changes to the caller's list do not reach the adapter.
        adapter.items = new ArrayList(items);
        adapter.notifyDataSetChanged();
        // Starts near the middle of the virtual range so the user can swipe far both ways, then
        // rounds down to a multiple of the item count so the page shows item 0; for 4 items,
        // Integer.MAX_VALUE / 2 = 1073741823 leaves remainder 3, giving 1073741820.
        position = Integer.MAX_VALUE / 2;
        position -= position % items.size();
        recyclerView.scrollToPosition(position);
        // Reposts only when running, since the removal above cleared the pending tick.
        if (state == 1)
            handler.postDelayed(autoScrollTask, autoScrollInterval);
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        // Stored on the adapter, which is handed to each page's click handler.
        adapter.clickListener = listener;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }

    public class BannerAdapter2
            extends RecyclerView.Adapter {

        public OnBannerClickListener clickListener;
        public List<BannerItem> items = new ArrayList();

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Guards the modulo below against a zero item count.
            if(items.isEmpty())
                return;

            // Maps the virtual position back to a real item; for 3 items, position 7 binds item 1.
            final BannerItem item = items.get(position % items.size());
            UiUtils.with(bannerViewHolder.itemView.getContext())
                    .load(item.getImageUrl())
                    .into(bannerViewHolder.imageView);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ImageView child = new ImageView(context);
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            child.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            child.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));

            BannerViewHolder bannerViewHolder = new BannerViewHolder(child);
            // Set once per created holder rather than on each bind; the handler receives the
            // adapter and the holder.
            bannerViewHolder.itemView.setOnClickListener(new BannerClickListener(this, bannerViewHolder));
            return bannerViewHolder;
        }

        @Override
        public int getItemCount() {
            // A non-empty list reports Integer.MAX_VALUE pages so the banner appears endless; an
            // empty one reports none.
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public long getItemId(int position) {
            // Each virtual position gets its own id, since many positions show the same item.
            return position;
        }

    }

}
