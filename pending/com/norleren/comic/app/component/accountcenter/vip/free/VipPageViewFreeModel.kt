/*
 * Loads VIP page data and recommendations for the free-tier fragment and publishes the results
 * into four t.a.m0.a streams that the fragment observes. The constructor starts loadPageState.
 * That method marks the page Loading, combines getVipPage with the recommendation request, and
 * emits complete once both have finished. getVipPage can also be called alone and publishes to
 * vipPage itself. refreshUserId fetches VIP info for the current user into mVIPInfo.
 */
package com.norleren.comic.app.component.accountcenter.vip.free

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import com.uber.autodispose.autoDisposable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import shared.comic.core.app.component.account.vip.VipPage
import shared.comic.core.data.model.StoreRecommend1
import shared.comic.core.data.model.VIPInfo
import shared.comic.core.data.repository.UserRepository
import shared.comic.core.data.repository.VipRepository
import shared.comic.core.data.resolve
import shared.resource.ComponentResource
import shared.resource.ComponentStatus

class VipPageViewFreeModel(
    private val repo: VipRepository,
    private val mUserRepository: UserRepository
) :
  BaseViewModel() {

  val pageState : t.a.m0.a<ComponentResource<Int>> = t.a.m0.a.create()
  val vipPage : t.a.m0.a<ComponentResource<VipPage>> = t.a.m0.a.create()
  val vipRecommend : t.a.m0.a<ComponentResource<List<StoreRecommend1>>> = t.a.m0.a.create()
  val mVIPInfo : t.a.m0.a<VIPInfo> = t.a.m0.a.create()

  var channel: String = ""
    set(value) {
      field = value
    }

  init {
    t.a.m0.a.create<Any>()
    loadPageState()

  }

  /**
   * channel is read when this method is called, not when the Single runs. The result reaches
   * vipPage only after a caller subscribes and the request succeeds, so a caller must subscribe.
   */
  fun getVipPage(): Single<ComponentResource<VipPage>> {
    return Single.zip(
      repo.getUserVipOwner(),
      repo.getVipWelfare(channel),
      BiFunction { owner, welfare -> VipPage(owner, welfare) }
    ).map { ComponentResource.success(it) }
      .onErrorReturn { ComponentResource.error(it.resolve().code, it.resolve().desc) }
      .doOnSuccess { vipPage.onNext(it) }
  }

  fun loadPageState() {

      this.pageState.onNext(ComponentResource(ComponentStatus.Loading))

      Single.zip(
        getVipPage(),
        repo.getRecommends()
          .map { ComponentResource.success(it) }
          .onErrorReturn { ComponentResource.error(it.resolve().code, it.resolve().desc) }
          .doOnSuccess { vipRecommend.onNext(it) },
        BiFunction { _: Any, _: Any -> ComponentResource.complete<Int>() }
    ).onErrorReturn { ComponentResource.error(it.resolve().code, it.resolve().desc) }
        .doOnSuccess { pageState.onNext(it) }
        .autoDisposable(this)
        .subscribe()

  }

  /**
   * A current user id of 0 counts as logged out and returns at once. A null currentUser also skips
   * the request, and request failures are only printed. In each of these cases mVIPInfo emits
   * nothing.
   */
  fun refreshUserId(){

    //未登录时直接返回
    if(mUserRepository.currentUserId() == 0){
      return
    }

    val user = mUserRepository.currentUser()

    if(user != null){
      //进行异步操作

      mUserRepository.getVipInfo(user.id)
          .autoDisposable(this)
          .subscribe(
              { mVIPInfo.onNext(it) },
              Throwable::printStackTrace
          )
    }

  }

  companion object {

    const val initialPage : Int = 0

  }
}
