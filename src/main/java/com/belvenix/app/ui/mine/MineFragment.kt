/*
 * Builds the account screen: it inflates the layout, shows the current language's name, fills two
 * motion-menu lists and a banner, and sends each header and row tap, throttled, to a listener
 * class that is handed this fragment. State comes in through view-model streams.
 * AccountCenterViewModel pushes sign-in state, user info, share info and menu data, which are
 * observed on the main thread and turned into view changes. MainViewModel is taken from the
 * activity, so its badge stream is shared with that activity. onResume asks the account view model
 * to start and to load the motion menu each time the screen returns.
 */
package com.belvenix.app.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.home.SensorsAnalyticsViewModel
import com.belvenix.app.ui.main.MainViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.MineFragmentBinding
import app.dialog.LoadingDialog
import group.deny.app.util.LocaleUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import listener.MineScrollListener
import app.model.MotionMenu
import app.model.User
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import dmw.mangacat.app.R

class MineFragment : BaseBindingFragment<MineFragmentBinding>(), ScreenAutoTracker {
    
    /**
     * ViewModelProvider(this) scopes it to this fragment, so it survives configuration changes but
     * is not shared with other screens, and lazy builds it on first access.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(13))[AccountCenterViewModel::class.java]
    }

    private fun getViewModel(): AccountCenterViewModel = mViewModel

    // The same view model under the name the listener classes use.
    fun accountCenterViewModel(): AccountCenterViewModel = mViewModel

    // The header and menu taps, each handled by its listener class.
    private fun startGenreMoreActivity() = HeaderViewListener(this)(Unit)
    /**
     * Each handler builds a new listener around this fragment and invokes it with Unit at once, so
     * no listener object outlives a tap.
     */
    private fun onSignInClicked() = SignInListener(this)(Unit)
    private fun onBalanceDetailClicked() = BalanceDetailListener(this)(Unit)
    private fun onGemsClicked() = ClickGemsListener(this)(Unit)
    private fun onCoinClicked() = ClickCoinListener(this)(Unit)
    private fun onRechargeClicked() = RechargeListener(this)(Unit)
    private fun onEarnRewardsClicked() = RewardsClickListener(this)(Unit)
    private fun onMessageClicked() = MessageListener(this)(Unit)
    private fun onActivityClicked() = ActivityCenterListener(this)(Unit)
    private fun onShareClicked() = ShareListener(this)(Unit)
    private fun onHelpCenterClicked() = HelpCenterListener(this)(Unit)
    private fun onSettingClicked() = SettingListener(this)(Unit)
    private fun onRatingClicked() = RatingListener(this)(Unit)
    private fun onBalanceTipClicked() = BalanceTipListener(this)(Unit)
    private fun onLanguageClicked() = LanguageSelectListener(this)(Unit)
    private fun onPreferenceClicked() = PreferenceListener(this)(Unit)

    /**
     * Fragment-scoped like the account view model, but public, so code holding this fragment can
     * reach it.
     */
    val saViewModel by lazy {
        ViewModelProvider(this, DefaultViewModelFactory(9))[SensorsAnalyticsViewModel::class.java]
    }

    /**
     * Scoped to requireActivity(), so every fragment in the same activity gets this same instance;
     * it must not be read before the fragment is attached.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(12))[MainViewModel::class.java]
    }

    /**
     * Created only on first access, using requireContext() and the loading string, so it cannot be
     * touched before attachment.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
        }
    }

    private val menuIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        R.drawable.login_wechat,
        R.drawable.ic_user_info_email
    )


    /**
     * One adapter per list, so the two lists keep separate data and click handlers.
     */
    val motionMenuUpAdapter by lazy { MotionMenuAdapter() }
    val motionMenuDownAdapter by lazy { MotionMenuAdapter() }
    private var hasLoaded = false

