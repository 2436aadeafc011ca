/*
 * Type reference for Router, used when UserVIPFragment resolves its router.
 */
package com.norleren.comic.app.component.accountcenter.vip

import config.Router
import org.kodein.di.TypeReference

internal class RouterRef : TypeReference<Router>()
