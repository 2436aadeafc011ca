package com.belvenix.app.ui.bookdetail

/** The comment editor's success callback on the book page: the page's click listener (a posted comment refetches the score). */
typealias CommentDialogClickListener = BookDetailItemClickListener
