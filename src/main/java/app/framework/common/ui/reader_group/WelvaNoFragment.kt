/*
 * Shows a book page by page: a catalog and bookmark drawer, a settings panel, payment pages for
 * locked chapters, chapter-end reward ads, an optional H5 web overlay and reading analytics.
 * onViewCreated wires the views, listeners and broadcast receivers, then subscribes to many
 * view-model streams. Loaded chapters flow through showChapterContent into showChapterItem, which
 * paginates them with the shared mLayout and hands them to the page view. Purchase results come
 * back from the platform clients through onPurchaseResult, and the ad delegate reports through the
 * AdEventListener callbacks. onResume and onPause work as a pair: they start and stop the
 * read-time timer, the five-minute report runnable and the read-report receiver, and compare VIP
 * info across the pause.
 */
package app.framework.common.ui.reader_group

import ads.AdDelegates
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import app.framework.common.ui.reader_group.drawable.ScrimDrawable as BookmarkDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import app.framework.common.ui.reader_group.payment.PaymentLoadingDialog
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogViewModel
import app.framework.common.ui.reader_group.payment.ReaderPaymentViewModelFactory
import chapter.ContentChapterItem
import com.elritix.domain.model.ChapterUnlockHint
import app.platform.PlatformFactory as PaymentClientFactory
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.GoogleApiAvailability
import com.belvenix.app.DefaultViewModelFactory as AppViewModelFactory
import com.belvenix.app.BaseActivity
import com.belvenix.app.BaseBindingFragment as BaseFragment
import com.belvenix.app.ui.bookdetail.ReportBookViewModel
import com.belvenix.app.ui.gift.GiftSendListener
import com.belvenix.app.ui.login.SocialLoginViewModel
import com.belvenix.app.ui.mine.VipInfoViewModel as VipViewModel
import com.belvenix.app.ui.payment.dialog.PaymentDialogFragment
import com.belvenix.app.ui.reader.ChapterIndexAdapter as CatalogAdapter
import app.framework.common.ui.reader_group.ReaderChapterEndAdDrawable as ChapterEndAdDrawable
import com.belvenix.app.ui.reader.IssueViewModel
import com.belvenix.app.ui.reader.SystemViewModel as ReaderConfigViewModel
import com.belvenix.app.ui.reader.ReaderReportingViewModel as ReportViewModel
import com.belvenix.app.ui.reader.RewardsViewModel
import com.belvenix.app.ui.rewards.RewardsActivity
import com.belvenix.app.ui.reader.TextFontType
import com.belvenix.app.ui.reader.dialog.exit.ExitGetVouchersDialog
import com.belvenix.app.ui.reader.mark.BookmarkAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.welvano.app.model.PageItem
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.ReaderBinding as ReaderGroupFragBinding
import dmw.mangacat.app.R
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdEventListener
import group.deny.ad.admob.intervalSeconds
import group.deny.ad.admob.LoadingState
import group.deny.ad.interstitial.InterstitialAdMobActivity
import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.analytics.enqueueUniqueWork
import group.deny.app.util.ViewUtils
import group.deny.h5.H5ConfigManager as H5Manager
import group.deny.belvenix.injection.UserSession
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePlayPayment as GooglePaymentClient
import group.deny.reader.config.OptionObserver as OptionChangeListener
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionConfigStore
import group.deny.reader.config.ReaderConfig
import group.deny.snsauth.AuthConfig
import group.deny.snsauth.AuthManager
import helper.PopupHelper
import app.ui.widgets.StateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import layout.TextLayout as ReaderLayout
import listeners.ChapterEndActionListener
import app.dialog.LoadingDialog
import model.Product
import org.json.JSONObject
import layout.TextPaints as ReaderPaints
import per.goweii.anylayer.DialogLayer
import se.PaymentConfig as PaymentPlatforms
import purchase.ConsumeResult
import purchase.PurchaseInfo as Purchase
import purchase.PurchaseResult
import remote.AdPageConfig
import state.PaymentState
import state.CostBookState
import app.model.PaymentChannel
import com.belvenix.app.ui.payment.PayProduct
import com.elritix.domain.model.Balance
import pagedata.BalanceInfo
import pagedata.PaymentInfoHolder
import theme.CustomTheme
import theme.ThemeLookup
import tooltip.TooltipLayer
import elritix.io.component.widget.GestureWebView
import worker.WorkScheduler
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the option, screen-tracking, payment, ad-event and gift callbacks, so each of those
 * sources reports straight to this fragment; the view binding comes from BaseFragment through
 * createBinding.
 */
