/*
 * Shows a list of books, using AutoSubscribeViewModel, AutoSubscribeAdapter and
 * AutoSubscribeListener. The activity's Kodein graph extends the parent graph and adds the
 * StateConstants module, and mViewModel is resolved from it. onCreate sets up the toolbar and the
 * RecyclerView, with an empty-state view set on the adapter. It then subscribes to the view
 * model's books stream, handing each emission to BooksConsumer on the main thread until the
 * activity is destroyed.
 */
package com.norleren.comic.app.component.setting

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norleren.comic.app.view.EmptyStateView
import com.norleren.comic.di.StateConstants
import com.norleren.comic.presentation.component.reader.AutoSubscribeViewModel
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.autoDispose
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class SubscribeSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.subscribe_setting_act

    /**
     * Built lazily on first access, so the module import and the parent link only happen when a
     * binding is first resolved.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(StateConstants.kodeinModule)
    }

    val mViewModel: AutoSubscribeViewModel by instance()

    /**
     * Created once, on first use in onCreate, and kept for the activity's lifetime.
     */
    val adapter: AutoSubscribeAdapter by lazy {
        AutoSubscribeAdapter()
    }

    /**
     * bindView finds the view on first access, so these are read only after super.onCreate has
     * run.
     */
    val mRecyclerView: RecyclerView by bindView(R.id.auto_subscribe_list)
    val mToolbar: Toolbar by bindView(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the dmw.mangacat.app build sets its own back icon
        if ("com.dalnetec.i18n.app" == "dmw.mangacat.app") {
            mToolbar.setNavigationIcon(R.drawable.ic_back)
        }
        mToolbar.setTitle(R.string.setting_auto_subscibe)
        setSupportActionBar(mToolbar)
        // The !! throws if there is no action bar, which relies on setSupportActionBar just above
        // having installed mToolbar as one.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val layoutManager = LinearLayoutManager(this@SubscribeSettingActivity)
        val emptyView = EmptyStateView(this@SubscribeSettingActivity)
        emptyView.setEmptyState(
            3,
            R.drawable.ic_empty_common,
            getString(R.string.subscription_settings_empty)
        )
        adapter.setEmptyView(emptyView)

        mRecyclerView.layoutManager = layoutManager
        // The list's own size does not change with its contents, which lets RecyclerView skip a
        // full relayout on updates.
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = adapter
        adapter.listener = AutoSubscribeListener(this)

        // observeOn moves emissions to the main thread before BooksConsumer touches views.
        // autoDispose ends the subscription at destroyScope, and subscribe() has no callbacks
        // because the work happens in doOnNext.
        mViewModel.books().observer()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BooksConsumer(this))
            .autoDispose(destroyScope)
            .subscribe()
    }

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
