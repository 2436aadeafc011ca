/*
 * Hosts the home screen: a bottom navigation bar and a pager that cannot be swiped, whose pages
 * MainPagerAdapter builds from the tab names bookshelf, store and user. onCreate chooses the first
 * page from the intent data, the intent text, a "tab" extra or a stored preference, and passes any
 * "uri" extra to a second activity whose result comes back through onActivityResult. Tab callbacks
 * switch, persist and refresh pages. A local login receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.norleren.comic.app

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.common.resume.ResumeTasks
import app.main.core.injection.mainKodeinModule
import app.main.core.ui.MainResumeTask
import app.main.core.ui.NavigationBarHost
import app.main.core.ui.dialog.ExitConfirmDialog
import app.main.core.ui.receiver.UserLoginReceiver
import app.main.core.ui.shelf.BookShelfRefresher
import app.prefs.AppPreferences

import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.norleren.comic.app.widget.ScrollableViewPager
import com.norleren.comic.presentation.component.system.MainActivityViewModel
import com.qingmei2.rhine.base.view.activity.BaseActivity

import config.AppConfig

import dmw.mangacat.app.R
import dmw.mangacat.app.component.bookrecommend.bookstore.adapter.RecmmdPageFragment
import dmw.mangacat.app.component.bookshelf.BookShelfFragment

import kotterknife.bindView

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import ui.system.window.status.bar.setStatusBarTranslucency

class MainActivity : BaseActivity(), BottomNavigationBar.OnTabSelectedListener, NavigationBarHost {



    /**
     * Pages that can reload their content implement this; onBackPressed and w call refresh() on
     * the target page when it does.
     */
    interface Refreshable {
        fun refresh()
    }
    private val mNavigationView: BottomNavigationBar by bindView(R.id.main_home_navigation_2)
    private val mPager: ScrollableViewPager by bindView(R.id.main_home_pager)



    private val mViewModel: MainActivityViewModel by instance()


    /**
     * Kodein.lazy builds the container only on first access; it inherits the parentKodein bindings
     * and adds mainKodeinModule.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(mainKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_main

    /**
     * Turns the local USER_LOGIN broadcast into a second local broadcast, USER_LOGIN_FRAG, which
     * receivers listening for that action can pick up.
     */
    private val loginReceiver = UserLoginReceiver(object : UserLoginReceiver.Listener {
        override fun onUserLogin() {
            val intent = Intent("elritix.intent.action.USER_LOGIN_FRAG")
            // 发送刷新Fragment的广播
            LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(intent)
        }
    })

    /**
     * This order fixes page indices (0 bookshelf, 1 store, 2 user) and matches the navigation
     * items added in onCreate and the list given to MainPagerAdapter.
     */
    private val tabs = arrayOf("bookshelf", "store", "user")
    private var currentTab = "store"
    /**
     * On a match, this also makes the status bar translucent only for index 0. An unknown name
     * returns default and leaves the status bar unchanged, so selectTab("x", 1) gives 1.
     */
    private fun selectTab(tag: String, default: Int): Int {
        for ((i, tabname) in tabs.withIndex()) {
            if (tabname == tag) {
                // immerse
                window.setStatusBarTranslucency(i == 0)
                return i
            }
        }
        return default
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val appConfig=AppConfig
        // 66 matches the request code used in onCreate; a result code of 0
        // (Activity.RESULT_CANCELED) is ignored.
        if (requestCode == 66 && resultCode != 0) {
            // deep link handle onActvityResult
            val adapter = mPager.adapter as MainPagerAdapter
            val pref = AppPreferences.mPreferences
            // The raw result code is stored as "gender" before the store page at index 1 is
            // updated.
            pref.edit().putInt("gender", resultCode).apply()
            val item = adapter.getItem(1)
            if (item is RecmmdPageFragment) {
                "深度链接--！！！！！！！$resultCode"
                // Codes 1 and 2 pass through unchanged; any other non-zero code, such as -1,
                // becomes 0.
                when (resultCode) {
                    1 -> item.n(1)
                    2 -> item.n(2)
                    else -> item.n(0)
                }
            }
        }
    }

    override fun onBackPressed() {
        // When t holds, the back press is used up: after d(), the page for currentTab (index 1 if
        // the name is unknown) is refreshed instead of leaving.
        if (mNavigationView.t) {
            mNavigationView.d()
            val defaultTabIndex = selectTab(currentTab, 1)
            val fragment = (mPager.adapter as MainPagerAdapter).instantiateItem(mPager, defaultTabIndex)
            if (fragment is Refreshable) {
                fragment.refresh()
            }
        } else {
            // 退出应用
            val dialog = ExitConfirmDialog(this)
            // The activity finishes only when the dialog reports which == 1; any other button just
            // closes the dialog.
            dialog.listener = DialogInterface.OnClickListener { _, which ->
                if (which == 1) {
                    super.onBackPressed()
                }
            }
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(mNavigationView) {
            // Items are added in the same order as tabs, so navigation positions equal pager
            // indices.
            e_3.add(BottomNavigationItem(R.drawable.cat_ic_navigation_bookshelf_selector, getString(R.string.main_nav_bookshelf)).apply { a(R.drawable.cat_ic_navigation_bookshelf) })
            e_3.add(BottomNavigationItem(R.drawable.cat_ic_navigation_store_selector, getString(R.string.main_nav_store)).apply { a(R.drawable.cat_ic_navigation_store) })
            e_3.add(BottomNavigationItem(R.drawable.cat_ic_navigation_user_selector, getString(R.string.main_nav_user)).apply { a(R.drawable.cat_ic_navigation_user) })
            h_3 = 1
            i_3 = this@MainActivity
            initialise()
        }


        // Precedence: intent data (its last path segment), then an intent whose text contains
        // "open.page.HOME", then the "tab" extra.
        var tab: String? = null
        val uri = intent.data
        if (uri == null) {
            // This checks the intent's toString() text, and the chosen page is also saved through
            // saveTabPosition.
            if (intent.toString().contains("open.page.HOME")) {
                tab = if (intent.toString().contains("bookshelf")) {
                    AppPreferences.saveTabPosition(0)
                    "bookshelf"
                } else {
                    AppPreferences.saveTabPosition(1)
                    "store"
                }
            } else {
                tab = intent.getStringExtra("tab")
            }

        } else {
            tab = uri.lastPathSegment
        }

        // -1 means no request; because selectTab falls back to 1, any non-null tab gives an index
        // of 0 or more.
        var requestedTabIndex = -1
        if (tab != null) {
            requestedTabIndex = selectTab(tab, 1)
        }

        // On re-creation the requested page is dropped, so the preference decides the page;
        // currentTab falls back to "store".
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getString("current") ?: tabs[1]
            selectTab(currentTab, 1)
            requestedTabIndex = -1
        }

        val pref = AppPreferences.mPreferences2
        // For example, a request for "bookshelf" gives 0; with no request, "user_pos_tab" is used,
        // defaulting to 1.
        val defaultTabIndex = if (requestedTabIndex >= 0) requestedTabIndex else pref.getInt("user_pos_tab", 1)
        with(mNavigationView) {
            a(defaultTabIndex, false, false, false)
            setAutoHideEnabled(false)
        }
        with(mPager) {
            adapter = MainPagerAdapter(supportFragmentManager, tabs.toList())
            setCurrentItem(defaultTabIndex, false)
            setScrollable(false)
            // A limit of 3 covers all three pages, so switching tabs never destroys one.
            offscreenPageLimit = 3
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        // A "uri" extra is re-sent as a browsable VIEW intent limited to this package. Failures
        // such as a missing activity are caught and printed.
        val deepUri: Uri? = intent.getParcelableExtra("uri")
        if (deepUri!=null)
        try {
            val di = Intent(Intent.ACTION_VIEW, deepUri)
                    .setPackage(packageName)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .addCategory(Intent.CATEGORY_DEFAULT)

            val cfg=AppConfig
            di.putExtra("default_gender", true)
            startActivityForResult(di, 66)

        } catch (e: Exception) {
            "深度链接eee:$e"
            e.printStackTrace()
        }

    }

    override fun l(position: Int) {

    }

    /**
     * When the page at position is a BookShelfFragment, BookShelfRefresher runs; the position is
     * then saved and the pager switches without animation.
     */
    override fun p(position: Int) {
        // tab clicked
        val adapter = mPager.adapter as MainPagerAdapter
        val item = adapter.getItem(position)
        if (item is BookShelfFragment) {
            BookShelfRefresher.refresh()
        }

        // immerse
        window.setStatusBarTranslucency(position == 0)
        AppPreferences.saveTabPosition(position)
        mPager.setCurrentItem(position, false)
    }

    override fun w(position: Int) {
        // double tab
        val fragment = (mPager.adapter as MainPagerAdapter).instantiateItem(mPager, position)
        "拉取$position"
        if (fragment is Refreshable) {
            fragment.refresh()
        }
    }

    override fun hideNavigationBar() {
        // GONE, unlike INVISIBLE, also frees the bar's layout space.
        mNavigationView.visibility = View.GONE
    }

    override fun showNavigationBar() {
        mNavigationView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
    }


    override fun onResume() {
        super.onResume()
        // A new MainResumeTask for this activity is handed to ResumeTasks on every resume.
        ResumeTasks.execute(this, MainResumeTask(this))

    }
}
