package com.belvenix.app.ui.library

/**
 * Returns a new empty mutable set, exposed as a read-only Set.
 */
internal fun FolderNamesInitializer(): Set<String> = mutableSetOf<String>()
