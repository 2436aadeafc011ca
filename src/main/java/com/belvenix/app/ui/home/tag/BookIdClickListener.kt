package com.belvenix.app.ui.home.tag

/** Told when a book of a list is tapped: the book's id (as text) and three values the lists leave null. */
typealias BookIdClickListener = (String, Any?, Any?, Any?) -> Unit
