/*
 * Runs a search screen whose container first shows a SearchHintFragment and then a SearchFragment
 * result page pushed onto the back stack. Edits to the search field are filtered by
 * NotEmptyFilter, debounced for 500 ms on the main thread, and passed to helper objects built with
 * this activity. Keyboard actions from the field go to another helper. Both streams are bound
 * through AutoDispose to scopeProvider. Touching outside the field clears its focus. Back clears
 * the field after the back stack is handled.
 */
package com.norleren.comic.app.component.search

import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.norleren.comic.app.utils.SystemUtils
import com.norleren.comic.di.SearchConfigs
import com.norleren.comic.presentation.component.search.SearchActViewModel
import com.norleren.comic.ui.utils.UiUtils
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.qingmei2.rhine.base.view.activity.BaseActivity
import com.uber.autodispose.AutoDispose
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_search

    /**
     * The graph is built lazily from the parent graph plus the SearchConfigs.searchState module,
     * and mViewModel is resolved from it on first access.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(SearchConfigs.searchState)
    }

    private val mViewModel: SearchActViewModel by instance()

    val mEditText: EditText by bindView(R.id.search_view)

    /**
     * Empty keywords are dropped. Anything else is handed straight to the view model's
     * searchRepository.
     */
    fun search(keyword: String) {
        if (keyword.isNotEmpty()) {
            mViewModel.searchRepository.search(keyword)
        }
    }

    fun showSearchResult(charSequence: CharSequence) {
        val fragmentManager = supportFragmentManager
        val keyword = charSequence.toString()
        if (keyword.isNotEmpty()) {
            // When a result page is already registered under the tag, nothing changes. For
            // example, typing "a" and then "ab" keeps the page created for "a", because the second
            // call returns here.
            if (fragmentManager.findFragmentByTag(SearchFragment.TAG) != null) return

            val tx = fragmentManager.beginTransaction()
            val resultFrag = SearchFragment.newInstance(keyword)

            tx.replace(
                R.id.container,
                resultFrag,
                SearchFragment.TAG
            )
            tx.addToBackStack(SearchFragment.TAG)
            tx.commit()
        } else {
            // An empty keyword pops the result page, which brings back the hint page beneath it.
            fragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(NavigationClickListener(this))

        mEditText.textChanges()
            .filter(NotEmptyFilter)
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext(ShowSearchResultConsumer(this))
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(SearchSubscriber(this))

        mEditText.editorActions(ImeActionHandler)
            .doOnNext(ImeSearchConsumer(this))
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe()

        mEditText.onFocusChangeListener = FocusChangeListener(this)

        val fm = supportFragmentManager
        val searchHint = fm.findFragmentByTag(SearchHintFragment.TAG)

        // After recreation, the fragment manager may already hold the hint page under its tag; it
        // is attached instead of a second copy being added.
        fm.beginTransaction().apply {
            if (searchHint != null) {
                this.attach(searchHint)
            } else {
                this.replace(R.id.container, SearchHintFragment(), SearchHintFragment.TAG)
            }
        }.commit()

        // Caps input at 20 characters. This is set after the listeners are subscribed.
        mEditText.filters = arrayOf(InputFilter.LengthFilter(20))
    }

    /**
     * On a finger-up while the field has focus, focus is cleared if the view under the touch point
     * is not the field. The event is always passed on, so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (mEditText.isFocused) {
                val v = UiUtils.findViewAt(window.decorView as ViewGroup, ev.x.toInt(), ev.y.toInt())
                if (v !== mEditText) {
                    mEditText.clearFocus()

                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // The default handling runs first and pops any result page. Emptying the field afterwards
        // also emits a new value on the textChanges stream.
        super.onBackPressed()
        mEditText.setText("")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item is routed to onBackPressed so it behaves like back, and the result
            // still comes from the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // If the field kept focus across a pause, the keyboard is shown again.
        if (mEditText.isFocused) {
            SystemUtils.setImeVisibility(mEditText, true)
        }
    }

    companion object
}
