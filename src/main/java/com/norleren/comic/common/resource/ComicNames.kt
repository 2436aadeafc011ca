package com.norleren.comic.common.resource

// Names this package gives to classes of the comic version declared elsewhere.
typealias Resource<T> = com.norleren.comic.presentation.common.Resource<T>
typealias ResourceSubject<T> = com.norleren.comic.presentation.common.ResourceSubject<T>
