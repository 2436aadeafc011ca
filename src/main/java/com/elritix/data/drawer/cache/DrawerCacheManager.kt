package com.elritix.data.drawer.cache

import android.support.v4.media.session.KeyValueStore
import com.belvenix.app.BelveNixApplication
import com.squareup.moshi.Moshi

/**
 * The application instance goes straight to the KeyValueStore constructor; this class adds only a lazily
 * built serializer.
 */
class DrawerCacheManager(context: BelveNixApplication) : KeyValueStore(context) {
    // Built on first use only.
    private val serializer by lazy { Moshi.Builder().build() }

}
