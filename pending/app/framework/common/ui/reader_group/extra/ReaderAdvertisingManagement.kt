/*
 * Builds the overlay pages that a reader shows inside an ExtraView in place of page content: an
 * error page with retry, a loading page, a login prompt, a book home page, a chapter unlock page
 * and a payment page. Each show method inflates its layout with the ExtraView as parent but
 * unattached, binds what it can from the untyped extraData once that has the expected type, adds
 * the root to the ExtraView, and installs a recycle hook that removes that root plus a redraw
 * hook. The themed pages reapply colours from the ReaderLayout's OptionConfig in their redraw
 * hook, using the same apply helper they call at build time. The home and payment pages also set
 * refreshExtraData so that later values patch the live view. Click listeners receive Ref holders,
 * so they read the selection or channel that is current at click time.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.activity.X
import androidx.activity.k
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.i0_2
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.r
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.ui.reader_group.LoginClickListener
import app.framework.common.ui.reader_group.RegisterClickListener
import app.framework.common.ui.reader_group.ReportClickListener
import app.framework.common.ui.reader_group.TagClickListener
import app.framework.common.ui.reader_group.dialog.ReviewClickListener
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.y0_2
import com.belvenix.app.ui.payment.PaymentItem
import com.belvenix.app.widgets.DefaultStateHelper
import com.welvano.app.extra.ExtraView

import dmw.mangacat.app.R

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.widgets.StatusLayout
import group.deny.reader.config.OptionConfig

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import databinding.PaymentBalanceHeaderBinding
import databinding.ReaderErrorLayoutBinding
import databinding.ReaderHomePageLayoutBinding
import databinding.ReaderLoadingPageLayoutBinding
import databinding.ReaderLoginLayoutBinding
import databinding.ReaderPaymentLayoutBinding
import databinding.ReaderUnlockLayoutBinding

import model.BookInfo
import model.ChapterDownloadItem
import model.PaymentChannel

import action.UnlockAction

import state.ResourceState

import pagedata.BookPageData
import pagedata.PaymentBalance
import pagedata.PaymentData
import pagedata.UnlockData

import reader.ReaderLayout

import glide.GlideApp

import utils.DensityUtils

/**
 * Holds no fields, so all per-page state lives in locals, Ref holders and closures created by each
 * show call, and pages built by separate calls share nothing through this object. It is also a
 * CoroutineScope backed by Dispatchers.Main, so anything launched through it runs on the main
 * thread.
 */
