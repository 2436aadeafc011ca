/*
 * Drives the discover screen's top bar and channel pager from an activity-scoped MainViewModel.
 * onViewCreated sets up the looping message and reward animations and wires the clicks. It then
 * subscribes to the view model's badge, scroll, view-rect and channel streams on the main thread,
 * and only after that asks it to load channels. Each channel list that differs from the adapter's
 * current items rebuilds the tab navigator and the pager. onDestroyView stores the channel of the
 * visible page, and onResume may ask the user to turn on notifications.
 */
package com.belvenix.app.ui.discover

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.c_2
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.belvenix.app.ui.main.MainViewModel
import com.belvenix.app.ui.main.NoticeTipsDialog
import com.belvenix.app.ui.search.SearchActivity as HandySearchActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.binding.MainFragmentBinding
import java.util.concurrent.TimeUnit

@SensorsDataIgnoreTrackAppViewScreen
class DiscoverFragment : BaseBindingFragment<MainFragmentBinding>() {
    /**
     * Pager adapter created in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException. Its items are replaced whenever a new channel list
     * arrives.
     */
    lateinit var featureAdapter: BannerItem

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MainFragmentBinding {
        val binding = MainFragmentBinding.bind(inflater.inflate(R.layout.discover_frag, container, false))

        return binding
    }

