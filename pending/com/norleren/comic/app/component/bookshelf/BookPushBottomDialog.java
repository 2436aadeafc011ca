/*
 * Bottom sheet that lists books in a three-column grid, lets the user check or uncheck each book
 * by tapping it, and sends the checked book ids to a BookPushPresenter. onCreateView builds the
 * presenter, and Android runs it before onViewCreated, which creates the adapter, wires the close
 * and add handlers and the item clicks, and subscribes to presenter.messages. Each message is
 * shown as a toast and is followed by a call to b(). The selection lives in the adapter's
 * selectedIds, and convert reads it each time a cell is bound.
 */
package com.norleren.comic.app.component.bookshelf;

import android.app.Dialog;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.di.component.AppComponent;
import com.norleren.comic.app.util.ToastUtils;
import com.norleren.comic.domain.model.Book;
import com.norleren.comic.presentation.component.bookpush.BookPushPresenter;
import com.norleren.comic.presentation.component.bookpush.BookPushPresenterFactory;

import java.util.ArrayList;
import java.util.Set;

import dmw.mangacat.app.R;
import elritix.io.component.graphic.GlideRequests;

public class BookPushBottomDialog extends BottomSheetDialogFragment {

    @BindView(R.id.book_push_close)
    View mClose;
    @BindView(R.id.book_push_add)
    Button mAdd;
    @BindView(R.id.book_push_list)
    RecyclerView mRecyclerView;

    private BookPushPresenter presenter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_book_push, container, false);
        ButterKnife.bind(this, view);

        BookPushPresenterFactory factory = BookPushPresenterFactory.INSTANCE;
        AppComponent component = AppComponent.INSTANCE;
        // The presenter has to exist before onViewCreated runs, because onViewCreated subscribes
        // to presenter.messages.
        presenter = factory.create(component.provideRepository());

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new BookAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(k(), 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        com.a.a.c.a_2.a(mClose)
                .a(a.a.a.b.a_2.a())
                .d(this::onCloseClicked);

        com.a.a.c.a_2.a(mAdd)
                .a(a.a.a.b.a_2.a())
                .d(this::onAddClicked);

        mRecyclerView.a(new OnItemClickListener() {
            @Override
            public final void onSimpleItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
                BookAdapter bookAdapter = BookPushBottomDialog.this.adapter;
                Book book = (Book) bookAdapter.getItem(position);
                // Toggle the selection of the tapped book.
                if (bookAdapter.selectedIds.contains(book.id)) {
                    bookAdapter.selectedIds.remove(book.id);
                } else {
                    bookAdapter.selectedIds.add(book.id);
                }
                // Only the tapped cell is rebound, and convert re-reads selectedIds to update its
                // checkbox. The position is also passed as the change payload.
                bookAdapter.notifyItemChanged(position, position);
            }
        });

        presenter.messages.b().a(a.a.a.b.a_2.a()).d(this::showMessage);
    }

    private void onCloseClicked(Object o) {
        b();
    }

    private void onAddClicked(Object o) {
        // Passes the adapter's set of checked ids as it is; an empty set is passed on too.
        presenter.addBooks(adapter.selectedIds);
    }

    @Override
    public final void b() {
        super.b();
    }

    public void showMessage(String message) {
        ToastUtils.show(k(), message);
        b();
    }

    BookAdapter adapter;

    final class BookAdapter extends BaseQuickAdapter {

        /**
         * Book ids that are currently checked. The selection survives scrolling and recycling
         * because convert derives each checkbox from this set.
         */
        Set<Integer> selectedIds = new android.support.v4.h.b_2<>();

        BookAdapter() {
            super(R.layout.book_grid_item, new ArrayList<>());
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            Book book = (Book) item;
            // On every bind the checkbox is made visible and its state is recomputed, so a
            // recycled cell never keeps the check of another book.
            helper.setText(R.id.book_item_name, book.name)
                    .setChecked(R.id.book_item_checkbox, selectedIds.contains(book.id))
                    .setVisible(R.id.book_item_checkbox, true);
            ImageView imageView = helper.getView(R.id.book_item_cover);
            ((GlideRequests) Glide.with(mContext)).f().b(book.cover)
                    .b(new com.bumptech.glide.f.e().b(R.drawable.default_cover)).a(imageView);
        }
    }

}
