// Stand-in for BaseRecyclerViewAdapterHelper's MultipleItemRvAdapter (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * An adapter whose rows are drawn by item providers, one per view type. Subclasses register the
 * providers in registerItemProvider() and call finishInitialize() from their constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    private SparseArray<BaseItemProvider> mItemProviders;
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mItemProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no item provider registered for view type " + viewType);
        }
        provider.mContext = parent.getContext();
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        // Unlike the library, which sets these row listeners only when the adapter lacks its own
        // item click or long-click listener, this stub always sets both, reads the position at tap
        // time, and sends the tap to the adapter's listener when one is set, else to the provider.
        helper.itemView.setOnClickListener(v -> {
            int p = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (p >= 0 && p < mData.size()) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(this, v, p);
                } else {
                    provider.onClick(helper, mData.get(p), p);
                }
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            int p = helper.getAdapterPosition() - getHeaderLayoutCount();
            if (p < 0 || p >= mData.size()) {
                return false;
            }
            if (getOnItemLongClickListener() != null) {
                return getOnItemLongClickListener().onItemLongClick(this, v, p);
            }
            return provider.onLongClick(helper, mData.get(p), p);
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convertPayloads(V helper, T item, List<Object> payloads) {
        BaseItemProvider provider = mItemProviders.get(helper.getItemViewType());
        provider.convertPayloads(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount(), payloads);
    }
}
