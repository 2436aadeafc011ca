// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base.entity;

/** An item that tells BaseMultiItemQuickAdapter which layout type it uses. */
public interface MultiItemEntity {
    int getItemType();
}
