package com.belvenix.app

import group.deny.belvenix.injection.Injection

/** The application under the name the feedback screen casts to. */
typealias BaseApp = BelveNixApplication

/** The signed-in user's id (0 or less when signed out). */
fun BelveNixApplication.getCurrentUserId(): Int = Injection.currentUserId()

/** The signed-in user's login token, empty when there is none. */
fun BelveNixApplication.getCurrentUserToken(): String = Injection.store.token ?: ""
