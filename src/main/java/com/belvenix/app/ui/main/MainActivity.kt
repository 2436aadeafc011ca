/*
 * Hosts the app's main screen and runs its one-time startup work. onCreate may install a
 * text-inflater factory, then calls setupContent, which shows either the preference guide or
 * MainFragment and sends the chosen tab index to mainViewModel.mainActivityTabIndex. When
 * setupContent is called with createFragment true and does not show the guide, it also handles
 * deferred and direct deep links, queues workers, registers local broadcast receivers, restores
 * unfinished bills and subscribes to update checks. Payment handlers are built lazily and pass
 * restored purchases on to restoreBillViewModel. skipNextLoginRemind links handleDeeplink to
 * onResume, so a handled link suppresses the next login prompt once.
 */
package com.belvenix.app.ui.main

import af.PaymentHandler
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import app.work.util.ParcelReader
import io.reactivex.android.schedulers.AndroidSchedulers
import purchase.ConsumeResult
import purchase.PurchaseInfo
import purchase.PurchaseResult
import app.platform.PlatformFactory
import com.belvenix.app.BaseActivity
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.BelveNixApplication
import com.belvenix.app.UserTableNames
import com.belvenix.app.ui.dialog.AppUpdateDialog
import com.belvenix.app.ui.library.BackPressedCallback
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.login.LoginFragment
import com.belvenix.app.ui.payment.PaymentOrder
import com.belvenix.app.ui.preference.PreferenceFragment
import com.facebook.internal.e_2
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.data.worker.WorkerActionReceiver
import group.deny.app.util.LocaleUtils
import group.deny.app.util.ToastUtils
import group.deny.attribution.AttributionManager as AttributionHelper
import group.deny.belvenix.injection.Injection
import group.deny.platform_api.PushProvider
import group.deny.platform_api.payment.PaymentListener
import app.work.TapjoyUserIdCallback
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.json.JSONObject
import te.SuccessState
import app.model.AppVersionNew
import app.navigation.DeepLinkHandler
import app.ui.text.TextInflaterFactory
import app.ui.text.TextViewHandler
import java.util.Locale

// 应用主页
@SensorsDataIgnoreTrackAppViewScreen
class MainActivity : BaseActivity(), PaymentListener {

    /**
     * The position of a name here is the tab index sent to mainActivityTabIndex: "ranking" gives
     * 2, and a missing or unknown name gives -1, which setupContent turns into 1.
     */
    private val pageNames = arrayOf("bookshelf", "discover", "ranking", "user")

