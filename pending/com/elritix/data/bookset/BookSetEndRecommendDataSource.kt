package com.elritix.data.bookset

import app.bookset.BookSetApi
import com.belvenix.app.ui.wallet.FunctionAdapter
import io.reactivex.internal.operators.single.e_2
import theme.config.ThemeTwo

class BookSetEndRecommendDataSource {

    // Points to another data source whose own field holds the API holder
    @JvmField
    var source: Any? = null

    /**
     * Requires source to hold a data source whose source is a ThemeTwo wrapping a BookSetApi;
     * otherwise the casts throw.
     */
    fun loadBookEndRecommendList(id: Int): e_2 {
        val response = (((source as BookSetEndRecommendDataSource).source as ThemeTwo).value as BookSetApi)
            .getSimilarHotBooks(id, 8)
        // Maps the response to the domain recommendation list
        return e_2(response, FunctionAdapter(25, BookSetEndRecommendListMapper), 2)
    }
}
