/*
 * Two call forms of ItemListener that do the same thing. Each passes the tapped item first and
 * null for the other two arguments.
 */
package com.belvenix.app.ui.home.epoxy_models

import listener.ItemListener

// How the store's list items tell their listener of a tap: the first argument is what was tapped
// (the book, or the item's view), the others are left empty.

fun ItemListener.onItemClick(item: Any?): Any? = invoke(item, null, null)

fun ItemListener.onItemClicked(item: Any?): Any? = invoke(item, null, null)
