/*
 * Loads the data for a VIP "more" screen and publishes it as ComponentResource values in three
 * state holders. getVipPage3 combines the user's VIP owner data and the VIP page fetched with
 * token into a VipPageItem, and writes the outcome to vipPageState. loadMore runs that alongside
 * the free-list request and reports the combined outcome to sectionState. refreshVipPage reruns
 * only the page chain. token is read when getVipPage3 is called, so set it first.
 */
package com.norleren.comic.app.component.accountcenter.vip.more

import com.qingmei2.rhine.base.viewmodel.BaseViewModel

import core.app.main.data.model.RecommendFreeItem
import core.app.main.data.repository.VipRepository
import core.app.main.data.resolve
import core.app.main.ui.account.vip.page.VipPageItem
import core.resource.ComponentResource
import core.resource.ResourceStatus
import d.k.a.c.e.m.o.b

import t.a.m0.a
import t.a.x_2

class VipMoreViewModel(
    val repository: VipRepository
) : BaseViewModel() {

    val sectionState = a<ComponentResource<Int>>()
    val vipPageState = a<ComponentResource<VipPageItem>>()
    val vipFreeMoreState = a<ComponentResource<RecommendFreeItem>>()
    var token = ""
    /**
     * Passed to getVipFreeMore as its first argument; the second is fixed at 0.
     */
    var section = DEFAULT_SECTION

    fun loadMore() {
        sectionState.d(ComponentResource(ResourceStatus.Loading))
        // This also writes to vipPageState, but without the Loading step that refreshVipPage
        // sends.
        val vipPage = getVipPage3()
        val recommendFree = repository
            .getVipFreeMore(section, 0)
            .l { ComponentResource.success(it) }
            .n { ComponentResource.error(it.resolve().code, it.resolve().desc) }
            .h {
                vipFreeMoreState.d(it)
            }

        // Completes the section once both the VIP page and the free list have loaded
        val subscription = x_2
            .u(vipPage, recommendFree) { _: Any, _: Any -> ComponentResource.complete<Int>() }
            .n { ComponentResource.error(it.resolve().code, it.resolve().desc) }
            .h { sectionState.d(it) }
            .d(b.n(this))
        subscription.a()
    }

    fun refreshVipPage() {
        vipPageState.d(ComponentResource(ResourceStatus.Loading))
        val subscription = getVipPage3().d(b.n(this))
        subscription.a()
    }

    fun getVipPage3(): x_2<ComponentResource<VipPageItem>> {
        return x_2
            .u(
                repository.getUserVipOwner(),
                repository.getVipPage(token)
            ) { owner, page ->
                VipPageItem(owner, page)
            }
            .l { ComponentResource.success(it) }
            .n { ComponentResource.error(it.resolve().code, it.resolve().desc) }
            .h {
                vipPageState.d(it)
            }
    }


    companion object {
        const val DEFAULT_SECTION = 0
    }
}
