/*
 * Fills the five view fields of RecommendBookAdapter.Holder from an inflated row. Each field is
 * assigned from the source view by its resource id, and the call also passes a "field 'name'"
 * label and the expected view class. ButterKnife.bind in Holder finds this class by the holder's
 * binary name plus _ViewBinding, so the class name must stay in step with the nested Holder.
 */
package com.norleren.comic.app.component.accountcenter.vip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import dmw.mangacat.app.R;

import n.b.c;

public class RecommendBookAdapter$Holder_ViewBinding implements Unbinder {
    @UiThread
    public RecommendBookAdapter$Holder_ViewBinding(RecommendBookAdapter.Holder target, View source) {
        target.imageView = c.a(c.b(source, R.id.vip_book_cover, "field 'imageView'"), R.id.vip_book_cover, "field 'imageView'", AppCompatImageView.class);
        target.bookName = c.a(c.b(source, R.id.vip_book_name, "field 'bookName'"), R.id.vip_book_name, "field 'bookName'", TextView.class);
        target.badgName = c.a(c.b(source, R.id.vip_book_item_book_badge, "field 'badgName'"), R.id.vip_book_item_book_badge, "field 'badgName'", TextView.class);
        target.bookPreice = c.a(c.b(source, R.id.vip_book_price, "field 'bookPreice'"), R.id.vip_book_price, "field 'bookPreice'", TextView.class);
        target.bookOpenUser = c.a(c.b(source, R.id.vip_book_free_open, "field 'bookOpenUser'"), R.id.vip_book_free_open, "field 'bookOpenUser'", TextView.class);
    }

    /**
     * Leaves the holder's fields assigned and releases nothing.
     */
    @Override
    public void unbind() {
    }
}
