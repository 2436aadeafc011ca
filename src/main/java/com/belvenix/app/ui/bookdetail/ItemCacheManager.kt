package com.belvenix.app.ui.bookdetail

/** The book page's pager infos, registered by ranking type or recommend id (the page's name). */
typealias ItemCacheManager = WeakRegistry
