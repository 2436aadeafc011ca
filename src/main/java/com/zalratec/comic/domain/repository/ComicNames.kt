package com.zalratec.comic.domain.repository

// Names this package gives to classes of the comic version declared elsewhere.
typealias NavigationRepository = com.norleren.comic.domain.repository.NavigationRepository
