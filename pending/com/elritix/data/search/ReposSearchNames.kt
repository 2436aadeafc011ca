package com.elritix.data.search

/** The search repository under the name the genre screens give it (Injection binds the same class). */
typealias SearchRepository = SearchDataRepository
