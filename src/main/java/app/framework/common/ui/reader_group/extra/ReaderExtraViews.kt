/*
 * Builds the extra pages a reader shows between text pages: loading, error, book home, login,
 * payment and bulk-unlock views. Apart from the early exit on the home page, each add method
 * inflates its layout without attaching it, fills it from the page data, adds it to the given
 * ExtraView, and registers callbacks there: a recycle one that detaches the inflated root, a
 * redraw one that reapplies colours on themed pages, and on the home and payment pages a refresh
 * one that re-reads the same page data. The apply*Theme methods run both at creation and on
 * redraw. Choices a user makes, such as the product, channel or chapter, live in Ref.ObjectRef
 * holders that the click listeners capture and read at click time.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter

import app.binding.BookDetailHeaderBinding
import app.binding.ErrorBinding
import app.binding.ReaderLoginBinding
import app.binding.PaymentBinding
import app.binding.RootOnlyBinding
import app.binding.UnlockPageBinding
import app.binding.WalletBalanceBinding
import colors.ColorAlpha
import com.android.billingclient.api.c0_2
import com.bumptech.glide.Glide
import com.belvenix.app.ui.payment.PayProduct
import com.welvano.app.extra.ExtraView

import dmw.mangacat.app.R

import formatter.CategoryNameFormatter

import group.deny.app.util.ListUtils
import group.deny.app.widgets.StatusLayout
import group.deny.handynovel.base.ComponentState
import group.deny.handynovel.base.EmptyState
import group.deny.handynovel.base.LoadingState2
import group.deny.handynovel.base.SuccessState
import group.deny.reader.config.ReaderConfig
import te.Status

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import layout.TextLayout
import listener.BannerVisibleListener
import listener.BookClickListener

import app.model.Book
import app.model.ChapterDownloadItem
import app.model.PaymentChannel

import pagedata.BalanceInfo
import pagedata.HomePageData
import pagedata.PaymentInfoHolder
import pagedata.UnlockPageData

import app.ui.widgets.StateHelper

import app.book.dao.AppUtils

/**
 * A single shared object with no fields of its own. Every binding, adapter, controller and Ref
 * holder is local to one add call and stays alive only through the lambdas registered on that
 * call's ExtraView.
 */
