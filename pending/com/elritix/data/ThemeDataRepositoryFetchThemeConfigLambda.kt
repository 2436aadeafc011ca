package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel

class ThemeDataRepositoryFetchThemeConfigLambda(
    repository: ThemeDataRepository,
    key: String
) : Function1<List<ThemeConfigModel>?, Unit> {
    /**
     * The constructor parameter is not stored here, so this stays null.
     */
    internal var repository: ThemeDataRepository? = null

    private val cacheKey: String = key

    /**
     * Both the list and the cache key are ignored by this body.
     */
    override final operator fun invoke(p0: List<ThemeConfigModel>?) {
        // The repository reference is never assigned, so this always fails.
        throw NullPointerException();
    }

}
