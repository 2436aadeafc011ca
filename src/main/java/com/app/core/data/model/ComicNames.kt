package com.app.core.data.model

// Names this package gives to classes of the comic version declared elsewhere.
typealias BatchSubscribeItem = com.norleren.comic.domain.model.BatchSubscribeItem
