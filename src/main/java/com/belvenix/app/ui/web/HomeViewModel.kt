package com.belvenix.app.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The web screen's state, shared by its activity's fragments: the page's title (set when the web
 * view receives it) and the external links the menu offers.
 */
class HomeViewModel : ViewModel() {
    val items = MutableLiveData<List<Bundle>>()
    val title = MutableLiveData<String>()

    /** The title of the page shown; the menu shows it. */
    val pageTitle: MutableLiveData<String> get() = title
}