    /**
     * Set in onCreate on first open and cleared once setupContent runs its init branch. If the
     * preference guide is shown instead, it stays true, so the next onNewIntent calls
     * setupContent(true) and runs the startup work then.
     */
    private var splashPending = false
    /**
     * Holds the update-check subscription made in setupContent and is disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the text handlers registered by tag name in onCreate; the inflater factory uses it,
     * and onConfigurationChanged re-applies text through it.
     */
    private val viewTinter = androidx.work.impl.ViewTextHandlers(1)
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(12))[MainViewModel::class.java]
    }
    /**
     * Payment platforms to create handlers for; read only when paymentClients is first built.
     */
    private val platforms by lazy { se.PaymentConfig.PLATFORMS.toList() }
    val updateObserver = UpdateSnackbar(this)
    private var firebaseHandled = false

    // 支付渠道
    private val paymentClients: Map<String, PaymentHandler> by lazy {
        // Each handler is added as a lifecycle observer so it follows this activity's lifecycle.
        // The map is built on first access, which comes through restoreBillViewModel.
        PlatformFactory.createPaymentMap(this, this, platforms).also { map ->
            map.values.forEach { lifecycle.addObserver(it) }
        }
    }

    // 恢复补发订单
    val restoreBillViewModel: RestoreBillViewModel by lazy {
        // The factory receives the payment handler map, so the first access of this property also
        // creates and registers every payment handler.
        ViewModelProvider(this, CommentViewModelFactory(paymentClients))[RestoreBillViewModel::class.java]
    }

    /**
     * Registered for the USER_LOGIN action only in setupContent's init branch and unregistered in
     * onDestroy.
     */
    private val userLoginReceiver = WorkerActionReceiver(1)

    /**
     * Set when a deep link is opened; onResume clears it instead of checking whether to show the
     * login prompt.
     */
    private var skipNextLoginRemind = false

    /**
     * Receives the ACTION_RESTORE_BILLS broadcast once setupContent registers it; unregistered in
     * onDestroy.
     */
    private val restoreBillReceiver = com.facebook.internal.e_2(this, 8)

    override fun onConsumeResult(consumeResult: ConsumeResult) {
    }

    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
    }

    // 处理恢复购买成功的商品
    override fun onRestoreSkus(restoreSkus: List<PurchaseInfo>) {
        // Each restored purchase becomes a PaymentOrder carrying this app's package name and is
        // emitted on paySuccessSubject, one emission per item; an empty list emits nothing.
        restoreSkus.forEach {
            restoreBillViewModel.paySuccessSubject.onNext(
                PaymentOrder(
                    packageName,
                    it.skuId,
                    it.orderId,
                    it.channel,
                    it.purchaseToken
                )
            )
        }
    }

    // 暂不处理恢复订阅支付的商品
    override fun onRestoreSubsSkus(restoreSubsSkus: List<PurchaseInfo>, retry: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 更新语言设置，刷新动态文本
        val context = createConfigurationContext(newConfig)
        // The resources are updated first, then text is re-applied to the whole content view with
        // a context built for the new configuration, so registered text views show strings in the
        // new language.
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        viewTinter.applyText(context, findViewById<View>(android.R.id.content)!!)
        // The normalized locale drives the view model's language index and Injection.locale, which
        // updatePushTopics and setupContent read later.
        val language = LocaleUtils.normalizeLocale(newConfig.locales[0])
        mainViewModel.updateLanguageIndex(LocaleUtils.getLanguageIndex(language))
        Injection.locale = language
        // A failure to change the JVM default locale is ignored, so the rest of the language
        // switch still runs.
        try {
            Locale.setDefault(language)
        } catch (ignore: Exception) {
        }
        with(Injection) {
            // The current language code is saved under "system:lang" and also assigned to the
            // analytics language field.
            currentLanguage().also {
                // 保存语言标识
                store.preferences.putString("system:lang", it)
                com.facebook.appevents.g.language = it
            }
        }
        // Runs after Injection.locale is set, because it picks its topic from that value.
        updatePushTopics()
        TapjoyUserIdCallback.schedulePointWallWorker()
        // REPLACE cancels any pending ReaderRewardSwitchWorker, so only the run for the latest
        // language stays queued.
        ParcelReader.workManager.beginUniqueWork(
            "ReaderRewardSwitchWorker",
            ExistingWorkPolicy.REPLACE,
            ParcelReader.createWorkRequest("ReaderRewardSwitchWorker", null)
        ).enqueue() // 更新激励书语言
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 首次打开时接管文本控件的创建
        if (mainViewModel.repository.local.preferences.getBoolean("is_first_open", true)) {
            LayoutInflater.from(this).factory2 = TextInflaterFactory(viewTinter)
            // One shared handler serves every registered widget tag.
            val textHandler = TextViewHandler()
            viewTinter.register("TextView", textHandler)
            viewTinter.register("Button", textHandler)
            viewTinter.register("Switch", textHandler)
            viewTinter.register("EditText", textHandler)
            viewTinter.register("CheckBox", textHandler)
            viewTinter.register("RadioButton", textHandler)
            viewTinter.register("ToggleButton", textHandler)
            viewTinter.register("Chronometer", textHandler)
            viewTinter.register("Switch", textHandler)
            splashPending = true
        }
        // Runs after the optional factory setup, so the factory is already in place when the
        // layout is inflated.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Passes true, so the first setup also runs the startup work, unless the preference guide
        // is shown.
        setupContent(true)
        onBackPressedDispatcher.addCallback(BackPressedCallback(this, 1))
        TapjoyUserIdCallback.schedulePointWallWorker()
        TapjoyUserIdCallback.scheduleTapjoyWorker()
        // If analytics is initialized and tracking is on, the push-enabled state is synced;
        // otherwise tracking is only switched on, with no sync on this call.
        if (SensorsAnalytics.initialized && SensorsAnalytics.trackingEnabled) {
            SensorsAnalytics.syncPushEnabled(this)
        } else {
            SensorsAnalytics.trackingEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the update-check subscription so its callbacks cannot show dialogs after the
        // activity is destroyed.
        disposables.dispose()
        lifecycle.removeObserver(updateObserver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreBillReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with the launcher category, such as a tap on the app icon, is ignored
        // entirely, so the current intent, tab and fragments stay as they are.
        val isLaunch = intent.categories?.contains(Intent.CATEGORY_LAUNCHER) ?: false
        if (isLaunch) {
            return
        }
        // Replaces the stored intent so setupContent and handleDeeplink read the new intent's data
        // and extras.
        setIntent(intent)
        setupContent(splashPending)
        handleDeeplink()
    }

    override fun onResume() {
        super.onResume()
        // A logged-in user gets the top back-stack entry popped when a LoginFragment is present,
        // which closes a login prompt left open.
        if (Injection.isLoggedIn()) {
            if (supportFragmentManager.findFragmentByTag("LoginFragment") != null) {
                supportFragmentManager.popBackStack()
            }
        } else if (skipNextLoginRemind) {
            // The flag is used up here, so only one resume skips the prompt check.
            skipNextLoginRemind = false
        } else if (!intent.getBooleanExtra("skip_login", false) &&
            !mainViewModel.repository.local.preferences.getBoolean("is_first_open", true) &&
            !mainViewModel.repository.local.preferences.getBoolean("show_preference_guide", true)
        ) {
            // The prompt is shown only when no "skip_login" extra is set, the first-open and
            // preference-guide flags are false, and the view model agrees.
            if (mainViewModel.shouldRemindLogin()) {
                // Turns off the ranking tab guide so it does not appear along with the login
                // prompt.
                mainViewModel.repository.local.preferences.putBoolean("show_home_tab_ranking_guide", false)
                supportFragmentManager.commit {
                    setCustomAnimations(
                        android.R.animator.fade_in, android.R.animator.fade_out
                    )
                    add(R.id.main_fragment_container, LoginFragment().apply {
                        // "show_skip" lets the user close this prompt without logging in.
                        arguments = bundleOf("show_skip" to true)
                    }, "LoginFragment")
                    addToBackStack(null)
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                }
                // Saves the time of this prompt under "last_remind_login_time".
                mainViewModel.repository.local.preferences.putLong(System.currentTimeMillis(), "last_remind_login_time")
            }
        }
        // Sends a badge refresh signal on every resume, whatever the login branch did.
        mainViewModel.userBadgeSubject.onNext(Unit)
    }

    /**
     * Handles the intent's URI first, then its "deeplink" extra. An "/h5" path opens its "url"
     * query value. A path containing "/ranking/<x>" selects tab 2 and stores x as the badge count,
     * so "/ranking/5" gives 5 and "/ranking/abc" gives 0. A path ending in "/ranking" only selects
     * tab 2. Any other URI is opened whole. Each link is opened only if isAppDomainUrl accepts it,
     * and each opened link sets skipNextLoginRemind.
     */
    fun handleDeeplink() {
        intent.data?.let {
            if (it.path == "/h5") {
                val url = it.getQueryParameter("url")
                if (url != null && com.google.android.play.core.appupdate.NetworkModelMapper.isAppDomainUrl(url)) {
                    DeepLinkHandler().openUrl(this, url)
                    skipNextLoginRemind = true
                }
            } else {
                // find() searches anywhere in the path, so "/a/ranking/7/b" also matches and
                // captures "7".
                val pattern = Regex("/ranking/([^/]+)").toPattern()
                val matcher = pattern.matcher(it.path ?: "")
                if (matcher.find()) {
                    // The tab is sent from a coroutine because emit on mainActivityTabIndex is
                    // called from a coroutine here. skipNextLoginRemind is set only when the
                    // coroutine runs.
                    lifecycleScope.launch {
                        mainViewModel.rankingFromDeeplink = true
                        mainViewModel.unreadBadgeCount = (matcher.group(1) ?: "0").toIntOrNull() ?: 0
                        mainViewModel.mainActivityTabIndex.emit(2)
                        skipNextLoginRemind = true
                    }
                } else {
                    // Anchored at the end, so "/ranking/" and "/ranking/x" do not match this
                    // pattern.
                    val noparamPattern = Regex("/ranking$").toPattern()
                    val noparamMatcher = noparamPattern.matcher(it.path ?: "")
                    if (noparamMatcher.find()) {
                        lifecycleScope.launch {
                            mainViewModel.mainActivityTabIndex.emit(2)
                            skipNextLoginRemind = true
                        }
                    } else {
                        // The full URI string, with scheme and query, is checked and opened here,
                        // not just the path.
                        val urlStr = it.toString()
                        if (com.google.android.play.core.appupdate.NetworkModelMapper.isAppDomainUrl(urlStr)) {
                            DeepLinkHandler().openUrl(this, it.toString())
                            skipNextLoginRemind = true
                        }
                    }
                }
            }
        }

        intent.getStringExtra("deeplink")?.let {
            if (it.isNotEmpty()) {
                // Replaces the whole intent with an empty one, which drops this extra and every
                // other extra ("tab", "skip_login", "splash_act"), so a later handleDeeplink or
                // onResume does not see them.
                setIntent(Intent())
                if (com.google.android.play.core.appupdate.NetworkModelMapper.isAppDomainUrl(it)) {
                    // Opened with the "push" source, unlike the intent-data links above, which
                    // pass no source.
                    DeepLinkHandler().openUrl(this, it, "push")
                    skipNextLoginRemind = true
                }
            }
        }

    }

    /**
     * Shows the preference guide when its flag is unset or true and the locale language is "zh";
     * in that case nothing else runs. Otherwise it selects a tab and shows MainFragment, and only
     * with createFragment true does it run the startup steps below. Calling it again with true
     * would register the receivers and observers again.
     */
    fun setupContent(createFragment: Boolean) {
        // 中文环境下首次进入时显示偏好设置页
        if (mainViewModel.repository.local.preferences.getBoolean("show_preference_guide", true) && Injection.locale.language == "zh") {
            supportFragmentManager.commit {
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                replace(R.id.main_fragment_container, PreferenceFragment())
            }
        } else {
            val data = intent.data
            // When the intent has data, only its "tab" query value is used, even if null, and the
            // "tab" extra is ignored. For example, "...?tab=user" gives index 3.
            val tabStr = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
            lifecycleScope.launch {
                // indexOf(null) returns -1, which falls back to the discover tab (index 1).
                var targetTab = pageNames.indexOf(tabStr)
                targetTab = if (targetTab < 0) 1 else targetTab // 默认切换到“发现”tab
                mainViewModel.mainActivityTabIndex.emit(targetTab)
            }
            supportFragmentManager.commit {
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out)
                // Replacing the container drops any fragment already there, including the
                // preference guide or a login prompt.
                replace(R.id.main_fragment_container, MainFragment(), "MainFragment")
            }
            if (createFragment) {
                // 初始化
                this.splashPending = false
                updatePushTopics()
                // A non-blank "splash_act" extra is opened as a link; if DeepLinkHandler does not
                // handle it, LoginActivity starts with it as "login_uri".
                intent.getStringExtra("splash_act").orEmpty().let {
                    if (it.isNotBlank()) {
                        if (!DeepLinkHandler().openUrl(this, it)) {
                            Intent(this, LoginActivity::class.java).apply {
                                putExtra("login_uri", it)
                                startActivity(this)
                            }
                        }
                    }
                }
                val app = application as BelveNixApplication
                // distinctUntilChanged skips an emission equal to the previous one. Each link is
                // processed once and then reset to null; the null emission passes the let and does
                // nothing.
                androidx.lifecycle.Transformations.distinctUntilChanged(app.deepLinkData).observe(this) { parameters ->
                    parameters?.let {
                        // 提取以“ndl_”开头的参数
                        val ndlParams = mutableMapOf<String, String>()
                        // Keeps only "ndl_" parameters with non-blank values. For example,
                        // "?ndl_pid=a&ndl_c=&x=1" gives {ndl_pid=a}.
                        parameters.queryParameterNames.forEach { paramName ->
                            if (paramName.startsWith("ndl_")) {
                                parameters.getQueryParameter(paramName)?.takeIf { it.isNotBlank() }?.let { paramValue ->
                                    ndlParams[paramName] = paramValue
                                }
                            }
                        }
                        // Queued for every non-null link, whatever its ddl_type, and before the
                        // type is checked.
                        ParcelReader.enqueueAdConvert(ndlParams)
                        when (parameters.getQueryParameter("ddl_type") ?: "") {
                            "ddl_type_firebase" -> {
                                // firebaseHandled lets only the first Firebase link per activity
                                // instance be tracked and opened; later ones are still reset
                                // below.
                                if (!firebaseHandled) {
                                    SensorsAnalytics.trackDeferredDeeplink("google", ndlParams)
                                    recordInstallChannel(this, "gads")
                                    firebaseHandled = true
                                    if (!DeepLinkHandler().openUrl(this, it.toString(), "gads")) {
                                        // The login screen gets the "refer" parameter as its
                                        // source page, or "gads" when the parameter is missing or
                                        // blank.
                                        val refer = it.getQueryParameter("refer").orEmpty().ifBlank { "gads" }
                                        val intent = Intent(this, LoginActivity::class.java)
                                        intent.putExtra("source_page", refer)
                                        startActivity(intent)
                                    }
                                }
                            }
                            "ddl_type_self_attribution" -> {
                                val ndpid = it.getQueryParameter("ndl_pid").orEmpty()
                                // ndl_pid, or an empty string, is added as "media_source" before
                                // tracking, so the tracked map differs from the one queued above.
                                ndlParams["media_source"] = ndpid
                                SensorsAnalytics.trackDeferredDeeplink("selflink", ndlParams)
                                com.facebook.appevents.cloudbridge.c_2.saveAttribution(applicationContext, "16000", ndpid)
                                DeepLinkHandler().openUrl(this, it.toString(), "ddl_selflink")
                                // The attribution state is reset after the self-attribution link
                                // is saved and opened.
                                AttributionHelper.instance.reset()
                            }
                            "ddl_type_onelink" -> {
                                DeepLinkHandler().openUrl(this, it.toString(), "ddl_onelink")
                            }
                            "ddl_type_fb" -> {
                                // Only the link opening is wrapped in a try, so a failure there is
                                // printed and the link is still reset below.
                                recordInstallChannel(this, "fbads")
                                SensorsAnalytics.trackDeferredDeeplink("facebook", ndlParams)
                                try {
                                    DeepLinkHandler().openUrl(this, it.toString(), "ddl_fb")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Clearing the value stops the same link from being handled again by this
                        // or a later observer.
                        app.deepLinkData.value = null
                    }
                }
                // Runs after the observer is attached, so intent links are handled on the first
                // setup as well.
                handleDeeplink()
                // 阅读历史
                ParcelReader.workManager.beginUniqueWork(
                    "BookHistoryPushWorker",
                    ExistingWorkPolicy.REPLACE,
                    ParcelReader.createWorkRequest("BookHistoryPushWorker", null)
                ).enqueue()
                // 用户登录通知
                val intentFilter = IntentFilter("elritix.intent.action.USER_LOGIN")
                // Registered only in this branch; onDestroy unregisters them without checking
                // whether this branch ran.
                LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver, intentFilter)
                val intentFilter2 = IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS")
                LocalBroadcastManager.getInstance(this).registerReceiver(restoreBillReceiver, intentFilter2)
                // 补发未完成的订单
                restoreBillViewModel.restoreBills()
                // 订阅新版本结果
                val disposable = mainViewModel.channelSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { state ->
                        if (state.status == SuccessState) {
                            (state.data as AppVersionNew?)?.let { appVer ->
                                val newVerCode = try {
                                    // If the package lookup fails, the installed version is taken
                                    // as 0, so any positive server versionCode counts as newer.
                                    packageManager.getPackageInfo(
                                        packageName, PackageManager.GET_META_DATA
                                    ).versionCode
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    0
                                }
                                // With 120 installed, server code 121 shows a dialog and 120 does
                                // not, unless updateVersion is 1, which shows one anyway.
                                if (appVer.versionCode > newVerCode || appVer.updateVersion == 1) {
                                    // A forcedUpdate of 0 shows a closable dialog, and only this
                                    // branch saves the check time.
                                    if (appVer.forcedUpdate == 0) {
                                        com.google.android.gms.measurement.internal.y_2.newAppUpdateDialog(
                                            getString(R.string.discover_new_version),
                                            getString(R.string.version_dia_desc),
                                            getString(R.string.version_dia_negative),
                                            getString(R.string.version_dia_positive)
                                        ).apply {
                                            onPositive = { updateObserver.updateApp(appVer.forcedUpdate) }
                                            show(supportFragmentManager, null)
                                        }
                                        // 更新弹窗最新显示时间
                                        com.google.firebase.AppPreferences.appMarks.edit {
                                            putLong("version_check_time", System.currentTimeMillis())
                                        }
                                    } else {
                                        val title = getString(R.string.discover_new_version)
                                        val desc = getString(R.string.version_dia_desc_forced)
                                        val negative = getString(R.string.version_dia_negative_forced)
                                        val positive = getString(R.string.version_dia_positive)
                                        // A forced update cannot be cancelled: the negative button
                                        // finishes the activity and the positive one starts the
                                        // update.
                                        AppUpdateDialog().apply {
                                            arguments = Bundle().apply {
                                                putString("dia_title", title)
                                                putString("dia_desc", desc)
                                                putString("dia_negative", negative)
                                                putString("dia_positive", positive)
                                                putBoolean("dia_dismiss", false)
                                            }
                                            onNegative = { finish() }
                                            onPositive = { updateObserver.updateApp(appVer.forcedUpdate) }
                                            isCancelable = false
                                            show(supportFragmentManager, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    .subscribe()
                // Disposed in onDestroy along with anything else added to disposables.
                disposables.add(disposable)
                // 今天未检查过版本时请求更新
                if (!ToastUtils.isToday(com.google.firebase.AppPreferences.appMarks.getLong("version_check_time", 0L))) {
                    mainViewModel.requestUpdate()
                }
                ParcelReader.workManager.beginUniqueWork(
                    "SplashActWorker",
                    ExistingWorkPolicy.REPLACE,
                    ParcelReader.createWorkRequest("SplashActWorker", null)
                ).enqueue()
                // Also queued by recordInstallChannel when the first install channel is saved.
                ParcelReader.enqueueBindAppId()
                // Added only here and removed in onDestroy, so it observes only after the first
                // full setup.
                lifecycle.addObserver(updateObserver)
            }
        }
    }

    // 订阅当前语言的推送主题，退订其他语言的主题
    fun updatePushTopics() {
        // Uses Injection.locale, so it must run after the locale is set, as onConfigurationChanged
        // does.
        var language = Injection.locale.language
        if (language == "in") {
            // The locale code "in" is mapped to "id" before the table lookup.
            language = "id" // 印尼语标识转换
        }
        val targetTopic = UserTableNames.languageUserTables[language]
        // If no topic exists for the language, nothing is subscribed or unsubscribed.
        targetTopic?.let {
            PushProvider.subscribeTopic(this, it)
            // Subscribes to the current language's topic and unsubscribes from the topics of every
            // other language in the table.
            PushProvider.unsubscribeTopic(this, UserTableNames.languageUserTables.filterKeys { key -> key != language }.values.toList())
        }
    }

    companion object {
        const val defaultInt = 0

        /** Opens the main screen on [tab] (its "tab" extra); with [restart] the task is started afresh, so every screen is built again. */
        fun start(context: android.content.Context, tab: String, restart: Boolean) {
            val intent = android.content.Intent(context, MainActivity::class.java).putExtra("tab", tab)
            if (restart) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
        fun recordInstallChannel(activity: MainActivity, channel: String) {
            // Runs only while "is_first_update_channel" is unset or true. The channel is set as a
            // one-time "from_channel" analytics profile property, which the SDK keeps if a value
            // already exists.
            if (activity.mainViewModel.repository.local.preferences.getBoolean("is_first_update_channel", true)) {
                activity.mainViewModel.saveInstallChannel(channel)
                val profile = JSONObject()
                profile.put("from_channel", channel) // 设置一次from_channel属性
                SensorsAnalytics.sensorsApi?.profileSetOnce(profile)
                ParcelReader.enqueueBindAppId()
            }
        }
    }

}
