package com.belvenix.app.ui.comment

/** The more popup's placement beside the tapped view: the book page's provider. */
typealias MoreTipsDismissHandler = com.belvenix.app.ui.bookdetail.MoreTipsLayoutProvider
