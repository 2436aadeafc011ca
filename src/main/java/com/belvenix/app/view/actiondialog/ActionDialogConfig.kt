/*
 * Two lookups for the action-dialog delegate: page keys by fragment class name, and back-press
 * pages.
 */
package com.belvenix.app.view.actiondialog

/**
 * Which screens take part in the user-action dialogs. [pageTypes] maps a fragment's simple class
 * name to its page key (a format pattern filled with the fragment's page name); [backPages] are the
 * pages whose exit dialog goes back through onBackPressed instead of finishing the activity.
 * The sources hold no list of pages; these are the pages the code itself names: the reader
 * ("reader", whose exit dialog the delegate ties to the unlock event) and the genre's book list,
 * the one screen that gives a page name (its genre id, after its screen name "genre_books").
 */
object ActionDialogConfig {
    /**
     * Filling the genre pattern with genre id 12 gives genre_books_12; reader has no placeholder,
     * so it stays unchanged.
     */
    val pageTypes: Map<String, String> = mapOf(
        "WelvaNoFragment" to "reader",
        "GenreMoreFragment" to "genre_books_%s",
    )

    /**
     * Empty, so no page takes the onBackPressed route.
     */
    val backPages: Set<String> = emptySet()
}
