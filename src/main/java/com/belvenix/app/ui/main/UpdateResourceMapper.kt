/*
 * Wraps each UpdateInfo it is called with in a Resource whose state is always
 * ResourceState.SuccessStatus.
 */
package com.belvenix.app.ui.main

import kotlin.jvm.functions.Function1
import md.Resource
import md.ResourceState
import pc.UpdateInfo

object UpdateResourceMapper : Function1<UpdateInfo, Resource<UpdateInfo>> {
    override fun invoke(it: UpdateInfo): Resource<UpdateInfo> {
        return Resource(ResourceState.SuccessStatus, it)
    }
}