object ReaderAdvertisingManagement : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Shows a retry page that takes nothing from the theme, so the layout keeps its own colours
     * under every theme. extraData is only handed back to reloadFun and is never inspected, so any
     * type or null works.
     */
    fun showErrorView(
        context: Context,
        extraData: Any?,
        extraView: ExtraView,
        reloadFun: ((Any?) -> Unit)?
    ) {
        // Inflating with extraView as parent but attachToRoot false gives the root layout params
        // suited to the ExtraView and leaves the attach to the explicit addView below; attaching
        // here as well would make that addView fail on a view that already has a parent.
        val viewBinding = ReaderErrorLayoutBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.reader_error_layout, extraView, false
            )
        )

        // The listener captures extraData, so a tap calls reloadFun with the same object this page
        // was built from; a null reloadFun is passed to the listener as it is.
        viewBinding.errorRetry.setOnClickListener(ReloadClickListener(0, reloadFun, extraData))
        extraView.addView(viewBinding.root)
        // Each show call adds a new root view; the recycle hook removes it so a reused extra view
        // does not stack old pages.
        extraView.setOnRecycle {
            extraView.removeView(viewBinding.root)
        }
        // The redraw hook is left empty because this page reads nothing from the theme.
        extraView.setOnReDraw {
        }
    }

    /**
     * Uses the same build, attach and recycle steps as the error page, with no data, listeners or
     * theming.
     */
    fun showLoadingView(context: Context, extraView: ExtraView) {
        val viewBinding = ReaderLoadingPageLayoutBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.reader_loading_page_layout, extraView, false
            )
        )
        extraView.addView(viewBinding.root)
        extraView.setOnRecycle {
            extraView.removeView(viewBinding.root)
        }
        extraView.setOnReDraw {
        }
    }

    /**
     * Shows a login prompt whose link and register button call back through loginBlock and
     * registerBlock; either block may be null and is handed to its listener unchanged. The page is
     * themed from themeData.config at build time and again on each redraw.
     */
    fun showLoginView(
        context: Context,
        extraView: ExtraView,
        loginBlock: (() -> Unit)?,
        registerBlock: (() -> Unit)?,
        themeData: ReaderLayout
    ) {
        val viewBinding =
            ReaderLoginLayoutBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.reader_login_layout,
                    extraView,
                    false
                )
            )

        viewBinding.loginLink.setOnClickListener(LoginClickListener(loginBlock, 1))

        viewBinding.registerButton.setOnClickListener(RegisterClickListener(registerBlock, 1))
        // Assigning paintFlags replaces every flag with the underline flag alone, which also
        // clears anti-aliasing. The next line turns it back on for the same paint, so these two
        // lines must stay in this order.
        viewBinding.loginLink.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.loginLink.paint.isAntiAlias = true

        // The theme is applied before the root is added, so the first drawn frame already has the
        // reader colours.
        applyLoginTheme(viewBinding, themeData.config, context)

        extraView.addView(viewBinding.root)

        extraView.setOnRecycle {
            extraView.removeView(viewBinding.root)
        }
        // themeData.config is read again on each redraw instead of being captured once, so a
        // config swapped on the same ReaderLayout takes effect here.
        extraView.setOnReDraw {
            applyLoginTheme(viewBinding, themeData.config, context)
        }
    }

    /**
     * Shows the book home page: cover, title, author, score, read count, chapter count, status,
     * review count, intro, tags, and the library and report actions. Data is bound only when
     * extraData is a BookPageData with a book. applyHomePageTheme also builds the tag chips and
     * runs both at build time and on every redraw. refreshExtraData later patches the review count
     * and the library flag in place.
     */
    fun showHomePageView(
        context: Context,
        extraData: Any?,
        extraView: ExtraView,
        themeData: ReaderLayout,
        tagBlock: ((String?) -> Unit)?,
        authorBlock: (() -> Unit)?,
        reviewBlock: (() -> Unit)?,
        detailBlock: ((Any?) -> Unit)?,
        addLibraryBlock: (() -> Unit)?,
        reportBlock: (() -> Unit)?
    ) {
        val viewBinding = ReaderHomePageLayoutBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_home_page_layout, extraView, false)
        )
        // 点击监听里读取的是当前书籍
        val bookInfo = Ref.ObjectRef<BookInfo?>()
        // Any other extraData type skips all binding, but the bare layout is still added below
        // with its hooks. Its redraw then passes a null book, which applyHomePageTheme ignores,
        // and its refreshes do nothing.
        if (extraData is BookPageData) {
            bookInfo.element = extraData.book
            // A page with no book leaves the view unbound but still returns before it is added to
            // the extra view, so no recycle or redraw hook is installed in that case.
            val tempBook = bookInfo.element ?: return
            // The theme pass sets colours, icons and tag chips, while the lines below set the
            // content texts, so running the theme first does not overwrite any content.
            applyHomePageTheme(context, themeData, viewBinding, tempBook, tagBlock)

            // A null cover or null URL becomes an empty string, so load always receives a non-null
            // value.
            GlideApp.with(viewBinding.homePageBookCover).j()
                .load(tempBook.cover?.url.orEmpty()).l(R.drawable.reader_default_cover)
                .v(R.drawable.place_holder_cover).into(viewBinding.homePageBookCover)

            //显示标题
            viewBinding.homePageBookName.text = tempBook.name

            //显示作者
            viewBinding.homePageAuthor.text = tempBook.authorName
            // The author text and the divider next to it follow one rule: both are shown only for
            // a non-blank author name, so a blank name leaves no stray divider.
            viewBinding.homePageAuthor.visibility = if (tempBook.authorName.isNotBlank()) View.VISIBLE else View.GONE
            viewBinding.viewLine1.visibility = if (tempBook.authorName.isNotBlank()) View.VISIBLE else View.GONE
            //显示评分
            val score =
                if (tempBook.score > 0f) tempBook.score.toString() else context.getString(R.string.reader_page_home_no_score)
            viewBinding.homePageScore.text = score

            //显示阅读量
            val read =
                if (tempBook.readNum != "0") tempBook.readNum else context.getString(R.string.reader_page_home_no_read)
            viewBinding.homePageReadCount.text = read

            //显示书籍章节数
            val chapter = tempBook.chapterCount.toString()
            viewBinding.homePageChapterCount.text = chapter
            // Status 2 picks the finished text; every other status value picks the publishing
            // text.
            val briefness = if (tempBook.status == 2) {
                context.getString(R.string.book_finished_briefness)
            } else {
                context.getString(R.string.book_publishing_briefness)
            }

            viewBinding.homePageStatus.text = briefness

            //显示评论数量
            val reviews = context.getString(
                R.string.reader_page_home_reviews,
                formatCount(extraData.reviewCount ?: 0)
            )
            viewBinding.homePageReviews.text = reviews

            //显示简介
            val intro = tempBook.intro.ifEmpty { context.getString(R.string.detail_no_intro) }
            viewBinding.bookDetailDesc.text = intro

            // Width over height in pixels: 1080 by 2400 gives 0.45 and a 5-line cap, while 1080 by
            // 1920 gives 0.5625 and a 3-line cap.
            val screenRatio = context.resources.displayMetrics.run {
                widthPixels / heightPixels.toFloat()
            }
            // Width over height above 0.56, roughly wider than 9:16, leaves less vertical room, so
            // the intro is cut to 3 lines instead of 5.
            val maxLine = if (screenRatio > 0.56) 3 else 5


            i0_2.a(viewBinding.bookDetailDesc, Runnable {
                val count = viewBinding.bookDetailDesc.lineCount
                viewBinding.bookDetailDescViewAll.visibility = if (count > maxLine) View.VISIBLE else View.GONE
                // The line count is read after layout; the cap is applied only above five lines,
                // so on a wide screen (cap 3) a four- or five-line intro shows the expand button
                // yet is not truncated.
                if (count > 5) {
                    viewBinding.bookDetailDesc.maxLines = maxLine
                }
            })


            //显示是否加入书架
            viewBinding.homePageAddLibrary.visibility = if (!extraData.isAddLibrary) View.VISIBLE else View.GONE

            //显示邮箱
            viewBinding.homePageReportEmail.text =
                context.getString(R.string.reader_page_report_email_code, "bd@books-help.example")

            //作者姓名监听
            viewBinding.homePageAuthor.setOnClickListener(AuthorClickListener(0, bookInfo, authorBlock))
            //点击评论数量监听
            viewBinding.homePageReviews.setOnClickListener(ReviewClickListener(reviewBlock, 1))
            //点击展开全部
            viewBinding.bookDetailDescViewAll.setOnClickListener(DetailClickListener(0, detailBlock, bookInfo))
            //点击加入书架
            viewBinding.homePageAddLibrary.setOnClickListener(LibraryClickListener(addLibraryBlock, 0))

            //显示举报
            viewBinding.homePageReport.setOnClickListener(ReportClickListener(reportBlock, 1))
        }

        // The root is added on every path that reaches this line, bound or not; only a
        // BookPageData with a null book returns earlier and adds nothing.
        extraView.addView(viewBinding.root)

        extraView.setOnRecycle {
            extraView.removeView(viewBinding.root)
        }

        // Redraw passes bookInfo.element, so a theme change leaves a page built without a
        // BookPageData untouched.
        extraView.setOnReDraw {
            applyHomePageTheme(context, themeData, viewBinding, bookInfo.element, tagBlock)
        }
        // Incoming Int values update the review count and Boolean values the library flag; the
        // model is mutated in place and the view is touched only when the value changed.
        extraView.refreshExtraData = {
            if (extraData is BookPageData) {
                //评论数量
                if (it is Int){
                    if (extraData.reviewCount != it){
                        extraData.reviewCount = it
                        // The model is updated before the text, so a later refresh with the same
                        // count finds no change and leaves the view alone.
                        viewBinding.homePageReviews.text = context.getString(
                            R.string.reader_page_home_reviews,
                            formatCount(it)
                        )
                    }
                }

                //是否加入书架
                if (it is Boolean){
                    if (extraData.isAddLibrary != it){
                        extraData.isAddLibrary = it
                        // Same rule as the initial bind: the add button is shown only while the
                        // book is not in the library.
                        viewBinding.homePageAddLibrary.visibility = if (extraData.isAddLibrary) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Shows the chapter unlock page: balances, a three-column grid of bulk unlock options, a price
     * hint, and a submit button whose label depends on whether the pooled balance covers the
     * selected option. Everything beyond the content state needs an UnlockData with a non-null
     * balance and a non-empty download list. The item click listener and the submit listener share
     * the selected item through one Ref, and the redraw hook rethemes both the layout and the
     * adapter.
     */
    fun showUnlockView(
        context: Context,
        extraData: Any?,
        extraView: ExtraView,
        themeData: ReaderLayout,
        unlockBlock: UnlockAction
    ) {
        val viewBinding = ReaderUnlockLayoutBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_unlock_layout, extraView, false)
        )
        // Unlike the other pages, this root is added before theming and binding.
        extraView.addView(viewBinding.root)

        // The theme is applied before data binding and again on every redraw, so theme changes
        // need no rebuild.
        applyUnlockTheme(context, themeData, viewBinding)

        // One adapter is made per page, built from the theme so its items start in the current
        // colours. It is attached to the list only when there are items, but the redraw hook
        // updates it either way.
        val adapter = ReaderUnlockBulkAdapter(themeData)


        when (extraData) {
            is UnlockData -> {
                // The content state is shown for any UnlockData, even one whose balance is null
                // and so binds nothing else; other extraData types leave the status layout as
                // inflated.
                viewBinding.unlockStatus.setViewState(StatusLayout.State.CONTENT, false)
                // With a null balance, the balance texts, the price hint, the grid and the submit
                // listener are all left unset.
                extraData.balance?.let { paymentBalance ->
                    val withMoneyBalance = viewBinding.paymentBalanceHeaderView
                    withMoneyBalance.balanceCoin.text = paymentBalance.coin.toString()
                    withMoneyBalance.balancePremium.text = paymentBalance.premium.toString()
                    withMoneyBalance.balanceVoucher.text = paymentBalance.voucher.toString()
                    // Price type 4 hides the auto-unlock option, matching the payment view's rule.
                    viewBinding.autoUnlock.visibility =
                        if (paymentBalance.type == 4) View.GONE else View.VISIBLE
                    //取出自签解锁价格集合
                    val downloadList = extraData.downloadList
                    // An empty list leaves the grid without an adapter and the submit button
                    // without a listener, even though the balance texts above are already filled.
                    if (downloadList.items.isNotEmpty()) {

                        // If no item matches the default chapter number the search yields -1, and
                        // max clamps it to 0 so the first item is selected.
                        val selectIndex = max(downloadList.items.k {
                            downloadList.defaultChapterNum == it.chapterNum
                        }, 0)

                        //刷新预购集合
                        adapter.setNewData(downloadList.items)
                        if (selectIndex != adapter.selectedPosition){
                            adapter.selectedPosition = selectIndex
                            adapter.notifyDataSetChanged()
                        }

                        // Held in a ref so the item click listener and the submit listener share
                        // the current selection; tapping an item changes what the submit button
                        // unlocks.
                        val selectBuyItem = Ref.ObjectRef<ChapterDownloadItem>()
                        selectBuyItem.element = downloadList.items[selectIndex]
                        // This initial item feeds only the first price binding; later selections
                        // reach the submit listener through the Ref.
                        val selectIndexItem = selectBuyItem.element

                        //默认显示Buy Coins按钮价格
                        bindUnlockPrice(
                            context,
                            paymentBalance,
                            selectIndexItem,
                            viewBinding
                        )

                        //设置预购多选
                        val gridLayoutManager = GridLayoutManager(3)
                        // The click listener captures paymentBalance from the data present at
                        // build time, so switching items recomputes the label against that
                        // balance, not a newer one.
                        viewBinding.unlockList.run {
                            layoutManager = gridLayoutManager
                            this.adapter = adapter
                            i(object : OnItemClickListener() {
                                override fun onSimpleItemClick(
                                    adapter: BaseQuickAdapter<*, *>?,
                                    view: View?,
                                    i: Int
                                ) {
                                    // The listener's adapter parameter shadows the outer adapter.
                                    // A missing adapter or data list, or an item that is not a
                                    // ChapterDownloadItem, leaves the selection and the price
                                    // unchanged.
                                    val readerUnlockItem = adapter?.data?.get(i)
                                    if (readerUnlockItem is ChapterDownloadItem){
                                        selectBuyItem.element = readerUnlockItem
                                        // The cast relies on this listener being attached to the
                                        // list whose adapter was set to the
                                        // ReaderUnlockBulkAdapter just above.
                                        val temp = adapter as ReaderUnlockBulkAdapter
                                        // The adapter is only redrawn when the selection actually
                                        // moves, which avoids a full rebind on repeat taps.
                                        if (i != temp.selectedPosition){
                                            temp.selectedPosition = i
                                            temp.notifyDataSetChanged()
                                        }
                                        bindUnlockPrice(context, paymentBalance, readerUnlockItem, viewBinding)
                                    }
                                }
                            })
                        }
                        //设置解锁金额
                        viewBinding.unlockSubmit.setOnClickListener(UnlockClickListener(unlockBlock, selectBuyItem, paymentBalance, viewBinding))
                    }
                }
            }
        }

        // Recycle only removes the root view; no listener or adapter is detached.
        extraView.setOnRecycle {
            extraView.removeView(viewBinding.root)
        }

        // The adapter takes the current layout before redrawing so item colours follow a theme
        // switch.
        extraView.setOnReDraw {
            adapter.layout = themeData
            adapter.notifyDataSetChanged()
            applyUnlockTheme(context, themeData, viewBinding)
        }
    }

    /**
     * Shows the payment page: balances and a price hint, a product and channel list driven by a
     * ReaderPaymentDialogController, a status layout for the loading, empty and error states, and
     * a pay button. Three Ref holders and the defaultChannel variable carry the chosen product and
     * channel between the controller callbacks, the click listeners and refreshExtraData. Binding
     * needs extraData to be a PaymentData; otherwise only the themed, empty layout is added.
     */
    fun showPaymentView(
        readerAdvertisingManagement: ReaderAdvertisingManagement,
        context: Context,
        extraData: Any?,
        extraView: ExtraView,
        paymentAction: ((String, String, String, Boolean, String, String) -> Unit)?,
        retryStateAction: (() -> Unit)?,
        themeData: ReaderLayout

    ) {
        val viewBinding =
            ReaderPaymentLayoutBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.reader_payment_layout,
                    extraView,
                    false
                )
            )
        // The empty and error states are set up here, so later calls from showPaymentState only
        // switch between them. The error retry receives the binding and retryStateAction.
        val stateDelegate = DefaultStateHelper(viewBinding.paymentStatus).apply {
            val emptyListHint = context.getString(R.string.there_is_nothing)
            setEmptyState(R.drawable.img_list_empty_state, emptyListHint)
            val errorGoodsMessage = context.getString(R.string.something_went_wrong)
            val v = RetryClickListener(viewBinding, retryStateAction)
            setErrorState(errorGoodsMessage, v)
            // Binding only happens when the extra view already has a lifecycle owner in its tree;
            // otherwise the helper runs unbound.
            ViewTreeLifecycleOwner.get(extraView)?.let(this::bindLifecycle)
        }
        val onLayoutChangedListener = PaymentLayoutChangeListener(viewBinding)
        viewBinding.paymentList.addOnLayoutChangeListener(onLayoutChangedListener)

        // Applied before the data binding; redraw repeats it and also passes the theme to the
        // controller.
        applyPaymentTheme(context, themeData, viewBinding)

        //底部按钮
        val bottomPayBtn = Ref.ObjectRef<PaymentItem>()
        //支付渠道
        val channelCurrent = Ref.ObjectRef<PaymentChannel>()
        // channelType starts as an empty string so it always holds a value, while channelCurrent
        // and bottomPayBtn stay unset until a channel or product is chosen; the listeners below
        // read all three at click time.
        val channelType = Ref.ObjectRef<String>()
        channelType.element = ""
        //默认渠道
        var defaultChannel = ""
        // The controller gets the theme here and again through setLayout on each redraw; its
        // adapter becomes the list adapter only after the data and the channel are set.
        val controller = ReaderPaymentDialogController(themeData)
        // Channel state starts from the default channel, or the first listed channel when none
        // matches; with an empty channel list the channel ref stays unset and the channel type
        // stays empty.
        if (extraData != null && extraData is PaymentData) {
            if (extraData.channels.isNotEmpty()){
                // With channels a and b, a data channel of "b" selects b, while an unknown channel
                // "c" selects a, the first entry.
                channelCurrent.element =
                    extraData.channels.find { itChannel -> itChannel.channel == extraData.channel }
                        ?: extraData.channels[0]
                channelType.element = channelCurrent.element.platform
            }

            // The status is shown before the balance and the list are bound, using the state
            // carried by this same data object.
            showPaymentState(extraData, stateDelegate, context)

            // A null balance leaves the header texts and the price hint unset and the auto-unlock
            // option at its layout default.
            extraData.balance?.let {
                val price = it.price.toString()
                val originPrice = it.originPrice.toString()
                // As in bindUnlockPrice, the prices are compared as strings, so only differing
                // text counts as a discount and turns on the struck-out origin in bindPriceText.
                val discount = price != originPrice
                val origin =
                    context.getString(R.string.subscribe_chapter_price_origin, originPrice)
                // Price type 4 selects the whole-book wording and hides auto-unlock.
                val message = if (it.type == 4) {
                    context.getString(R.string.subscribe_chapter_price_all)
                } else {
                    context.getString(R.string.subscribe_chapter_price_this)
                }

                val payType = viewBinding.paymentBalanceHeaderView
                bindPriceText(
                    message,
                    price,
                    context,
                    discount,
                    origin,
                    payType
                )
                payType.balanceCoin.text = it.coin.toString()
                payType.balancePremium.text = it.premium.toString()
                payType.balanceVoucher.text = it.voucher.toString()
                viewBinding.paymentAutoUnlock.visibility = if (it.type == 4) View.GONE else View.VISIBLE
            }
            // The submit listener gets the Ref holders, not their current values, so it sees the
            // product and channel chosen after this line.
            viewBinding.paymentSubmit.setOnClickListener(PaymentSubmitClickListener(
                bottomPayBtn,
                paymentAction,
                viewBinding,
                extraData,
                channelCurrent,
                channelType
            ))

            // Each product update from the controller replaces bottomPayBtn and relabels the pay
            // button; until the first update the button keeps its layout text.
            controller.setUpdatePayProduct {
                bottomPayBtn.element = it
                // The product price is stored in hundredths, e.g. 499 becomes 4.99, and a store
                // SKU price, when present, replaces this formatted value.
                val discount =
                    it.product.price / 100f
                val discountName = it.product.currency
                var price = discount.X(discountName)
                if (it.skuDetail != null) {
                    price = it.skuDetail?.price ?: price
                }
                viewBinding.paymentSubmit.text =
                    context.getString(R.string.pay_dia_confirm_and_pay, price)
            }
            // Each banner shown logs one analytics event with the banner id and the fixed position
            // value given here; the other callback values are ignored.
            controller.setBannerVisibleChangeListener { _, bannerId, _, _, _, _ ->
                AnalyticsHolder.mFbLogger.a(
                    bundleOf(
                        "position" to "29",
                        "event_id" to bannerId
                    ), "event_banner_show"
                )
            }
            // Item clicks are handled with the same channel holders that the submit listener
            // reads, passed as holders rather than values.
            controller.setOnEpoxyItemClickedListener(
                PaymentItemClickListener(
                    controller,
                    null,
                    context,
                    null,
                    paymentAction,
                    viewBinding,
                    extraData,
                    channelCurrent,
                    channelType
                )
            )
            // Data goes to the controller before the channel, and the adapter is attached last.
            // defaultChannel records the applied channel so that refreshExtraData can tell when it
            // changes.
            controller.setReaderPaymentData(extraData)
            defaultChannel = extraData.channel
            controller.updateCurrentChannel(defaultChannel)
            viewBinding.paymentList.adapter = controller.adapter
            // Item animations are off so that changing the selected product or channel rebinds in
            // place without flicker.
            viewBinding.paymentList.itemAnimator = null
            viewBinding.paymentList.g(PaymentItemDecoration())
        }

        // The root is added on every path, with or without PaymentData.
        extraView.addView(viewBinding.root)

        // The state helper is detached from the lifecycle before the view is removed, so it is not
        // kept alive by the owner after recycling.
        extraView.setOnRecycle {
            ViewTreeLifecycleOwner.get(extraView)?.let {
                it.lifecycle.c(stateDelegate)
                stateDelegate.lifecycleOwner = null
            }
            extraView.removeView(viewBinding.root)
        }

        // Redraw rethemes the layout and gives the theme to the controller, which exists even when
        // no PaymentData was bound.
        extraView.setOnReDraw {
            applyPaymentTheme(context, themeData, viewBinding)
            controller.setLayout(themeData)
        }

        // Values other than a PaymentData or a String are ignored. A PaymentData replaces the
        // status and the list data on every refresh, while a String only switches the channel.
        extraView.refreshExtraData = {
            when (it){
                is PaymentData ->{
                    showPaymentState(it, stateDelegate, context)
                    controller.setReaderPaymentData(it)
                    // The channel is re-resolved only when it differs from the last one applied,
                    // so repeated data refreshes keep the user's current channel.
                    if (it.channel != defaultChannel) {
                        defaultChannel = it.channel
                        controller.updateCurrentChannel(defaultChannel)
                        channelCurrent.element =
                            it.channels.find { itChannel -> itChannel.channel == defaultChannel }
                        // Unlike the first build, this has no fallback to the first channel: an
                        // unknown channel sets channelCurrent to null and channelType to an empty
                        // string.
                        channelType.element = channelCurrent.element?.platform ?: ""
                    }
                }
                is String ->{
                    defaultChannel = it
                    controller.updateCurrentChannel(defaultChannel)
                    // A String refresh looks the channel up in the data passed when the view was
                    // first built, not in any later PaymentData refresh.
                    if (extraData != null && extraData is PaymentData){
                        channelCurrent.element =
                            extraData.channels.find { itChannel -> itChannel.channel == defaultChannel }
                        channelType.element = channelCurrent.element?.platform ?: ""
                    }
                }
            }
        }
    }

    /**
     * Maps the data's ResourceState onto the status layout; it runs both when the page is built
     * and on each PaymentData refresh.
     */
    fun showPaymentState(balanceData: PaymentData, stateDelegate: DefaultStateHelper, context: Context) {
        val state = balanceData.state
        // Any state other than the four handled ones leaves the status layout as it was.
        when (state) {
            ResourceState.LoadingStatus -> {

                stateDelegate.showLoading()
            }
            ResourceState.SuccessStatus -> {
                stateDelegate.showContent()
            }
            ResourceState.EmptyStatus -> {

                stateDelegate.showEmpty()
            }
            is ResourceState.ErrorStatus -> {
                val errorStatus =
                    balanceData.state as ResourceState.ErrorStatus
                val message = context.r(errorStatus.desc, errorStatus.code)
                // The message is set before showError, so the error view shows this failure's
                // text, built from its desc and code.
                stateDelegate.setErrorMessage(message)
                stateDelegate.showError()
            }
            else -> {
            }
        }
    }

    /**
     * In night mode the auto-unlock text uses a fixed translucent white; other themes use the
     * config's text colour. The page background is fetched from the config on each call.
     */
    fun applyPaymentTheme(
        context: Context,
        themeData: ReaderLayout,
        viewBinding: ReaderPaymentLayoutBinding
    ) {
        val isNightTheme = themeData.config.isNightMode()
        val optionConfig = themeData.config
        viewBinding.paymentAutoUnlock.setTextColor(
            if (isNightTheme) Color.parseColor("#33FFFFFF") else optionConfig.textColor()
        )
        optionConfig.background(context).run {
            viewBinding.paymentBackground.background = this
            // The edge shadows fade from the page background colour, so they are only drawn when
            // the background is a plain colour; other drawables leave the shadows unchanged.
            if (this is ColorDrawable) {
                viewBinding.paymentShadowTop.setGradientColors(
                    y0_2.C(color, 252),
                    y0_2.C(color, 5)
                )

                viewBinding.paymentShadowMiddle.setGradientColors(
                    y0_2.C(color, 252),
                    y0_2.C(color, 1)
                )

                viewBinding.paymentShadowBottom.setGradientColors(
                    y0_2.C(color, 252),
                    y0_2.C(color, 5)
                )
            }
        }
    }

    /**
     * 格式化数字
     */
    fun formatCount(num: Int): String {

        // Counts below 50 all read "< 50", and 50 to 999 are shown in full. Larger counts are
        // scaled and keep at most one decimal: 1000 gives "1K", 1250 gives "1.2K", 2,500,000 gives
        // "2.5M" and Int.MAX_VALUE gives "2.1B". Negative values match no range and fall through
        // to the B branch.
        return when (num) {
            in 0..49 -> {
                "< 50"
            }

            in 50..999 -> {
                num.toString();
            }

            in 1000..999999 -> {
                // The # digit drops a zero decimal, so 1000 shows as "1K" rather than "1.0K".
                val decimalFormat = DecimalFormat("#.#K")
                decimalFormat.roundingMode = RoundingMode.FLOOR
                // FLOOR means a count is never shown larger than it is, e.g. 999,999 gives
                // "999.9K", not "1000K".
                decimalFormat.format(num / 1000.0)
            }
            in 1000000..999999999 -> {
                // The same flooring applies here, e.g. 1,999,999 gives "1.9M".
                val decimalFormat = DecimalFormat("#.#M")
                decimalFormat.roundingMode = RoundingMode.FLOOR
                decimalFormat.format(num / 1000000.0)
            }

            else -> {
                val decimalFormat = DecimalFormat("#.#B")
                decimalFormat.roundingMode = RoundingMode.FLOOR
                decimalFormat.format(num / 1000000000.0)
            }

        }
    }

    /**
     * Themes the login page: the title colour and the background come from the config, and the
     * shadow is tinted from the background when that is a plain colour.
     */
    fun applyLoginTheme(
        viewBinding: ReaderLoginLayoutBinding,
        optionConfig: OptionConfig,
        context: Context
    ) {

        // The title always takes the config's text colour, with no separate night value as the
        // payment page has.
        viewBinding.loginTitle.setTextColor(optionConfig.textColor())
        optionConfig.background(context).run {
            viewBinding.loginBackground.background = this
        }

        // The background is requested a second time here; the shadow is only tinted when it
        // resolves to a plain colour.
        optionConfig.background(context).run {
            if (this is ColorDrawable) {
                viewBinding.loginShadow.setGradientColors(
                    y0_2.C(color, 252),
                    y0_2.C(color, 5)
                )
            }
        }
    }

    /**
     * Themes the home page in one of three styles: night, the light theme named "theme.4", and
     * every other light theme. In the first block, night and "theme.4" use the same selector
     * resources and differ only in isSelected, which is true at night and false otherwise; other
     * themes get fixed colours and drawables. It then sets the cover mark, the add-library, author
     * and report icons, and the text colours, and rebuilds the tag chips, so it can run again on
     * every redraw.
     */
    fun applyHomePageTheme(
        context: Context,
        themeData: ReaderLayout,
        viewBinding: ReaderHomePageLayoutBinding,
        tempBook: BookInfo?,
        tagBlock: ((String?) -> Unit)?
    ) {
        // A null book leaves every view as it was, which covers redraws of a page built without
        // book data.
        if (tempBook == null) return

        val isNightTheme = themeData.config.isNightMode()

        // The theme named "theme.4" gets the selector-based styling in its unselected state, while
        // other light themes get fixed colours.
        val isWhiteTheme = themeData.config.themeName() == "theme.4"

        if (isNightTheme) {
            viewBinding.homePageTopView.run {
                setBackgroundResource(R.drawable.bg_reader_page_top_view_selector)
                isSelected = true
            }
            viewBinding.bookDetailDescViewAll.run {
                setImageResource(R.drawable.ic_reader_des_arrow_selector)
                isSelected = true
            }
            viewBinding.homePageStatus.run {
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_999_4dfff_color
                    )
                setTextColor(nightColorSelector)
                isSelected = isNightTheme
            }

            viewBinding.homePageAuthor.run {
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_666_66fff_color
                    )
                setTextColor(nightColorSelector)
                isSelected = isNightTheme
            }

            viewBinding.homePageReviews.run {
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_999_66fff_color
                    )
                setTextColor(nightColorSelector)
                isSelected = isNightTheme
            }

            viewBinding.homePageReadLabel.run {
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_999_66fff_color
                    )
                setTextColor(nightColorSelector)
                isSelected = isNightTheme
            }

            viewBinding.homePageScoreLabel.run {
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_999_66fff_color
                    )
                setTextColor(nightColorSelector)
                isSelected = isNightTheme
            }

            viewBinding.homePageReport.run {
                isSelected = isNightTheme

                setBackgroundResource(R.drawable.bg_reader_page_report_selector)
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_999_4dfff_color
                    )
                setTextColor(nightColorSelector)
            }

            viewBinding.homePageReportTip.run {
                val nightColorSelector =
                    ContextCompat.getColor(
                        context, R.color.selector_reader_999_4dfff_color
                    )
                setTextColor(nightColorSelector)
                isSelected = isNightTheme
            }
        } else {
            if (isWhiteTheme) {
                viewBinding.homePageTopView.run {
                    setBackgroundResource(R.drawable.bg_reader_page_top_view_selector)
                    isSelected = isNightTheme
                }
                viewBinding.bookDetailDescViewAll.run {
                    setImageResource(R.drawable.ic_reader_des_arrow_selector)
                    isSelected = isNightTheme
                }
                viewBinding.homePageStatus.run {
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_999_4dfff_color
                        )
                    setTextColor(nightColorSelector)
                    isSelected = isNightTheme
                }

                viewBinding.homePageAuthor.run {
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_666_66fff_color
                        )
                    setTextColor(nightColorSelector)
                    isSelected = isNightTheme
                }

                viewBinding.homePageReviews.run {
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_999_66fff_color
                        )
                    setTextColor(nightColorSelector)
                    isSelected = isNightTheme
                }

                viewBinding.homePageReadLabel.run {
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_999_66fff_color
                        )
                    setTextColor(nightColorSelector)
                    isSelected = isNightTheme
                }

                viewBinding.homePageScoreLabel.run {
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_999_66fff_color
                        )
                    setTextColor(nightColorSelector)
                    isSelected = isNightTheme
                }

                viewBinding.homePageReport.run {
                    isSelected = isNightTheme
                    setBackgroundResource(R.drawable.bg_reader_page_report_selector)
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_999_4dfff_color
                        )
                    setTextColor(nightColorSelector)
                }

                viewBinding.homePageReportTip.run {
                    val nightColorSelector =
                        ContextCompat.getColor(
                            context, R.color.selector_reader_999_4dfff_color
                        )
                    setTextColor(nightColorSelector)
                    isSelected = isNightTheme
                }

            } else {
                viewBinding.homePageTopView.setBackgroundResource(R.color.color_0d000)
                viewBinding.bookDetailDescViewAll.setImageResource(R.drawable.home_page_arrow_normal_other)
                viewBinding.homePageStatus.setTextColor(Color.parseColor("#66333333"))
                viewBinding.homePageAuthor.setTextColor(Color.parseColor("#99333333"))
                viewBinding.homePageReviews.setTextColor(Color.parseColor("#66333333"))
                viewBinding.homePageReadLabel.setTextColor(Color.parseColor("#66333333"))
                viewBinding.homePageScoreLabel.setTextColor(Color.parseColor("#66333333"))
                viewBinding.homePageReport.run {
                    setTextColor(Color.parseColor("#66333333"))
                    setBackgroundResource(R.drawable.bg_home_page_report_other)
                }
                viewBinding.homePageReportTip.setTextColor(Color.parseColor("#80333333"))
            }
        }

        // The cover mark is shown only in night mode.
        viewBinding.homePageBookCoverMark.visibility = if (isNightTheme) View.VISIBLE else View.GONE


        // The local names below do not match their views: tvStatus holds the report e-mail text,
        // tvTag the read count, tvRate the score, tvChapters the chapter count and tvBookChapters
        // the book name.
        val vIntroLine2 = viewBinding.viewLine1
        val tvStatus = viewBinding.homePageReportEmail
        val tvIntro = viewBinding.bookDetailDesc
        val tvChapters = viewBinding.homePageChapterCount
        val tvTag = viewBinding.homePageReadCount
        val tvRate = viewBinding.homePageScore
        val tvBookChapters = viewBinding.homePageBookName
        // Despite its name this is the author id; the arrow beside the author name is shown only
        // when the id is positive.
        val isFinished = tempBook.authorId
        val tvReport = viewBinding.homePageReport
        val tvAuthorName = viewBinding.homePageAuthor
        val btnAddLibrary = viewBinding.homePageAddLibrary
        // This second pass makes the same three-way choice of night, then "theme.4", then all
        // other themes, each with its own add-library background, author arrow, report icon and
        // text colours.
        if (isNightTheme) {
            btnAddLibrary.setBackgroundResource(R.drawable.bg_reader_add_library_black)
            tvAuthorName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isFinished > 0) R.drawable.home_page_arrow_night else 0,
                0
            )
            tvReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_home_page_report_night,
                0,
                0,
                0
            )
            tvBookChapters.setTextColor(Color.parseColor("#ccFFFFFF"))
            tvRate.setTextColor(Color.parseColor("#ccFFFFFF"))
            tvTag.setTextColor(Color.parseColor("#ccFFFFFF"))
            tvChapters.setTextColor(Color.parseColor("#ccFFFFFF"))
            tvIntro.setTextColor(Color.parseColor("#66FFFFFF"))
            tvStatus.setTextColor(Color.parseColor("#33FFFFFF"))
            vIntroLine2.setBackgroundColor(Color.parseColor("#33FFFFFF"))

        } else if (isWhiteTheme) {
            btnAddLibrary.setBackgroundResource(R.drawable.bg_reader_add_library_white)
            tvAuthorName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isFinished > 0) R.drawable.home_page_arrow_gray else 0,
                0
            )
            tvReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_home_page_report_normal,
                0,
                0,
                0
            )
            tvBookChapters.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvRate.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvTag.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvChapters.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvIntro.setTextColor(Color.parseColor("#CC000000"))
            tvStatus.setTextColor(Color.parseColor("#BBBBBB"))
            vIntroLine2.setBackgroundColor(Color.parseColor("#D8D8D8"))
        } else {
            btnAddLibrary.setBackgroundResource(R.drawable.bg_reader_add_library_other)
            tvAuthorName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (isFinished > 0) R.drawable.home_page_arrow_other else 0,
                0
            )
            tvReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_home_page_report_normal,
                0,
                0,
                0
            )
            tvBookChapters.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvRate.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvTag.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvChapters.setTextColor(Color.parseColor("#FF1B1B1B"))
            tvIntro.setTextColor(Color.parseColor("#CC000000"))
            tvStatus.setTextColor(Color.parseColor("#66333333"))
            vIntroLine2.setBackgroundColor(Color.parseColor("#0D000000"))
        }

        // tags is a single string; a non-empty value produces one chip for each non-blank part.
        val tags = tempBook.tags

        val flBookTags = viewBinding.readerBookFl

        // When tags has only blank parts, the container is cleared and shown but stays empty. An
        // empty tags string hides the container without clearing the chips it already holds.
        if (tags.isNotEmpty()) {
            // A comma split always returns at least one element, so the semicolon fallback is only
            // reached if that list were empty; semicolon-separated tags otherwise arrive as a
            // single tag.
            val tabs = tags.split(",")
            val categoryTabs = if (tabs.isEmpty()) {
                tags.split(";")
            } else {
                tabs
            }
            // Old tag views are cleared first because this runs again on every redraw.
            flBookTags.removeAllViews()
            categoryTabs.forEach { tag ->
                if (tag.isNotBlank()) {
                    val tagItem = LayoutInflater.from(context).inflate(
                        R.layout.reader_item_book_tab,
                        flBookTags,
                        false
                    ) as TextView
                    tagItem.text = com.google.android.play.core.appupdate.d_2.k(tag)
                    val background = if (isNightTheme) {
                        R.drawable.bg_btn_solid_1affffff_14
                    } else {
                        if (isWhiteTheme) {
                            R.drawable.bg_btn_solid_14000000_14
                        } else {
                            R.drawable.bg_btn_solid_1a333333_14
                        }
                    }

                    tagItem.setBackgroundResource(background)

                    // Reads isNightMode again, which matches isNightTheme within one call.
                    val itemColor =
                        if (themeData.config.isNightMode()) {
                            Color.parseColor("#66FFFFFF")
                        } else {
                            if (isWhiteTheme) {
                                Color.parseColor("#666666")
                            } else {
                                Color.parseColor("#CC333333")
                            }
                        }
                    tagItem.setTextColor(itemColor)
                    // The listener gets the raw tag part, not the transformed text shown on the
                    // chip.
                    tagItem.setOnClickListener(TagClickListener(2, tagBlock, tag))
                    flBookTags.addView(tagItem)
                }

            }
            flBookTags.visibility = View.VISIBLE
        } else {
            flBookTags.visibility = View.GONE
        }
    }

    /**
     * Themes the unlock page. Unlike the payment page, the auto-unlock text always takes the
     * config's text colour, even in night mode, and both shadows are tinted only when the
     * background is a plain colour.
     */
    fun applyUnlockTheme(
        context: Context,
        themeData: ReaderLayout,
        viewBinding: ReaderUnlockLayoutBinding
    ) {
        viewBinding.autoUnlock.setTextColor(themeData.config.textColor())
        themeData.config.background(context).run {
            viewBinding.unlockBackground.background = this

            if (this is ColorDrawable) {
                viewBinding.unlockShadowTop.setGradientColors(
                    y0_2.C(color, 252),
                    y0_2.C(color, 5)
                )

                viewBinding.unlockShadowBottom.setGradientColors(
                    y0_2.C(color, 252),
                    y0_2.C(color, 1)
                )
            }
        }
    }

    /**
     * Builds the styled price hint shared by the unlock and payment headers. With a discount, the
     * hint1 template takes price, origin and message; otherwise hint2 takes price and message. The
     * price is then made bold and coloured, and with a discount the origin text is shrunk to 10dp,
     * struck through and greyed.
     */
    fun bindPriceText(
        message: String,
        price: String,
        context: Context,
        discount: Boolean,
        origin: String,
        payType: PaymentBalanceHeaderBinding
    ) {
        val text =
            if (discount) {
                context.getString(
                    R.string.subscribe_chapter_price_hint1,
                    price,
                    origin,
                    message
                )
            } else {
                context.getString(R.string.subscribe_chapter_price_hint2, price, message)
            }
        val spanPay = SpannableStringBuilder(text)
        // The price spans start at the first occurrence of the price string in the formatted text;
        // if the template puts a matching substring earlier, the bold and colour land there
        // instead.
        val styleIndex = text.indexOf(price)
        spanPay.setSpan(
            StyleSpan(Typeface.BOLD),
            styleIndex,
            styleIndex + price.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanPay.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.color_555555)
            ),
            styleIndex,
            styleIndex + price.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The origin spans are set only with a discount, since only the hint1 template includes
        // the origin text.
        if (discount){
            // Converted to pixels because AbsoluteSizeSpan with a single argument takes its size
            // in pixels.
            val textSize =
                DensityUtils.dpToPx(10F).toInt()
            // Same first-occurrence rule for the origin text; it relies on the origin string
            // appearing verbatim in the hint1 template output.
            val originIndex = text.indexOf(origin)
            spanPay.setSpan(
                AbsoluteSizeSpan(textSize),
                originIndex,
                originIndex + origin.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The strikethrough skips the first and last character of the origin text, so the
            // wrapping characters of the formatted origin string stay unstruck; an origin shorter
            // than two characters would give an empty or inverted range.
            spanPay.setSpan(
                StrikethroughSpan(),
                originIndex+1,
                originIndex + origin.length-1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanPay.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.color_999999)
                ),
                originIndex,
                originIndex + origin.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The builder itself is set as the text, which keeps the spans on the view.
        payType.priceHint.text = spanPay
    }

    /**
     * Fills the unlock header and button for one option: first the price hint from the option,
     * then the button label from whether the pooled balance covers the option's price. It runs for
     * the initial selection and again on every item tap.
     */
    fun bindUnlockPrice(
        context: Context,
        paymentBalance: PaymentBalance,
        readerUnlockItem: ChapterDownloadItem,
        viewBinding: ReaderUnlockLayoutBinding
    ) {
        val price = readerUnlockItem.price.toString()
        val originPrice = readerUnlockItem.originPrice.toString()
        // A discount is detected by comparing the string forms of price and origin price, so 10
        // and 10 give no discount and no origin segment is shown.
        val discount = price != originPrice

        // The origin text is built even when there is no discount; bindPriceText uses it only when
        // discount is true.
        val origin =
            context.getString(R.string.subscribe_chapter_price_origin, originPrice)
        // Type 4 uses the whole-book wording; otherwise the chapter count chooses the singular or
        // plural template.
        val typeText = if (readerUnlockItem.type == 4) {
            context.getString(R.string.subscribe_chapter_price_all)
        } else {
            val batchCount = readerUnlockItem.chapterNum
            // A chapter count of exactly 1 uses the single template; every other count, 0
            // included, uses the batch template, e.g. 5 gives the batch text with 5.
            if (batchCount == 1) {
                context.getString(R.string.subscribe_chapter_price_next_single, batchCount)
            } else {
                context.getString(R.string.subscribe_chapter_price_next_batch, batchCount)
            }
        }

        val payType = viewBinding.paymentBalanceHeaderView
        bindPriceText(
            typeText,
            price,
            context,
            discount,
            origin,
            payType
        )

        //判断当前用户余额是否足够
        val totalMoney =
            paymentBalance.coin + paymentBalance.premium + paymentBalance.voucher
        // Coin, premium and voucher are pooled, so the button offers to keep reading whenever
        // their sum covers the item price, e.g. 30 + 10 + 5 = 45 covers a price of 45 but not 46.
        val balanceSufficient = readerUnlockItem.price <= totalMoney

        // Only the button label depends on the balance; the click still goes to the same unlock
        // listener either way.
        viewBinding.unlockSubmit.text =  if (balanceSufficient) {
            context.getString(R.string.reader_unlock_bulk_continue_reading)
        } else {
            context.getString(R.string.reader_unlock_bulk_pay_now)
        }
    }
}
