package com.belvenix.app.ui.home.tag

/**
 * Told when the filter panel is submitted: whether the choices changed, an unused value, the
 * status pick and the sort pick (each an option id with its label, or null for none).
 */
typealias FilterSubmitListener = (Boolean, Any?, Pair<Int, String>?, Pair<Int, String>?) -> Unit
