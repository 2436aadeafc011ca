/*
 * Extension properties give both message-row bindings one shared set of view names, so row code
 * can use the same names on either binding. On the book binding each name reads a single-letter
 * field, listed in layout-id order.
 */
package com.belvenix.app.ui.message

import app.binding.MessageBookItemBinding
import app.binding.MessageItemBinding

// The names the message rows use for the views of their two bindings: the view-binding names of
// the layout ids (item_message_desc -> itemMessageDesc, ...), read from the bindings' fields.

val MessageItemBinding.itemMessageDesc get() = messageDesc
val MessageItemBinding.itemMessageHint get() = messageHint
val MessageItemBinding.itemMessageTimeStamp get() = messageTimeStamp

val MessageBookItemBinding.actionMore get() = b
val MessageBookItemBinding.bookScore get() = c
val MessageBookItemBinding.content get() = d
val MessageBookItemBinding.itemMessageDesc get() = e
val MessageBookItemBinding.itemMessageHint get() = f
val MessageBookItemBinding.itemMessageTitle get() = g
val MessageBookItemBinding.messageBookCover get() = h
val MessageBookItemBinding.messageBookTitle get() = i
val MessageBookItemBinding.messageCreateTime get() = j
val MessageBookItemBinding.messageMore get() = k
val MessageBookItemBinding.tvTotalPv get() = l