object ReaderExtraViews : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Shows the loading layout. Its redraw callback does nothing, so theme changes never reach
     * this page.
     */
    fun addLoadingView(context: Context, parentView: ExtraView) {
        val loadingPageBinding =
            RootOnlyBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.reader_loading_page_layout, parentView, false)
            )
        parentView.addView(loadingPageBinding.root)
        // Empties the inflated root and then detaches it, so the ExtraView holds none of this
        // page's views when it is reused for another page.
        parentView.setOnRecycle {
            loadingPageBinding.root.removeAllViews()
            parentView.removeView(loadingPageBinding.root)
        }
        parentView.setOnReDraw {
        }

    }


    /**
     * Shows the error layout. The retry button hands back the same pageData it was built with, so
     * the caller can reload exactly the page that failed.
     */
    fun addErrorView(
        context: Context,
        pageData: Any?,
        parentView: ExtraView,
        errorClick: Function1<Any?, Unit>,
    ) {
        val pageErrorBinding =
            ErrorBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.reader_error_layout, parentView, false)
            )
        pageErrorBinding.errorBtn.setOnClickListener {
            errorClick(pageData)
        }
        parentView.addView(pageErrorBinding.root)
        parentView.setOnRecycle {
            pageErrorBinding.root.removeAllViews()
            parentView.removeView(pageErrorBinding.root)
        }
        parentView.setOnReDraw {
        }

    }

    /**
     * Builds the book home page from a HomePageData. With any other data type, the empty layout is
     * still added and its redraw does nothing, because the book holder stays null.
     */
    fun addHomePageView(
        context: Context,
        bookDetailData: Any?,
        parentView: ExtraView,
        layout: TextLayout,
        flItemClick: Function1<Any, Unit>,
        authorClick: Function0<Unit>,
        reviewsClick: Function0<Unit>,
        viewAllClick: Function1<Any?, Unit>,
        addLibraryClick: Function0<Unit>,
        reportClick: Function0<Unit>,
    ) {
        val homePageBinding =
            BookDetailHeaderBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.reader_home_page_layout, parentView, false)
            )
        // Holds the book so the click and redraw lambdas can read it after this method returns. It
        // stays null when the data is not a HomePageData.
        val bookDetailRef = Ref.ObjectRef<Book?>()
        if (bookDetailData is HomePageData) {
            val bookDetail = bookDetailData.book
            bookDetailRef.element = bookDetail
            // A HomePageData without a book returns before addView. Nothing is added to the
            // ExtraView, and no recycle, redraw or refresh callbacks are registered.
            if (bookDetail == null) {
                return
            }
            applyHomePageTheme(context, layout, homePageBinding, bookDetail, flItemClick)
            // A missing vertical cover gives an empty URL, so Glide shows the error drawable
            // instead of the cover.
            val coverUrl = bookDetail.cover?.vert ?: ""
            Glide.with(homePageBinding.homePageBookCover).asDrawable()
                .load(coverUrl)
                .error(R.drawable.reader_default_cover)
                .placeholder(R.drawable.place_holder_cover).into(homePageBinding.homePageBookCover)
            homePageBinding.homePageBookTitle.setText(bookDetail.name)
            val authorName = bookDetail.authorName
            homePageBinding.homePageAuthor.run {
                setText(authorName)
                // A blank author name hides both the name and the divider next to it, so no
                // dangling separator remains.
                visibility = if (authorName.isBlank()) View.GONE else View.VISIBLE
            }
            homePageBinding.viewLine1.visibility =
                if (authorName.isBlank()) View.GONE else View.VISIBLE
            val score = bookDetail.score
            // Any score above zero is shown as the float's text, for example 4.5f becomes "4.5". A
            // score of zero or below shows the no-score string.
            val scoreStr = if (score > 0.0f) "$score" else context.getString(R.string.reader_page_home_no_score)
            homePageBinding.homePageScore.setText(scoreStr)
            val totalPv = bookDetail.totalPv
            // totalPv is text, so only the literal "0" switches to the no-readers string. Any
            // other value, including an empty one, is shown as is.
            val readersStr =
                if (totalPv != "0") totalPv else context.getString(R.string.reader_page_home_no_read)
            homePageBinding.homePageReadNum.setText(readersStr)
            val chapters = bookDetail.chapterCount
            homePageBinding.homePageChapterNum.setText(chapters.toString())
            homePageBinding.serialStatus.setText(
                context.getString(
                    if (bookDetail.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness
                )
            )
            val commentCountValue = bookDetailData.commentCount
            val reviewsStr =
                context.getString(
                    R.string.reader_page_home_reviews,
                    formatCount(commentCountValue ?: 0)
                )
            homePageBinding.homePageReviews.setText(reviewsStr)
            val bookIntro =
                bookDetail.intro.ifEmpty {
                    context.getString(
                        R.string.detail_no_intro
                    )
                }
            homePageBinding.bookDetailDesc.setText(bookIntro)

            // Wide screens show fewer synopsis lines
            val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
            val screenHeight = context.resources.displayMetrics.heightPixels
            val screenRatio = screenWidth / screenHeight
            val maxLines = if (screenRatio > 0.56) 3 else 5

            // Limit the synopsis once it is measured and show the arrow only when it is cut
            homePageBinding.bookDetailDesc.doOnPreDraw {
                // lineCount is read before maxLines is applied, so it counts the full text. The
                // arrow then shows only when the synopsis really is longer than the limit.
                val lineCount = homePageBinding.bookDetailDesc.lineCount
                homePageBinding.bookDetailDesc.maxLines = maxLines
                homePageBinding.bookDetailDescViewAll.visibility =
                    if (lineCount > maxLines) View.VISIBLE else View.GONE
            }

            homePageBinding.bookDetailDescViewAll.setOnClickListener {
                viewAllClick(
                    bookDetailRef.element
                )
            }
            homePageBinding.homePageAddLibrary.run {
                visibility = if (bookDetailData.inLibrary) View.GONE else View.VISIBLE
            }
            homePageBinding.homePageBottomTips.text =
                context.getString(R.string.reader_page_report_email_code, "contact@mail.example")
            // The author tap does something only when the book has a positive userId. This matches
            // applyHomePageTheme, which draws the author arrow only in that case.
            homePageBinding.homePageAuthor.setOnClickListener {
                if ((bookDetailRef.element?.userId ?: 0) > 0) {
                    authorClick()
                }
            }
            homePageBinding.homePageReviews.setOnClickListener {
                reviewsClick()
            }
            homePageBinding.homePageAddLibrary.setOnClickListener {
                addLibraryClick()
            }
            homePageBinding.homePageReport.setOnClickListener {
                reportClick()
            }
        }
        parentView.addView(homePageBinding.root)
        parentView.setOnRecycle {
            homePageBinding.root.removeAllViews()
            parentView.removeView(homePageBinding.root)
        }
        // Reapplies the theme to the stored book. When the holder is null, applyHomePageTheme
        // returns at once.
        parentView.setOnReDraw {
            applyHomePageTheme(context, layout, homePageBinding, bookDetailRef.element, flItemClick)
        }
        // Re-reads inLibrary and commentCount from the same HomePageData instance, so values
        // updated on that object after creation show up without rebuilding the page.
        parentView.setRefreshExtraData {
            if (bookDetailData is HomePageData) {
                homePageBinding.homePageAddLibrary.visibility =
                    if (bookDetailData.inLibrary) View.GONE else View.VISIBLE
                homePageBinding.homePageReviews.setText(
                    context.getString(
                        R.string.reader_page_home_reviews,
                        formatCount(bookDetailData.commentCount ?: 0)
                    )
                )
            }
        }
    }

    /**
     * Colours the home page for three cases: night mode, the theme whose id equals "theme.4"
     * (isOther), and all other themes. It then rebuilds the tag chips. The method runs both at
     * creation and on every redraw, so each branch sets every colour it manages rather than only
     * changing ones. A null book returns before anything is touched.
     */
    fun applyHomePageTheme(
        context: Context,
        textLayout: TextLayout,
        homePageBinding: BookDetailHeaderBinding,
        bookDetail: Book?,
        tabClick: Function1<Any, Unit>,
    ) {
        if (bookDetail == null) return
        val isNight = textLayout.config.theme.isNightMode()
        val isOther = textLayout.config.theme.themeId().equals("theme.4")
        // Night and the isOther theme share selector resources. isSelected = isNight switches
        // these views to their selected state only in night mode.
        if (isNight || isOther) {
            homePageBinding.homePageTopView.run {
                setBackgroundResource(R.drawable.bg_reader_page_top_view_selector)
                isSelected = isNight
            }
            homePageBinding.bookDetailDescViewAll.run {
                setImageResource(R.drawable.ic_reader_des_arrow_selector)
                isSelected = isNight
            }
            homePageBinding.serialStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.selector_reader_999_4dfff_color
                )
            )
            homePageBinding.homePageAuthor.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.selector_reader_666_66fff_color
                )
            )
            homePageBinding.homePageReviews.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.selector_reader_999_66fff_color
                )
            )
            homePageBinding.homePageViewed.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.selector_reader_999_66fff_color
                )
            )
            homePageBinding.homePageChapter.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.selector_reader_999_66fff_color
                )
            )
            homePageBinding.homePageReport.run {
                setBackgroundResource(R.drawable.bg_reader_page_report_selector)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.selector_reader_999_4dfff_color
                    )
                )
            }
            homePageBinding.homePageReportTips.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.selector_reader_999_4dfff_color
                )
            )
            homePageBinding.serialStatus.run {
                isSelected = isNight
            }
            homePageBinding.homePageAuthor.run {
                isSelected = isNight
            }
            homePageBinding.homePageReviews.run {
                isSelected = isNight
            }
            homePageBinding.homePageViewed.run {
                isSelected = isNight
            }
            homePageBinding.homePageChapter.run {
                isSelected = isNight
            }
            homePageBinding.homePageReport.isSelected = isNight
            homePageBinding.homePageReportTips.isSelected = isNight
        } else {
            // In every other theme, fixed ARGB colours and plain drawables are used instead of
            // selectors.
            homePageBinding.homePageTopView.run {
                setBackgroundResource(R.color.color_0d000)
            }
            homePageBinding.bookDetailDescViewAll.run {
                setImageResource(R.drawable.home_page_arrow_normal_other)
            }
            homePageBinding.serialStatus.setTextColor(Color.parseColor("#66333333"))
            homePageBinding.homePageAuthor.setTextColor(Color.parseColor("#99333333"))
            homePageBinding.homePageReviews.setTextColor(Color.parseColor("#66333333"))
            homePageBinding.homePageViewed.setTextColor(Color.parseColor("#66333333"))
            homePageBinding.homePageChapter.setTextColor(Color.parseColor("#66333333"))
            homePageBinding.homePageReport.run {
                setTextColor(Color.parseColor("#66333333"))
                setBackgroundResource(R.drawable.bg_home_page_report_other)
            }
            homePageBinding.homePageReportTips.setTextColor(Color.parseColor("#80333333"))
        }
        // The darkening mark over the cover shows only in night mode.
        homePageBinding.homePageBookCoverMark.visibility = if (isNight) View.VISIBLE else View.GONE
        if (isNight) {
            homePageBinding.homePageAddLibrary.setBackgroundResource(R.drawable.bg_reader_add_library_black)
            homePageBinding.homePageAuthor.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (bookDetail.userId > 0) R.drawable.home_page_arrow_night else 0,
                0
            )
            homePageBinding.homePageReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_home_page_report_night,
                0,
                0,
                0
            )
            homePageBinding.homePageBookTitle.setTextColor(Color.parseColor("#ccFFFFFF"))
            homePageBinding.homePageScore.setTextColor(Color.parseColor("#ccFFFFFF"))
            homePageBinding.homePageReadNum.setTextColor(Color.parseColor("#ccFFFFFF"))
            homePageBinding.homePageChapterNum.setTextColor(Color.parseColor("#ccFFFFFF"))
            homePageBinding.bookDetailDesc.setTextColor(Color.parseColor("#66FFFFFF"))
            homePageBinding.homePageBottomTips.setTextColor(Color.parseColor("#33FFFFFF"))
            homePageBinding.viewLine1.run {
                setBackgroundColor(Color.parseColor("#33FFFFFF"))
            }
        } else {
            homePageBinding.homePageAddLibrary.run {
                // Outside night mode, isOther picks between two variants of the add-to-library
                // background. The author arrow and tip colours below choose their variant the same
                // way.
                setBackgroundResource(if (isOther) R.drawable.bg_reader_add_library_white else R.drawable.bg_reader_add_library_other)
            }
            homePageBinding.homePageAuthor.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (bookDetail.userId > 0) (if (isOther) R.drawable.home_page_arrow_gray else R.drawable.home_page_arrow_other) else 0,
                0
            )
            homePageBinding.homePageReport.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_home_page_report_normal,
                0,
                0,
                0
            )
            homePageBinding.homePageBookTitle.setTextColor(Color.parseColor("#FF1B1B1B"))
            homePageBinding.homePageScore.setTextColor(Color.parseColor("#FF1B1B1B"))
            homePageBinding.homePageReadNum.setTextColor(Color.parseColor("#FF1B1B1B"))
            homePageBinding.homePageChapterNum.setTextColor(Color.parseColor("#FF1B1B1B"))
            homePageBinding.bookDetailDesc.setTextColor(Color.parseColor("#CC000000"))
            homePageBinding.homePageBottomTips.setTextColor(Color.parseColor(if (isOther) "#BBBBBB" else "#66333333"))
            homePageBinding.viewLine1.run {
                setBackgroundColor(Color.parseColor(if (isOther) "#D8D8D8" else "#0D000000"))
            }
        }
        val bookFlow = homePageBinding.readerBookFl
        if (bookDetail.tags.isNotEmpty()) {
            // Tags are split on commas, and empty pieces are kept. For example, "a,,b" gives ["a",
            // "", "b"], and the blank check below turns that into two chips.
            var bookSubs: List<String> = bookDetail.tags.split(",")
            if (bookSubs.isEmpty()) {
                bookSubs = bookDetail.tags.split(";")
            }
            // Old chips are removed first. Otherwise each redraw would append a second set of
            // tags.
            bookFlow.removeAllViews()
            for (category in bookSubs) {
                if (category.isNotBlank()) {
                    val bookTab = LayoutInflater.from(context)
                        .inflate(R.layout.reader_item_book_tab, bookFlow, false) as TextView
                    // The chip shows the formatted category name. The click below passes on the
                    // raw tag text instead.
                    bookTab.text = CategoryNameFormatter.format(category)
                    val bgTab = when {
                        isNight -> {
                            R.drawable.bg_btn_solid_1affffff_14
                        }
                        isOther -> {
                            R.drawable.bg_btn_solid_14000000_14
                        }
                        else -> {
                            R.drawable.bg_btn_solid_1a333333_14
                        }
                    }
                    bookTab.setBackgroundResource(bgTab)
                    bookTab.setTextColor(
                        Color.parseColor(
                            when {
                                // This checks night mode again instead of reusing isNight. It
                                // gives the same answer, so chip text follows the same three-way
                                // choice as its background.
                                textLayout.config.theme.isNightMode() -> {
                                    "#66FFFFFF"
                                }
                                isOther -> {
                                    "#666666"
                                }
                                else -> {
                                    "#CC333333"
                                }
                            }
                        )
                    )
                    bookTab.setOnClickListener {
                        tabClick(category)
                    }
                    bookFlow.addView(bookTab)
                }
            }
            bookFlow.visibility = View.VISIBLE
        } else {
            bookFlow.visibility = View.GONE
        }
    }

    /**
     * Builds the login prompt. Both buttons just forward to the given callbacks, and the theme is
     * reapplied on redraw.
     */
    fun addLoginView(
        context: Context,
        parentView: ExtraView,
        loginClick: Function0<Unit>,
        loginFaceBookClick: Function0<Unit>,
        layout: TextLayout,
    ) {
        val loginBinding = ReaderLoginBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.reader_login_layout, parentView, false)
        )
        loginBinding.loginBtn.setOnClickListener {
            loginClick()
        }
        loginBinding.loginFacebookBtn.setOnClickListener {
            loginFaceBookClick()
        }
        // Assigning paintFlags replaces every other flag, anti-aliasing included. The next line
        // turns anti-aliasing back on.
        loginBinding.loginBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        loginBinding.loginBtn.paint.isAntiAlias = true
        applyLoginTheme(loginBinding, layout.config, context)

        parentView.addView(loginBinding.root)
        parentView.setOnRecycle {
            loginBinding.root.removeAllViews()
            parentView.removeView(loginBinding.root)
        }
        parentView.setOnReDraw {
            applyLoginTheme(loginBinding, layout.config, context)
        }
    }

    /**
     * Sets the title colour and background from the reader config. When the background is a plain
     * colour, it fades the mark view from that colour at alpha 252 down to alpha 5. Any other
     * drawable leaves the mark's gradient as it was.
     */
    fun applyLoginTheme(
        loginBinding: ReaderLoginBinding,
        readerConfig: ReaderConfig,
        context: Context,
    ) {
        loginBinding.loginTitle.setTextColor(readerConfig.theme.textColor())
        loginBinding.loginBg.background = readerConfig.background(context)
        val drawable = readerConfig.background(context)
        if (drawable is ColorDrawable) {
            loginBinding.loginMarkBg.setGradientColors(
                ColorAlpha.withAlpha(drawable.color, 252),
                ColorAlpha.withAlpha(drawable.color, 5),
            )
        }
    }


    /**
     * Builds the payment page. A StateHelper switches between loading, content, empty and error
     * views based on the PaymentInfoHolder's state. A controller fills the product list. The
     * purchase button and list-item listeners share holders for the chosen product and channel.
     * Redraw recolours the page and rebuilds the list; refresh re-reads the state and re-sends the
     * current channel.
     */
    fun addPaymentView(
        context: Context,
        pageData: Any?,
        parentView: ExtraView,
        paymentClick: BannerVisibleListener,
        paymentRefresh: Function0<Unit>,
        layout: TextLayout,
    ) {
        val paymentBinding =
            PaymentBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.reader_payment_layout, parentView, false)
            )
        val stateHelper = StateHelper(paymentBinding.pageState)
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, context.getString(R.string.there_is_nothing))
        // The error view's retry action calls paymentRefresh; it does not reload this page by
        // itself.
        stateHelper.setErrorState(
            context.getString(R.string.something_went_wrong),
            View.OnClickListener {
                paymentRefresh()
            },
        )
        // The lifecycle owner is found only when the ExtraView sits in a tree that has one.
        // Otherwise the helper is left unbound.
        parentView.findViewTreeLifecycleOwner()?.let { stateHelper.bindLifecycleOwner(it) }
        // Re-apply the item spacing whenever the product list is laid out again
        paymentBinding.productList.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            paymentBinding.productList.invalidateItemDecorations()
        }

        applyPaymentTheme(context, layout, paymentBinding)

        // The controller is created whatever the page data is, so the redraw and refresh lambdas
        // can always call it. It receives data and an adapter only in the PaymentInfoHolder
        // branch.
        val paymentController = ReaderPaymentDialogController(layout)
        val productRef = Ref.ObjectRef<PayProduct?>()
        val payChannelRef = Ref.ObjectRef<PaymentChannel?>()
        val payChannelIdRef = Ref.ObjectRef<String?>()
        // Both channel-id holders start as empty strings. They are overwritten only when the page
        // data supplies a first product or a current channel.
        payChannelIdRef.element = ""
        val currentChannelIdRef = Ref.ObjectRef<String?>()
        currentChannelIdRef.element = ""
        if (pageData is PaymentInfoHolder) {
            if (pageData.products.isNotEmpty()) {
                // The first entry of products becomes the default channel until a list click
                // replaces it.
                val firstChannel = pageData.products.get(0)
                payChannelRef.element = firstChannel
                payChannelIdRef.element = firstChannel.channelCode
            }
            applyPaymentState(pageData, stateHelper, context)

            pageData.balance?.run {
                val normalPrice = price.toString()
                val originPrice = discountPrice.toString()
                // The strike-through old price is shown only when the two values print
                // differently. For example, price 30 and discountPrice 50 give "30" vs "50", so
                // the span is shown. Equal values print the plain hint.
                val showSpan = normalPrice != originPrice
                val priceOrigin = context.getString(
                    R.string.subscribe_chapter_price_origin,
                    originPrice
                )
                // A purchaseType of 4 selects the "all" price title and hides the auto-unlock
                // option. Any other value uses the "this chapter" title and shows it.
                val title = if (purchaseType == 4) {
                    context.getString(R.string.subscribe_chapter_price_all)
                } else {
                    context.getString(R.string.subscribe_chapter_price_this)
                }
                buildPriceHint(
                    title,
                    normalPrice,
                    context,
                    showSpan,
                    priceOrigin,
                    paymentBinding.paymentBalanceHeaderView
                )
                paymentBinding.paymentBalanceHeaderView.run {
                    coinValue.setText(coinBalance.toString())
                    voucherValue.setText(voucherBalance.toString())
                    gemsValue.setText(gemsBalance.toString())
                }
                paymentBinding.paymentAutoUnlock.visibility =
                    if (purchaseType != 4) {
                        View.VISIBLE
                    } else View.GONE
            }

            paymentBinding.startPurchase.setOnClickListener(
                PaymentChannelClickListener(
                    productRef,
                    paymentClick,
                    paymentBinding,
                    pageData,
                    payChannelRef,
                    payChannelIdRef
                )
            )

            paymentController.let { controller ->
                controller.setUpdatePayProduct {
                    // The controller pushes the product the user picks into productRef. The
                    // purchase button listener holds the same holder, so it reads the latest pick
                    // when tapped.
                    productRef.element = it
                }
                controller.setBannerVisibleChangeListener { _, _, _, _, _, _ ->
                }
                controller.setOnEpoxyItemClickedListener(
                    ReaderExtraItemClickListener(
                        controller,
                        null,
                        null,
                        context,
                        paymentClick,
                        paymentBinding,
                        pageData,
                        payChannelRef,
                        payChannelIdRef
                    )
                )
                controller.setReaderPaymentData(pageData)
                // The current channel is kept in its own holder so the refresh callback can send
                // it to the controller again later.
                currentChannelIdRef.element = pageData.currentChannel
                controller.updateCurrentChannel(pageData.currentChannel)
                paymentBinding.productList.setAdapter(controller.getAdapter())
                // With no item animator, rebuilt models replace rows directly instead of animating
                // the changes.
                paymentBinding.productList.itemAnimator = null
                paymentBinding.productList.addItemDecoration(
                    SpacingItemDecoration(
                        0
                    )
                )
            }
        }
        parentView.addView(paymentBinding.root)
        parentView.setOnRecycle {
            paymentBinding.root.removeAllViews()
            parentView.removeView(paymentBinding.root)
        }
        // Recolours the page and asks the controller for a model rebuild, so list items are built
        // again with the same TextLayout.
        parentView.setOnReDraw {
            applyPaymentTheme(context, layout, paymentBinding)
            paymentController.requestModelBuild()
        }
        // The state is re-read from the same PaymentInfoHolder object. The channel sent is the one
        // captured at creation, or an empty string when the data was not a PaymentInfoHolder.
        parentView.setRefreshExtraData {
            if (pageData is PaymentInfoHolder) {
                applyPaymentState(pageData, stateHelper, context)
            }
            paymentController.updateCurrentChannel(currentChannelIdRef.element)
        }
    }

    /**
     * Builds the bulk-unlock page. A three-column grid lists the chapter bundles. Tapping an item
     * updates the shared chapter holder and the price hint through ReaderUnlockItemClickListener.
     * The unlock button forwards that holder to unlockClick.
     */
    fun addUnlockView(
        context: Context,
        pageData: Any?,
        parentView: ExtraView,
        layout: TextLayout,
        unlockClick: BookClickListener,
    ) {
        val unlockPageBinding = UnlockPageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.reader_unlock_layout, parentView, false)
        )
        // The root is added before the data is checked. Data that is not an UnlockPageData, or has
        // no balance or no items, still shows the bare layout with an empty list.
        parentView.addView(unlockPageBinding.root)
        applyUnlockTheme(context, layout, unlockPageBinding)
        val adapter = ReaderUnlockBulkAdapter(R.layout.reader_unlock_bulk_item)
        adapter.setLayout(layout)
        if (pageData is UnlockPageData) {
            unlockPageBinding.unlockPageState.showState(StatusLayout.State.CONTENT, false)
            val balanceInfo = pageData.balance
            balanceInfo?.let { balance ->
                unlockPageBinding.paymentBalanceHeaderView.run {
                    coinValue.setText(balance.coinBalance.toString())
                    voucherValue.setText(balance.voucherBalance.toString())
                    gemsValue.setText(balance.gemsBalance.toString())
                }
                unlockPageBinding.autoUnlock.visibility =
                    if (balance.purchaseType != 4) {
                        View.VISIBLE
                    } else View.GONE
                val bulkList = pageData.bulkList
                if (bulkList.items.isNotEmpty()) {
                    // The default item's index decides the initial selection. A negative result
                    // becomes 0, so the first bundle is selected when none is marked as default.
                    ListUtils.indexOfFirst(bulkList.items) { item: ChapterDownloadItem -> item.isDefault }.let {
                        val position = max(it, 0)
                        adapter.setNewData(bulkList.items)
                        // The adapter is redrawn only when the selection actually moves.
                        // setNewData has already supplied the items.
                        if (position != adapter.selectedPosition) {
                            adapter.selectedPosition = position
                            adapter.notifyDataSetChanged()
                        }
                        // This one holder is shared by the item touch listener and the unlock
                        // button, so the button acts on whichever bundle was picked last.
                        val chapterRef = Ref.ObjectRef<ChapterDownloadItem?>()
                        val selectedChapter = bulkList.items[position]
                        chapterRef.element = selectedChapter
                        bindUnlockPrice(context, balance, selectedChapter, unlockPageBinding)
                        val layoutManager = GridLayoutManager(context, 3)
                        unlockPageBinding.unlockList.run {
                            setLayoutManager(layoutManager)
                            setAdapter(adapter)
                            addOnItemTouchListener(
                                ReaderUnlockItemClickListener(
                                    chapterRef,
                                    context,
                                    balance,
                                    unlockPageBinding
                                )
                            )
                        }

                        unlockPageBinding.bulkUnlockButton.setOnClickListener(
                            UnlockClickListener(
                                unlockClick,
                                chapterRef,
                                balance,
                                unlockPageBinding
                            )
                        )
                    }
                }
            }
        }

        parentView.setOnRecycle {
            unlockPageBinding.root.removeAllViews()
            parentView.removeView(unlockPageBinding.root)
        }
        // Redraw recolours the page and re-renders the adapter with the layout passed in again.
        // This runs even when no data was bound.
        parentView.setOnReDraw {
            applyUnlockTheme(context, layout, unlockPageBinding)
            adapter.setLayout(layout)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Writes the price line into the balance header. The first occurrence of normalPrice is made
     * bold and dark grey. When showSpan is set, the old-price text is shrunk, struck through and
     * greyed. For example, normalPrice "30" with a hint containing "30" gets bold and colour spans
     * over exactly those two characters.
     */
    fun buildPriceHint(
        normalName: String,
        normalPrice: String,
        context: Context,
        showSpan: Boolean,
        priceOrigin: String,
        balanceHeader: WalletBalanceBinding
    ) {
        val text = if (showSpan) {
            context.getString(
                R.string.subscribe_chapter_price_hint1,
                normalPrice,
                priceOrigin,
                normalName,
            )
        } else {
            context.getString(R.string.subscribe_chapter_price_hint2, normalPrice, normalName)
        }
        val builder = SpannableStringBuilder(text)
        // indexOf finds only the first match, so the span lands wherever normalPrice first appears
        // in the formatted text.
        var start = text.indexOf(normalPrice, startIndex = 0, ignoreCase = false)
        var end = start + normalPrice.length
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_555555)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (showSpan) {
            start = text.indexOf(priceOrigin, startIndex = 0, ignoreCase = false)
            end = start + priceOrigin.length
            val textSize =
                AbsoluteSizeSpan(c0_2.e(10.0F).toInt())
            builder.setSpan(textSize, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val strikethroughSpan = StrikethroughSpan()
            // The strike-through skips the first and last characters of the old-price text. The
            // size and colour spans cover all of it.
            builder.setSpan(
                strikethroughSpan,
                start + 1,
                end - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        balanceHeader.chapterPrice.text = builder
    }

    /**
     * Themes the unlock page: the auto-unlock text takes the theme's text colour, and the
     * background comes from the config. With a plain-colour background, the two marks fade from
     * alpha 252 down to 5 and down to 1. Other drawables leave their gradients unchanged.
     */
    fun applyUnlockTheme(
        context: Context,
        textLayout: TextLayout,
        unlockPageBinding: UnlockPageBinding,
    ) {
        unlockPageBinding.autoUnlock.setTextColor(textLayout.config.theme.textColor())

        val drawable = textLayout.config.background(context)
        unlockPageBinding.paymentBg.background = drawable
        if (drawable is ColorDrawable) {
            unlockPageBinding.unlockBalanceMark.run {
                setGradientColors(
                    ColorAlpha.withAlpha(drawable.color, 252),
                    ColorAlpha.withAlpha(drawable.color, 5),
                )
            }
            unlockPageBinding.unlockBalanceMark1.run {
                setGradientColors(
                    ColorAlpha.withAlpha(drawable.color, 252),
                    ColorAlpha.withAlpha(drawable.color, 1),
                )
            }
        }
    }

    /**
     * Refreshes the price hint and button label for the selected bundle. The same old-price rule
     * as the payment page applies: the strike-through shows only when realPrice and originPrice
     * print differently.
     */
    fun bindUnlockPrice(
        context: Context,
        balanceInfo: BalanceInfo,
        selectedChapter: ChapterDownloadItem,
        unlockPageBinding: UnlockPageBinding
    ) {

        val normalPrice = selectedChapter.realPrice.toString()
        val originPrice = selectedChapter.originPrice.toString()
        val showSpan = normalPrice != originPrice
        val priceOrigin = context.getString(
            R.string.subscribe_chapter_price_origin,
            originPrice
        )
        // A bundle position of 4 uses the "all" title. Otherwise a chapterNum of 1 picks the
        // single-chapter string, and any other count picks the batch string, with the count passed
        // as the format argument.
        val title = if (selectedChapter.position == 4) {
            context.getString(R.string.subscribe_chapter_price_all)
        } else {
            val num =
                selectedChapter.chapterNum
            context.getString(
                if (num == 1) {
                    R.string.subscribe_chapter_price_next_single
                } else {
                    R.string.subscribe_chapter_price_next_batch
                },
                num,
            )
        }
        buildPriceHint(
            title,
            normalPrice,
            context,
            showSpan,
            priceOrigin,
            unlockPageBinding.paymentBalanceHeaderView
        )
        unlockPageBinding.run {
            // The three balances are added up before comparing. For example, coin 20, voucher 5
            // and gems 0 give 25. A bundle at 30 then shows "pay now", while one at 25 or less
            // shows "continue reading".
            val balance = balanceInfo.coinBalance + balanceInfo.voucherBalance + balanceInfo.gemsBalance
            val buttonText = context.getString(
                if (selectedChapter.realPrice <= balance) {
                    R.string.reader_unlock_bulk_continue_reading
                } else {
                    R.string.reader_unlock_bulk_pay_now
                }
            )
            bulkUnlockButton.setText(buttonText)
        }
    }


    /**
     * Themes the payment page. The auto-unlock text uses a fixed translucent white at night and
     * the theme's text colour otherwise. With a plain-colour background, three marks get
     * gradients: balanceMark and bottomMark fade from alpha 252 to 5, and balanceMark1 from 252 to
     * 1.
     */
    fun applyPaymentTheme(
        context: Context,
        textLayout: TextLayout,
        paymentBinding: PaymentBinding,
    ) {
        val isNight = textLayout.config.theme.isNightMode()
        paymentBinding.paymentAutoUnlock.setTextColor(
            if (isNight) Color.parseColor("#33FFFFFF") else textLayout.config.theme.textColor(),
        )
        val drawable = textLayout.config.background(context)
        paymentBinding.paymentBg.background = drawable
        if (drawable is ColorDrawable) {
            paymentBinding.balanceMark.run {
                setGradientColors(
                    ColorAlpha.withAlpha(drawable.color, 252),
                    ColorAlpha.withAlpha(drawable.color, 5),
                )
            }
            paymentBinding.balanceMark1.run {
                setGradientColors(
                    ColorAlpha.withAlpha(drawable.color, 252),
                    ColorAlpha.withAlpha(drawable.color, 1),
                )
            }
            paymentBinding.bottomMark.run {
                setGradientColors(
                    ColorAlpha.withAlpha(drawable.color, 252),
                    ColorAlpha.withAlpha(drawable.color, 5),
                )
            }
        }
    }

    /**
     * Shortens counts for display, rounding down. 0–49 give "< 50", and 50–999 are shown as is.
     * 1234 becomes 1.234, which floors to "1.2K". 1000 becomes "1K" because "#.#" drops a zero
     * fraction. 2,560,000 gives "2.5M", and 1,500,000,000 gives "1.5B".
     */
    fun formatCount(count: Int): String {
        return if (count in 0 until 50) {
            "< 50"
        } else if (count in 50 until 1000) {
            count.toString()
        } else if (count in 1000 until 1000000) {
            val format = DecimalFormat("#.#K")
            format.roundingMode = RoundingMode.FLOOR
            format.format(count / 1000.0)
        } else if (count in 1000000 until 1000000000) {
            val format = DecimalFormat("#.#M")
            format.roundingMode = RoundingMode.FLOOR
            format.format(count / 1E06)
        } else {
            val format = DecimalFormat("#.#B")
            format.roundingMode = RoundingMode.FLOOR
            format.format(count / 1E09)
        }
    }

    /**
     * Maps the payment data's state onto the StateHelper. For an error, the message and code are
     * first turned into a hint text, and only then is the error view shown. A state that matches
     * none of the branches leaves the helper as it was.
     */
    fun applyPaymentState(
        paymentData: PaymentInfoHolder,
        stateHelper: StateHelper,
        context: Context,
    ) {
        when (paymentData.state) {
            LoadingState2 -> {
                stateHelper.showLoading()
            }
            SuccessState -> {
                stateHelper.showContent()
            }
            EmptyState -> {
                stateHelper.showEmpty()
            }
            is Status.ERROR -> {
                val error = paymentData.state as Status.ERROR
                stateHelper.setErrorMessage(
                    AppUtils.getErrorHint(
                        context,
                        error.message,
                        error.code
                    )
                )
                stateHelper.showError()
            }
        }
    }


}
