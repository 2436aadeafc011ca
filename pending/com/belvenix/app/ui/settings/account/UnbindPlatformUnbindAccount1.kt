/*
 * Reports a failed unbind by pushing an error Resource onto the view model's unbindResultSubject.
 */
package com.belvenix.app.ui.settings.account

import androidx.activity.v_2
import androidx.work.impl.g_2

import resource.Resource
import resource.ResourceState

class UnbindPlatformUnbindAccount1(private val viewModel: AccountSettingViewModel) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    val viewModel = viewModel
    // Built exactly as the bind failure's error, with null data.
    viewModel.unbindResultSubject.onNext(
            Resource(
        ResourceState.Error(g_2.a(e, "it", e), v_2.g(e, "desc")), null
    )
    )
  }
}
