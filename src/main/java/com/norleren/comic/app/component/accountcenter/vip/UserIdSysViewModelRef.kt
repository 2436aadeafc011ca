/*
 * Type reference for UserIdSysViewModel, used when UserVIPFragment resolves that view model.
 */
package com.norleren.comic.app.component.accountcenter.vip

import com.norleren.comic.presentation.component.accountcenter.UserIdSysViewModel
import org.kodein.di.TypeReference

internal class UserIdSysViewModelRef : TypeReference<UserIdSysViewModel>()
