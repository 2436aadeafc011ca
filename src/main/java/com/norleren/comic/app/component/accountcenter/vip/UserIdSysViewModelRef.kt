package com.norleren.comic.app.component.accountcenter.vip

import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import k.a.a.c0_2

/**
 * Type token used to look up UserIdSysViewModel in the container.
 */
internal class UserIdSysViewModelRef : c0_2<UserIdSysViewModel>()
