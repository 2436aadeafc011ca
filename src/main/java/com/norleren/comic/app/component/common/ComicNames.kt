package com.norleren.comic.app.component.common

// Names this package gives to classes of the comic version declared elsewhere.
typealias PageState = com.norleren.comic.presentation.common.PageState
