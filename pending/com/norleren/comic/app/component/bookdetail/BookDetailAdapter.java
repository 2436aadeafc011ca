/*
 * Fills a multi-type list for a book's detail screen. Each entity class reports a fixed view type,
 * the constructor maps each such type to a layout, and convert switches on the holder's view type
 * to cast the item back and fill that layout. The type numbers in the entities, in addItemType and
 * in the switch must agree; an item whose class does not match its holder's type fails with a
 * ClassCastException. Span sizes are delegated to BookDetailSpanSizeLookup, which is given this
 * adapter.
 */
package com.norleren.comic.app.component.bookdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import domain.comic.app.component.ui.bookdetail.BookDetailSpanSizeLookup;
import domain.comic.app.model.entity.Book;
import domain.comic.app.model.entity.Chapter;

import dmw.mangacat.app.R;

import java.util.ArrayList;
import java.util.Objects;

import kit.dev.display.app.graphics.common.UiUtils;

import media.image.loader.request.ImageRequest;
import media.image.loader.request.ImageRequestManager;

import elritix.io.component.widget.AspectRatioLayout;

public class BookDetailAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Chapter row, view type 0; convert shows its number and a restricted icon.
     */
    public static class CatalogEntity implements MultiItemEntity {

        public Chapter catalog;

        public CatalogEntity(Chapter catalog) {
            this.catalog = catalog;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * View type 1, carrying no data of its own.
     */
    public static class BookListEntity implements MultiItemEntity {

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Section heading, view type 4, whose text is shown as is.
     */
    public static class TitleEntity implements MultiItemEntity {
        public final String text;

        public TitleEntity(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * Book cover card, view type 5.
     */
    public static class BookGridEntity implements MultiItemEntity {
        public Book book;

        public BookGridEntity(Book book) {
            this.book = book;
        }

        @Override
        public int getItemType() {
            return 5;
        }
    }

    public static class CopyrightEntity implements MultiItemEntity {
        public final String text;

        public CopyrightEntity(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return 9;
        }
    }

    public BookDetailAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_comic_detail_catalog);
        addItemType(1, R.layout.book_list_item_2);
        addItemType(4, R.layout.list_item_title_1);
        addItemType(5, R.layout.book_grid_item_2);
        addItemType(9, R.layout.list_item_copyright);

        setSpanSizeLookup(new BookDetailSpanSizeLookup(this));
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items arrive untyped from the base adapter, so they are first cast to the entity
        // interface.
        MultiItemEntity entity = (MultiItemEntity) item;

        Context context = helper.itemView.getContext();
        switch (helper.getItemViewType()) {
            case 0:
                Chapter chapter = ((CatalogEntity) entity).catalog;
                helper.setText(R.id.detail_catalog_number, String.valueOf(chapter.number));
                ImageView restrictedIv = helper.getView(R.id.detail_catalog_restricted);
                // Both branches set visibility because holders are recycled; otherwise a row that
                // once showed the icon would keep it for an unrestricted chapter.
                if (chapter.restricted) {
                    restrictedIv.setVisibility(View.VISIBLE);
                } else {
                    restrictedIv.setVisibility(View.GONE);
                }
                break;
            case 1:
                Objects.requireNonNull((BookListEntity) entity);
                throw null;
            case 4:
                String title = ((TitleEntity) entity).text;
                helper.setText(R.id.list_item_title, title);
                break;
            case 5:
                Book _boutique = ((BookGridEntity) entity).book;
                Uri.parse(_boutique.cover.url);
                AspectRatioLayout ratioLayout = helper.getView(R.id.book_item_ratio);
                ImageView coverIv = helper.getView(R.id.book_item_cover);
                // The branch is chosen by cover.url, but the first branch loads
                // cover.horizontalUrl; an empty cover.url loads the default horizontal drawable
                // instead.
                boolean isCoverEmpty = _boutique.cover.url.isEmpty();
                // The frame is fixed at 750:411 whatever image arrives, so every card has the same
                // proportions.
                ratioLayout.setAspectRatio(750.0F, 411.0F);

                ImageRequestManager requests = UiUtils.glideWith(helper.itemView.getContext());
                ImageRequest<Drawable> requestBuilder;
                if (!isCoverEmpty) {
                    requestBuilder = requests.u(_boutique.cover.horizontalUrl);
                } else {
                    requestBuilder = requests.t(R.drawable.default_cover_horizontal_boutique);
                }
                requestBuilder.d0(d.f.a.p.p.e.c.c());
                requestBuilder.s(R.drawable.default_cover_horizontal_boutique)
                        .j(R.drawable.default_cover_horizontal_boutique)
                        .V().N(coverIv);

                helper.setText(R.id.book_item_name, _boutique.name);
                helper.setText(R.id.book_item_intro, _boutique.intro);
                break;
            case 9:
                String copyrightText = ((CopyrightEntity) entity).text;
                // An empty name is replaced by a fixed one before formatting; a null text would
                // throw here.
                if (copyrightText.isEmpty()) {
                    copyrightText = "示例文化";
                }
                helper.setText(R.id.item_copyright, context.getString(R.string.book_copyright_hint, copyrightText));
                break;
            default:
                break;
        }
    }
}
