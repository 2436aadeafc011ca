/*
 * Keeps an optional container and lazily builds one NotifierView on the first getNotifierView
 * call, reusing it afterward.
 */
package com.belvenix.app.widgets.swipedismiss

import android.content.Context
import android.view.ViewGroup

class Notifier(context: Context) {
    private val _NotifierView: NotifierView by lazy {
        NotifierView(context)
    }

    var container: ViewGroup? = null

    fun getNotifierView(): NotifierView {
        return _NotifierView
    }
}
