/*
 * Reports a failed bind by pushing an error Resource onto the view model's bindResultSubject.
 */
package com.belvenix.app.ui.settings.account

import androidx.activity.v_2
import androidx.work.impl.g_2

import resource.Resource
import resource.ResourceState

class DoBindAccountWechatBindAccount1(private val viewModel: AccountSettingViewModel) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    val viewModel = viewModel
    // Data is null because a failure carries no bind result.
    viewModel.bindResultSubject.onNext(
            Resource(
        ResourceState.Error(g_2.a(e, "it", e), v_2.g(e, "desc")), null
    )
    )
  }
}
