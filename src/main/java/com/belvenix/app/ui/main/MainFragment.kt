package com.belvenix.app.ui.main

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MainTabCollector
import bottomnav.MenuCallback
import bottomnav.MenuItem2
import bottomnav.MenuItemStyle
import com.facebook.appevents.l_2
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.DefaultViewModelFactory
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.binding.MainHomeBinding
import dmw.mangacat.app.R
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import helper.Logger
import kotlinx.coroutines.launch
import schedulers.SchedulerProvider

@SensorsDataIgnoreTrackAppViewScreen
class MainFragment : BaseBindingFragment<MainHomeBinding>(), MenuCallback {

    val tabNames = arrayOf("bookshelf", "discover", "ranking", "user")
    val tabIconIds =
        arrayOf(R.id.main_bottom_nav_library, R.id.main_bottom_nav_featured, R.id.main_bottom_nav_ranking, R.id.main_bottom_nav_mine)

    val mViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory(12))[MainViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainHomeBinding {
        return MainHomeBinding.bind(inflater.inflate(R.layout.main_frag, container, false))
    }

    override fun onItemSelected(newIndex: Int) {
        lifecycleScope.launch {
            mViewModel.flowState.emit(newIndex)
        }
    }

    override fun onItemReselected(position: Int) {
        mViewModel.tabReselectSubject.onNext(position)
    }

    override fun onResume() {
        super.onResume()
        if (!Injection.isLoggedIn()) {
            mViewModel.userId = 0
            mViewModel.observeBookUpdateState()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(NAVIGATION_SELECTED_ID, binding.navigation.getSelectedIndex())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val libraryTitle = getString(R.string.main_nav_library)
        if (libraryTitle.trim { it <= ' ' }.isEmpty()) {
            throw IllegalArgumentException("Title cannot be empty")
        }
        val libraryStyle = MenuItemStyle()
        libraryStyle.title = SpannableString(libraryTitle)
        libraryStyle.selectedTextColor = Color.BLACK
        libraryStyle.unselectedTextColor = Color.GRAY
        libraryStyle.selectedTextSize = 10
        libraryStyle.unselectedTextSize = 10
        libraryStyle.selectedTextColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        libraryStyle.unselectedTextColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
        val library = Logger.createMenuItem(
            "lottie_library/nav_library.json",
            "lottie_library/",
            libraryStyle,
            tabNames[0]
        )
        // Each following item copies the previous item's style with a new title
        val recommendStyle = l_2.l(libraryStyle)
        recommendStyle.setTitle(getString(R.string.main_nav_discover))
        val recommendItemStyle = recommendStyle.result as MenuItemStyle
        val recommend = Logger.createMenuItem(
            "lottie_recommend/nav_recommend.json",
            "lottie_recommend/",
            recommendItemStyle,
            tabNames[1]
        )
        val rankingStyle = l_2.l(recommendItemStyle)
        rankingStyle.setTitle(getString(R.string.main_nav_ranking))
        val rankingItemStyle = rankingStyle.result as MenuItemStyle
        val ranking = Logger.createMenuItem(
            "lottie_ranking/nav_ranking.json",
            "lottie_ranking/",
            rankingItemStyle,
            tabNames[2]
        )
        val mineStyle = l_2.l(rankingItemStyle)
        mineStyle.setTitle(getString(R.string.main_nav_user))
        val mine = Logger.createMenuItem(
            "lottie_mine/nav_mine.json",
            "lottie_mine/",
            mineStyle.result as MenuItemStyle,
            tabNames[3]
        )
        binding.navigation.setCallback(this)
        binding.navigation.setMenuItemList(
            arrayListOf(
                library.result as MenuItem2,
                recommend.result as MenuItem2,
                ranking.result as MenuItem2,
                mine.result as MenuItem2
            )
        )
        binding.navigation.setSelectedIndex(1)
        mViewModel.repository.localDataSource.preferences.putBoolean("is_first_open", false)
        val state = savedInstanceState
        lifecycleScope.launch {
            if (state != null) {
                val savedIndex = state.getInt(NAVIGATION_SELECTED_ID)
                if (savedIndex > 0) {
                    val id = tabIconIds.indexOf(savedIndex)
                    mViewModel.tabReselectSubject.onNext(id)
                }
            }
            mViewModel.flowState.collect(MainTabCollector(this@MainFragment, 1))
        }
        val navigationState = mViewModel.badgeObservable
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { hasBadge: Boolean ->
                if (hasBadge) {
                    binding.navigation.setVisibility(View.VISIBLE)
                } else {
                    binding.navigation.setVisibility(View.GONE)
                }
            }
            .subscribe()
        addDisposables(navigationState)

        val userNotification = mViewModel.discoverChannelObservable
            .observeOn(SchedulerProvider.mainThread())
            .subscribe {
                val unreadNum = it.message?.unreadNum ?: return@subscribe
                if (it.message?.show == true) {
                    binding.navigation.setBadge(3, if (unreadNum > 99) "99+" else unreadNum.toString())
                    ToastUtils.setBadgeCount(requireContext(), unreadNum)
                } else {
                    binding.navigation.setBadge(3, "")
                    ToastUtils.setBadgeCount(requireContext(), 0)
                }
            }
        addDisposables(userNotification)

        val bookshelfUpdateStateCount = mViewModel.userSubject.hide()
            .observeOn(SchedulerProvider.mainThread())
            .doOnNext { msg: Int ->
                if (msg > 0) {
                    binding.navigation.setBadge(0, if (msg > 99) "99+" else msg.toString())
                } else {
                    binding.navigation.setBadge(0, "")
                }
            }
            .subscribe()
        addDisposables(bookshelfUpdateStateCount)
    }

    companion object {
        private const val NAVIGATION_SELECTED_ID = "navigation_selected_id"
    }
}
