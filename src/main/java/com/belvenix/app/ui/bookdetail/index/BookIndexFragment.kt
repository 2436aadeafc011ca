/*
 * Shows a book's chapter list, fed by a view model built from the book_id argument with a fixed
 * second value of 1. onAttach reads the id, and onViewCreated wires up the list, the state view,
 * the buttons and the pull-to-refresh gesture. It then subscribes on the main thread to four
 * view-model subjects that fill the chapters, the selection and edit mode, the book header, and
 * the highlighted ids. Row taps are handed to the host activity's Contract, either to generate
 * from the selection or to open a chapter. Every subscription goes through addDisposable.
 */
package com.belvenix.app.ui.bookdetail.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.BookIndexBinding
import com.bumptech.glide.Glide
import com.belvenix.app.BaseBindingFragment
import com.belvenix.app.ui.bookdetail.BookDetailActivity
import com.belvenix.app.ui.bookdetail.BookDetailViewModelFactory
import com.belvenix.app.ui.download.ChapterDownloadActivity
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.widgets.StateHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Book
import org.json.JSONObject

class BookIndexFragment : BaseBindingFragment<BookIndexBinding>(), ScreenAutoTracker {
  /**
   * The factory reads bookId when viewModel is first touched, so bookId must hold a numeric string
   * by then; onAttach sets it from the arguments.
   */
  val viewModel: CatalogViewModel by viewModels(factoryProducer = {
    BookDetailViewModelFactory(bookId.toInt(), 1)
  })

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookIndexBinding {
    return BookIndexBinding.bind(inflater.inflate(dmw.mangacat.app.R.layout.book_index_list_frag, container, false))
  }

  var bookId: String = ""
  private var book: Book? = null
  private lateinit var mStateHelper: StateHelper

  /**
   * Built on first use with an empty list, which the chaptersSubject subscription later fills in
   * place.
   */
  val adapter: CatalogAdapter by lazy {
    CatalogAdapter(requireContext(), ArrayList())
  }

  /**
   * The screen name and the tracked title property both report "catalog".
   */
  override fun getScreenUrl(): String {
    return "catalog"
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().apply {
      put("\$title", "catalog")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful result for request code 666 opens the download screen, using the book the
    // userSubject last delivered, so the name is null if none has arrived yet.
    if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
      ChapterDownloadActivity.start(requireContext(), book?.name, bookId.toInt())
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.apply {
      // A missing book_id leaves bookId empty, which makes onResume skip the subscription-id
      // request.
      bookId = getString("book_id") ?: ""
    }
  }

  override fun onResume() {
    super.onResume()
    if (bookId.isNotEmpty()) {
      // Runs on every resume, so subscription ids are requested again each time the screen returns
      // to the foreground.
      viewModel.requestSubscriptionIds()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mBinding!!.indexListRefresh.setScollUpChild(mBinding!!.indexListList)
    mBinding!!.indexListList.adapter = adapter
    mStateHelper = StateHelper(mBinding!!.indexListState).apply {
      attach(viewLifecycleOwner)
      setEmpty(
              dmw.mangacat.app.R.drawable.img_list_empty_state,
              getString(dmw.mangacat.app.R.string.there_is_nothing)
      )
      // Retrying from the error state reloads with the same true flag that pull-to-refresh uses.
      setError(getString(dmw.mangacat.app.R.string.something_went_wrong)) { _ -> viewModel.loadBook(true) }
    }
    mBinding!!.indexLeftBack.setOnClickListener {
      activity?.finish()
    }
    // Each pull reloads the book; the spinner stops only when chaptersSubject next emits.
    addDisposable(
            mBinding!!.indexListRefresh.refreshes()
                    .doOnNext {
                      viewModel.loadBook(true)
                    }
                    .subscribe()
    )

    mBinding!!.downloadBook.setOnClickListener {
      ChapterDownloadActivity.start(requireContext(), book?.name, bookId.toInt())
    }

    // The host activity is cast to BookDetailActivity.Contract on every tap, so this fragment
    // needs a host that implements it.
    mBinding!!.indexListList.setOnItemClickListener { _, _, position, _ ->
      val contract = activity as BookDetailActivity.Contract
      // In edit mode the tapped id joins the selection and the whole selection goes to toGenerate.
      // Otherwise gotoRead gets a one-based position, so the first row (position 0) is sent as 1.
      if (adapter.editMode) {
        adapter.selectedIds.add(adapter.getItem(position).id)
        contract.toGenerate(
                bookId,
                adapter.selectedIds,
                adapter.highlightedIds,
                adapter.getItem(position).title
        )
        adapter.notifyDataSetChanged()
      } else {
        contract.gotoRead(
                bookId,
                position + 1,
                adapter.getItem(position).id,
                adapter.highlightedIds,
                adapter.getItem(position).title
        )
      }
    }

    addDisposable(
            viewModel.chaptersSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                      // Both doOnNext steps run before the items are replaced, so content shows
                      // and the spinner stops even for an empty list.
                      mStateHelper.showContent()
                    }.doOnNext {
                      mBinding!!.indexListRefresh.isRefreshing = false
                    }.subscribe {
                      // Clearing before addAll replaces the whole list rather than merging the new
                      // chapters into it.
                      adapter.items.run {
                        clear()
                        addAll(it)
                        adapter.notifyDataSetChanged()
                      }
                    }
    )


    addDisposable(
            viewModel.errorSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                      // Ids are added without clearing, so the selection grows across emissions,
                      // while editMode simply follows autoBuy.
                      adapter.selectedIds.addAll(it.chapterIds.toList())
                      adapter.editMode = it.autoBuy
                      adapter.notifyDataSetChanged()
                    }
                    .subscribe()
    )

    addDisposable(
            viewModel.userSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                      // Kept so the download button and onActivityResult can pass the book's name.
                      book = it
                    }.doOnNext {
                      mBinding!!.indexBookTitle.text = book?.name
                      Glide.with(mBinding!!.indexBookImage)
                              .load(book?.cover?.vert ?: "")
                              .error(dmw.mangacat.app.R.drawable.default_cover)
                              .placeholder(dmw.mangacat.app.R.drawable.place_holder_cover)
                              .transition(DrawableTransitionOptions.withCrossFade())
                              .into(mBinding!!.indexBookImage)
                    }
                    .subscribe()
    )

    addDisposable(
            viewModel.cachedSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                      // The ids are turned into strings, so 12 becomes "12", and they replace the
                      // previous highlights, unlike selectedIds.
                      adapter.highlightedIds.clear()
                      adapter.highlightedIds.addAll(it.map(Int::toString))
                      adapter.notifyDataSetChanged()
                    }
                    .subscribe()
    )
  }
}
