/*
 * Accepts an ActOperation2 only when its count is above zero.
 */
package com.belvenix.app.ui.home

import pc.ActOperation2

private object ActiveBannerFilter : (ActOperation2) -> Boolean {
    override fun invoke(data: ActOperation2): Boolean = data.count > 0
}
