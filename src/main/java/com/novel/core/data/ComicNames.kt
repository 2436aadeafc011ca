package com.novel.core.data

// Names this package gives to classes of the comic version declared elsewhere.
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