    private val titles: Array<out String> by lazy {
        resources.getStringArray(R.array.main_page_titles)
    }
    /**
     * Scoped to the host activity, so other fragments of that activity that ask the provider for
     * MainViewModel get this same instance and its streams.
     */
    private val mMainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(12))[MainViewModel::class.java]
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both icons loop forever once started; the badge stream below decides when each one plays
        // or is reset to its first frame.
        binding.messageIcon.setAnimation("lottie_message/lottie_home_message.json")
        binding.messageIcon.repeatCount = ValueAnimator.INFINITE
        binding.messageIcon.imageAssetsFolder = "lottie_message/"

        binding.rewardIcon.imageAssetsFolder = "lottie_rewards/"
        binding.rewardIcon.setAnimation("lottie_rewards/lottie_home_rewards.json")
        binding.rewardIcon.repeatCount = ValueAnimator.INFINITE

        this.featureAdapter =
            BannerItem(childFragmentManager, lifecycle)

        binding.messageIcon.setOnClickListener(this::onclick)
        binding.searchIcon.setOnClickListener(this::onclick)
        binding.searchBgContainer.setOnClickListener(this::onclick)
        binding.rewardIcon.setOnClickListener(this::onclick)
        //用户小红点状态
        mMainViewModel.userBadges()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userBadge ->
                //新消息
                userBadge.message?.let { badge ->
                    if (badge.show) {
                        // Counts of 99 or more collapse into one label: 120 and 99 both show
                        // "99+", while 42 shows "42".
                        if (badge.unreadNum >= 99) {
                            binding.imgMainMessageRedDot.text = "99+"
                        } else {
                            binding.imgMainMessageRedDot.text = badge.unreadNum.toString()
                        }
                        binding.imgMainMessageRedDot.visibility = View.VISIBLE
                        // Starting only when idle avoids calling play again on a loop that is
                        // already running when the badge emits again.
                        if (!binding.messageIcon.isAnimating)
                            binding.messageIcon.playAnimation()
                    } else {
                        binding.imgMainMessageRedDot.visibility = View.INVISIBLE
                        binding.messageIcon.cancelAnimation()
                        // Resetting progress leaves the icon on its first frame instead of
                        // wherever the loop stopped.
                        binding.messageIcon.progress = 0f
                    }
                }
                //每日任务签到
                userBadge.taskDaily?.let { badge ->
                    val checkIn = Injection.currentUser()?.checkIn ?: false
                    // The reward icon stops only when the task badge is hidden and the user has
                    // already checked in. With no current user, checkIn is false, so the icon
                    // keeps animating.
                    if (!badge.show && checkIn) {
                        binding.rewardIcon.cancelAnimation()
                        binding.rewardIcon.progress = 0f
                    } else {
                        if (!binding.rewardIcon.isAnimating)
                            binding.rewardIcon.playAnimation()
                    }
                }
            }
            .subscribe()
            .addTo(this.disposables)
        mMainViewModel.scrollEvents()
            .debounce(1000, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only the value 1 expands the top panel; any other value is ignored.
                if (it == 1) {
                    binding.topPanel.setExpanded(true)
                }

            }
            .subscribe()
            .addTo(this.disposables)
        mMainViewModel.viewRect
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Every emission collapses the top panel with animation, whatever its value.
                binding.topPanel.setExpanded(false, true)

            }
            .subscribe()
            .addTo(this.disposables)
        binding.topPanel.addOnOffsetChangedListener(
            BookItemRunnable(this)
        )
        mMainViewModel.stateFlags
            .hide()
            .debounce(1000, TimeUnit.MICROSECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The home channel is renamed in place to the localized featured title before the
                // comparison below, so the check sees the renamed list.
                val homeChannel = it.firstOrNull { it.channelId == "home" }
                homeChannel?.name = getString(R.string.home_title_featured)
                // A rebuild runs only when the new list is not equal to the adapter's items; an
                // equal list leaves the tabs and pager untouched.
                if (this.featureAdapter.items != it) {
                    this.featureAdapter.items = it
                    this.featureAdapter.notifyDataSetChanged()
                    val tabCommonNavigator = CommonNavigator(requireContext())
                    tabCommonNavigator.adapter = DiscoverTabAdapter(this, 0)
                    tabCommonNavigator.leftPadding = c0_2.d(4).toInt()
                    tabCommonNavigator.isAdjustMode = false
                    // The pager does not save its own state; the page shown comes from
                    // mMainViewModel.selectedIndex() below.
                    binding.mainTypePager.isSaveEnabled = false
                    binding.mainTypeTab.navigator = tabCommonNavigator
                    binding.mainTypePager.offscreenPageLimit = 1
                    binding.mainTypePager.registerOnPageChangeCallback(
                        c_2(
                            binding.mainTypeTab, 1
                        )
                    )
                    binding.mainTypePager.adapter = this.featureAdapter
                    // The tab indicator and the pager both move to the saved index, the pager
                    // without smooth scrolling, so a rebuild opens on the previously selected
                    // channel.
                    tabCommonNavigator.onPageSelected(mMainViewModel.selectedIndex())
                    binding.mainTypePager.setCurrentItem(mMainViewModel.selectedIndex(), false)
                    binding.mainTypePager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                        }
                    })
                }
            }
            .subscribe()
            .addTo(this.disposables)
        // Called after all observers are attached, so the channel list it produces reaches the
        // handler above.
        mMainViewModel.loadChannels()
    }

    override fun onDestroyView() {
        val viewModel = getMainViewModel()
        // The pager is read before super.onDestroyView(). A missing list, or an index past its
        // end, falls back to "home". For example, page 2 of the list [home, a, b] stores b's
        // channelId.
        val tab = binding.mainTypePager.currentItem
        val channelId =
            viewModel.stateFlags.value?.getOrNull(tab)?.channelId ?: "home"
        val spfUtils = viewModel.systemDataRepository.coreStore
        spfUtils.abTestPosition = channelId
        super.onDestroyView()
    }

    /**
     * Shared click handler for the four views wired in onViewCreated. It dispatches on the clicked
     * view's id, and any other id does nothing.
     */
    private fun onclick(view: View) {
        when (view.id) {
            R.id.img_main_message -> {
                NotificationClickAction(this).invoke()
            }

            R.id.img_main_search, R.id.bg_search -> {
                requireActivity().startActivity(
                    Intent(requireActivity(), HandySearchActivity::class.java).apply {
                        putExtra("enter_from", "home")
                    }
                )
            }

            R.id.img_main_reward -> {
                // Opens the mission page by parsing a fixed deep-link URI into an intent.
                val intent = app.framework.common.utils.Intents.unsafeParse(
                    requireContext(), "commander://dnovel-mission/page"
                )
                startActivity(intent)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val packageName = requireContext().packageName
        // If the package lookup fails, the current time is used instead, which makes the same-day
        // check below true and skips the dialog.
        val useTime = try {
            val info = requireContext().packageManager.getPackageInfo(packageName, 0)
            info.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            System.currentTimeMillis()
        }

        if (ToastUtils.isSameDay(useTime, System.currentTimeMillis())) {
            // 新用户不会立刻弹出
            return
        }
        // 每天最多提醒一次
        // 开启通知
        val showNotice = getMainViewModel().systemDataRepository.coreStore.showPushNotice
        val now = System.currentTimeMillis()
        // Example: if the notice was last shown at 09:00 yesterday, next is 09:00 today, so at
        // 08:00 this returns and at 10:00 it goes on.
        val next = showNotice + TimeUnit.DAYS.toMillis(1) // 间隔1天
        if (next >= now) {
            return
        }
        val isNotificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (isNotificationEnabled) {
            return
        }
        NoticeTipsDialog().show(childFragmentManager, "NoticeTipsDialog")
    }

    private fun getMainViewModel(): MainViewModel {
        return mMainViewModel
    }


}
