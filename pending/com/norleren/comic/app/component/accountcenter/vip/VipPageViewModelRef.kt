/*
 * Supplies the VipPageViewModel type argument used when UserVIPFragment resolves its page view
 * model.
 */
package com.norleren.comic.app.component.accountcenter.vip

import k.a.a.c0_2

internal class VipPageViewModelRef : c0_2<VipPageViewModel>()
