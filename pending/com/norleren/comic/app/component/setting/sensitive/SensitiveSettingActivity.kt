/*
 * Shows a list of books, using AutoSensitiveViewModel, SensitiveAdapter and SensitiveListener. The
 * activity's own Kodein graph extends the parent graph and imports SensitiveStateConstants'
 * module, and mViewModel is resolved from that graph. onCreate builds the toolbar first, then the
 * list with its empty-state view and item listener. Last, it subscribes to the view model's books
 * stream so each emission reaches SensitiveBooksConsumer on the main thread until the activity is
 * destroyed.
 */
package com.norleren.comic.app.component.setting.sensitive

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.view.EmptyStateView
import com.norleren.comic.di.SensitiveStateConstants
import com.norleren.comic.presentation.component.reader.AutoSensitiveViewModel
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDispose
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class SensitiveSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.sensitive_setting_act

    /**
     * Lazy, so the graph is assembled only when the first instance() lookup happens.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(SensitiveStateConstants.kodeinModule)
    }

    val mViewModel: AutoSensitiveViewModel by instance()

    val adapter: SensitiveAdapter by lazy {
        SensitiveAdapter()
    }

    /**
     * Resolved by bindView on first read, which happens after super.onCreate.
     */
    val mRecyclerView: RecyclerView by bindView(R.id.auto_sensitive_list)
    val mToolbar: Toolbar by bindView(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the dmw.mangacat.app build sets its own back icon
        if ("com.dalnetec.i18n.app" == "dmw.mangacat.app") {
            mToolbar.setNavigationIcon(R.drawable.ic_back)
        }
        mToolbar.setTitle(getString(R.string.sensitive_toolbar_title))
        setSupportActionBar(mToolbar)
        // The null check means a missing action bar only skips the up arrow instead of throwing.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        val layoutManager = LinearLayoutManager(this@SensitiveSettingActivity)
        val emptyView = EmptyStateView(this@SensitiveSettingActivity)
        emptyView.setEmptyState(
            3,
            R.drawable.ic_empty_common,
            getString(R.string.sensitive_no_sensitive_book)
        )
        // The empty view goes to the adapter rather than the RecyclerView.
        adapter.setEmptyView(emptyView)

        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        // The listener holds this activity so item callbacks can act on it.
        adapter.listener = SensitiveListener(this)

        // Items reach the adapter only through this stream. Main-thread delivery keeps view
        // updates in SensitiveBooksConsumer on the UI thread, and autoDispose at destroyScope
        // stops delivery once the activity is destroyed.
        mViewModel.books().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SensitiveBooksConsumer(this))
            .autoDispose(destroyScope)
            .subscribe()
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and triggers back navigation. Every
     * item, handled or not, still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.onBackPressed()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