    /**
     * attachToRoot is false: the container only supplies layout params and the fragment machinery
     * adds the view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding {
        return MineFragmentBinding.bind(inflater.inflate(R.layout.mine_frag, container, false))
    }

    /**
     * Binds one MotionMenu row: its icon, its title and an optional badge picked by showType.
     */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val icon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val redDot = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val messageTextBg = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            // The grey color is shown while the icon loads and also if loading fails, so a bad
            // icon URL leaves a grey box.
            Glide.with(icon)
                .load(item.icon)
                .placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6)
                .into(icon)
            // The message text is set on every row, even when showType hides it.
            helper.setText(R.id.motion_menu_title, item.title)
            val showType = item.showType
            // 1 shows a red dot, 2 and 3 show a message text on a colored background
            helper.setVisible(R.id.motion_menu_message_text, showType == 2 || showType == 3)
                .setVisible(R.id.motion_menu_message_text_bg, showType == 2 || showType == 3)
                .setVisible(R.id.motion_menu_red_dot, showType == 1)
                .setText(R.id.motion_menu_message_text, item.showValue)
            // showColor must be a string Color.parseColor accepts, such as "#FF0000", whenever
            // showType is 1, 2 or 3, or binding throws; other types never parse it.
            val showColor = item.showColor
            if (showType == 1) {
                redDot.setBackgroundColor(Color.parseColor(showColor))
            } else if (showType == 2 || showType == 3) {
                messageTextBg.setBackgroundColor(Color.parseColor(showColor))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the locale to the name shown in the language row. Both "id" and "in" give Indonesia
        // because Java reports Indonesian under the old "in" code, and "fil" and "tl" both give
        // Filipino. Any unlisted language falls back to English.
        val currentLocale = Injection.currentLocale
        val language = currentLocale.language
        val script : String = currentLocale.script.lowercase()
        val country = currentLocale.country

        val languageName = when (language) {
            "id","in" -> "Indonesia"
            "zh" -> when {
                // The script wins over the region, so zh-Hans-HK shows 简体中文 and zh-Hant-CN shows
                // 繁體中文; only with no script does the region decide, and a region outside
                // CHINESE_REGIONS gives 繁體中文.
                script == "hans" -> "简体中文" // 简体中文（无论地区）
                script == "hant" -> "繁體中文" // 繁体中文

                country!!.uppercase() in LocaleUtils.CHINESE_REGIONS -> "简体中文"
                else -> "繁體中文"
            }
            "en" -> "English"
            "es" -> "Español"
            "pt" -> "Português"
            "fr" -> "Français"
            "ru" -> "Русский"
            "vi" -> "Tiếng Việt"
            "th" -> "ภาษาไทย"
            "fil","tl" -> "Filipino"
            else -> "English"
        }
        binding.languageValue.text = languageName

        // The preference row exists only for Chinese locales, whatever the script or region.
        binding.preference.isVisible = Injection.currentLocale.language == "zh"

        binding.messageIcon.setAnimation("lottie_message/lottie_home_message.json")
        // -1 loops the Lottie animation without end; the rewards icon below uses the same setting.
        binding.messageIcon.repeatCount = -1
        // Points Lottie to the folder holding the images this animation refers to.
        binding.messageIcon.imageAssetsFolder = "lottie_message/"

        binding.earnRewardsIcon.imageAssetsFolder = "lottie_rewards/"
        binding.earnRewardsIcon.setAnimation("lottie_rewards/lottie_home_rewards.json")
        binding.earnRewardsIcon.repeatCount = -1

        binding.motionMenuUp.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.motionMenuUp.adapter = motionMenuUpAdapter
        // Each source gets its own index (0 upper list, 1 lower list, 2 banner), so one handler
        // class serves all three.
        motionMenuUpAdapter.setOnItemClickListener(
            MineItemClickHandler(this, 0)
        )

        binding.motionMenuDown.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.motionMenuDown.adapter = motionMenuDownAdapter
        motionMenuDownAdapter.setOnItemClickListener(
            MineItemClickHandler(this, 1)
        )

        // The scroll listener is handed this fragment, so it can reach the fragment's views and
        // view models.
        binding.mineScroll.setScrollListener(MineScrollListener(this))

        binding.mineRecommendBanner.setOnItemClickListener(
            MineItemClickHandler(this, 2)
        )

        // throttleFirst lets the first tap through and drops any others for 300 ms. Taps at 0, 100
        // and 350 ms fire at 0 and 350, because the tap at 100 falls inside the first window. The
        // same rule guards each tap stream below.
        val mHeaderView = binding.headerView.clSignIn.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                startGenreMoreActivity()
            }


        val mSignIn = binding.headerView.signIn.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onSignInClicked()
            }

        val mBalanceDetail = binding.balanceDetail.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onBalanceDetailClicked()
            }

        // Gems and voucher taps are merged before throttling, so they share one 300 ms window and
        // both open the gems handler.
        val mClickGems = Observable.merge(binding.clickGems.clicks(), binding.clickVoucher.clicks())
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onGemsClicked()
            }

        val mClickCoin = binding.clickCoin.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onCoinClicked()
            }

        val mRecharge = binding.recharge.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onRechargeClicked()
            }

        // The same throttled click, with the handler run in doOnNext and an empty subscribe.
        binding.earnRewards.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                onEarnRewardsClicked()
            }
            .subscribe()

        val mMessage = binding.message.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onMessageClicked()
            }

        val mActivity = binding.activity.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onActivityClicked()
            }

        val mShare = binding.share.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onShareClicked()
            }


        val mHelpCenter = binding.helpCenter.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onHelpCenterClicked()
            }

        val mSetting = binding.setting.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onSettingClicked()
            }

        val rating = binding.rating.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onRatingClicked()
            }

        val balanceTip = binding.balanceTip.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onBalanceTipClicked()
            }

        val mLanguage = binding.language.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onLanguageClicked()
            }

        val preference = binding.preference.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                onPreferenceClicked()
            }

        // Collecting the handles lets the tap subscriptions be disposed together with the stream
        // subscriptions below.
        disposables.addAll(
            mHeaderView, mActivity, mRecharge, mMessage, mShare, mSignIn, mClickGems, mClickCoin,
            mHelpCenter, mSetting, rating, balanceTip, mBalanceDetail, mLanguage, preference
        )

        // hide() exposes the subject only as an Observable, so this screen can read it but cannot
        // push into it. The cast requires each value to be a User, or it throws.
        disposables.add(getViewModel().userInfoAction.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { UserInfoSubscriber(this)(it as User) })

        // Each sign-in state from the view model flips the header and, on sign-out, resets the
        // balances through setLoggedIn.
        val user = getViewModel().userAction.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                setLoggedIn(state)
            }
        disposables.add(user)

        val userNotification = mMainViewModel.badgeObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
        disposables.add(userNotification)

        val userHistory = getViewModel().historyAction.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
        disposables.add(userHistory)

        disposables.add(getViewModel().actOperationAction.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            })

        // Each ShareInfo opens a new share sheet hosted in childFragmentManager, so it lives and
        // is dismissed with this fragment.
        disposables.add(getViewModel().shareInfoAction.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // the share sheet with the app's share info, as book detail opens it
                val info = it as app.model.ShareInfo
                com.belvenix.app.ui.share.ShareDialogFragment().apply {
                    // The dialog reads its content under these four keys: title, description,
                    // image URL and link.
                    arguments = androidx.core.os.bundleOf("title" to info.title, "des" to info.content, "img_url" to info.img, "link" to info.link)
                }.show(childFragmentManager, "ShareDialogFragment")
            }
            .subscribe())

        disposables.add(getViewModel().motionMenuAction.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            })

    }

    /**
     * true shows the signed-in header; false shows the sign-in prompt and sets coins, vouchers and
     * gems to "0", so balances from the last user are not shown after sign-out.
     */
    fun setLoggedIn(state: Boolean) {
        if (state) {
            binding.headerView.clNotSignIn.visibility = View.GONE
            binding.headerView.clSignIn.visibility = View.VISIBLE
        } else {
            binding.headerView.clNotSignIn.visibility = View.VISIBLE
            binding.headerView.clSignIn.visibility = View.GONE
            binding.coinsValue.setText("0")
            binding.vouchersValue.setText("0")
            binding.gemsValue.setText("0")
        }
    }

    /**
     * Sensors Analytics' ScreenAutoTracker reads this value and the properties below when it
     * records the page view.
     */
    override fun getScreenUrl(): String = "mine"

    override fun getTrackProperties(): JSONObject? {
        // The dollar sign is escaped so the key is the literal "$title" and not a Kotlin string
        // template.
        return JSONObject().put("\$title", "mine")
    }

    /**
     * This runs on every resume, not only the first, so returning to the screen reloads the user
     * data and the motion menu.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().start()
        getViewModel().getUserCenterMotionMenu()
        // A user id of zero or less counts as signed out, so the header is reset even if no
        // signed-out state arrives from the view model.
        if (Injection.userId() <= 0){
            setLoggedIn(false)
            binding.coinsValue.setText("0")
            binding.vouchersValue.setText("0")
            binding.gemsValue.setText("0")
        }


    }


}
