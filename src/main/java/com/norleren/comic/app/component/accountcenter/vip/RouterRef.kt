package com.norleren.comic.app.component.accountcenter.vip

import config.Router
import k.a.a.c0_2

/**
 * Type token used to look up Router in the container.
 */
internal class RouterRef : c0_2<Router>()
