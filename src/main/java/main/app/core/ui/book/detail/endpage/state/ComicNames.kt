package main.app.core.ui.book.detail.endpage.state

// Names this package gives to classes of the comic version declared elsewhere.
typealias PageState = com.norleren.comic.presentation.common.PageState
