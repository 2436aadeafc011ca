/*
 * An Epoxy controller that builds one DialogSixItemModel_ per book in a Recommend. Each model is
 * flagged as in the library when its book id is in bookIds. The controller forwards clicks and
 * visibility events to listeners set by the host, and drops events when no listener is set.
 * setData always triggers a build, while setBookIds rebuilds only once data exists.
 */
package com.belvenix.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener

import dmw.mangacat.app.R

import listener.ItemListener

import app.model.Book
import app.model.Recommend

class RecommendDialogController : EpoxyController() {

    private var data: Recommend? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookItemFullVisibleChangeListener: ItemListener? = null
    private var bookItemVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    /**
     * Ids of books already in the library, which decide each model's inLib flag.
     */
    private val bookIds = mutableListOf<Int>()

    private fun onItemClicked(type: Int, obj: Any? = null, packageName: String? = null, sensorData: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onClick(type, obj, packageName, sensorData)
    }

    private fun onItemFullVisibleChangeListener(sensorExtra: String, visible: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(sensorExtra, visible, 0)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    override fun buildModels() {
        // While no Recommend has been set, the build produces no models.
        data?.let { recommend ->
            recommend.books.forEachIndexed { index, item ->
                val book = item as Book
                DialogSixItemModel_().apply {
                    // The index keeps ids distinct when the same book appears twice. For example,
                    // book 7 at positions 0 and 3 gives dialogSixItem 7 0 and dialogSixItem 7 3.
                    id("dialogSixItem ${book.id} $index")
                    title(recommend.title)
                    book(book)
                    recommend(recommend)
                    inLib(bookIds.contains(book.id))
                    // The book's index fills both position arguments, and the recommend id is
                    // passed as a string.
                    sensorData(ItemSensorData(book.id.toString(), index, index, 0, recommend.id.toString(), book.sensorInfo))
                    listener { view, b, r, s ->
                        // the add-to-library button reports type 12, any other click type 1
                        if (view.id == R.id.btn_add_library) onItemClicked(12, b)
                        else onItemClicked(1, b to r, sensorData = s)
                    }
                    visibleChangeListener { visible, sensorData -> onItemVisibleChangeListener(visible!!, sensorData!!) }
                    // The model supplies the visible flag first, and the forwarded call puts the
                    // sensor extra first and adds 0 as its third argument.
                    fullVisibleChangeListener { visible, _, sensorExtra -> onItemFullVisibleChangeListener(sensorExtra!!, visible!!) }
                    this@RecommendDialogController.add(this)
                }
            }
        }
    }

    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        // With no data yet, the rebuild is skipped, and the stored ids take effect on the build
        // that setData triggers.
        if (data != null) {
            requestModelBuild()
        }
    }

    fun setData(recommend: Recommend) {
        data = recommend
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ItemListener?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }
}
