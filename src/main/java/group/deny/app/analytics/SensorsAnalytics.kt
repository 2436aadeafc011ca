/*
 * Collects the app's analytics calls in one singleton and forwards each event to SensorsData and,
 * for some events, to the Facebook logger, the Firebase tracker and AppsFlyer. init must run
 * first: it starts the SensorsData SDK, sets sensorsApi, fixes the user's distinct id and
 * registers the properties sent with every event. The lateinit loggers, preferences and context
 * are assigned from outside and must be set before any method that uses them. pendingPurchase is
 * the only state kept between calls; startPurchase fills it and completePurchase sends and clears
 * it.
 */
package group.deny.app.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf

import app.framework.common.ui.reader_group.JsonWriteHelper

import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.j_2
import com.belvenix.app.BelveNixApplication
import com.belvenix.app.ui.login.LoginSwitchDispatcher
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils

import crashshield.CrashShield

import app.analytics.fb.EventLogger

import format.FloatFormatter

import group.deny.belvenix.injection.Injection
import group.deny.platform_google.FirebaseTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import notifications.NotificationStatus

import org.json.JSONException
import org.json.JSONObject

import app.work.util.ParcelReader

import purchaselog.PurchaseLogGuard

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.UUID

/**
 * Sends app events to SensorsData, AppsFlyer and the other analytics loggers.
 */
object SensorsAnalytics {

    private const val SA_SERVER_URL = "https://datasink.analytics.example/sa?project=production"

    /**
     * Never assigned in this object; reading it, or any of the next three lateinit fields, before
     * it is set throws UninitializedPropertyAccessException.
     */
    lateinit var mFbLogger: EventLogger
    lateinit var mAnalytics: FirebaseTracker
    lateinit var mPref: SharedPreferences
    lateinit var mContext: BelveNixApplication

    /**
     * Stays null until init runs, so every sensorsApi?.track call made before then is skipped
     * without any error.
     */
    var sensorsApi: SensorsDataAPI? = null
    var trackingEnabled = false
    /**
     * Set only as the last step of init, so it stays false if any earlier step in init throws.
     */
    var initialized = false

    /** Tracks in-progress purchase event properties for the start_purchase -> complete_purchase pair. */
    var pendingPurchase: JSONObject? = null