class WelvaNoFragment :
    BaseFragment<ReaderGroupFragBinding>(),
    OptionChangeListener,
    ScreenAutoTracker,
    PaymentListener, AdEventListener,
    GiftSendListener {

    /**
     * Reward amount from onRewarded, held until onAdClosed shows it in a toast, reloads the
     * chapter and sets it back to 0; 0 means no reward is pending.
     */
    private var pendingRewardCount = 0
    /**
     * The "chapter_end" ad page config last reported by onAdConfigs; while it is null,
     * updateChapterEndAd shows no chapter-end ad.
     */
    private var fullAdResponse: AdPageConfig? = null
    lateinit var mStateHelper: StateHelper
    lateinit var mAdapter: CatalogAdapter
    lateinit var mBookmarkAdapter: BookmarkAdapter
    private var tooltipPopup: TooltipLayer? = null
    private var menuShowing = false
    private var reportStartTime = 0L
    private var currentPageIndex = 0
    /**
     * Read by shouldUpdateCatalogPosition together with maxIndex and minIndex, as the catalog rows
     * that the current chapter's 1-based position is compared against.
     */
    private var lastIndex = 0
    private var maxIndex = 0
    private var minIndex = 0
    /**
     * While the current chapter's id equals this value, updateChapterEndAd draws no chapter-end
     * ad.
     */
    private var lastAdChapterId = 0
    /**
     * Non-null while a read-time timer runs. startReportTimer returns early when it is set, so at
     * most one timer exists, and stopReportTimer sets it back to null.
     */
    private var reportTimer: Timer? = null
    private var pageStyle: PageItem.PageStyle? = null
    private var paymentPending = false
    private lateinit var bookmarkStateHelper: StateHelper
    private lateinit var catalogStateHelper: StateHelper
    /**
     * Whether the chapter-end reward ad is offered for the current chapter; recomputed by
     * updateChapterEndAd, copied into mViewModel.showChapterEndAd and passed to the exit dialog as
     * "showWatchAds".
     */
    private var chapterEndAdShown = false
    private lateinit var mSocialLoginViewModel: SocialLoginViewModel
    private var webView: GestureWebView? = null
    private var svipVisible = false
    /**
     * While set, trackPurchaseResult reports through the order path and then clears it; a user
     * cancel also clears it.
     */
    private var pendingPurchase: Product? = null
    /**
     * When set, onResume reconnects the payment view model once and then clears the flag.
     */
    private var needsRestore = false
    lateinit var mLoadingDialog: LoadingDialog
    private var flag = false
    /**
     * Sent as "is_real_read" in the read_stop event built by onPause.
     */
    private var isRealRead = false
    /**
     * Set in onResume; onPause subtracts it to report read_time in whole seconds.
     */
    private var resumeTime = 0L
    /**
     * Makes trackReaderOpen run only for the first book emission.
     */
    private var analyticsSent = false
    /**
     * Set by trackReadChapter once a read_chapter event is sent. It is reset on each chapterReady
     * emission and for a locked chapter, and exposed as skipChapterReport so that a chapter is
     * reported once.
     */
    private var chapterReadTracked = false
    /**
     * Only mode 2 enables the reading-mode guide (showReadingModeGuide and
     * readingModeGuideEnabled).
     */
    private var readerMode = 0
    /**
     * VIP snapshot taken at creation and at each onPause; onResume reloads a locked chapter when
     * the level or the expiry differs from it.
     */
    private var lastVipInfo = UserSession.vipInfo()

    /**
     * Every ad page ("plug_screen", "chapter_end") is checked and shown through this delegate,
     * created by AdDelegates with the fragment as its second argument.
     */
    private val mAdsFragment: AdDelegateFragment by AdDelegates.create({ AdDelegateFragment() }, this)

    /**
     * Created on first use because it needs requireContext(). It can be cancelled with back but
     * not by an outside tap; it is shown on loadingEvent and dismissed on errorEvent.
     */
    private val paymentLoadingDialog: PaymentLoadingDialog by lazy {
        PaymentLoadingDialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Transparent
        ).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * trackPurchaseResult matches these by skuId when no pendingPurchase is set; a matched entry
     * is removed, so it is reported once.
     */
    private val pendingPurchases = ArrayList<Purchase>()
    private val totalProductList: MutableList<Product> by lazy { ArrayList<Product>() }
    private val requestCounter = AtomicInteger(0)
    var platform = ""
    private val emptyChapterState = PaymentState(
        emptyList(),
        emptyList(),
        null,
        null,
        null,
        ""
    )
    private val productDetails = LinkedHashMap<String, Product>()

    /**
     * Built lazily on the child fragment manager, which is only usable once the fragment is
     * attached; onViewCreated sets its cancel, error and success callbacks.
     */
    private val mAuthManager: AuthManager by lazy {
        val fragmentManager = childFragmentManager
        val config = AuthConfig(fragmentManager)
        config.googleClientId = "YOUR_GOOGLE_CLIENT_ID"
        config.lineChannelId = "YOUR_LINE_CHANNEL_ID"
        AuthManager(fragmentManager, config)
    }
    private val extraViewFactory by lazy { ReaderExtraViewFactory(this) }
    /**
     * Falls back to "other" when the argument is missing or the fragment has no arguments; used as
     * the source in the open, show and recharge analytics.
     */
    private val sourcePage: String by lazy { arguments?.getString("source_page") ?: "other" }
    private val sourcePosition: String? by lazy { arguments?.getString("source_position") }
    private var canLoad = true
    private val recommendEnabled: Boolean = true
    private var lastMenuIndex = -1

    /**
     * Built on first access from the stored option preferences, each key falling back to the
     * default config (the stored one, or one created from the theme). The pages, the catalog
     * adapter and the setting views all share this one layout, so option changes reach them
     * through its optionConfig listeners.
     */
    private val mLayout: ReaderLayout by lazy {
        val context = requireContext()
        val lookup = ThemeLookup
        // "default.light" is used when no theme id has been stored; ThemeLookup.find turns the id
        // into a theme object.
        val themeId = OptionConfigStore.prefs(context).getString("theme_id", "default.light")!!
        val theme = lookup.find(themeId)
        val defaults = OptionConfigStore.defaultConfig ?: OptionConfigStore.createDefault(theme)
        val config = ReaderConfig(theme)
        config.primaryFontSize =
            OptionConfigStore.prefs(context).getInt("primary_font_size", defaults.primaryFontSize)
        config.secondaryFontSize =
            OptionConfigStore.prefs(context).getInt("secondary_font_size", defaults.secondaryFontSize)
        config.marginTop = OptionConfigStore.prefs(context).getInt("margin_top", defaults.marginTop)
        config.marginStart = OptionConfigStore.prefs(context).getInt("margin_start", defaults.marginStart)
        config.marginEnd = OptionConfigStore.prefs(context).getInt("margin_end", defaults.marginEnd)
        config.marginBottom = OptionConfigStore.prefs(context).getInt("margin_bottom", defaults.marginBottom)
        config.lineSpaceExtra =
            OptionConfigStore.prefs(context).getInt("line_space_extra", defaults.lineSpaceExtra)
        config.paragraphSpaceExtra =
            OptionConfigStore.prefs(context).getInt("paragraph_space_extra", defaults.paragraphSpaceExtra)
        config.headerMarginTop =
            OptionConfigStore.prefs(context).getInt("header_margin_top", defaults.headerMarginTop)
        config.headerMarginBottom =
            OptionConfigStore.prefs(context).getInt("header_margin_bottom", defaults.headerMarginBottom)
        config.marginTopExtra =
            OptionConfigStore.prefs(context).getInt("margin_top_extra", defaults.marginTopExtra)
        config.indent = OptionConfigStore.prefs(context).getBoolean("indent", defaults.indent)
        config.justify = OptionConfigStore.prefs(context).getBoolean("justify", defaults.justify)
        config.restoreTheme =
            OptionConfigStore.prefs(context).getString("restoreTheme", defaults.restoreTheme) ?: ""
        // A stored language is matched case-insensitively, so "EN" and "en" both match an enum
        // value of "en"; an unknown code, or no stored value, falls back to the default language.
        val langValue = OptionConfigStore.prefs(context).getString("lang", null)
        if (langValue != null) {
            val lang = OptionConfig.LANG.values().firstOrNull {
                it.value == langValue.lowercase(Locale.ENGLISH)
            }
            config.lang = lang ?: defaults.lang
        } else {
            config.lang = defaults.lang
        }
        // This needs mViewModel, so the first access to mLayout also creates the reader view
        // model; any font other than LATO or LIBRE uses the system default.
        config.typeface = when (mViewModel.textFontType()) {
            TextFontType.LATO -> ResourcesCompat.getFont(requireContext(), R.font.lato_font)
            TextFontType.LIBRE -> ResourcesCompat.getFont(requireContext(), R.font.librebaskerville_font)
            else -> Typeface.DEFAULT
        }
        // Side effect: the view model receives the same config object the layout uses, so both see
        // later changes to it.
        mViewModel.config = config
        ReaderLayout(ReaderPaints(), config)
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the id is 0 both for a missing argument and
     * for a fragment without arguments; mChapterId and addToLibrary follow the same rule.
     */
    private val mBookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    private val mChapterId: Int by lazy { arguments?.getInt("chapter_id") ?: 0 }
    private val addToLibrary: Boolean by lazy { arguments?.getBoolean("add_library") ?: false }

    /**
     * Scoped to this fragment, so it survives configuration changes; the factory gets the book and
     * chapter ids from the arguments.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ReaderViewModelFactory(mBookId, mChapterId, 0))[ReaderViewModel::class.java]
    }
    val issueViewModel = lazy {
        ViewModelProvider(this, AppViewModelFactory(20))[IssueViewModel::class.java]
    }
    private val mReportViewModel by lazy {
        ViewModelProvider(this)[ReportViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the other fragments of the same activity share this instance and
     * its rewardsResult stream.
     */
    val rewardsViewModel by lazy {
        ViewModelProvider(requireActivity(), AppViewModelFactory(22))[RewardsViewModel::class.java]
    }
    private val mVipViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(14))[VipViewModel::class.java]
    }
    private val mReportBookViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(3))[ReportBookViewModel::class.java]
    }
    /**
     * One client per platform name. Each is added as an observer of the fragment's lifecycle, so
     * it follows its starts and stops; the cancel branch of onPurchaseResult looks a client up by
     * the `platform` name.
     */
    val paymentClients by lazy {
        val clients = PaymentClientFactory.createPaymentMap(requireContext(), this, platforms)
        for (client in clients.values) {
            lifecycle.addObserver(client)
        }
        clients
    }
    /** The payment page's channels (the payment view model's) and the first one's coin products. */
    val mPaymentChannels = ArrayList<PaymentChannel>()
    val mPaymentSkus = ArrayList<PayProduct>()
    /**
     * The factory receives paymentClients and platforms, so creating this view model also creates
     * the clients and the platform list.
     */
    val mReaderPaymentDialogViewModel by lazy {
        ViewModelProvider(
            this,
            ReaderPaymentViewModelFactory(paymentClients, mBookId.toString(), platforms, 0)
        )[ReaderPaymentDialogViewModel::class.java]
    }
    private val visitedChapterIds = ArrayList<Int>()
    private val platforms: List<String> by lazy {
        // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS, which is 0, when Play
        // services can be used; any other code counts as unavailable. The first remaining entry
        // becomes `platform` in onViewCreated.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        PaymentPlatforms.PLATFORMS.toMutableList().apply {
            // Google Play is dropped when Play services are unavailable and another platform exists
            if (size != 1 && availability != 0) {
                remove("googleplay")
            }
        }
    }
    private var mReady: Boolean by ReadyDelegate(this)
    private var lastChapterId: String = ""
    private var isFirstLoad = true

    /**
     * The battery, pay-result and H5 receivers are registered in onViewCreated and unregistered in
     * onDestroyView; readReportReceiver follows onResume and onPause instead.
     */
    private val batteryReceiver = ReaderBroadcastReceiver(this, 1)
    private val payResultReceiver = ReaderBroadcastReceiver(this, 0)
    /**
     * registerForActivityResult must be called before the fragment is created, which is why the
     * launcher is a field initializer and not set up in a lifecycle method.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReaderCallbacks(this))
    private val h5Receiver = ReaderBroadcastReceiver(this, 2)
    val reportRunnable = ReaderRunnable(this, 0)
    /**
     * Runs reportRunnable five minutes after each onResume; onPause removes all of its callbacks,
     * so the runnable fires only when the reader stays resumed that long.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private val readerConfigViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(21))[ReaderConfigViewModel::class.java]
    }
    /**
     * The popup is made focusable so it takes touches and back presses. update() follows each
     * change so that the already-built popup window applies it.
     */
    private val mPopupView: PopupHelper by lazy {
        val context = requireContext()
        PopupHelper(context).also {
            val popup = it.popupWindow
            popup.isFocusable = true
            popup.update()
            popup.contentView =
                LayoutInflater.from(context).inflate(R.layout.reader_toolbar_more_layout, null)
            popup.update()
            popup.animationStyle = R.style.PopupAnimationStyle
            popup.update()
        }
    }
    private val readerEventListener = ReaderListeners(this, 4)
    private val menuEventListener = ReaderListeners(this, 0)
    private val settingChangeListener = ReaderListeners(this, 6)
    private val readerCallback = ReaderListeners(this, 5)
    private val drawerListener = ReaderDrawerListener(this)
    private val readReportReceiver = ReaderBroadcastReceiver(this, 3)

    /**
     * Shows the reading-mode guide once: only when it was never shown, the menu index is 0 and
     * readerMode is 2. The finger grows from nothing and slides in from the layout's offset,
     * fading from 0.2 to full alpha over 600 ms.
     */
    fun showReadingModeGuide() {
        if (!readerConfigViewModel.getBoolean("show_reading_mode_guide", false) &&
            lastMenuIndex == 0 && readerMode == 2
        ) {
            binding.guideLayout.setGuideTips(resources.getString(R.string.reader_guide_tips_reading_mode))
            val guideLayout = binding.guideLayout
            guideLayout.visibility = View.VISIBLE
            val finger = guideLayout.binding.finger
            val offset = guideLayout.offset
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                finger,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offset, 0.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offset, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 1.0f)
            )
            animator.duration = 600L
            animator.addListener(androidx.swiperefreshlayout.widget.b_2(guideLayout, finger))
            animator.start()
            // The running animator is kept on the guide layout so that it can be reached later.
            guideLayout.animator = animator
            // Stored as soon as the animation starts, so the guide does not show again even if it
            // is dismissed before the animation ends.
            readerConfigViewModel.putBoolean("show_reading_mode_guide", true)
        }
    }

    /**
     * Decides whether the catalog position should be updated, from the current chapter's 1-based
     * catalog position and the row fields lastIndex, maxIndex and minIndex.
     */
    fun shouldUpdateCatalogPosition(): Boolean {
        val position = catalogIndexOf(mViewModel.currentChapter().id) + 1
        if (position == 0) {
            return true
        }
        // Example with lastIndex 3, maxIndex 11 and minIndex 0: position 2 takes the first branch
        // and gives true. Position 6 is below the midpoint 7 and gives true. Position 9 is at or
        // past the midpoint and gives true only when lastIndex is 1.
        return if (position <= lastIndex) {
            maxIndex != minIndex
        } else if (position < maxIndex) {
            if (position < (lastIndex + maxIndex) / 2) maxIndex != minIndex else lastIndex == 1
        } else {
            lastIndex == 1
        }
    }

    /**
     * Sends read_chapter for the current chapter. A chapter with a nonzero vip value that is
     * neither unlocked itself nor covered by an unlocked book sends nothing and clears
     * chapterReadTracked, so it can be reported once it becomes readable.
     */
    fun trackReadChapter(chapterId: Int) {
        val detail = mViewModel.currentChapter().detail ?: return
        if (detail.vip != 0) {
            val viewModel = mViewModel
            if (!viewModel.isBookUnlocked && !viewModel.unlockedChapterIds.contains(chapterId)) {
                chapterReadTracked = false
                return
            }
        }
        val bookId = mBookId.toString()
        val chapter = chapterId.toString()
        val chapterCode = detail.chapterCode
        val isLastFree = mViewModel.isLastFree()
        val isFirstLocked = mViewModel.isFirstLocked()
        val free = detail.vip == 1
        val obj = JSONObject()
        obj.put("book_id", bookId)
        obj.put("chapter_id", chapter)
        obj.put("chapter_code", chapterCode)
        obj.put("is_last_free", isLastFree)
        obj.put("is_first_locked", isFirstLocked)
        obj.put("free", free)
        // sensorsApi may be null; then nothing is tracked, but the flag is still set.
        AnalyticsHelper.sensorsApi?.track("read_chapter", obj)
        chapterReadTracked = true
    }

    /**
     * Reports that the reader opened, with the source page and the chapter count (0 while the book
     * is not loaded). It then sets analyticsSent, so the book stream calls this once.
     */
    fun trackReaderOpen() {
        AnalyticsHelper.trackReaderOpen(
            sourcePage,
            mBookId.toString(),
            (mViewModel.book()?.chapterCount ?: 0).toString(),
            true
        )
        analyticsSent = true
    }

    /**
     * Reports the buy button as shown, for logged-in users only and only on a locked or VIP-locked
     * current chapter. The last argument is "3" for LockedChapterItem and "4" for
     * VipLockedChapterItem; the discount flag is true when realPrice differs from originalPrice.
     */
    fun trackBuyButtonShow(chapterId: Int) {
        val item = binding.readerPageView.mCurrentChapterItem ?: return
        if (item is LockedChapterItem) {
            if (UserSession.isLoggedIn()) {
                val bookId = mBookId.toString()
                val chapter = chapterId.toString()
                val chapterCode = mViewModel.mCurrentChapter.detail?.chapterCode ?: 0
                val autoSubscribe = mViewModel.isAutoSubscribe(chapterId)
                val hint = item.unlockHint
                AnalyticsHelper.trackBuyButtonShow(
                    bookId, chapter, chapterCode, autoSubscribe, hint.realPrice,
                    hint.realPrice != hint.originalPrice, "3"
                )
            }
        } else if (item is VipLockedChapterItem && UserSession.isLoggedIn()) {
            val bookId = mBookId.toString()
            val chapter = chapterId.toString()
            val chapterCode = mViewModel.mCurrentChapter.detail?.chapterCode ?: 0
            val autoSubscribe = mViewModel.isAutoSubscribe(chapterId)
            val hint = item.unlockHint
            AnalyticsHelper.trackBuyButtonShow(
                bookId, chapter, chapterCode, autoSubscribe, hint.realPrice,
                hint.realPrice != hint.originalPrice, "4"
            )
        }
    }

    /**
     * Exactly one of the two sort labels is visible; the hidden one stays INVISIBLE, so the layout
     * keeps its space.
     */
    fun showCatalogSortAsc(show: Boolean) {
        binding.catalogSortAsc.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.catalogSortDesc.visibility = if (!show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Passes paragraph comments to the page view only when a content chapter is on screen and its
     * id equals pair.first; comments for any other chapter are dropped.
     */
    fun updateParagraphComments(pair: Pair<Int, Any>) {
        if (binding.readerPageView.mCurrentChapterItem != null &&
            binding.readerPageView.mCurrentChapterItem is ContentChapterItem
        ) {
            val item = binding.readerPageView.mCurrentChapterItem
            if (item != null && item.chapterId() == pair.first) {
                binding.readerPageView.updateParagraphComments(pair)
            }
        }
    }

    /**
     * Shows the paragraph menu at the given offsets. `above` picks the layout above or below the
     * touch point, and `position` is handed to the show listener.
     */
    fun showTooltip(above: Boolean, offsetX: Float, offsetY: Float, position: Int) {
        val layer = TooltipLayer(requireContext())
        layer.targetView = null
        layer.config().offsetX = offsetX
        val context = layer.context
        // applyDimension with COMPLEX_UNIT_PX returns the value as given, so both offsets stay in
        // pixels.
        layer.config().offsetX =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, offsetX, context.resources.displayMetrics)
        layer.config().offsetY = offsetY
        layer.config().offsetY =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, offsetY, context.resources.displayMetrics)
        layer.config().contentViewId = if (above) {
            R.layout.layout_reader_popup_tooltip
        } else {
            R.layout.layout_reader_popup_tooltip_bottom
        }
        layer.config().animStyle = DialogLayer.AnimStyle.ALPHA
        val listeners = layer.listeners
        // The listener lists may be null on a new layer, so each one is created with room for one
        // entry before the show and dismiss listeners are added.
        if (listeners.showListeners == null) {
            listeners.showListeners = ArrayList(1)
        }
        listeners.showListeners!!.add(TooltipShowListener(this, position))
        if (listeners.dismissListeners == null) {
            listeners.dismissListeners = ArrayList(1)
        }
        listeners.dismissListeners!!.add(TooltipDismissListener(this))
        // Kept so that selectionPopup can reach the open menu.
        tooltipPopup = layer
        layer.show()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderGroupFragBinding {
        return ReaderGroupFragBinding.inflate(inflater, container, false)
    }

    /**
     * Adds the book through the view model, then logs the addition to several analytics sinks; the
     * "2" is passed to trackAddToLibrary as given.
     */
    fun addBookToLibrary() {
        mViewModel.addToLibrary()
        AnalyticsHelper.logAddToLibrary(mBookId.toString())
        AnalyticsHelper.mAnalytics.tracker.log(null, "add_to_wishlist")
        AppsFlyerLib.getInstance().logEvent(AnalyticsHelper.mContext, "af_add_to_wishlist", null)
        AnalyticsHelper.trackAddToLibrary(
            mBookId.toString(),
            mViewModel.book()?.chapterCount.toString(),
            "2",
            true
        )
    }

    /**
     * The web view is built on the application context, not the activity, and is inserted at index
     * 0, so it sits beneath the container's other children.
     */
    fun setupWebView() {
        webView = GestureWebView(requireActivity().applicationContext)
        binding.webContainer.addView(webView, 0)
        webView?.let {
            val openInBrowser = H5Manager.settings?.openLinksInBrowser ?: false
            // When the H5 settings are missing, links are not sent to the browser.
            it.webViewClient = ReaderWebViewClient(this, openInBrowser)
        }
    }

    /**
     * Opens the interstitial activity for "plug_screen" only when the reader is not ad-free and
     * that ad page is ready; otherwise nothing happens.
     */
    fun maybeShowNextAdScene() {
        if (!mViewModel.isAdFree && mAdsFragment.isPageReady("plug_screen")) {
            val context = requireContext()
            val intent = Intent(context, InterstitialAdMobActivity::class.java)
            intent.putExtra("ad_page_key", "plug_screen")
            context.startActivity(intent)
        }
    }

    /**
     * A linear search over the catalog adapter's chapters. It returns the 0-based index, or 0 when
     * the id is absent, which is the same value as for the first chapter.
     */
    fun catalogIndexOf(chapterId: Int): Int {
        var index = 0
        for (entry in mAdapter.chapters) {
            if (entry.id == chapterId) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * The ad, when there is one, starts its own activity before this one finishes.
     */
    fun exitReader() {
        maybeShowNextAdScene()
        activity?.finish()
    }

    override fun onAdShown(page: String) {
    }

    /**
     * The first-open flag is cleared on every call, so the guide appears on the first reader open
     * and afterwards only when forced (by the gift event or the "more" menu).
     */
    fun showReaderGuide(force: Boolean) {
        val isFirstOpen = com.google.firebase.AppPreferences.settings.getBoolean("reader_first_open", true)
        val editor = com.google.firebase.AppPreferences.settings.edit()
        editor.putBoolean("reader_first_open", false)
        editor.apply()
        if (isFirstOpen || force) {
            binding.readerGuider.guideReaderRoot.visibility = View.VISIBLE
            binding.readerGuider.guideReaderRoot.setOnClickListener(ReaderClickListener(this, 1))
        }
    }

    /**
     * Handles a platform purchase result, which is left to the payment dialog fragment while its
     * dialog is on screen. Otherwise: success consumes the purchase, cancel reports the SKU and
     * provider, owned restores purchases, not-supported does nothing and every other status shows
     * an error.
     */
    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
        val status: ActionStatus = purchaseResult.status
        val purchase = purchaseResult.purchaseInfo
        val fragment = childFragmentManager.findFragmentByTag("PaymentDialogFragment")
        if (fragment != null) {
            val dialog = (fragment as PaymentDialogFragment).dialog
            if (dialog != null && dialog.isShowing) {
                return
            }
        }
        when (status) {
            ActionStatus.SUCCESS -> {
                if (purchase != null) {
                    // A success without purchase info does nothing further.
                    mReaderPaymentDialogViewModel.consumptionPurchase(listOf(purchase))
                }
            }

            ActionStatus.USER_CANCEL -> {
                val sku = purchaseResult.skuId
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (sku.isNotEmpty()) {
                    // The provider id is taken from the current platform's client only when that
                    // client is a GooglePaymentClient; otherwise, or when there is no client,
                    // "googleplay" is reported.
                    val channel = (paymentClients[platform] as GooglePaymentClient?)?.providerId ?: "googleplay"
                    mReaderPaymentDialogViewModel.reportCancel(sku, channel)
                }
                pendingPurchase = null
            }

            ActionStatus.NOT_SUPPORTED -> {
            }

            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                // Restoring lets the product that is already owned be picked up again.
                mReaderPaymentDialogViewModel.restorePurchases()
            }

            else -> {
                showPurchaseError(purchaseResult.skuId, purchaseResult.purchaseInfo?.orderId ?: "", purchaseResult.errorMsg)
            }
        }
    }

    /**
     * Returns true when a dialog consumes the back press. The retain dialog comes first. Then,
     * while the reader is ready and the book is not in the library, a payment page with the reader
     * ads switch on gets the exit-vouchers dialog; otherwise an add-to-library prompt may show.
     * Each path that returns false first tries the plug-screen ad.
     */
    fun onBackPressed(): Boolean {
        val activity = requireActivity() as BaseActivity
        if (mViewModel.hasCurrentChapter()) {
            val free = mViewModel.isFreeBook() || mViewModel.currentChapter().detail?.vip == 0
            if (activity.showRetainDialog(free, fromReader = true)) {
                return true
            }
        }
        // The add-to-library container is visible only while the book is not in the library (see
        // updateLibraryState).
        if (mReady && binding.readerSettingAddLibraryContainer.visibility == View.VISIBLE) {
            val style = binding.readerPageView.currentPageView?.currentPageItem?.style
            if (style == PageItem.PageStyle.PAYMENT &&
                com.google.firebase.AppPreferences.appMarks.getBoolean("reader_ads_switch", false)
            ) {
                val chapterId = mViewModel.currentChapter().id.toString()
                val chapterCode = mViewModel.currentChapter().detail?.chapterCode ?: 0
                val bookId = mBookId.toString()
                val dialog = ExitGetVouchersDialog()
                dialog.arguments = Bundle().apply {
                    // Watching an ad is offered only when the chapter-end reward ad is available
                    // for this chapter.
                    putBoolean("showWatchAds", chapterEndAdShown)
                    putString("chapterId", chapterId)
                    putInt("chapterCode", chapterCode)
                    putString("bookId", bookId)
                }
                dialog.onWatchAdsClick = { mAdsFragment.showAd("chapter_end") }
                dialog.onExitClick = { exitReader() }
                // Buying reloads the current chapter.
                dialog.onBuyClick = { mViewModel.reload(0, false) }
                dialog.onCloseClick = { }
                dialog.show(childFragmentManager, "ExitRecommendBookDialog")

                val obj = JSONObject()
                obj.put("chapter_id", mViewModel.currentChapter().id.toString())
                obj.put("chapter_code", mViewModel.currentChapter().detail?.chapterCode ?: 0)
                obj.put("book_id", mBookId.toString())
                AnalyticsHelper.sensorsApi?.track("reader_nocoin_dialog_show", obj)
                return true
            }
            // Both buttons of this dialog exit the reader; the positive one adds the book to the
            // library first.
            if (mViewModel.shouldPromptAddToLibrary) {
                val dialog = com.google.android.gms.measurement.internal.y_2.newNormalDialog(
                    49,
                    null,
                    getString(R.string.dialog_message_exit),
                    getString(com.tapjoy.sdk.R.string.no),
                    getString(R.string.add)
                )
                dialog.onNegativeClick = { exitReader() }
                dialog.onPositiveClick = {
                    addBookToLibrary()
                    exitReader()
                }
                dialog.show(childFragmentManager, "AddToLibraryDialog")
                return true
            }
            maybeShowNextAdScene()
            return false
        }
        maybeShowNextAdScene()
        return false
    }

    /**
     * Dismisses the loading dialog, shows the platform's message (or a generic text when it gave
     * none) and reports the purchase as failed.
     */
    fun showPurchaseError(productId: String, orderId: String, message: String?) {
        mLoadingDialog.dismiss()
        val text = message ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        trackPurchaseResult(productId, orderId, false)
    }

    override fun onRestoreSkus(restoreSkus: List<Purchase>) {
    }

    /**
     * Reports a purchase outcome once. With no pendingPurchase, the matching pending purchase is
     * removed and reported as a recharge, but only if its product is in totalProductList; a SKU
     * that matches nothing returns without a report. With pendingPurchase set, the order result is
     * reported and the field is cleared.
     */
    fun trackPurchaseResult(skuId: String, orderId: String, isSuccess: Boolean) {
        if (pendingPurchase == null) {
            val purchase = pendingPurchases.firstOrNull { it.skuId == skuId } ?: return
            pendingPurchases.remove(purchase)
            val product = totalProductList.firstOrNull { it.id == skuId }
            if (product != null) {
                // Any platform name containing "huawei" is reported as huawei; every other name as
                // googleplay.
                val method = if (!platform.contains("huawei")) "googleplay" else "huawei"
                // Prices are stored in cents, so 499 becomes 4.99. Coin counts that are not
                // numbers are sent as 0.
                AnalyticsHelper.trackRechargeResult(
                    product.coins.toIntOrNull() ?: 0,
                    product.price / 100.0f,
                    product.bonusCoins.toIntOrNull() ?: 0,
                    product.id,
                    isSuccess,
                    method,
                    "1",
                    sourcePage,
                    orderId
                )
            }
            return
        }
        AnalyticsHelper.trackPurchaseResult(orderId, isSuccess)
        pendingPurchase = null
    }

    /**
     * Only theme changes are handled here; layout and font changes reach the page view, which
     * listens to the same config. Both list adapters get the night and custom-theme flags and are
     * redrawn.
     */
    override fun onOptionChanged(themeChanged: Boolean, layoutChanged: Boolean, fontChanged: Boolean) {
        if (themeChanged) {
            applyTheme()
            val isNight = mLayout.optionConfig.theme.isNight()
            val isCustom = mLayout.optionConfig.theme is CustomTheme
            mAdapter.nightMode = isNight
            mAdapter.customTheme = isCustom
            mAdapter.notifyDataSetChanged()
            val bookmarkNight = mLayout.optionConfig.theme.isNight()
            val bookmarkCustom = mLayout.optionConfig.theme is CustomTheme
            mBookmarkAdapter.nightMode = bookmarkNight
            mBookmarkAdapter.customTheme = bookmarkCustom
            mBookmarkAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Recomputes whether the chapter-end reward ad may show, then adds or removes its drawable on
     * the page view and copies the result into the view model.
     */
    fun updateChapterEndAd() {
        chapterEndAdShown = false
        val config = fullAdResponse
        if (config != null) {
            mAdsFragment.isPageReady("chapter_end")
            System.currentTimeMillis()
            val interval = config.intervalSeconds
            // The ad may show when remainingTimes is not 0 and either no interval is set (0 or
            // less) or the interval has passed since lastShowTime. Example: with a 60 s interval
            // and a last showing 30 s ago, 30000 < 60000, so it may not show.
            val canShow = if (interval <= 0 ||
                System.currentTimeMillis() - config.lastShowTime >= interval * 1000L
            ) {
                config.remainingTimes != 0
            } else {
                false
            }
            if (mAdsFragment.isPageReady("chapter_end") && canShow) {
                chapterEndAdShown = true
            }
        }
        mViewModel.currentChapter()
        // A chapter whose id equals lastAdChapterId never gets the drawable, and in that case the
        // flag is cleared again.
        if (fullAdResponse != null && chapterEndAdShown && lastAdChapterId != mViewModel.currentChapter().id) {
            val text = getString(R.string.ad_reward_desc_read, fullAdResponse?.rewardAmount)
            binding.readerPageView.setChapterEndDrawable(
                ChapterEndAdDrawable(requireContext(), mLayout, text)
            )
        } else {
            chapterEndAdShown = false
            // The drawable is removed only when one is set.
            if (binding.readerPageView.pageEndAdDrawable != null) {
                binding.readerPageView.removeChapterEndDrawable()
            }
        }
        mViewModel.showChapterEndAd = chapterEndAdShown
    }

    /**
     * Hides the add-to-library bar when the book is in the library and shows it otherwise. A cover
     * item gets the new state whether it is the previous or the current chapter, and the page view
     * updates its cover.
     */
    fun updateLibraryState(inLibrary: Boolean) {
        binding.readerSettingAddLibraryContainer.visibility = if (inLibrary) View.GONE else View.VISIBLE
        if (binding.readerPageView.mPreChapterItem is CoverItem) {
            (binding.readerPageView.mPreChapterItem as CoverItem).inLibrary = inLibrary
        } else if (binding.readerPageView.mCurrentChapterItem is CoverItem) {
            (binding.readerPageView.mCurrentChapterItem as CoverItem).inLibrary = inLibrary
        }
        binding.readerPageView.updateCoverLibraryState(inLibrary)
    }

    /**
     * The escaped dollar keeps "$title" literal, as the property name the analytics SDK expects.
     */
    override fun getScreenUrl(): String {
        return "reader"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "reader")
    }

    override fun onRestoreSubsSkus(restoreSubsSkus: List<Purchase>, success: Boolean) {
    }

    /**
     * Applies the option background to the page and the drawer, and picks light text colors for a
     * night theme and dark ones otherwise.
     */
    fun applyTheme() {
        binding.readerPageView.background = mLayout.optionConfig.background(requireContext())
        binding.drawerContent.background = mLayout.optionConfig.background(requireContext())
        if (mLayout.optionConfig.theme.isNight()) {
            binding.catalogTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A3A1A6))
            binding.catalogSortAsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.catalogSortDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.catalogSort.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.bookmarkTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A3A1A6))
        } else {
            binding.catalogTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
            binding.catalogSortAsc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
            binding.catalogSortDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
            binding.catalogSort.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
            binding.bookmarkTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        }
    }

    override fun onRewardedLoadingState(loadingState: LoadingState) {
    }

    fun updateSvipVisibility(show: Boolean) {
        svipVisible = show
        binding.svipBadge.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Starts the periodic read-time task after `delay`, then runs it once a minute. A second call
     * while a timer runs keeps the first timer and its start time.
     */
    fun startReportTimer(delay: Long) {
        if (reportTimer != null) {
            return
        }
        reportStartTime = System.currentTimeMillis()
        val timer = Timer("report")
        reportTimer = timer
        timer.schedule(ReadTimeTask(this, 0), delay, TimeUnit.MINUTES.toMillis(1L))
    }

    /**
     * Reports the seconds since the timer started, rounded down plus one, then stops the timer;
     * does nothing when no timer runs. Example: 59,999 ms gives 59 + 1 = 60 seconds, and a stop
     * right after the start reports 1.
     */
    fun stopReportTimer() {
        val timer = reportTimer ?: return
        val readSeconds = ((System.currentTimeMillis() - reportStartTime) / 1000L).toInt() + 1
        mReportViewModel.reportReadTime(readSeconds, false)
            .subscribeOn(Schedulers.io())
            .subscribe()
        timer.cancel()
        reportTimer = null
    }

    override fun onGiftSent(iconRes: Int) {
        android.support.v4.media.session.KeyValueStore.playGiftAnimation(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            iconRes,
            this
        )
    }

    /**
     * When the top panel is shown, hides both bars and the system bars; otherwise slides both bars
     * back in. The end and start actions run ReaderRunnable variants chosen by the number passed.
     */
    fun toggleMenu() {
        if (binding.topPanel.isShown) {
            ViewUtils.hideSystemBars(requireView())
            binding.topPanel.animate().translationY(-binding.topPanel.height.toFloat())
                .withEndAction(ReaderRunnable(this, 1))
            binding.readerBottomPanel.animate().translationY(binding.readerBottomPanel.height.toFloat())
                .withEndAction(ReaderRunnable(this, 4))
        } else {
            val view = requireView()
            view.postDelayed(com.google.android.material.internal.l_2(view, 1), 50L)
            binding.topPanel.animate().translationY(0.0f)
                .withStartAction(ReaderRunnable(this, 5))
            binding.readerBottomPanel.animate().translationY(0.0f)
                .withStartAction(ReaderRunnable(this, 6))
        }
    }

    /**
     * Only stores the amount; the toast and the reload wait for onAdClosed.
     */
    override fun onRewarded(amount: Int, page: String) {
        pendingRewardCount = amount
    }

    /**
     * Any pending reward is announced and the chapter reloaded once the ad closes. Closing the
     * "plug_screen" ad also finishes the activity.
     */
    override fun onAdClosed(page: String) {
        if (pendingRewardCount > 0) {
            ViewUtils.showToast(
                requireContext(),
                getString(R.string.ad_claimed_success, pendingRewardCount)
            )
            mViewModel.reload(0, false)
            pendingRewardCount = 0
        }
        if (page == "plug_screen") {
            requireActivity().finish()
        }
    }

    /**
     * Request 100 with RESULT_OK shows loading and retries both the book and the payment data.
     * Results for request 2020 go to the payment dialog fragment when it exists, and other codes
     * are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mStateHelper.showLoading()
            mViewModel.retry()
            mReaderPaymentDialogViewModel.refresh()
        } else if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Undoes onViewCreated: clears the subscriptions, unregisters the receivers registered there
     * and destroys the web view. The reading report work is enqueued with REPLACE, so any pending
     * one is replaced. The H5 manager's callback and pending URL are cleared after the view is
     * gone, so it no longer reaches this fragment.
     */
    override fun onDestroyView() {
        disposables.clear()
        mLoadingDialog.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(h5Receiver)
        WorkRequests.enqueueUniqueWork(
            "ReadingReportWorker",
            null,
            WorkScheduler.workManager,
            "ReadingReportWorker",
            ExistingWorkPolicy.REPLACE
        )
        webView?.destroy()
        super.onDestroyView()
        H5Manager.disposables.clear()
        H5Manager.callback = null
        H5Manager.pendingUrl = null
    }

    /**
     * Stops the read timer. Once the reader is ready, sends read_stop for the last chapter and
     * saves the position if a content chapter is shown. Options are saved, the VIP snapshot is
     * taken, and the handler callbacks and the read-report receiver are released, undoing
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        stopReportTimer()
        if (mReady) {
            val detail = mViewModel.lastChapterDetail
            if (detail != null) {
                val readTime = System.currentTimeMillis() - resumeTime
                // Progress is the 1-based catalog position over the chapter count: the 5th of 20
                // chapters gives 5 * 100 / 20 = 25.
                val readProgress = (catalogIndexOf(detail.id) + 1) * 100.0f / mAdapter.chapters.size
                val obj = JSONObject()
                obj.put("book_id", mBookId.toString())
                obj.put("chapter_id", detail.id.toString())
                obj.put("chapter_code", detail.chapterCode)
                obj.put("read_progress", readProgress.roundToInt())
                obj.put("read_chapters", mViewModel.readChapterIds.size)
                obj.put("is_last_free", mViewModel.isLastFree())
                obj.put("is_first_locked", mViewModel.isFirstLocked())
                obj.put("read_time", readTime / 1000)
                obj.put("is_last_chapter", detail.nextChapter == null)
                obj.put("is_real_read", isRealRead)
                obj.put("user_first_read", mViewModel.isFirstRead)
                obj.put("\$is_first_time", true)
                AnalyticsHelper.sensorsApi?.track("read_stop", obj)
                // Progress is saved only for a content chapter, not for a payment or cover page;
                // the history push work then replaces any pending one.
                if (binding.readerPageView.mCurrentChapterItem is ContentChapterItem) {
                    mViewModel.saveReadProgress(
                        detail.id,
                        detail.name,
                        binding.readerPageView.currentPosition.toInt(),
                        catalogIndexOf(detail.id)
                    ).subscribeOn(Schedulers.io()).subscribe()
                    WorkRequests.enqueueUniqueWork(
                        "BookHistoryPushWorker",
                        null,
                        WorkScheduler.workManager,
                        "BookHistoryPushWorker",
                        ExistingWorkPolicy.REPLACE
                    )
                }
            }
        }
        // Options changed in this session are stored here, before the reader leaves the
        // foreground.
        OptionConfigStore.save(requireContext(), mLayout.optionConfig)
        lastVipInfo = UserSession.vipInfo()
        // Passing null removes every pending callback and message, reportRunnable included.
        mainHandler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(readReportReceiver)
    }

    /**
     * Restarts what onPause stopped. Once the reader is ready, the timer starts again after five
     * seconds, the read list is cut down to the current chapter and reader_show is sent.
     */
    override fun onResume() {
        super.onResume()
        if (mReady) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            with(mViewModel) {
                // Only a non-empty list is reset; when no chapter detail is loaded, it ends up
                // empty.
                if (readChapterIds.size > 0) {
                    readChapterIds.clear()
                    mCurrentChapter.detail?.let {
                        readChapterIds.add(it.id)
                    }
                }
            }
            resumeTime = System.currentTimeMillis()
            AnalyticsHelper.trackReaderShow(
                mBookId.toString(),
                sourcePage,
                sourcePosition,
                mViewModel.isFirstRead
            )
        }
        mVipViewModel.refreshEvent.onNext(1)
        // 300000 ms is five minutes.
        mainHandler.postDelayed(reportRunnable, 300000L)
        // The book state is fetched only when a user id is set.
        if (UserSession.userId() != 0) {
            with(mViewModel) {
                disposables.add(fetchBookState().subscribe())
            }
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            readReportReceiver,
            IntentFilter("elritix.intent.action.READ_REPORT")
        )
        if (needsRestore) {
            mReaderPaymentDialogViewModel.reconnect()
            needsRestore = false
        }
        // Only a locked or VIP-locked chapter on screen can need a reload after a VIP change.
        if (binding.readerPageView.mCurrentChapterItem !is VipLockedChapterItem &&
            binding.readerPageView.mCurrentChapterItem !is LockedChapterItem
        ) {
            return
        }
        val vip = UserSession.vipInfo() ?: return
        val vipState = lastVipInfo
        // No reload when the VIP level and expiry match the snapshot taken at pause; with no
        // snapshot, any current VIP info triggers one. When there is no current VIP info at all,
        // the method returns before the comparison.
        if (vipState != null && vip.level == vipState.level && vip.expiredAt == vipState.expiredAt) {
            return
        }
        mViewModel.reload(0, false)
    }

    /**
     * Wires the whole reader in order: system bars, toolbar, state helpers, the page view with the
     * shared layout, the settings views, receivers, and click and touch listeners. Then come all
     * the view-model subscriptions, the login callbacks, the first-open guide and the H5 page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.hideSystemBars(view)
        // SHORT_EDGES lets the reader draw into the display cutout on API 28 and later.
        if (Build.VERSION.SDK_INT >= 28) {
            activity?.let {
                it.window.attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // The social login view model, and its loginResult subscription below, exist only when
        // nobody is logged in at this point.
        if (!UserSession.isLoggedIn()) {
            mSocialLoginViewModel = ViewModelProvider(this)[SocialLoginViewModel::class.java]
        }
        binding.readerSettingView.setOnApplyWindowInsetsListener(ReaderInsetsListener())
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.reader_setting_more_menu)
        binding.toolbar.setOnMenuItemClickListener(ReaderCallbacks(this))
        val vibrator = requireContext().getSystemService("vibrator") as Vibrator
        mLoadingDialog = LoadingDialog(requireContext())
        val rootView = getView()
        if (rootView != null) {
            OneShotPreDrawListener.add(rootView, androidx.concurrent.futures.n_2(rootView, 3, this, false))
        }
        mBookmarkAdapter = BookmarkAdapter(R.layout.item_book_mark)
        binding.bookmarksList.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarksList.adapter = mBookmarkAdapter
        // The catalog tab starts selected, matching the tab click handlers below.
        binding.tableContent.isSelected = true
        binding.tableMark.isSelected = false
        binding.guideLayout.setOnClickListener(ReaderClickListener(this, 11))

        // Each state helper follows the view lifecycle and gets its own empty text and error click
        // listener.
        mStateHelper = StateHelper(binding.readerStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_book_not_exists))
            setError(
                getString(R.string.reader_error_text_open_book_failed),
                ReaderClickListener(this@WelvaNoFragment, 12)
            )
        }
        bookmarkStateHelper = StateHelper(binding.bookmarkStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.no_bookmarks))
            setError("Something went wrong", ReaderClickListener(this@WelvaNoFragment, 13))
        }
        catalogStateHelper = StateHelper(binding.readerCatalogState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_catalog_is_empty))
            setError("Something went wrong", ReaderClickListener(this@WelvaNoFragment, 14))
        }
        mBookmarkAdapter.setOnItemClickListener(ReaderCallbacks(this))
        mBookmarkAdapter.setOnItemLongClickListener(ReaderCallbacks(this))

        // The extra top margin is set to the status bar height before the layout is handed to the
        // page view.
        mLayout.optionConfig.marginTopExtra = app.core.ui.view.helper.util.UiUtils.getStatusBarHeight()
        binding.readerPageView.layout = mLayout
        applyTheme()
        binding.topPanel.background = mLayout.optionConfig.background(requireContext())
        binding.readerSettingView.background = mLayout.optionConfig.background(requireContext())
        binding.readerOutline.setBackgroundResource(
            if (mLayout.optionConfig.theme.isNight()) {
                R.drawable.background_reader_outline_night
            } else {
                R.drawable.background_reader_outline_normal
            }
        )
        binding.toolbar.setTitleTextColor(mLayout.optionConfig.theme.titleColor())
        binding.toolbar.setNavigationIcon(
            if (mLayout.optionConfig.theme.isNight()) {
                R.drawable.ic_arrow_back_24dp_99fff
            } else {
                R.drawable.ic_arrow_back_24dp
            }
        )
        binding.toolbar.menu.findItem(R.id.more).setIcon(
            if (mLayout.optionConfig.theme.isNight()) {
                R.drawable.ic_reader_menu_more_99fff
            } else {
                R.drawable.ic_reader_menu_more
            }
        )
        // Both the fragment (for theme colors) and the page view listen to the shared options.
        mLayout.optionConfig.addListener(this)
        mLayout.optionConfig.addListener(binding.readerPageView)
        binding.readerPageView.extraViewFactory = extraViewFactory
        binding.readerPageView.setOnChapterEndGiftAndCommentClickListener(ChapterEndActionListener(7))
        binding.readerPageView.setBookmarkDrawable(
            BookmarkDrawable(resources.getDrawable(R.drawable.ic_reader_menu_remove_bookmark, null))
        )
        binding.readerPageView.setSelectedParagraphDrawable(SelectedParagraphDrawable())
        binding.readerPageView.setOnEndAdClickListener { mAdsFragment.showAd("chapter_end") }
        binding.readerSettingView.setBrightness(true)
        binding.readerSettingView.setTheme(mLayout.optionConfig.theme.themeId())
        binding.readerSettingView.setNightTheme(mLayout.optionConfig.theme.isNight())
        // The flip animation index from the app marks, 0 when unset, drives both the page view's
        // renderer and the settings view's selection.
        val flipAnimation = com.google.firebase.AppPreferences.appMarks.getInt("flip_animation", 0)
        binding.readerPageView.setAnimatorRender(flipAnimation)
        binding.readerSettingView.setAnimation(flipAnimation)
        binding.readerSettingView.setTextSize(mLayout.optionConfig.primaryFontSize)
        binding.readerSettingView.setTextFont(mViewModel.textFontType())
        mAdapter = CatalogAdapter(requireContext(), mLayout.optionConfig)
        binding.readerCatalog.adapter = mAdapter

        // BATTERY_CHANGED and TIME_TICK are delivered only to receivers registered in code, so the
        // battery receiver is registered on the context here.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BATTERY_CHANGED")
        filter.addAction("android.intent.action.TIME_TICK")
        requireContext().registerReceiver(batteryReceiver, filter)
        // The pay-result and H5 refresh broadcasts are local ones, so they go through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(h5Receiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // The two tabs switch between the catalog and bookmark panes and keep exactly one tab
        // selected.
        disposables.add(RxView.clicks(binding.tableContent).subscribe {
            binding.readerCatalogState.visibility = View.VISIBLE
            binding.bookmarkView.visibility = View.GONE
            binding.tableContent.isSelected = true
            binding.tableMark.isSelected = false
        })
        disposables.add(RxView.clicks(binding.tableMark).subscribe {
            binding.readerCatalogState.visibility = View.GONE
            binding.bookmarkView.visibility = View.VISIBLE
            binding.tableContent.isSelected = false
            binding.tableMark.isSelected = true
        })

        mPopupView.setItemClickListener(R.id.reader_menu_more_bookmark, ReaderClickListener(this, 4))
        mPopupView.setItemClickListener(R.id.reader_menu_more_report, ReaderClickListener(this, 0))
        mPopupView.setItemClickListener(R.id.reader_menu_more_guide, ReaderClickListener(this, 5))
        binding.toolbar.setNavigationOnClickListener(ReaderClickListener(this, 6))
        binding.readerPageView.setOnMenuAreaClick(ReaderListeners(this, 1))
        binding.readerStatus.setOnClickListener(ReaderClickListener(this, 7))
        binding.catalogSort.setOnClickListener(ReaderClickListener(this, 8))
        binding.catalogSortAsc.setOnClickListener(ReaderClickListener(this, 9))
        binding.catalogSortDesc.setOnClickListener(ReaderClickListener(this, 10))
        binding.readerCatalog.onItemClickListener = CatalogItemClickListener(this)
        binding.readerCatalog.setOnScrollListener(CatalogScrollListener(this))
        requireView().setOnTouchListener(ReaderTouchListener(this))
        requireView().onFocusChangeListener = ReaderFocusListener(this)
        binding.catalogLocate.setOnClickListener(ReaderClickListener(this, 2))
        binding.readerPageView.setReaderEventListener(readerEventListener)
        binding.readerPageView.setCallback(readerCallback)
        binding.readerSettingView.setMenuEventListener(menuEventListener)
        binding.readerSettingView.setSettingChangeListener(settingChangeListener)
        binding.readerDrawer.addDrawerListener(drawerListener)

        WorkScheduler.workManager.getWorkInfosForUniqueWorkLiveData(mBookId.toString())
            .observe(viewLifecycleOwner, ReadingReportObserver(this))

        binding.readerSettingAddLibraryContainer.setOnClickListener(ReaderClickListener(this, 3))
        // Requires the platform list to have at least one entry.
        platform = platforms[0]

        // Toasts requested by the view model are shown on the main thread.
        disposables.add(
            mViewModel.toastEvent.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { ViewUtils.showToast(requireContext(), it) }
                .subscribe()
        )
        // The SVIP badge follows the VIP view model's state while the view is at least started.
        launchOnStarted {
            mVipViewModel.svipState.collect { updateSvipVisibility(it) }
        }
        val libraryFull = mViewModel.libraryFull.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateLibraryState(false) }
            .subscribe()
        val chapterUnlocked = mViewModel.chapterUnlocked.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        // The debounce keeps only the last id set when several arrive within 500 ms. It runs on
        // the computation scheduler, so the result is moved back to the main thread.
        val subscribeIds = mViewModel.subscribeIds.hide().observeOn(AndroidSchedulers.mainThread())
            .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.setSubscribedIds(it) }
            .subscribe()
        val pageState = mViewModel.pageState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mStateHelper.update(it) }
            .subscribe()
        val book = mViewModel.book.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { if (!analyticsSent) trackReaderOpen() }
            .subscribe()
        val catalog = mViewModel.catalog.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.setItems(it) }
            .subscribe()
        // The first doOnNext runs on the emitting thread and clears chapterReadTracked before the
        // main-thread step marks the reader ready and checks the chapter-end ad again.
        val chapterReady = mViewModel.chapterReady.hide()
            .doOnNext { chapterReadTracked = false }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mReady = true
                updateChapterEndAd()
            }
            .subscribe()
        // Only ChapterPage items from the chapter stream are shown, each as the current chapter
        // with its id.
        val chapterLoaded = mViewModel.chapterSubject.hide().ofType(page.ChapterPage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showChapterContent(Pair(it.id, it)) }
            .subscribe()
        val paragraphCommentsReady = mViewModel.paragraphComments.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateParagraphComments(it) }
            .subscribe()
        val subscribeBookResult = mViewModel.subscribeBookResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateLibraryState(it) }
            .subscribe()
        val readLog = mViewModel.readLog.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding.readerPageView.jumpTo(it) }
            .subscribe()
        val report = mReportViewModel.reportResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { rewardsViewModel.refresh() }
            .subscribe()
        // A preloaded chapter is shown only when its content is cached, and the page does not turn
        // to it.
        val chapterPreload = mViewModel.chapterPreload.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { id -> mViewModel.chapterContents[id]?.let { showChapterContent(Pair(id, it), false) } }
            .subscribe()
        // Only successful rewards results show a toast.
        val rewardsResult = rewardsViewModel.rewardsResult.hide().observeOn(AndroidSchedulers.mainThread())
            .filter { it.isSuccess }
            .doOnNext { ViewUtils.showToast(requireContext(), it.message) }
            .subscribe()
        val cachedIds = mViewModel.cachedIds.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.setCachedIds(it) }
            .subscribe()
        // The loading state is shown on the main thread; the filtering and sorting then run on the
        // io scheduler, keeping only this book's marks, newest first. Emissions that arrive after
        // the fragment is detached are dropped by the isAdded check.
        val bookmark = mViewModel.bookmarks.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookmarkStateHelper.showLoading() }
            .observeOn(Schedulers.io())
            .filter { isAdded }
            .map { it.items }
            .map { items -> items.filter { it.bookId == mBookId } }
            .map { it.sortedByDescending { item -> item.createTime } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBookmarkAdapter.setNewData(it)
                bookmarkStateHelper.update(it)
            }
            .subscribe()
        val bookFreeInfo = mViewModel.bookFreeInfo.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.notifyDataSetChanged() }
            .subscribe()
        val bookExtension = mViewModel.bookExtension.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding.readerPageView.invalidate() }
            .subscribe()
        val vipInfo = mViewModel.vipInfo.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateSvipVisibility(it.isVip) }
            .subscribe()
        // These payment streams drive the loading dialogs: progress updates, a show on each new
        // order and a dismiss on each result. The separate payment loading dialog shows on
        // loadingEvent and closes on errorEvent.
        val upPercent = mReaderPaymentDialogViewModel.upPercent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mLoadingDialog.setProgress(it) }
            .subscribe()
        val paymentOrder = mReaderPaymentDialogViewModel.paymentOrder.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mLoadingDialog.show() }
            .subscribe()
        val result = mReaderPaymentDialogViewModel.result.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mLoadingDialog.dismiss() }
            .subscribe()
        // A created order is handed to the channel's payment client.
        val paymentState = mReaderPaymentDialogViewModel.paymentStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { PaymentOrderObserver(this)(it as CostBookState) }
            .subscribe()
        // A completed purchase reloads the current chapter.
        val purchaseComplete = mReaderPaymentDialogViewModel.purchaseComplete.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mViewModel.reload(0, false) }
            .subscribe()
        val loadingEvent = mReaderPaymentDialogViewModel.loadingEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { paymentLoadingDialog.show() }
            .subscribe()
        val errorEvent = mReaderPaymentDialogViewModel.errorEvent.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { paymentLoadingDialog.dismiss() }
            .subscribe()
        // The channels are kept, and the first one's products loaded as the payment dialogs load a channel's; a payment
        // page on screen is built again with them.
        val paymentChannels = mReaderPaymentDialogViewModel.channelsSubject.hide()
            .map { ((it as CostBookState).data as List<*>).filterIsInstance<PaymentChannel>() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { PaymentChannelsHandler(this)(it) }
            .flatMapMaybe { mReaderPaymentDialogViewModel.paymentRepository.getChannelProducts(mPaymentChannels.firstOrNull()?.channelCode ?: "", "app").toMaybe().onErrorComplete() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                mPaymentSkus.clear()
                mPaymentSkus.addAll(products.map { PayProduct(null, it) })
                binding.readerPageView.currentPageView?.takeIf { it.currentPageItem.pageStyle == PageItem.PageStyle.PAYMENT }
                    ?.let { it.updatePageItem(it.currentPageItem); it.refreshIfSized() }
            }, {})
        val rewardAdEvent = mViewModel.rewardAdEvent.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateChapterEndAd() }
            .subscribe()
        val giftEvent = mViewModel.giftEvent.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showReaderGuide(true) }
            .subscribe()
        val unlockEvent = mViewModel.unlockEvent.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { binding.readerPageView.invalidate() }
            .subscribe()
        addDisposables(loadingEvent, errorEvent, paymentChannels, rewardAdEvent, giftEvent, unlockEvent)
        // Subscribed only when the social login view model was created above; a login then retries
        // loading the book.
        if (!UserSession.isLoggedIn()) {
            disposables.add(
                mSocialLoginViewModel.loginResult.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { mViewModel.retry() }
                    .subscribe()
            )
        }
        disposables.addAll(
            libraryFull, vipInfo, upPercent, subscribeIds, catalog, book, pageState, chapterReady, chapterLoaded,
            subscribeBookResult, readLog, report, chapterPreload, rewardsResult, cachedIds,
            paragraphCommentsReady, bookmark, bookFreeInfo, bookExtension, chapterUnlocked,
            paymentOrder, result, purchaseComplete, paymentState
        )

        // A login cancel or error only dismisses the loading dialog; a success passes the result
        // to the social login view model.
        val authManager = mAuthManager
        authManager.onCancel = { mLoadingDialog.dismiss() }
        authManager.onError = { mLoadingDialog.dismiss() }
        authManager.onSuccess = { mSocialLoginViewModel.login(it) }

        // Not forced, so the guide shows only on the first reader open.
        showReaderGuide(false)
        H5Manager.visibilityEvents.onNext(true)
        binding.h5Overlay.alpha = 1.0f
        val h5Config = H5Manager.currentConfig()
        if (h5Config != null) {
            setupWebView()
            val touchPercent = h5Config.touchPercent
            // A touch percentage of 100 always enables touches. Otherwise a random draw from 1 to
            // 100 enables them with that chance, so a value of 30 enables them in about 30 of 100
            // opens.
            val touchEnable = if (touchPercent == 100) {
                true
            } else {
                (1..100).random() <= touchPercent
            }
            binding.webContainer.setTouchEnable(touchEnable)
            webView?.loadUrl(h5Config.url)
            H5Manager.markShown()
        }
        // Each later callback from the H5 manager builds a web view; onDestroyView clears this
        // callback.
        H5Manager.callback = { setupWebView() }
    }

    override fun onConsumeResult(consumeResult: ConsumeResult) {
    }

    override fun onVoteTicketSent(s: String) {
        android.support.v4.media.session.KeyValueStore.playGiftAnimation(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    override fun onInterstitialLoadingState(loadingState: LoadingState) {
    }

    override fun onGiftImageSent(url: String) {
        android.support.v4.media.session.KeyValueStore.playGiftAnimationFromUrl(
            binding.giftSuccessFrame,
            binding.giftSuccessImage,
            url,
            this
        )
    }

    /**
     * Only the "chapter_end" config is kept; a map without it leaves the previous config in place.
     */
    override fun onAdConfigs(configs: Map<String, Any?>) {
        val config = configs["chapter_end"] as AdPageConfig?
        if (config != null) {
            fullAdResponse = config
        }
    }

    /**
     * A newly loaded ad page may allow the chapter-end ad, so the decision is made again; other
     * loading states change nothing.
     */
    override fun onAdLoadingStateChanged(page: String, loadingState: LoadingState) {
        if (loadingState == LoadingState.LOADED) {
            updateChapterEndAd()
        }
    }

    // The names the reader's listeners and views reach the fragment by.
    val viewModel: ReaderViewModel get() = mViewModel
    fun readerViewModel(): ReaderViewModel = mViewModel
    val readerViewModel: ReaderViewModel get() = mViewModel
    /** Runs [block] in the view's lifecycle scope once the view is started. */
    private fun launchOnStarted(block: suspend CoroutineScope.() -> Unit) =
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(block)
    /** The reader's stored switches (paragraph comments, guides). */
    val systemViewModel: ReaderConfigViewModel get() = readerConfigViewModel
    /** The reading-report view model, handed over lazily (the read-time task takes its value). */
    val reportViewModel: Lazy<ReportViewModel> get() = lazyOf(mReportViewModel)
    val bookId: Int get() = mBookId
    /** The id of the chapter being read, kept while a purchase refreshes it. */
    var currentIndex = 0
    fun bookId(): Int = mBookId

    /** The catalog list's loading and error state. */
    val mBookIndexStateHelper: StateHelper get() = catalogStateHelper
    /** The bookmark list's loading and error state. */
    val mBookmarkStateHelper: StateHelper get() = bookmarkStateHelper
    /** The "more" popup of the top bar. */
    val moreMenu: PopupHelper get() = mPopupView
    /** Set when the catalog list was scrolled to the current chapter by a tap. */
    var scrolledToCurrent = false
    /** The first row the catalog list shows; the scroll-up buttons act only above row 0. */
    var firstVisiblePosition = 0
    /** The chapter the reader waits for; cleared once another chapter is shown. */
    var pendingChapterId = 0
    /**
     * Set by onCoverPageShown.
     */
    var coverPageShown = false
    /** The reading-mode guide is offered only in reading mode 2. */
    val readingModeGuideEnabled: Boolean get() = readerMode == 2
    /** Chapters switched to since the reader opened, counted while the reading-mode guide is on. */
    var readingModeChapterCount = 0
    var limitTimeEnabled = false
    var hasShownPage = false
    /** Unlock is reported once per chapter: reset on each chapter switch. */
    var chapterUnlockReported = false
    /** Set while the screen is off (the screen-off broadcast). */
    var isScreenOff = false
    /** A chapter already tracked as read is not reported again from its pages. */
    val skipChapterReport: Boolean get() = chapterReadTracked
    /**
     * Reads and writes pageStyle.
     */
    var pageType: PageItem.PageStyle?
        get() = pageStyle
        set(value) {
            pageStyle = value
        }
    var currentPagePosition: Int
        get() = currentPageIndex
        set(value) {
            currentPageIndex = value
        }

    /**
     * The top panel's shown state stands for the whole menu.
     */
    fun isMenuShown(): Boolean = binding.topPanel.isShown

    /** Slides the menu bars out; nothing happens when they are already hidden. */
    fun hideMenu() {
        if (isMenuShown()) {
            toggleMenu()
        }
    }

    /**
     * Opens the catalog and bookmark drawer from the start edge.
     */
    fun openDrawer() {
        binding.readerDrawer.openDrawer(androidx.core.view.GravityCompat.START)
    }

    /** The chapter's index in the catalog (0 also for an id not in it). */
    fun findChapterPosition(chapterId: Int): Int = catalogIndexOf(chapterId)
    /**
     * Same as findChapterPosition.
     */
    fun indexOfChapter(chapterId: Int): Int = catalogIndexOf(chapterId)

    /** The catalog drawer was opened from the menu. */
    var drawerOpened = false

    /**
     * The text settings the setting panel changes (line spacing and font size, in px) on the
     * reader's config; commit() lays the pages out again and saves them.
     */
    inner class ReaderTextConfig {
        /** The settings themselves (the panel's listener reaches them as readerConfig().settings). */
        val settings: ReaderTextConfig get() = this

        fun setSpacing(px: Int) {
            // Reaches the pages only when commit notifies the observers.
            mLayout.config.lineSpaceExtra = px
        }

        fun fontSize(): Int = mLayout.config.primaryFontSize

        fun setFontSize(px: Int) {
            mLayout.config.primaryFontSize = px
        }

        /**
         * Order matters: the observers lay the pages out first, and then the changed config is
         * saved.
         */
        fun commit() {
            mLayout.config.notifyObservers()
            OptionConfigStore.save(requireContext(), mLayout.config)
        }
    }

    /**
     * Returns a new wrapper on each call; it holds no state of its own.
     */
    fun readerConfig() = ReaderTextConfig()

    /**
     * The reader's options as the setting panel's listeners reach them (settingViewModel.config):
     * the body typeface, the night mode and the theme to restore when night mode goes off.
     */
    inner class ReaderSettings {
        // Returns itself, like ReaderTextConfig.settings.
        val config: ReaderSettings get() = this

        var textTypeface: Typeface?
            get() = mLayout.optionConfig.typeface
            set(value) {
                mLayout.optionConfig.typeface = value
            }

        /** Tells the pages that the options changed (they lay out again). */
        fun notifyChanged() = mLayout.optionConfig.notifyObservers()

        // A new object on each read, which checks the current theme when asked.
        val nightMode: NightMode get() = NightMode()

        /** The configured (day) theme's id. */
        val theme: String get() = mLayout.optionConfig.restoreTheme
    }

    /** Night mode is on while the page shows the night theme. */
    inner class NightMode {
        fun isEnabled(): Boolean = mLayout.optionConfig.theme.isNight()
    }

    /**
     * A new wrapper on each read; every value it gives comes from mLayout.
     */
    val settingViewModel: ReaderSettings get() = ReaderSettings()

    /** The guide item of the "more" menu: shows the reader guide, [force] even if seen before. */
    fun openSettings(force: Boolean) {
        showReaderGuide(force)
    }

    fun onCoverPageShown() {
        coverPageShown = true
    }

    /**
     * Same as trackReadChapter.
     */
    fun reportReadChapter(chapterId: Int) {
        trackReadChapter(chapterId)
    }

    /** Reports the buy button of a locked chapter as shown. */
    fun reportChapterUnlock(chapterId: Int) {
        trackBuyButtonShow(chapterId)
    }

    /**
     * The same instance as adDelegate.
     */
    fun adDelegateFragment(): AdDelegateFragment = mAdsFragment

    /** The reader view settled on [chapterId]: the catalog marks it as the current chapter. */
    fun onCurrentChapterChanged(chapterId: Int) {
        // The whole list is redrawn so that the current-chapter mark moves.
        mAdapter.currentChapterId = chapterId
        mAdapter.notifyDataSetChanged()
    }

    /** True while the book's chapter download work runs. */
    var isDownloading = false

    private var giftPanelShown = false

    /** True while the gift panel shows; the chapter buttons of the setting panel then do nothing. */
    val giftVisible: Boolean get() = giftPanelShown

    /**
     * Backs giftVisible.
     */
    fun setGiftVisible(visible: Boolean) {
        giftPanelShown = visible
    }

    /** When reading time was last reported (the report timer counts the seconds since). */
    var lastReportTime: Long
        get() = reportStartTime
        set(value) {
            reportStartTime = value
        }

    /** The text of the paragraph selected by a long press; cleared on the next touch. */
    var selectedText = ""

    /** The menu shown over a selected paragraph, if any. */
    val selectionPopup: TooltipLayer? get() = tooltipPopup

    /** Shows the menu for the selected [paragraph] at ([x], [y]), [above] the touch or below it. */
    fun showSelectionMenu(above: Boolean, x: Float, y: Float, paragraph: Int) {
        showTooltip(above, x, y, paragraph)
    }

    /** The web view of the reader's H5 page, once set up. */
    val mWebView: GestureWebView? get() = webView

    /**
     * Fragment.isHidden.
     */
    val isPageHidden: Boolean get() = isHidden

    /**
     * Lets the next chapter report its unlock once.
     */
    fun onChapterSwitched() {
        chapterUnlockReported = false
    }

    /** Reports the chapter being read for the problem [type] (the report dialog's choice). */
    fun reportChapterIssue(type: Int) =
        issueViewModel.value.reportChapterIssues(mBookId, mViewModel.currentChapter.id, "", type, 0, "")

    /** The page-ads delegate; once the reader is ready it reports its ad events to the fragment. */
    val adDelegate: AdDelegateFragment get() = mAdsFragment

    /** The reader became ready: the chapter-end ad is looked at for the chapter shown. */
    fun onChapterEnd() = updateChapterEndAd()

    /**
     * Shows the loaded chapter ([content]: its id and page) as the chapter being read, or beside it when it is the
     * chapter after or before the one on screen (the page view turns to it when [turn]).
     */
    fun showChapterContent(content: Pair<Int, page.ChapterPage>, turn: Boolean = true) {
        // `current` is the chapter on screen, or null when it has the same id as the arriving
        // chapter.
        val current = binding.readerPageView.mCurrentChapterItem?.takeIf { it.chapterId() != content.first }
        // Example: chapter 10 is on screen with next chapter 11. When content 11 arrives it is
        // beside, so the view model keeps 10 as current. When content 10 arrives, current is null,
        // so it replaces the current chapter.
        val beside = current?.nextChapterId() == content.first || current?.prevChapterId() == content.first
        if (!beside) mViewModel.currentChapter = content.second
        // A page without detail stops here, after the view model has already been updated.
        val detail = content.second.detail ?: return
        if (!beside) mViewModel.currentDetail = detail
        // A paid chapter not bought (nor the whole book) shows the payment page, with the chapter's preview, in its place.
        if (detail.vip == 1 && !mViewModel.isBookUnlocked && !mViewModel.unlockedChapterIds.contains(content.first)) {
            // The unlock info loads asynchronously; a failure is handed to the book state helper.
            disposables.add(mViewModel.unlockInfo(content.first).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // A missing hint is replaced by an empty hint model, so the payment page can still
                // be built.
                val h = it.hint ?: com.elritix.data.network.model.ChapterUnlockHintModel()
                val hint = ChapterUnlockHint(h.discount, h.discountText, h.readTips, h.isNewBook, h.originalPrice, h.vipPrice, h.dedicatedPremium, h.realPrice, h.buyVipTips, h.type)
                // When the reply has no balance, the balance is null, and paymentInfo counts it as
                // 0 coins and 0 premium.
                val balance = it.balance?.let { b -> Balance(b.coin, b.premium, b.goldTotal, b.goldRemain, b.cashTotal, b.cashRemain) }
                showChapterItem(
                    PaymentPageItem(content.first, content.second.prevId, content.second.nextId, balance, hint, detail.name, it.chapter.content, mViewModel.textLanguageMode)
                        .apply { paymentListener = paymentInfo(balance, hint) },
                    current, turn
                )
            }, { mStateHelper.update(it) }))
            return
        }
        // A readable chapter becomes a content item with its formatted text and the ids of its
        // neighbours.
        val chapter = ContentChapterItem(
            content.first, detail.name, ReaderViewModel.formatChapterContent(mViewModel, detail.content),
            content.second.prevId, content.second.nextId, arrayListOf(), mViewModel.textLanguageMode, 0f
        )
        showChapterItem(chapter, current, turn)
    }

    /**
     * The payment page's data: the chapter's price ([hint]) beside the user's [balance] (coins, vouchers: premium, gems:
     * the book's dedicated premium), and the channels and products as they have loaded (the lists themselves).
     */
    private fun paymentInfo(balance: Balance?, hint: ChapterUnlockHint) = PaymentInfoHolder(
        mPaymentChannels, mPaymentSkus, null,
        BalanceInfo(hint.type, hint.realPrice, hint.originalPrice, balance?.coin ?: 0, balance?.premium ?: 0, hint.dedicatedPremium, hint.dedicatedPremium, hint.type),
        mPaymentChannels.firstOrNull()?.channelName ?: "", state.SuccessState
    )

    /** Lays [chapter] out and hands it to the page view: after or before [beside] when it follows or precedes it, else as the current chapter. */
    private fun showChapterItem(chapter: app.reader.page.ChapterBase, beside: app.reader.page.ChapterBase?, turn: Boolean) {
        // The pages are cut to the page view's size, which it gives the layout once it is laid out.
        binding.readerPageView.doOnLayout {
            // prepare runs before paginate, so the pages are cut from content prepared with the
            // current layout.
            chapter.prepare(mLayout, false)
            chapter.paginate(mLayout)
            mStateHelper.showContent()
            // A null `beside` matches neither branch, because the chapter id is an Int and never
            // equals null; the chapter then becomes current, with -1 passed to changeChapterTo.
            when (chapter.chapterId()) {
                beside?.nextChapterId() -> binding.readerPageView.setNextChapterPageView(chapter, turn)
                beside?.prevChapterId() -> binding.readerPageView.setPreChapterPageView(chapter, turn)
                else -> binding.readerPageView.changeChapterTo(chapter, -1)
            }
        }
    }

    /** The button of the reading-report notice: missions ([ids]) are done, the rewards page opens to claim them. */
    fun onPurchaseResult(ids: IntArray) {
        // The mission ids are not used; the rewards activity opens by itself.
        startActivity(Intent(requireContext(), RewardsActivity::class.java))
    }

    /**
     * Lets code outside the class get the binding of a given fragment.
     */
    companion object {
        /** The fragment's view binding, for the holders that reach the reader from outside. */
        @JvmStatic
        fun requireBinding(fragment: WelvaNoFragment): ReaderGroupFragBinding = fragment.requireBinding()
    }
}
