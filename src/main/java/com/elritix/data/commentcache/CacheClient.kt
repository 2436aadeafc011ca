/*
 * Extends KeyValueStore with the application object and holds a CacheClientSerializer that is
 * created only on first access.
 */
package com.elritix.data.commentcache

import android.support.v4.media.session.KeyValueStore
import com.belvenix.app.BelveNixApplication

class CacheClient(context: BelveNixApplication) : KeyValueStore(context) {

    private val serializer by lazy { CacheClientSerializer() }
}