    /**
     * Runs in a fixed order. The SDK is started and the shared instance taken, then the distinct
     * id is set, then super properties, an existing login, install tracking, the push flag and the
     * track callback follow. A blank distinctId makes a new id and caches it; a non-blank one is
     * used as given.
     */
    fun init(context: Context, distinctId: String) {
        // The auto-track mask and the three switches are SDK options read when
        // startWithConfigOptions runs below, so changing them later has no effect.
        val config = SAConfigOptions(SA_SERVER_URL).apply {
            // Auto-track event type mask
            setAutoTrackEventType(11)
            enableLog(false)
            enableVisualizedAutoTrack(false)
            enableJavaScriptBridge(false)
        }
        SensorsDataAPI.startWithConfigOptions(context, config)
        // sharedInstance is only read after startWithConfigOptions, so the instance it returns is
        // the configured one.
        sensorsApi = SensorsDataAPI.sharedInstance()

        // With no stored id, a new one is built from the device identifier, or from a random UUID
        // when that identifier is not a valid Android id. It is stored under "distinct_id" in the
        // cache store.
        if (distinctId.isBlank()) {
            var deviceId = SensorsDataUtils.getIdentifier(context)
            deviceId = if (SensorsDataUtils.isValidAndroidId(deviceId)) {
                deviceId
            } else {
                UUID.randomUUID().toString()
            }
            // For example, a device id "abc123" gives "belvenix_abc123"; loginUser uses the same
            // prefix with the numeric user id.
            val newDistinctId = "belvenix_$deviceId"
            sensorsApi?.identify(newDistinctId)
            Injection.systemData().coreStore.cacheStore.putString("distinct_id", newDistinctId)
        } else {
            sensorsApi?.identify(distinctId)
        }

        sensorsApi?.trackFragmentAppViewScreen()
        try {
            val props = JSONObject().apply {
                put("platform_type", "Android")
            }
            // Super properties are attached by the SDK to every later event, so platform_type need
            // not be put in each track call.
            sensorsApi?.registerSuperProperties(props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sensorsApi?.registerDynamicSuperProperties(LoginSwitchDispatcher(23))

        val userId = Injection.userId()
        // A user id of 0 or below counts as logged out, and the anonymous distinct id set above
        // stays in use.
        if (userId > 0) {
            loginUser(context, userId)
        }

        // Install tracking is wrapped in a try so that a failure does not stop the push flag, the
        // callback and the initialized flag below.
        try {
            sensorsApi?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        putPushEnableAndAllowTrack(context)

        sensorsApi?.setTrackEventCallBack(LoginSwitchDispatcher(24))

        initialized = true
    }

    /**
     * The context argument is not read. The SensorsData login id is the user id with the
     * "belvenix_" prefix, for example 42 becomes "belvenix_42".
     */
    fun loginUser(context: Context, userId: Int) {
        val distinctId = "belvenix_$userId"
        sensorsApi?.login(distinctId)
    }

    fun setAppLanguage(language: String) {
        // profileSet writes to the user's profile and not to an event, so the language is kept
        // until it is set again.
        val properties = JSONObject().apply { put("app_language", language) }
        sensorsApi?.profileSet(properties)
    }

    fun trackEventParam(type: String, value: String) {
        // Intentionally empty.
    }

    fun logFbAddToWishlist(bookId: String) {
        mFbLogger.logEvent(
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to "USD"
            ),
            "fb_mobile_add_to_wishlist"
        )
    }

    fun logSearch() {
        mFbLogger.logNamedEvent("fb_mobile_search")
        mAnalytics.analytics.logEvent(null, "search");
    }

    /**
     * An empty position sends both events with no parameters instead of an empty "position" value.
     */
    fun logShare(position: String) {
        val paramsBundle =
            if (position.isNotEmpty()) bundleOf("position" to position) else null
        mFbLogger.logEventOptional(paramsBundle, "fb_mobile_rate")
        val shareBundle =
            if (position.isNotEmpty()) bundleOf("position" to position) else null
        mAnalytics.analytics.logEvent(shareBundle, "share");
    }

    /**
     * Sends one purchase to Facebook, AppsFlyer and Firebase. Only the Facebook call falls back to
     * "USD" for a blank currency. Currency.getInstance throws for a code it does not know, and
     * because that happens before any logging, nothing is sent in that case.
     */
    fun logPurchase(amount: Float, currency: String, bookId: String) {
        val currencyCode = if (currency.isBlank()) "USD" else currency
        val logger = mFbLogger
        val value = BigDecimal(FloatFormatter.format(amount))
        val currencyObject = Currency.getInstance(currencyCode)
        val paramsBundle = bundleOf(
            "fb_content_type" to "product",
            "fb_content_id" to bookId
        )
        // The cast requires the EventLogger's loggerImpl to be a j_2. CrashShield skips the call
        // when that object is already marked as crashing, and any Throwable from the guard check
        // or the purchase log is handed to CrashShield instead of propagating.
        val loggerImpl = logger.loggerImpl as j_2
        if (!CrashShield.isObjectCrashing(loggerImpl)) {
            try {
                PurchaseLogGuard.check()
                loggerImpl.logPurchase(value, currencyObject, paramsBundle, false)
            } catch (e: Throwable) {
                CrashShield.handleThrowable(loggerImpl, e)
            }
        }
        val eventValues: MutableMap<String, Any> = LinkedHashMap()
        // The float is widened to a double and rounded to five places, for example 4.99f gives
        // 4.989999771… which rounds to 4.99.
        eventValues["af_revenue"] = BigDecimal(amount.toDouble()).setScale(5, RoundingMode.HALF_UP)
            .toDouble()
        eventValues["af_currency"] = currency
        val af = AppsFlyerLib.getInstance()
        af.logEvent(mContext, "af_purchase", eventValues)
        val analytics = mAnalytics
        // The float is multiplied by one million in float arithmetic and cut to a Long, which
        // drops everything past the sixth decimal, and the result is then rounded to five places.
        // For example, 1.2345678f times one million is about 1234567.75, which becomes 1234567,
        // then 1.234567, then 1.23457.
        val saValue =
            BigDecimal(((amount * 1000000L).toLong() / 1000000.0)).setScale( 5, RoundingMode.HALF_UP).toDouble()
        val saBundle = Bundle().apply {
            putDouble("value", saValue)
            putString("currency", currency)
        }
        analytics.analytics.logEvent(saBundle, "purchase");
    }

    fun addToWishlist(bookId: String) {
        logFbAddToWishlist(bookId)
        mAnalytics.analytics.logEvent(null, "add_to_wishlist");
        AppsFlyerLib.getInstance().logEvent(mContext, "af_add_to_wishlist", null)
    }

    fun completeRegistration() {
        mFbLogger.logNamedEvent("fb_mobile_complete_registration")
        mAnalytics.analytics.logEvent(null, "login");
        AppsFlyerLib.getInstance().logEvent(mContext, "af_complete_registration", null)
    }

    fun logChapterUnlock(bookId: String) {
        val params = bundleOf(
            "fb_content_type" to "product",
            "fb_content_id" to bookId
        )
        mFbLogger.logEvent(params, "fb_mobile_spent_credits")

        // The stored counter goes up by one for each unlock. The AppsFlyer milestone events fire
        // only when the new count is exactly 10 or 50, for example a stored 9 becomes 10 and sends
        // chapter_unlock_10. The counter is saved after the check, so each milestone fires once
        // per stored count.
        val count = mPref.getInt("chapter_unlock_count", 0) + 1
        when (count) {
            10 -> {
                AppsFlyerLib.getInstance().logEvent(mContext, "chapter_unlock_10", emptyMap())
            }
            50 -> {
                AppsFlyerLib.getInstance().logEvent(mContext, "chapter_unlock_50", emptyMap())
            }
        }
        // apply() writes the preferences asynchronously, so this call returns without waiting for
        // the disk.
        mPref.edit().putInt("chapter_unlock_count", count).apply()
    }

    fun putPushEnableAndAllowTrack(context: Context) {
        // Whether notifications are on is read once and sent to two places: the SensorsData
        // profile and, in a coroutine, the user repository.
        val isEnabled = NotificationStatus(context).notificationManager.areNotificationsEnabled()
        try {
            val props = JSONObject().apply {
                put("is_push_enable", isEnabled)
            }
            sensorsApi?.profileSet(props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Dispatchers.Main.immediate runs the launch at once when the caller is already on the
        // main thread. SupervisorJob keeps a failure in this job from cancelling other children of
        // the scope.
        val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        scope.launch {
            Injection.userRepository().putPushEnableAndAllowTrack(isEnabled)
        }
    }

    fun trackRegister(loginType: String) {
        val properties = JSONObject().apply {
            put("login_type", loginType)
            put("success", true)
        }
        sensorsApi?.track("register", properties)
    }

    /**
     * Each campaign key missing from eventMap is sent as an empty string, so the event always
     * carries all five fields.
     */
    fun trackDeferredDeeplink(type: String, eventMap: Map<String, String>) {
        val campaignId = eventMap["ndl_campaign_id"] ?: ""
        val adId = eventMap["ndl_ad_id"] ?: ""
        val adsetId = eventMap["ndl_adset_id"] ?: ""
        val adActId = eventMap["ndl_act_id"] ?: ""
        val mediaSource = eventMap["media_source"] ?: ""
        val properties = JSONObject().apply {
            put("campaign_id", campaignId)
            put("ad_id", adId)
            put("adset_id", adsetId)
            put("ad_act_id", adActId)
            put("media_source", mediaSource)
            put("deeplink_type", type)
            // The backslash stops Kotlin from reading $is_first_time as a string template; the key
            // is sent with the literal dollar sign.
            put("\$is_first_time", true)
        }
        sensorsApi?.track("start_defer_deeplink", properties)
    }

    fun trackReadStart(
        bookId: String,
        source: String,
        sourcePosition: String?,
        isUserFirstRead: Boolean
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", source)
        properties.put("user_first_read", isUserFirstRead)
        // Optional properties are left out when null instead of being sent as null; trackLogin,
        // trackMessageItemClick and the other trackers follow the same rule.
        if (sourcePosition != null) {
            properties.put("source_position", sourcePosition)
        }
        properties.put("\$is_first_time", true)
        sensorsApi?.track("read_start", properties)
    }

    fun trackLogin(loginType: String, source: String, errorCode: String?, success: Boolean) {
        val properties = JSONObject()
        properties.put("login_type", loginType)
        properties.put("success", success)
        properties.put("source_page", source)
        if (errorCode != null) {
            properties.put("error_code", errorCode)
        }
        sensorsApi?.track("login", properties)
    }

    fun trackAddToLibrary(
        bookId: String,
        status: String,
        position: String,
        isUserAdded: Boolean
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_user_add", isUserAdded)
        properties.put("position", position)
        sensorsApi?.track("add_to_library", properties)
    }

    fun trackNoCoinDialogClick(
        chapterCode: Int,
        chapterId: String,
        bookId: String,
        clickPosition: String
    ) {
        val properties = JSONObject()
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        properties.put("book_id", bookId)
        properties.put("click_position", clickPosition)
        sensorsApi?.track("reader_nocoin_dialog_click", properties)
    }

    fun trackRecommendChange(page: String, recommendId: String) {
        val properties = JSONObject()
        properties.put("page", page)
        properties.put("recommend_id", recommendId)
        sensorsApi?.track("recommend_change_click", properties)
    }

    fun trackViewGenres(genresId: String) {
        val properties = JSONObject().apply {
            put("genres_id", genresId)
        }
        sensorsApi?.track("view_genres", properties)
    }

    fun trackViewPurchase(sourcePage: String) {
        val properties = JSONObject().apply {
            put("source_page", sourcePage)
        }
        sensorsApi?.track("view_purchase", properties)
    }

    fun trackViewBookDetails(
        source: String,
        bookId: String,
        status: String,
        isReaderCover: Boolean
    ) {
        val properties = JSONObject()
        properties.put("source_page", source)
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        // is_preview_page is always false here, whatever the caller passes.
        properties.put("is_preview_page", false)
        properties.put("is_reader_cover", isReaderCover)
        sensorsApi?.track("view_book_details", properties)
    }

    fun trackViewChapterLocked(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isFirstLocked: Boolean,
        price: Int,
        isDiscount: Boolean,
        type: String
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        properties.put("is_first_locked", isFirstLocked)
        properties.put("price", price)
        properties.put("is_discount", isDiscount)
        properties.put("type", type)
        sensorsApi?.track("view_chapter_locked", properties)
    }

    fun trackBannerClick(
        bannerId: String,
        bannerPosition: String,
        eventId: String,
        groupId: String
    ) {
        val properties = JSONObject()
        properties.put("banner_type", "2")
        properties.put("banner_id", bannerId)
        properties.put("banner_position", bannerPosition)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        // section is read from the reader store each time the event is sent, not passed by the
        // caller; the two popup trackers below do the same.
        properties.put("section", Injection.readerStore().section().toString())
        sensorsApi?.track("banner_click", properties)
    }

    fun trackPopupShow(
        popupId: String,
        popupType: String,
        popupPosition: String,
        eventId: String,
        groupId: String
    ) {
        val properties = JSONObject()
        properties.put("popup_id", popupId)
        properties.put("popup_type", popupType)
        properties.put("popup_position", popupPosition)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        properties.put("section", Injection.readerStore().section().toString())
        sensorsApi?.track("popup_show", properties)
    }

    fun trackPopupClick(
        popupId: String,
        popupType: String,
        popupPosition: String,
        eventId: String,
        groupId: String
    ) {
        val properties = JSONObject()
        properties.put("popup_id", popupId)
        properties.put("popup_type", popupType)
        properties.put("popup_position", popupPosition)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        properties.put("section", Injection.readerStore().section().toString())
        sensorsApi?.track("popup_click", properties)
    }

    fun trackMessageItemClick(
        messageId: String,
        messageType: String,
        bookId: String?,
        hasImage: Boolean,
        isFolded: Boolean
    ) {
        val properties = JSONObject()
        properties.put("msg_id", messageId)
        properties.put("type", messageType)
        if (bookId != null) {
            properties.put("book_id", bookId)
        }
        properties.put("has_image", hasImage)
        properties.put("is_fold", isFolded)
        sensorsApi?.track("message_item_click", properties)
    }

    /**
     * Sends the item_click event. When traceId is non-null it is added to the event, and when it
     * is also non-empty a BookClickWorker job is queued with the book, page, section, trace and
     * recommend ids.
     */
    fun trackItemClick(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String?,
        page: String,
        rankingType: String?,
        bookId: String,
        rankingId: String?,
        rankingScope: String?,
        dataId: String?,
        traceId: String?
    ) {
        val properties = JSONObject()
        properties.put("index_in_group", indexInGroup)
        properties.put("index_in_page", indexInPage)
        if (recommendId != null) {
            properties.put("recommend_id", recommendId)
        }
        properties.put("page", page)
        if (rankingType != null) {
            properties.put("ranking_type", rankingType)
        }
        properties.put("book_id", bookId)
        if (rankingId != null) {
            properties.put("ranking_id", rankingId)
        }
        if (rankingScope != null) {
            properties.put("ranking_scope", rankingScope)
        }
        if (dataId != null) {
            properties.put("data_id", dataId)
        }
        if (traceId != null) {
            properties.put("trace_id", traceId)
            if (traceId.isNotEmpty()) {
                // WorkManager Data does not take null values, so a null recommendId is passed to
                // the worker as an empty string.
                val map = mapOf(
                    "book_id" to bookId,
                    "page" to page,
                    "section" to Injection.store.cacheStore.currentSection().toString(),
                    "trace_id" to traceId,
                    "recommend_id" to if (recommendId != null) recommendId else ""
                )
                // The map is spread into pairs for workDataOf. The unique name and
                // ExistingWorkPolicy.APPEND_OR_REPLACE are passed so that new clicks queue behind
                // the pending BookClickWorker work, and a failed or cancelled chain is replaced
                // rather than joined.
                val workData = workDataOf(*map.toList().toTypedArray())
                val workManager = ParcelReader.workManager
                JsonWriteHelper.enqueueUniqueWork(
                    "BookClickWorker",
                    workData,
                    workManager,
                    "BookClickWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE
                )
            }
        }
        sensorsApi?.track("item_click", properties)
    }

    fun startPurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String,
        purchaseMethod: String,
        eventId: String?,
        eventType: String?,
        bookId: String?
    ) {
        // Any earlier purchase that was never completed is dropped here, because this always
        // starts a fresh object.
        pendingPurchase = JSONObject()
        if (coinsValue != null) {
            pendingPurchase!!.put("coins_value", coinsValue)
        }
        if (purchaseValue != null) {
            pendingPurchase!!.put("purchase_value", purchaseValue)
        }
        if (vouchersValue != null) {
            pendingPurchase!!.put("vouchers_value", vouchersValue)
        }
        if (eventId != null) {
            pendingPurchase!!.put("event_id", eventId)
        }
        if (eventType != null) {
            pendingPurchase!!.put("event_type", eventType)
        }
        if (bookId != null) {
            pendingPurchase!!.put("book_id", bookId)
        }
        pendingPurchase!!.put("product_id", productId)
        pendingPurchase!!.put("purchase_type", purchaseType)
        pendingPurchase!!.put("source_page", sourcePage)
        pendingPurchase!!.put("purchase_method", purchaseMethod)
        pendingPurchase!!.put("\$is_first_time", true)
        sensorsApi?.track("start_purchase", pendingPurchase)
    }

    fun completePurchase(
        errorCode: String?,
        success: Boolean
    ) {
        // Does nothing unless startPurchase ran first. After sending, the pending object is
        // cleared, so a second call for the same purchase sends nothing. For example,
        // startPurchase followed by completePurchase(null, true) sends complete_purchase with the
        // start properties plus success=true and is_restore=false.
        if (pendingPurchase != null) {
            pendingPurchase!!.put("success", success)
            pendingPurchase!!.put("is_restore", false)
            if (errorCode != null) {
                pendingPurchase!!.put("error_code", errorCode)
            }
            sensorsApi?.track("complete_purchase", pendingPurchase)
            pendingPurchase = null
        }
    }

    fun trackRestorePurchase(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        success: Boolean,
        purchaseMethod: String,
        purchaseType: String,
        sourcePage: String,
        errorCode: String?
    ) {
        // Unlike the pending-purchase pair, this builds a complete_purchase event in one call with
        // is_restore set to true, and it needs no earlier startPurchase.
        val properties = JSONObject()
        properties.put("coins_value", coinsValue!!)
        properties.put("purchase_value", purchaseValue!!)
        properties.put("vouchers_value", vouchersValue!!)
        properties.put("product_id", productId)
        properties.put("success", success)
        properties.put("is_restore", true)
        properties.put("purchase_method", purchaseMethod)
        properties.put("purchase_type", purchaseType)
        properties.put("source_page", sourcePage)
        if (errorCode != null) {
            properties.put("error_code", errorCode)
        }
        properties.put("\$is_first_time", true)
        sensorsApi?.track("complete_purchase", properties)
    }

    fun trackTagBookClick(
        page: String,
        bookId: String,
        bookTag: String?
    ) {
        val properties = JSONObject()
        // org.json's put with a null value removes the key, so a null bookTag sends the event
        // without a tag field.
        properties.put("tag", bookTag)
        properties.put("page", page)
        properties.put("book_id", bookId)
        sensorsApi?.track("tag_book_click", properties)
    }

    fun trackQuickPurchaseShow(
        sourcePage: String,
        bookId: String?,
        eventId: String?,
        eventType: String?
    ) {
        val properties = JSONObject().apply {
            put("source_page", sourcePage)
            if (bookId != null) {
                put("book_id", bookId)
            }
            if (eventId != null) {
                put("event_id", eventId)
            }
            if (eventType != null) {
                put("event_type", eventType)
            }
        }
        sensorsApi?.track("show_quick_purchase", properties)
    }

    // Names other screens use for the members above.
    val sensorsDataApi: SensorsDataAPI? get() = sensorsApi
    val api: SensorsDataAPI? get() = sensorsApi
    val facebookLogger: EventLogger get() = mFbLogger
    val platformAnalytics: FirebaseTracker get() = mAnalytics

    fun identify(context: Context, userId: Int) = loginUser(context, userId)

    fun syncPushEnabled(context: Context) = putPushEnableAndAllowTrack(context)

    fun trackChapterUnlock(bookId: String) = logChapterUnlock(bookId)

    fun trackEvent(eventName: String) {
        // Sends the event with no properties; like every other SensorsData call here, it is
        // skipped while sensorsApi is null.
        sensorsApi?.track(eventName)
    }

    /** An event with one value, by the name the reader's settings use. */
    fun logEvent(type: String, value: String) = trackEventParam(type, value)

    /** A tap on the gift button of [page]. */
    fun sendGiftClick(page: String) {
        // JSONObject.put returns the same object, which lets the properties be built inline in the
        // call.
        sensorsApi?.track("gift_click", JSONObject().put("page", page))
    }

    /** A book put in the cart (the purchase dialog of the reader). */
    fun logAddToCart(bookId: String) {
        // Only Firebase receives this event; neither SensorsData nor the other loggers are called.
        mAnalytics.analytics.logEvent(bundleOf("book_id" to bookId), "add_to_cart")
    }

    /** The start of a checkout: the start_purchase event. */
    fun trackCheckout(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String,
        purchaseMethod: String,
        eventId: String?,
        eventType: String?,
        bookId: String?
    ) = startPurchase(coinsValue, purchaseValue, vouchersValue, productId, purchaseType, sourcePage,
        purchaseMethod, eventId, eventType, bookId)

    /** The user's language, by the name the splash uses. */
    fun setUserLanguage(language: String) = setAppLanguage(language)

    /** An event with one value, by the name the reader's theme setting uses. */
    fun track(type: String, value: String) = trackEventParam(type, value)

    // The names the reader calls (as AnalyticsHelper and Analytics).

    /** The reader opened a book: the book-details view event. */
    fun trackReaderOpen(source: String, bookId: String, status: String, isReaderCover: Boolean) =
        trackViewBookDetails(source, bookId, status, isReaderCover)

    /** A locked chapter's buy button was shown. */
    fun trackBuyButtonShow(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isFirstLocked: Boolean,
        price: Int,
        isDiscount: Boolean,
        type: String
    ) = trackViewChapterLocked(bookId, chapterId, chapterCode, isFirstLocked, price, isDiscount, type)

    /** The reader showed its first page: the read-start event. */
    fun trackReaderShow(bookId: String, source: String, sourcePosition: String?, isUserFirstRead: Boolean) =
        trackReadStart(bookId, source, sourcePosition, isUserFirstRead)

    /** A book was added to the library from the reader (Facebook's add-to-wishlist event). */
    fun logAddToLibrary(bookId: String) = logFbAddToWishlist(bookId)

    /** The result of a top-up in the reader. */
    fun trackRechargeResult(
        coinsValue: Int?,
        purchaseValue: Float?,
        vouchersValue: Int?,
        productId: String,
        success: Boolean,
        purchaseMethod: String,
        purchaseType: String,
        sourcePage: String,
        errorCode: String?
    ) = trackRestorePurchase(coinsValue, purchaseValue, vouchersValue, productId, success, purchaseMethod,
        purchaseType, sourcePage, errorCode)

    /** The end of a purchase started with startPurchase. */
    fun trackPurchaseResult(errorCode: String?, success: Boolean) = completePurchase(errorCode, success)

    /** A reader setting was changed. */
    fun trackSetting(type: String, value: String) = trackEventParam(type, value)

    // Click events of the store pages: each is tracked with its parameters.

    private fun trackWith(event: String, vararg params: Pair<String, String>) {
        // With no pairs an empty property object is sent. If the same key is given twice, the
        // later value wins, because put overwrites.
        val properties = JSONObject()
        for ((k, v) in params) properties.put(k, v)
        sensorsApi?.track(event, properties)
    }

    fun trackClick(event: String) = trackWith(event)

    fun trackClickWithParams(event: String, key: String, value: String) = trackWith(event, key to value)

    fun logClick(event: String) = trackWith(event)

    fun linkClick(url: String, page: String) = trackWith("link_click", "url" to url, "page" to page)

    fun rankingListClick(posName: String, page: String) =
        trackWith("ranking_list_click", "pos_name" to posName, "page" to page)

    fun eventBannerClick(type: String, eventId: String) =
        trackWith("event_banner_click", "type" to type, "event_id" to eventId)

    fun bannerClick(page: String) = trackWith("banner_click", "page" to page)

    fun homeGuessTagClick() = trackWith("home_guess_tag_click")

    fun tagsClick(page: String) = trackWith("tags_click", "page" to page)

    fun channelClick(name: String) = trackWith("channel_click", "name" to name)

    fun genresClick() = trackWith("genres_click")

    // Message list events, by the names the message screen calls.

    private fun messageEvent(event: String, msgId: String, type: String, bookId: String?, hasContent: Boolean, allMessageId: String?) {
        // all_msg_id is added only when non-null; messageExpand always passes null, so its events
        // never carry that key.
        val properties = JSONObject()
        properties.put("msg_id", msgId)
        properties.put("type", type)
        if (bookId != null) properties.put("book_id", bookId)
        properties.put("has_content", hasContent)
        if (allMessageId != null) properties.put("all_msg_id", allMessageId)
        sensorsApi?.track(event, properties)
    }

    fun messageExpand(msgId: String, type: String, bookId: String?, hasContent: Boolean) =
        messageEvent("message_expand", msgId, type, bookId, hasContent, null)

    fun messageReadAllClick(type: String, unread: Int) {
        // unread is sent as a number; only the type and count go with this event.
        sensorsApi?.track("message_read_all_click", JSONObject().put("type", type).put("unread", unread))
    }

    fun messageItemClick(msgId: String, type: String, bookId: String?, hasContent: Boolean, allMessageId: String) =
        messageEvent("message_item_click", msgId, type, bookId, hasContent, allMessageId)

    fun messageMarkClick(msgId: String, type: String, bookId: String?, hasContent: Boolean, allMessageId: String) =
        messageEvent("message_mark_click", msgId, type, bookId, hasContent, allMessageId)

    // Daily check-in, by the names the rewards screen calls: the days checked in so far, and the
    // vouchers the check-in gave.
    fun logCheckIn(days: Int) {
        // The same bundle goes to both Facebook and Firebase under the event name check_in; the
        // SensorsData check-in is sent separately by trackCheckIn.
        val bundle = bundleOf("days" to days)
        mFbLogger.logEventOptional(bundle, "check_in")
        mAnalytics.analytics.logEvent(bundle, "check_in")
    }

    fun trackCheckIn(days: Int, vouchers: Int) {
        sensorsApi?.track("check_in", JSONObject().put("days", days).put("vouchers", vouchers))
    }

    /** Sends [event] with the given properties as they are (the splash banner's show and click). */
    fun track(event: String, properties: JSONObject) {
        // Overload resolution picks this method over track(type, value) only when the second
        // argument is a JSONObject; the object is passed on unchanged.
        sensorsApi?.track(event, properties)
    }

    /**
     * A click in an action popup, by the names the popup dialogs call: the category and action of
     * the click, two parameters (what was clicked, e.g. the book id) and where the popup came from.
     */
    fun trackClickPop(
        cat: String,
        action: String,
        p1: String,
        p2: String,
        popPosition: String,
        eventId: String,
        groupId: String
    ) {
        // Uses the same popup_click event name as trackPopupClick, but stores the action under
        // popup_id, adds category, p1 and p2, and sends no section.
        val properties = JSONObject()
        properties.put("category", cat)
        properties.put("popup_id", action)
        properties.put("p1", p1)
        properties.put("p2", p2)
        properties.put("popup_position", popPosition)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sensorsApi?.track("popup_click", properties)
    }
}
