/*
 * Wraps any discount info as a successful resource; unlike recommendation lists, nothing here is
 * ever reported as Empty.
 */
package com.belvenix.app.ui.home.discount

import md.Resource
import md.ResourceState

import pc.DiscountPrivilegeInfo

private object DiscountPageMapper : (DiscountPrivilegeInfo) -> Resource<DiscountPrivilegeInfo> {
    override fun invoke(info: DiscountPrivilegeInfo): Resource<DiscountPrivilegeInfo> {
        return Resource(ResourceState.SuccessStatus, info)
    }
}
