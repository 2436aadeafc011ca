// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base.entity;

/** Either a section header (isHeader, header) or a row holding its value t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
