/*
 * Forwards each bind-account list to the view model's bindAccountsSubject.
 */
package com.belvenix.app.ui.settings.account

import model.BindAccount

class ObserveBindAccountListSubscribe1(private val viewModel: AccountSettingViewModel) : (List<BindAccount>?) -> Unit {
  override fun invoke(list: List<BindAccount>?) {
    val it = list
    val viewModel = viewModel
    // A null list becomes empty, so subscribers never receive null.
    viewModel.bindAccountsSubject.onNext(it ?: emptyList())
  }
}
