package com.elritix.data

class ThemeDataRepositoryRxThemeConfigLambda(
    repository: ThemeDataRepository
) : Function0<List<Any>> {
    /**
     * The constructor parameter is not stored here, so this stays null.
     */
    internal var repository: ThemeDataRepository? = null

    override final operator fun invoke(): List<Any> {
        // The repository reference is never assigned, so this always fails.
        throw NullPointerException();
    }

}
