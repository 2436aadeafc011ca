// Stand-in for vlayout's DelegateAdapter (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One RecyclerView adapter made of sub-adapters shown one after another; each sub-adapter is a
 * section laid out by VirtualLayoutManager with the LayoutHelper it creates.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section of a DelegateAdapter. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * Not abstract here, unlike vlayout's DelegateAdapter.Adapter, where every section must
         * override onCreateLayoutHelper. This stub falls back to d(), which throws
         * IllegalStateException. So a section that overrides neither method fails as soon as
         * attach builds its Section.
         */
        public LayoutHelper onCreateLayoutHelper() {
            return d();
        }

        /** The section's layout helper under the name the comic version's sections override. */
        public LayoutHelper d() {
            throw new IllegalStateException("section gives no layout helper");
        }

        /** Called after onBindViewHolder with the item's position in the whole DelegateAdapter. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolderWithOffset(holder, position, offsetTotal);
        }
    }

    private static final class Section {
        final Adapter adapter;
        final LayoutHelper helper;
        final int id;
        RecyclerView.AdapterDataObserver observer;
        int start;
        int count;

        Section(Adapter adapter, int id) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
            this.id = id;
        }
    }

    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;
    private final List<Section> mSections = new ArrayList<>();
    private int mNextSectionId;
    private int mTotal;

    private final Map<Long, Integer> mTypeKeys = new HashMap<>();
    private final SparseArray<Adapter> mTypeAdapters = new SparseArray<>();
    private final SparseArray<Integer> mTypeLocal = new SparseArray<>();
    private int mNextType = 1;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this(layoutManager, hasConsistItemType, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType, boolean threadSafe) {
        if (layoutManager == null) {
            throw new NullPointerException("layoutManager can not be null");
        }
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
        layoutManager.setDelegateAdapter(this);
    }

    // ---- sections ----

    public void setAdapters(List<Adapter> adapters) {
        for (Section s : mSections) {
            s.adapter.unregisterAdapterDataObserver(s.observer);
        }
        mSections.clear();
        if (adapters != null) {
            for (Adapter a : adapters) {
                mSections.add(attach(a));
            }
        }
        recount();
        notifyDataSetChanged();
    }

    public void addAdapters(int position, List<Adapter> adapters) {
        if (adapters == null || adapters.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, mSections.size()));
        List<Section> added = new ArrayList<>();
        for (Adapter a : adapters) {
            added.add(attach(a));
        }
        mSections.addAll(position, added);
        recount();
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> adapters) {
        addAdapters(mSections.size(), adapters);
    }

    public void addAdapter(int position, Adapter adapter) {
        List<Adapter> list = new ArrayList<>();
        list.add(adapter);
        addAdapters(position, list);
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(mSections.size(), adapter);
    }

    public void removeAdapter(int adapterIndex) {
        if (adapterIndex < 0 || adapterIndex >= mSections.size()) {
            return;
        }
        Section s = mSections.remove(adapterIndex);
        s.adapter.unregisterAdapterDataObserver(s.observer);
        recount();
        notifyDataSetChanged();
    }

    public void removeAdapter(Adapter adapter) {
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.get(i).adapter == adapter) {
                removeAdapter(i);
                return;
            }
        }
    }

    public void removeFirstAdapter() {
        removeAdapter(0);
    }

    public void removeLastAdapter() {
        removeAdapter(mSections.size() - 1);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return mSections.size();
    }

    /** The sub-adapter showing the item at this overall position, or null. */
    public Adapter findAdapterByPosition(int position) {
        Section s = sectionAt(position);
        return s == null ? null : s.adapter;
    }

    /** The item's position inside its own sub-adapter, or -1. */
    public int findOffsetPosition(int absolutePosition) {
        Section s = sectionAt(absolutePosition);
        return s == null ? -1 : absolutePosition - s.start;
    }

    /** The data observer and sub-adapter of the item at this overall position, or null (comic version's name). */
    public android.util.Pair<RecyclerView.AdapterDataObserver, Adapter> e(int position) {
        Section s = sectionAt(position);
        return s == null ? null : new android.util.Pair<>(s.observer, s.adapter);
    }

    /** findOffsetPosition under the comic version's name. */
    public int g(int absolutePosition) {
        return findOffsetPosition(absolutePosition);
    }

    private Section attach(final Adapter adapter) {
        final Section section = new Section(adapter, mNextSectionId++);
        section.observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                recount();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                recount();
                notifyItemRangeChanged(section.start + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                recount();
                notifyItemRangeChanged(section.start + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                recount();
                notifyItemRangeInserted(section.start + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                recount();
                notifyItemRangeRemoved(section.start + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                recount();
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(section.observer);
        return section;
    }

    private void recount() {
        int start = 0;
        for (Section s : mSections) {
            s.start = start;
            s.count = s.adapter.getItemCount();
            start += s.count;
        }
        mTotal = start;
    }

    private Section sectionAt(int position) {
        if (position < 0) {
            return null;
        }
        for (Section s : mSections) {
            if (position >= s.start && position < s.start + s.count) {
                return s;
            }
        }
        return null;
    }

    // ---- used by VirtualLayoutManager ----

    LayoutHelper helperAt(int position) {
        Section s = sectionAt(position);
        return s == null ? null : s.helper;
    }

    int offsetInSection(int position) {
        Section s = sectionAt(position);
        return s == null ? 0 : position - s.start;
    }

    int sectionSize(int position) {
        Section s = sectionAt(position);
        return s == null ? 0 : s.count;
    }

    // ---- adapter ----

    @Override
    public int getItemCount() {
        recount();
        return mTotal;
    }

    @Override
    public int getItemViewType(int position) {
        Section s = sectionAt(position);
        if (s == null) {
            return RecyclerView.INVALID_TYPE;
        }
        int local = s.adapter.getItemViewType(position - s.start);
        if (mHasConsistItemType) {
            mTypeAdapters.put(local, s.adapter);
            mTypeLocal.put(local, local);
            return local;
        }
        long key = ((long) s.id << 32) | (local & 0xffffffffL);
        Integer type = mTypeKeys.get(key);
        if (type == null) {
            type = mNextType++;
            mTypeKeys.put(key, type);
            mTypeAdapters.put(type, s.adapter);
            mTypeLocal.put(type, local);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter adapter = mTypeAdapters.get(viewType);
        if (adapter == null) {
            throw new IllegalStateException("no sub-adapter for view type " + viewType);
        }
        return adapter.onCreateViewHolder(parent, mTypeLocal.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section s = sectionAt(position);
        if (s == null) {
            return;
        }
        int offset = position - s.start;
        s.adapter.onBindViewHolder(holder, offset);
        s.adapter.onBindViewHolderWithOffset(holder, offset, position);
        applyAspectRatio(holder.itemView, s.helper);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Section s = sectionAt(position);
        if (s == null) {
            return;
        }
        int offset = position - s.start;
        s.adapter.onBindViewHolder(holder, offset, payloads);
        s.adapter.onBindViewHolderWithOffset(holder, offset, position, payloads);
        applyAspectRatio(holder.itemView, s.helper);
    }

    @Override
    public long getItemId(int position) {
        Section s = sectionAt(position);
        return s == null ? RecyclerView.NO_ID : s.adapter.getItemId(position - s.start);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Adapter adapter = mTypeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Adapter adapter = mTypeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Adapter adapter = mTypeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * vlayout's layout helpers measure items to their aspect ratio during layout. This stub
     * instead sets the height after the item's first layout, from width / ratio, and then posts a
     * second layout. For example, a width of 300 with a ratio of 1.5 gives a height of 200. Each
     * bind adds one listener, and it removes itself after its first call.
     */
    private static void applyAspectRatio(final View view, LayoutHelper helper) {
        final float ratio = helper == null ? 0 : helper.getItemAspectRatio();
        if (ratio <= 0) {
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                int width = right - left;
                int height = Math.round(width / ratio);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (width > 0 && lp != null && lp.height != height) {
                    lp.height = height;
                    v.post(v::requestLayout);
                }
            }
        });
    }
}
