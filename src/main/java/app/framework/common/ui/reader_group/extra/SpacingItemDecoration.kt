/*
 * Computes the extra space RecyclerView reserves around each child, choosing one of many fixed
 * spacing schemes with the layoutType integer given to the constructor, which is the only state
 * the decoration keeps. RecyclerView calls getItemOffsets for each child it measures, and that
 * method branches once on layoutType to fill outRect with left, top, right and bottom insets. The
 * simpler schemes look only at the adapter position. The payment, search, topic, rank, channel,
 * genre, default and book-detail schemes also need an EpoxyControllerAdapter, and they choose
 * offsets by the class of the model at that position and, for book and streamer models, by its
 * realPos. Every length comes from c0_2.d with a Float or c0_2.a with an Int, and Float results
 * are truncated to Int.
 */
package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem_
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelTitleModel as ReaderPaymentChannelTitleDialogItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBannerModel as ReaderPaymentHeaderDialogItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuListTitleDialogItem_

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.GroupModel_
import com.android.billingclient.api.c0_2
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import com.belvenix.app.ui.genre.epoxy_models.GenreBookItemModel
import com.belvenix.app.ui.home.epoxy_models.BookGridItemModel
import com.belvenix.app.ui.home.epoxy_models.BookGridSmallItemModel
import com.belvenix.app.ui.home.epoxy_models.BookLikeItemModel
import com.belvenix.app.ui.home.epoxy_models.BookListItemModel
import com.belvenix.app.ui.home.epoxy_models.BookListLiteItemModel
import com.belvenix.app.ui.home.epoxy_models.HomeBannerItemModel
import com.belvenix.app.ui.home.epoxy_models.RankCatalogItemModel
import com.belvenix.app.ui.home.epoxy_models.TopicStreamerItemModel
import com.belvenix.app.ui.payment.epoxy_models.PaymentHorizontalScrollerModel
import com.belvenix.app.ui.payment.epoxy_models.PaymentSkuListModel

/**
 * Item offsets for the app's lists; [layoutType] picks which spacing rules apply.
 */
