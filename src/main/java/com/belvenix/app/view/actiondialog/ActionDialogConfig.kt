package com.belvenix.app.view.actiondialog

/**
 * Which screens take part in the user-action dialogs. [pageTypes] maps a fragment's simple class
 * name to its page key (a format pattern filled with the fragment's page name); [backPages] are the
 * pages whose exit dialog goes back through onBackPressed instead of finishing the activity.
 * The sources do not hold the list of pages, so none take part: no screen shows these dialogs.
 */
object ActionDialogConfig {
    val pageTypes: Map<String, String> = emptyMap()

    val backPages: Set<String> = emptySet()
}
