package com.elritix.data.drawer.cache

import android.support.v4.media.session.b_2
import com.belvenix.app.BelveNixApplication
import com.squareup.moshi.Moshi

/**
 * The application instance goes straight to the b_2 constructor; this class adds only a lazily
 * built serializer.
 */
class DrawerCacheManager(context: BelveNixApplication) : b_2(context) {
    // Built on first use only.
    private val serializer by lazy { Moshi.Builder().build() }

}
