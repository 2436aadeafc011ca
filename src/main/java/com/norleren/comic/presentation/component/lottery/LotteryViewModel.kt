/*
 * A view model with no members of its own; everything comes from BaseViewModel.
 */
package com.norleren.comic.presentation.component.lottery

import com.qingmei2.rhine.base.viewmodel.BaseViewModel

class LotteryViewModel : BaseViewModel()
