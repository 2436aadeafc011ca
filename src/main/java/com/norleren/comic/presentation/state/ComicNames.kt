package com.norleren.comic.presentation.state

// Names this package gives to classes of the comic version declared elsewhere.
typealias PageState = com.norleren.comic.presentation.common.PageState
