/*
 * Builds reactive chains that load the VIP page and a VIP recommendation list from repo and push
 * ComponentResource states into three holders. getVipPage pairs repo.userVipOwner with
 * repo.getVipPage(lookupKey) into a VipPage, turning values into success and throwables into error
 * resources that go to vipPageState. loadVipPageAndRecommends marks pageState Loading, joins that
 * chain with the recommendation chain that feeds storeRecommendState, then writes complete or
 * error to pageState. refreshVipPage runs only the page chain and marks vipPageState Loading
 * instead.
 */
package com.norleren.comic.app.component.accountcenter.vip

import app.core.base.data.model.StoreVipFreeMore
import app.core.base.data.repository.VipPageRepository
import app.core.base.data.resolve
import app.core.base.ui.component.account.vip.VipPage
import app.resource.ComponentResource
import app.resource.ComponentStatus
import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import d.k.a.c.e.m.o.b
import t.a.m0.a
import t.a.x_2

class VipPageViewModel(val repo: VipPageRepository) : BaseViewModel() {

    val pageState = a<ComponentResource<Int>>()

    val vipPageState = a<ComponentResource<VipPage>>()

    val storeRecommendState = a<ComponentResource<StoreVipFreeMore>>()

    /**
     * Read when getVipPage builds its chain, so set it before calling either load method.
     */
    var lookupKey: String = ""

    fun getVipPage(): x_2<ComponentResource<VipPage>> {
        return x_2.u(
            repo.userVipOwner,
            repo.getVipPage(lookupKey)
        ) { owner, page -> VipPage(owner, page) }
            .l { ComponentResource.success(it) }
            .n { ComponentResource.error(it.resolve().code, it.resolve().desc) }
            .h { vipPageState.d(it) }
    }

    /**
     * 加载VIP页面和VIP推荐列表
     */
    fun loadVipPageAndRecommends() {
        pageState.d(ComponentResource(ComponentStatus.Loading))
        x_2.u(
            getVipPage(),
            repo.getVIPBookMore()
                .l { ComponentResource.success(it) }
                .n { ComponentResource.error(it.resolve().code, it.resolve().desc) }
                .h { storeRecommendState.d(it) }
        ) { _: Any, _: Any -> ComponentResource.complete<Int>() }
            .n { ComponentResource.error(it.resolve().code, it.resolve().desc) }
            .h { pageState.d(it) }
            .d(b.n(this))
            .a()
    }

    fun refreshVipPage() {
        vipPageState.d(ComponentResource(ComponentStatus.Loading))
        getVipPage()
            .d(b.n(this))
            .a()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