class SpacingItemDecoration(
    /** use the const below instead of manually inputting the order. **/
    private val layoutType: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Each value from 0 through 21 selects one branch of getItemOffsets, and any other Int falls
     * to the final else branch. The values must stay distinct, because the when in getItemOffsets
     * runs the first branch whose constant equals layoutType. That final branch writes the same
     * left and right c0_2.a(8) insets as LAYOUT_TYPE_IDENTITY, so an unknown value gives the same
     * rect as 11.
     */
    companion object {
        const val LAYOUT_TYPE_DEFAULT = 0

        const val LAYOUT_TYPE_GRID = 1

        const val LAYOUT_TYPE_BOOK_DETAILS = 2

        const val LAYOUT_TYPE_VERTICAL = 3

        const val LAYOUT_TYPE_TOPIC_DETAILS = 4

        const val LAYOUT_TYPE_GENRE_BOOKS = 5

        const val LAYOUT_TYPE_CHANNEL_DETAILS_BOOKS = 6

        /**
         * Rank details, channel details, topic details and more-topic-book (7, 6, 4 and 10) share
         * almost the same per-model rules, and each is written out in its own branch.
         */
        const val LAYOUT_TYPE_RANK_DETAILS_BOOKS = 7

        const val LAYOUT_TYPE_RANKING_STREAMER = 8

        const val LAYOUT_TYPE_FEEDBACK_PAGE = 9

        const val LAYOUT_TYPE_MORE_TOPIC_BOOK = 10

        const val LAYOUT_TYPE_IDENTITY = 11

        const val LAYOUT_TYPE_GRID_FIRST_ONLY = 12

        const val LAYOUT_TYPE_CHECK_IN = 13

        const val LAYOUT_TYPE_PAY = 14

        const val LAYOUT_TYPE_PAY_DIALOG = 15

        const val LAYOUT_TYPE_DIVIDER = 16

        const val LAYOUT_TYPE_PURCHASE_DIALOG = 17

        const val LAYOUT_TYPE_BANNER = 18

        const val LAYOUT_TYPE_SEARCH = 19

        const val LAYOUT_TYPE_ALTERNATING_COLUMN = 20

        /** the item has the same distance on the right and bottom. **/
        const val LAYOUT_TYPE_VERTICAL_AND_HORIZONTAL = 21
    }

    /**
     * Only the branch that matches layoutType runs. Branches that begin with super rely on the
     * default ItemDecoration implementation setting outRect to all zeros, so any side they do not
     * assign stays 0. The feedback, genre, book-details, topic, rank, channel and more-topic-book
     * branches skip super and write only the sides they assign. getChildAdapterPosition returns
     * RecyclerView.NO_POSITION (-1) for a view that is no longer bound, which is why several
     * branches check the position before asking the adapter for a model.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (layoutType) {
            // Every item gets the same right and bottom inset from c0_2.d(20F), and top and left
            // stay zero. In a grid the gap between neighbours is therefore one inset, and the
            // items in the last column and the last row still carry it on their outer side.
            LAYOUT_TYPE_VERTICAL_AND_HORIZONTAL -> {
                super.getItemOffsets(outRect, view, parent, state)
                val size = c0_2.d(20F)
                outRect.right = size.toInt()
                outRect.bottom = size.toInt()
            }

            LAYOUT_TYPE_ALTERNATING_COLUMN -> {
                super.getItemOffsets(outRect, view, parent, state)
                // The bottom inset is built from 16F, while the column gap below is built from
                // 20F, so the vertical and horizontal gaps differ.
                val spacing = c0_2.d(16F)
                outRect.bottom = spacing.toInt()

                // The split assumes two columns filled in adapter-position order. Even positions
                // give half the gap on their right and odd positions give half on their left, so a
                // pair meets with the full gap between them and gets nothing on its outer edges.
                val pos = parent.getChildAdapterPosition(view)
                // The Float is truncated before the integer halving, so an odd value loses one
                // unit. For example, a result of 55.0 becomes 55 and then 27, which leaves a gap
                // of 54 across the pair.
                val halfSpacing = c0_2.d(20F).toInt() / 2
                if (pos % 2 == 0) {
                    outRect.right = halfSpacing
                } else {
                    outRect.left = halfSpacing
                }
            }

            LAYOUT_TYPE_SEARCH -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Position 0 and an unbound view (-1) both get an empty rect, and the method
                // returns before touching the adapter.
                if(pos <= 0){
                    outRect.setEmpty()
                    return
                }
                val adapter = parent.adapter
                // Only SearchBookByNameItem_ rows get a top inset from 8F. Every other model, and
                // any adapter that is not an EpoxyControllerAdapter, gets an empty rect, so space
                // appears only above those rows.
                if(adapter is EpoxyControllerAdapter){
                    val mode = adapter.getModelAtPosition(pos)
                    if(mode is com.belvenix.app.ui.search.SearchBookByNameItem_){
                        val size = c0_2.d(8F)
                        outRect.top = size.toInt()
                    }else{
                        outRect.setEmpty()
                    }
                }else{
                    outRect.setEmpty()
                }
            }

            LAYOUT_TYPE_BANNER -> {
                super.getItemOffsets(outRect, view, parent, state)
                // All four sides are written in one set call: 15F on each side, 6F on top and
                // nothing below, so none of super's zeros survive.
                val leftSpacing = c0_2.d(15F).toInt()
                val topSpacing = c0_2.d(6F).toInt()
                val rightSpacing = c0_2.d(15F).toInt()
                val bottomSpacing = 0
                outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing)
            }

            LAYOUT_TYPE_PURCHASE_DIALOG -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // topSpacing, 12F, serves as both the top inset and the right inset of every item.
                val topSpacing = 12F
                outRect.top = c0_2.d(topSpacing).toInt()
                // Only position 0 also gets a left inset from 20F. Later items, and an unbound
                // view at -1, fall to the else branch and are separated from the previous item
                // only by that item's right inset.
                if (pos == 0) {
                    val leftSpacing = 20F
                    outRect.left = c0_2.d(leftSpacing).toInt()
                    outRect.right = c0_2.d(topSpacing).toInt()
                } else {
                    outRect.right = c0_2.d(topSpacing).toInt()
                }
            }

            LAYOUT_TYPE_DIVIDER -> {
                super.getItemOffsets(outRect, view, parent, state)
                val spacing = 15F
                val pos = parent.getChildAdapterPosition(view)
                // Only position 0 gets a top of c0_2.a(10). Every other position resets top to 0
                // and relies on the c0_2.a(5) bottom of the item above for separation.
                if (pos == 0) outRect.top = c0_2.a(10)
                else outRect.top = 0
                // spacing is a Float turned back into the Int 15 before the call, since c0_2.a
                // takes an Int here.
                outRect.left = c0_2.a(spacing.toInt())
                outRect.right = c0_2.a(spacing.toInt())
                outRect.bottom = c0_2.a(5)
            }

            LAYOUT_TYPE_PAY_DIALOG -> {
                super.getItemOffsets(outRect, view, parent, state)

                val pos = parent.getChildAdapterPosition(view)
                // An unbound view keeps super's zeroed rect and returns before any model lookup,
                // so -1 is never used as a model index.
                if (pos < 0) return
                val adapter = parent.adapter
                if (adapter !is EpoxyControllerAdapter) {
                    outRect.setEmpty()
                    return
                }
                val modelType = adapter.getModelAtPosition(pos)
                // These four default sizes are computed for every item but read only by the else
                // branch below.
                val topSpacing = c0_2.d(10F)
                val leftSpacing = c0_2.d(20F)
                val rightSpacing = c0_2.d(20F)
                val bottomSpacing = c0_2.d(5F)
                // Model classes are tested in order and the first match wins. A GroupModel_ gets
                // an empty rect, and the horizontal scroller has every side set to the same
                // c0_2.d(0F) value.
                when (modelType) {
                    is com.belvenix.app.ui.payment.epoxy_models.PaymentHorizontalScrollerModel -> {
                        val spacing = c0_2.d(0F)
                        outRect.top = spacing.toInt()
                        outRect.left = spacing.toInt()
                        outRect.right = spacing.toInt()
                        outRect.bottom = spacing.toInt()
                    }

                    is GroupModel_ -> {
                        outRect.setEmpty()
                    }

                    is com.belvenix.app.ui.payment.epoxy_models.PaymentChannelTitleItem_ -> {
                        // The channel title and the SKU list title below share a zero top and 20F
                        // sides. They differ only in the bottom inset, 15F for this one and 16F
                        // for the other.
                        outRect.top = c0_2.d(0F).toInt()
                        outRect.left = c0_2.d(20F).toInt()
                        outRect.right = c0_2.d(20F).toInt()
                        outRect.bottom = c0_2.d(15F).toInt()
                    }

                    is com.belvenix.app.ui.payment.epoxy_models.PaymentSkuListTitleItem_ -> {
                        outRect.top = c0_2.d(0F).toInt()
                        outRect.left = c0_2.d(20F).toInt()
                        outRect.right = c0_2.d(20F).toInt()
                        outRect.bottom = c0_2.d(16F).toInt()
                    }

                    else -> {
                        // Any model not matched above gets a 10F top, 20F sides and a 5F bottom,
                        // using the values computed before the when.
                        outRect.top = topSpacing.toInt()
                        outRect.left = leftSpacing.toInt()
                        outRect.right = rightSpacing.toInt()
                        outRect.bottom = bottomSpacing.toInt()
                    }
                }
            }

            LAYOUT_TYPE_PAY -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // This uses the same position check and model lookup as LAYOUT_TYPE_PAY_DIALOG,
                // but a different set of model classes and sizes.
                if (pos < 0) return
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter) {
                    // The header and the notice use 20F sides. The two title models and the
                    // fallback use 24F sides. The notice sets no bottom, so its bottom stays at
                    // the zero written by super.
                    when (val model = adapter.getModelAtPosition(pos)) {
                        is com.belvenix.app.ui.payment.epoxy_models.PaymentHeaderItemModel -> {
                            outRect.top = c0_2.d(10F).toInt()
                            outRect.bottom = c0_2.d(4F).toInt()
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(20F).toInt()
                        }

                        is com.belvenix.app.ui.payment.epoxy_models.PaymentNoticeItemModel -> {
                            outRect.top = c0_2.d(12F).toInt()
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(20F).toInt()
                        }

                        is GroupModel_ -> {
                            outRect.setEmpty()
                        }

                        is com.belvenix.app.ui.payment.epoxy_models.PaymentChannelTitleItem_ -> {
                            outRect.top = c0_2.d(14F).toInt()
                            outRect.left = c0_2.d(24F).toInt()
                            outRect.right = c0_2.d(24F).toInt()
                            outRect.bottom = c0_2.d(14F).toInt()
                        }

                        is com.belvenix.app.ui.payment.epoxy_models.PaymentSkuListTitleItem_ -> {
                            // The SKU list title gets 16F above it and only 3F below it.
                            outRect.top = c0_2.d(16F).toInt()
                            outRect.left = c0_2.d(24F).toInt()
                            outRect.right = c0_2.d(24F).toInt()
                            outRect.bottom = c0_2.d(3F).toInt()
                        }

                        else -> {
                            outRect.top = c0_2.d(10F).toInt()
                            outRect.left = c0_2.d(24F).toInt()
                            outRect.right = c0_2.d(24F).toInt()
                            outRect.bottom = c0_2.d(16F).toInt()
                        }
                    }
                } else {
                    // Any adapter that is not an EpoxyControllerAdapter leaves every item with no
                    // offset.
                    outRect.setEmpty()
                }
            }

            LAYOUT_TYPE_CHECK_IN -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Position 0 keeps super's zeroed rect. Every other position gets 20F sides and a
                // 14F top, so the space sits above each later item.
                if (pos != 0) {
                    outRect.left = c0_2.d(20F).toInt()
                    outRect.right = c0_2.d(20F).toInt()
                    outRect.top = c0_2.d(14F).toInt()
                }
            }

            LAYOUT_TYPE_GRID_FIRST_ONLY -> {
                super.getItemOffsets(outRect, view, parent, state)
                val layoutManager = parent.layoutManager
                // With any other layout manager there is no span count, so outRect stays as super
                // zeroed it.
                if (layoutManager is GridLayoutManager) {
                    val spanCount = layoutManager.spanCount
                    // The column is the adapter position modulo spanCount. This matches the grid
                    // only while every item fills exactly one span and rows are filled in position
                    // order.
                    val column = parent.getChildAdapterPosition(view) % spanCount
                    val spacing = c0_2.d(16F)
                    // spacing and edgeSpacing both come from 16F, so the formulas below split the
                    // space equally. Call that value S in the examples.
                    val edgeSpacing = c0_2.d(16F)
                    // all spacing of a row, split so that every column keeps the same width
                    val totalSpacing = (spanCount - 1) * spacing + 2F * edgeSpacing
                    // Each column's left plus right equals totalSpacing / spanCount. With
                    // spanCount 2, totalSpacing is 3S. Column 0 gets left S and right 0.5S. Column
                    // 1 gets left 0.5S and right S. Both columns lose 1.5S, and the middle gap is
                    // 0.5S + 0.5S = S.
                    outRect.left = ((spacing - totalSpacing / spanCount) * column + edgeSpacing).toInt()
                    // With spanCount 3, totalSpacing is 4S. The right insets come out as S/3, 2S/3
                    // and S. The left insets are S, 2S/3 and S/3. Each neighbouring pair still
                    // meets with a gap of S/3 + 2S/3 = S.
                    outRect.right = ((column + 1) * totalSpacing / spanCount - column * spacing - edgeSpacing).toInt()
                    // Every item, including the first row, gets a 16F top, so the grid also has
                    // space above its first row.
                    outRect.top = c0_2.d(16F).toInt()
                }
            }

            LAYOUT_TYPE_IDENTITY -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Only left and right are set, to c0_2.a(8). Top and bottom keep super's zeros, so
                // items in a vertical list touch.
                outRect.right = c0_2.a(8)
                outRect.left = c0_2.a(8)
            }

            // No super call here: every path below writes all four sides with set or setEmpty. The
            // one exception is a BookGridSmallItemModel whose realPos % 4 is negative, which
            // matches no case and leaves outRect as it arrived.
            LAYOUT_TYPE_MORE_TOPIC_BOOK -> {
                // size1 holds the 16F value. It is the top inset for streamer and lite list items,
                // while size12 is the top inset for the book list and grid models.
                val size1 = c0_2.d(16F)
                val size10 = c0_2.d(10F)
                val size12 = c0_2.d(12F)
                val size20 = c0_2.d(20F)
                val pos = parent.getChildAdapterPosition(view)

                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && pos >= 0) {
                    // A negative position skips getModelAtPosition and the item gets no offset.
                    val mode = adapter.getModelAtPosition(pos)
                    when (mode) {
                        is TopicStreamerItemModel -> {
                            // Items go in two columns by realPos parity. Even items get 20F on the
                            // left and 10F on the right, odd items get 10F on the left and 20F on
                            // the right. Each column's arguments sum to 30, and the inner gap is
                            // built from 10F + 10F.
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    size10.toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    size10.toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            // This uses the same parity split as the streamer, but with 8F on the
                            // inner side. Each column's arguments sum to 28, and the inner gap is
                            // built from 8F + 8F.
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    c0_2.d(8F).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    c0_2.d(8F).toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            // Like-list items and the full-width list items below get only a 12F
                            // top, so they span the whole width.
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            // Items go in three columns by realPos % 3. In each column the left
                            // and right arguments sum to about 26.67: 20 + 6.67, 13.33 + 13.33 and
                            // 6.67 + 20. Between neighbours the arguments add to 6.67 + 13.33 =
                            // 20, the same as the outer edge argument. A negative remainder falls
                            // to the else branch and is placed like the third column.
                            when (mode.realPos % 3) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(6.6666665F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(13.333333F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(13.333333F).toInt(),
                                        0
                                    )
                                }

                                else -> {
                                    outRect.set(
                                        c0_2.d(6.6666665F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // Items go in four columns by realPos % 4. Each column's arguments sum
                            // to 22: 20+2, 14+8, 8+14 and 2+20. Each inner gap adds to 16: 2+14,
                            // 8+8 and 14+2. There is no else branch, so a negative remainder
                            // writes nothing.
                            when (mode.realPos % 4) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(2F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(14F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(8F).toInt(),
                                        0
                                    )
                                }

                                2 -> {
                                    outRect.set(
                                        c0_2.d(8F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(14F).toInt(),
                                        0
                                    )
                                }

                                3 -> {
                                    outRect.set(
                                        c0_2.d(2F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }
                        is HomeBannerItemModel -> {
                            // Banner items get 14f on both sides and no top or bottom space.
                            outRect.set(c0_2.d(14f).toInt(), 0, c0_2.d(14f).toInt(), 0)
                        }
                        else -> {
                            // Any model not listed above, and the non-Epoxy or unbound case below,
                            // gets an empty rect.
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }

            // No super call. Bottom, left and right are written for every item, with 20F on the
            // left and 12F on the right. Top is written only at position 0, so items are separated
            // by the 15F bottom inset alone.
            LAYOUT_TYPE_FEEDBACK_PAGE -> {
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) outRect.top = c0_2.d(15F).toInt()
                outRect.bottom = c0_2.d(15F).toInt()
                outRect.left = c0_2.d(20F).toInt()
                outRect.right = c0_2.d(12F).toInt()
            }

            // This follows the same pattern as the feedback page, but it calls super first, so
            // later items have a top of zero. Both sides use 20F and the spacing between items
            // uses 14F.
            LAYOUT_TYPE_RANKING_STREAMER -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    outRect.top = c0_2.d(14F).toInt()
                }
                outRect.bottom = c0_2.d(14F).toInt()
                outRect.left = c0_2.d(20F).toInt()
                outRect.right = c0_2.d(20F).toInt()
            }

            // The per-model rules here match LAYOUT_TYPE_MORE_TOPIC_BOOK case for case. An edit to
            // one branch does not change the other.
            LAYOUT_TYPE_RANK_DETAILS_BOOKS -> {
                val size1 = c0_2.d(16F)
                val size10 = c0_2.d(10F)
                val size12 = c0_2.d(12F)
                val size20 = c0_2.d(20F)
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && pos >= 0) {
                    val mode = adapter.getModelAtPosition(pos)
                    when (mode) {
                        is TopicStreamerItemModel -> {
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    size10.toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    size10.toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    c0_2.d(8F).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    c0_2.d(8F).toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            when (mode.realPos % 3) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(6.6666665F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(13.333333F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(13.333333F).toInt(),
                                        0
                                    )
                                }

                                else -> {
                                    outRect.set(
                                        c0_2.d(6.6666665F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // The arguments again sum to 22 per column, and the top uses size12.
                            // Models without a case here, including RankCatalogItemModel, fall to
                            // the empty rect.
                            when (mode.realPos % 4) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(2F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(14F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(8F).toInt(),
                                        0
                                    )
                                }

                                2 -> {
                                    outRect.set(
                                        c0_2.d(8F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(14F).toInt(),
                                        0
                                    )
                                }

                                3 -> {
                                    outRect.set(
                                        c0_2.d(2F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }
                        is HomeBannerItemModel -> {
                            outRect.set(c0_2.d(14f).toInt(), 0, c0_2.d(14f).toInt(), 0)
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }

            // This follows LAYOUT_TYPE_MORE_TOPIC_BOOK with two differences.
            // BookGridSmallItemModel rows take size1 (16F) as their top instead of size12, and
            // RankCatalogItemModel has its own case.
            LAYOUT_TYPE_CHANNEL_DETAILS_BOOKS -> {
                val size1 = c0_2.d(16F)
                val size10 = c0_2.d(10F)
                val size12 = c0_2.d(12F)
                val size20 = c0_2.d(20F)
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && pos >= 0) {
                    val mode = adapter.getModelAtPosition(pos)
                    when (mode) {
                        is TopicStreamerItemModel -> {
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    size10.toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    size10.toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    c0_2.d(8F).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    c0_2.d(8F).toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            when (mode.realPos % 3) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(6.6666665F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(13.333333F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(13.333333F).toInt(),
                                        0
                                    )
                                }

                                else -> {
                                    outRect.set(
                                        c0_2.d(6.6666665F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }

                        is BookGridSmallItemModel -> {
                            // The column split is the same 22-per-column set as elsewhere, but the
                            // top here is size1, 16F, rather than the size12 used by the other
                            // three book branches.
                            when (mode.realPos % 4) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size1.toInt(),
                                        c0_2.d(2F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(14F).toInt(),
                                        size1.toInt(),
                                        c0_2.d(8F).toInt(),
                                        0
                                    )
                                }

                                2 -> {
                                    outRect.set(
                                        c0_2.d(8F).toInt(),
                                        size1.toInt(),
                                        c0_2.d(14F).toInt(),
                                        0
                                    )
                                }

                                3 -> {
                                    outRect.set(
                                        c0_2.d(2F).toInt(),
                                        size1.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }
                        is HomeBannerItemModel -> {
                            outRect.set(c0_2.d(14f).toInt(), 0, c0_2.d(14f).toInt(), 0)
                        }
                        is RankCatalogItemModel -> {
                            // Rank catalog items get only an 8f top, with no side insets.
                            outRect.set(0, c0_2.d(8f).toInt(), 0, 0)
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }

            // No super call and no else branch. Only GenreBookItemModel is written. Any other
            // model, an unbound view or a non-Epoxy adapter leaves outRect exactly as it arrived.
            LAYOUT_TYPE_GENRE_BOOKS -> {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && pos >= 0) {
                    val mode = adapter.getModelAtPosition(pos)
                    when (mode) {
                        is com.belvenix.app.ui.genre.epoxy_models.GenreBookItemModel -> {
                            // Two columns by realPos parity: 20F and 7F on the left and right,
                            // swapped for odd items. Each column's arguments sum to 27, the inner
                            // gap is built from 7F + 7F, and every item has 8F above and 12F
                            // below.
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    c0_2.d(20F).toInt(),
                                    c0_2.d(8F).toInt(),
                                    c0_2.d(7F).toInt(),
                                    c0_2.d(12F).toInt()
                                )
                            } else {
                                outRect.set(
                                    c0_2.d(7F).toInt(),
                                    c0_2.d(8F).toInt(),
                                    c0_2.d(20F).toInt(),
                                    c0_2.d(12F).toInt()
                                )
                            }
                        }
                    }
                }
            }

            // The rules match LAYOUT_TYPE_MORE_TOPIC_BOOK, including size12 as the top for small
            // grid rows. Like LAYOUT_TYPE_CHANNEL_DETAILS_BOOKS, this branch also spaces
            // RankCatalogItemModel with an 8f top.
            LAYOUT_TYPE_TOPIC_DETAILS -> {
                val size1 = c0_2.d(16F)
                val size10 = c0_2.d(10F)
                val size12 = c0_2.d(12F)
                val size20 = c0_2.d(20F)
                val pos = parent.getChildAdapterPosition(view)

                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter && pos >= 0) {
                    val mode = adapter.getModelAtPosition(pos)
                    when (mode) {
                        is TopicStreamerItemModel -> {
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    size10.toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    size10.toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookListLiteItemModel -> {
                            if (mode.realPos % 2 == 0) {
                                outRect.set(
                                    size20.toInt(),
                                    size1.toInt(),
                                    c0_2.d(8F).toInt(),
                                    0
                                )
                            } else {
                                outRect.set(
                                    c0_2.d(8F).toInt(),
                                    size1.toInt(),
                                    size20.toInt(),
                                    0
                                )
                            }
                        }

                        is BookLikeItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookListItemModel -> {
                            outRect.set(
                                0,
                                size12.toInt(),
                                0,
                                0
                            )
                        }

                        is BookGridItemModel -> {
                            when (mode.realPos % 3) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(6.6666665F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(13.333333F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(13.333333F).toInt(),
                                        0
                                    )
                                }

                                else -> {
                                    outRect.set(
                                        c0_2.d(6.6666665F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }

                        is BookGridSmallItemModel -> {
                            when (mode.realPos % 4) {
                                0 -> {
                                    outRect.set(
                                        size20.toInt(),
                                        size12.toInt(),
                                        c0_2.d(2F).toInt(),
                                        0
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(14F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(8F).toInt(),
                                        0
                                    )
                                }

                                2 -> {
                                    outRect.set(
                                        c0_2.d(8F).toInt(),
                                        size12.toInt(),
                                        c0_2.d(14F).toInt(),
                                        0
                                    )
                                }

                                3 -> {
                                    outRect.set(
                                        c0_2.d(2F).toInt(),
                                        size12.toInt(),
                                        size20.toInt(),
                                        0
                                    )
                                }
                            }
                        }
                        is HomeBannerItemModel -> {
                            outRect.set(c0_2.d(14f).toInt(), 0, c0_2.d(14f).toInt(), 0)
                        }
                        is RankCatalogItemModel -> {
                            // Rank catalog items get only an 8f top, with no side insets.
                            outRect.set(0, c0_2.d(8f).toInt(), 0, 0)
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }

            LAYOUT_TYPE_VERTICAL -> {
                super.getItemOffsets(outRect, view, parent, state)
                // This writes the same right and bottom values as
                // LAYOUT_TYPE_VERTICAL_AND_HORIZONTAL, so the two constants produce the same rect.
                outRect.bottom = c0_2.d(20F).toInt()
                outRect.right = c0_2.d(20F).toInt()
            }

            LAYOUT_TYPE_BOOK_DETAILS -> {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // No super call. Only DetailRecommendBookItemModel is written, and anything else
                // leaves outRect untouched.
                if (pos >= 0 && adapter is EpoxyControllerAdapter) {
                    when (val info = adapter.getModelAtPosition(pos)) {
                        is DetailRecommendBookItemModel -> {
                            // Four columns by realPos % 4. The arguments sum to 22 per column
                            // (20+2, 14+8, 8+14, 2+20), with no top and a 16F bottom. A negative
                            // remainder matches no case and writes nothing.
                            when (info.realPos % 4) {
                                0 -> {
                                    outRect.set(
                                        c0_2.d(20F).toInt(),
                                        0,
                                        c0_2.d(2F).toInt(),
                                        c0_2.d(16F).toInt()
                                    )
                                }

                                1 -> {
                                    outRect.set(
                                        c0_2.d(14F).toInt(),
                                        0,
                                        c0_2.d(8F).toInt(),
                                        c0_2.d(16F).toInt()
                                    )
                                }

                                2 -> {
                                    outRect.set(
                                        c0_2.d(8F).toInt(),
                                        0,
                                        c0_2.d(14F).toInt(),
                                        c0_2.d(16F).toInt()
                                    )
                                }

                                3 -> {
                                    outRect.set(
                                        c0_2.d(2F).toInt(),
                                        0,
                                        c0_2.d(20F).toInt(),
                                        c0_2.d(16F).toInt()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            LAYOUT_TYPE_GRID -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                val int20 = c0_2.a(20)
                // All sides use c0_2.a(20), but top is set only for position 0. Stacked items are
                // therefore separated by a single bottom inset, while side-by-side items get two
                // side insets between them.
                if (pos == 0) outRect.top = int20
                outRect.bottom = int20
                outRect.left = int20
                outRect.right = int20
            }

            LAYOUT_TYPE_DEFAULT -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                if (pos < 0) return
                val adapter = parent.adapter
                if (adapter is EpoxyControllerAdapter) {
                    // ReaderPaymentHeaderDialogItem and ReaderPaymentChannelTitleDialogItem are
                    // import aliases for ReaderPaymentBannerModel and
                    // ReaderPaymentChannelTitleModel, so those are the classes these branches
                    // match. The first matching branch wins.
                    when (adapter.getModelAtPosition(pos)) {
                        is ReaderPaymentHeaderDialogItem -> {
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(20F).toInt()
                            outRect.bottom = c0_2.d(6F).toInt()
                        }

                        is ReaderPaymentSkuDialogItem -> {
                            // A SKU item at position 0 gets a 6F top, and every later SKU item
                            // gets 2F. Both get 16F sides.
                            if (pos == 0) {
                                outRect.top = c0_2.d(6F).toInt()
                            } else {
                                outRect.top = c0_2.d(2F).toInt()
                            }
                            outRect.left = c0_2.d(16F).toInt()
                            outRect.right = c0_2.d(16F).toInt()
                        }

                        is PaymentHorizontalScrollerModel, is PaymentSkuListModel -> {
                            // The horizontal scroller and the SKU list share one rule: only a 6F
                            // bottom, with full width.
                            outRect.bottom = c0_2.d(6F).toInt()
                        }

                        is ReaderPaymentChannelTitleDialogItem -> {
                            // The two title models get identical insets: 4F top, 20F sides and 8F
                            // bottom.
                            outRect.top = c0_2.d(4F).toInt()
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(20F).toInt()
                            outRect.bottom = c0_2.d(8F).toInt()
                        }

                        is ReaderPaymentSkuListTitleDialogItem_ -> {
                            outRect.top = c0_2.d(4F).toInt()
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(20F).toInt()
                            outRect.bottom = c0_2.d(8F).toInt()
                        }

                        is ReaderPaymentChannelDialogItem_ -> {
                            // Channel items get 20F on the left and 14F on the right, with no
                            // vertical space between them.
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(14F).toInt()
                        }

                        else -> {
                            // Any other model gets 20F sides, 8F above and 10F below.
                            outRect.left = c0_2.d(20F).toInt()
                            outRect.right = c0_2.d(20F).toInt()
                            outRect.top = c0_2.d(8F).toInt()
                            outRect.bottom = c0_2.d(10F).toInt()
                        }
                    }
                } else {
                    // An adapter that is not an EpoxyControllerAdapter leaves every item with no
                    // offset.
                    outRect.setEmpty()
                }
            }

            // any value outside the constants above
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                // These left and right c0_2.a(8) insets are the same values LAYOUT_TYPE_IDENTITY
                // writes, and top and bottom stay at super's zeros.
                outRect.right = c0_2.a(8)
                outRect.left = c0_2.a(8)
            }
        }
    }
}
