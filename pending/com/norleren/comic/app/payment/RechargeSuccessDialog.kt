/*
 * Shows a full-screen-themed dialog after a recharge, with the given title and an optional
 * formatted description from RechargeInfo. Below that it shows either a clickable banner or a
 * three-column grid of recommended books, and hides that area when neither is present. A banner
 * tap hands the banner's action to the UserInfoRepository router. A book tap reports an analytics
 * event with the current user id and opens the comic or novel detail screen. The views come from
 * delegates that onCreate reads only after setContentView.
 */
package com.norleren.comic.app.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.analytics.event.report.EventReporter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.comic.core.app.di.AppKodein
import com.comic.core.app.text.TextFormatter
import com.comic.core.domain.model.Book
import com.comic.core.domain.model.recharge.RechargeInfo
import com.comic.core.module.viewModelModule
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import dmw.mangacat.app.R
import lib.ui.view.binding.bindView
import org.comic.ui.image.loader.util.UiUtils
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import router.UserInfoRepository
import elritix.io.component.widget.GridSpacingItemDecoration

class RechargeSuccessDialog(
        mContext: Context,
        private val mRechargeTitle: String,
        private val mRouter: UserInfoRepository,
        private val rechargeInfo: RechargeInfo?
) : Dialog(mContext, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    // Dialog-scoped container that extends the application bindings
    private val kodein = Kodein.lazy {
        extend(AppKodein.get().kodein)
        import(viewModelModule)
    }
    /**
     * Resolved from the dialog's own Kodein, so it is looked up only on first use, when an item
     * click reports an event.
     */
    private val userIdSysViewModel:  UserIdSysViewModel by kodein.instance()
    private val mPositive by bindView<View>(R.id.dialog_recharge_button_positive)
    private val mRecommendGroup by bindView<View>(R.id.dialog_recommend_title_group)
    private val mDialogRechargeTitle by bindView<TextView>(R.id.dialog_recharge_title)
    private val mDialogRechargeDesc by bindView<TextView>(R.id.dialog_recharge_desc)
    private val mRecommendTitle by bindView<TextView>(R.id.dialog_recommend_title)
    private val mBookListView by bindView<RecyclerView>(R.id.dialog_recommend_list)
    private val mBannerImageView by bindView<ImageView>(R.id.dialog_banner_cover)

    private val recommendAdapter by lazy {
        RecommendAdapter()
    }

    /**
     * The banner branch wins when both banner and recommend are present; the grid is set up only
     * when there is no banner.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setContentView(R.layout.dialog_recharge_success)
        val info = rechargeInfo?.description
        if(info != null){
            // The description text is parsed before build turns it into the displayed text for
            // this context.
            val desc = TextFormatter(info.text)
                    .apply {
                        parse()
                    }.build(context)
            mDialogRechargeDesc.text = desc
        }
        mDialogRechargeTitle.text = mRechargeTitle
        val banner = rechargeInfo?.banner
        val recommend = rechargeInfo?.recommend
        if(banner != null){
            mRecommendTitle.text = banner.title
            UiUtils.glide(context)
                    .load(banner.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mBannerImageView)
            // The bundle carries the banner's channel, position and report entrance alongside its
            // action so the router receives them with the call.
            mBannerImageView.setOnClickListener { mRouter.processDto(banner.action, Bundle().apply {
                putString(C.Bookshelf.CHANNEL, banner.channel)
                putInt(C.Bookshelf.POSITION, banner.position)
                putString(C.Bookshelf.REPORT_ENTRANCE, banner.reportEntrance)
            }) }
            mRecommendGroup.visibility = View.VISIBLE
            mBannerImageView.visibility = View.VISIBLE
        }
        else if (recommend != null){
            mRecommendTitle.text = recommend.title
            // Three books per row; the spacing values below set the gaps between and around grid
            // cells.
            mBookListView.layoutManager = GridLayoutManager(context,3)
            mBookListView.addItemDecoration(GridSpacingItemDecoration.SpacingParams()
                    .run {
                        spacing=16
                        rowTop=8
                        edge=16
                        build()
                    })
            recommendAdapter.setNewData(recommend.books)
            mBookListView.adapter=recommendAdapter
            mBookListView.addOnItemTouchListener(object: OnItemClickListener(){
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The book_id value comes from RecommendAdapter.getItemId, which returns the
                    // book's own id rather than the row position.
                    val params = hashMapOf(
                            "position" to recommend.position.toString(),
                            "book_id" to adapter.getItemId(position).toString()
                    )
                    EventReporter.report("dialog_book_pay", userIdSysViewModel.userId(), params)
                    // recommend.books is the same list given to the adapter by setNewData, so the
                    // position indexes both the same way.
                    val sectionId = recommend.books[position].sectionId
                    if(sectionId==3){//漫画
                        BookDetailActivity.start(context, (recommendAdapter.getItem(position)!!.id.toInt()))
                        }else {
                            NovelDetailActivity.start(context, (recommendAdapter.getItem(position)!!.id.toInt()))
                        }
                        // Closes the dialog after starting the detail screen, so returning from it
                        // does not show the dialog again.
                        dismiss()
                }
            })
            mRecommendGroup.visibility = View.VISIBLE
            mBookListView.visibility = View.VISIBLE
        }
        else{
            mRecommendGroup.visibility = View.GONE
        }

        mPositive.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes 80% of the screen width, e.g. 1080 px gives 864 px, and wraps its
        // content height.
        val width = context.resources.displayMetrics.widthPixels.toDouble()
        val window = window
        window?.setLayout((width * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Binds each Book to a cell showing its cover and name.
     */
    private inner class RecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_item_book){
        override fun convert(helper: BaseViewHolder, book: Book) {
            // A missing cover gives an empty URL, so Glide falls through to the error drawable
            // instead of loading a picture.
            val coverUrl = book.cover?.url ?: ""
            UiUtils.glide(context)
                    .load(coverUrl)
                    .apply(RequestOptions().placeholder(R.drawable.default_cover_ing)
                            .error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<View>(R.id.item_book_cover) as AppCompatImageView)
            helper.setText(R.id.item_book_name,book.name)
        }

        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id
        }

    }
}
