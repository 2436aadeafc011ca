package com.elritix.data

/**
 * The library repository that Injection builds over the shared store; no caller uses a member of
 * it yet.
 */
class LibraryDataRepository(val coreStore: CoreStore)
