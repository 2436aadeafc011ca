/*
 * Shows the reward summary from a WelfareSign, plus an optional block of recommended content,
 * inside a dialog. The constructor only stores its inputs. onCreate inflates the layout and builds
 * the reward lines as spanned text. It then fills one recommend section: a banner image, a
 * three-column book grid, or nothing. onStart narrows the window afterwards. The positive button
 * and the banner only dismiss the dialog, while a book tap opens a detail page, logs an event for
 * the current user and dismisses.
 */
package dmw.mangacat.app.component.welfare

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import d.f.a.t.e
import shared.app.domain.model.entity.Book
import shared.app.domain.model.entity.VipInfo
import shared.app.domain.model.entity.WelfareSign
import shared.app.domain.model.entity.recommend.SignRecommend
import shared.tracking.event.logger.EventTracker
import dmw.mangacat.app.R
import kit.core.ui.image.loader.util.UiUtils
import repository.UserInfoRepository
import toolkit.android.view.inject.InjectionUtils
import elritix.io.component.widget.GridSpacingItemDecoration

/**
 * content and membership may be null; a null content hides the recommend section and a null
 * membership drops the premium part of the reward text.
 */
class SignSuccessDialog(
    mContext: Context,
    private val mRouter: UserInfoRepository,
    private val content: SignRecommend?,
    private val welfareSign: WelfareSign,
    private val membership: VipInfo?
) : Dialog(mContext, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    /**
     * Each view field is delegated to InjectionUtils.bindView with an id from
     * cat_dialog_sign_success, and onCreate reads them only after setContentView.
     */
    private val mPositive: View by InjectionUtils.bindView(this, R.id.dialog_common_button_positive)
    val mRecommendGroup: View by InjectionUtils.bindView(this, R.id.dialog_recommend_title_group)
    private val mDialogCommonTitle: TextView by InjectionUtils.bindView(this, R.id.dialog_common_title)
    private val mDialogSignDay: TextView by InjectionUtils.bindView(this, R.id.dialog_sign_day)
    private val mPremiumNext: TextView by InjectionUtils.bindView(this, R.id.dialog_sign_premium_next)
    private val mRecommendTitle: TextView by InjectionUtils.bindView(this, R.id.dialog_recommend_title)
    val mBannerImageView: ImageView by InjectionUtils.bindView(this, R.id.dialog_banner_cover)
    val mBookListView: RecyclerView by InjectionUtils.bindView(this, R.id.dialog_recommend_list)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cat_dialog_sign_success)
        setCancelable(true)

        mPositive.setOnClickListener { dismiss() }

        // The reward line is signReward followed by an optional premium part, so signReward 10 and
        // premiumReward 5 for an active VIP give "10+5(" plus the membership text and ")".
        val dayResultBuffer = StringBuffer()
        dayResultBuffer.append(welfareSign.signReward)
        val vip = membership

        var rate = ""
        if (vip?.isVip == true) {
            // expiry is compared with the current time in seconds, so an isVip flag with a past
            // expiry adds nothing.
            if (vip.expiry > System.currentTimeMillis() / 1000) {
                // A zero premiumReward still appends the parenthesized membership text, just
                // without the +N part.
                if (welfareSign.premiumReward != 0) {
                    rate = "+${welfareSign.premiumReward}"
                }
                rate = "$rate(${context.getString(R.string.account_vip_user_membership_interests_text)})"
            }
        }
        dayResultBuffer.append(rate)

        mDialogCommonTitle.text = String.format(
            context.getString(R.string.lottery_success_hint)
        )
        val dayResult = dayResultBuffer.toString()

        // Above 8 characters, everything before the last 8 gets the color and the last 8 shrink to
        // 12sp, so a 12-character result colors its first 4 and shrinks the other 8; otherwise the
        // whole text is colored and set to 20sp.
        mDialogSignDay.text = if (dayResult.length > 8) SpannableStringBuilder(dayResult).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#EC5567")), 0, dayResult.length - 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            setSpan(AbsoluteSizeSpan(12, true), dayResult.length - 8, dayResult.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            SpannableStringBuilder(dayResult).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#EC5567")), 0, dayResult.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                setSpan(AbsoluteSizeSpan(20, true), 0, dayResult.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }


        // nextPremiumReward is formatted into lottery_next_hint1, then the characters from index 7
        // to the end get the lighter color and 14sp, while the first 7 keep the view's own style.
        mPremiumNext.text = String.format(context.getString(R.string.lottery_next_hint1), welfareSign.nextPremiumReward).let {
            SpannableStringBuilder(it).apply {

                setSpan(ForegroundColorSpan(Color.parseColor("#FF96A2")), 7, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                setSpan(AbsoluteSizeSpan(14, true), 7, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // A banner wins over a book group when both are set; with neither, the whole recommend
        // group is hidden.
        if (content?.banner != null) {
            val banner = content.banner
            val group = banner!!

            mRecommendTitle.text = group.title
            UiUtils.imageLoader(context)
                .u(group.image)
                .d0(d.f.a.p.p.e.c.c())
                .N(mBannerImageView)

            // Tapping the banner only closes the dialog; no page is opened from here.
            mBannerImageView.setOnClickListener { dismiss() }
            mBannerImageView.visibility = View.VISIBLE
            mRecommendGroup.visibility = View.VISIBLE

        } else if (content?.bookGroup != null) {

            val group = content.bookGroup!!

            mRecommendTitle.text = group.title
            // Books show three per row, spaced by GridSpacingItemDecoration with 16 between cells,
            // 8 above each row and 16 at the outer edges.
            mBookListView.layoutManager = GridLayoutManager(context, 3)
            val recommendAdapter = RecommendAdapter()
            val decoration = GridSpacingItemDecoration.SpacingParams().apply {
                spacing = 16
                rowTop = 8
                edge = 16
            }.build()

            mBookListView.addItemDecoration(decoration)

            recommendAdapter.setNewData(group.books)
            mBookListView.adapter = recommendAdapter
            // The book at the tapped position chooses the target page; the id passed on is
            // narrowed from Long to Int.
            mBookListView.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // type 3 opens the book detail page, every other type the novel detail page
                    if (group.books[position].bookType == 3){
                        BookDetailActivity.start(
                            context,
                            recommendAdapter.getItem(position)!!.id.toInt()
                        )
                    } else {
                        NovelDetailActivity.start(
                            context,
                            recommendAdapter.getItem(position)!!.id.toInt()
                        )
                    }

                    // Tracking gets the group position and the book id, read through
                    // adapter.getItemId, which RecommendAdapter overrides to return the Book id.
                    // The page is started before the event is sent and the dialog is closed last.
                    val trackData = HashMap<String, String>().apply {
                        put("position", "${group.position}")
                        put("book_id", "${adapter.getItemId(position)}")
                    }
                    EventTracker.track("dialog_book_lottery", mRouter.currentUserId(), trackData)
                    this@SignSuccessDialog.dismiss()
                }
            })
            mBookListView.visibility = View.VISIBLE
            mRecommendGroup.visibility = View.VISIBLE
        } else {
            mRecommendGroup.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = context.resources.displayMetrics
        val widthPixels = dm.widthPixels
        // the dialog takes 80% of the screen width
        val window = window
        // The width is truncated to whole pixels, so a 1080-pixel screen gives 864, and the height
        // wraps the content.
        window?.setLayout((widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Inner class so convert can use the dialog's context for image loading; each item binds one
     * cover image and the book name.
     */
    inner class RecommendAdapter :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_item_book) {
        override fun convert(helper: BaseViewHolder, book: Book) {
            val cover = book.cover
            // A book without a cover passes an empty URL to the loader instead of dereferencing
            // the missing cover.
            UiUtils.imageLoader(context).u(if (cover == null) "" else cover.url!!)
                .U(
                    (d.c.c.a.a.f(R.drawable.default_cover_ing) as e)
                        .j(R.drawable.default_cover)
                )
                .d0(d.f.a.p.p.e.c.c())
                .N(helper.getView<View>(R.id.item_book_cover) as AppCompatImageView)

            helper.setText(R.id.item_book_name, book.name)
        }

        /**
         * Returns the Book id rather than the position; the click handler in onCreate logs it as
         * book_id.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id
        }
    }

}
