/*
 * Fills the dialog's three view fields from the inflated source view by resource id and clears
 * them again on unbind. unbind nulls its own target reference first, so any later call returns at
 * once.
 */
package com.norleren.comic.app.component.bookshelf;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

public class BookPushBottomDialog_ViewBinding implements Unbinder {
    private BookPushBottomDialog target;

    public BookPushBottomDialog_ViewBinding(BookPushBottomDialog target, View source) {
        this.target = target;

        target.mAdd = butterknife.a.b_2.b(source, R.id.book_push_add, "field 'mAdd'", Button.class);
        target.mClose = butterknife.a.b_2.a(source, R.id.book_push_close, "field 'mClose'");
        target.mRecyclerView = butterknife.a.b_2.b(source, R.id.book_push_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookPushBottomDialog target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Clearing these fields removes the dialog's references to views of the layout it is
        // leaving.
        target.mAdd = null;
        target.mClose = null;
        target.mRecyclerView = null;
    }
}
