/*
 * Holds the holder whose value BookSetDataRepository casts to its API.
 */
package com.elritix.data.bookset

import local.ValueHolder

/**
 * The book set store that Injection builds: networkHolder holds the BookSetApi service.
 */
class BookSetStore {
    lateinit var networkHolder: ValueHolder
}
