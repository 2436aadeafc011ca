/*
 * Pairs an ActOperation with an Int kind and exposes its image.
 */
package com.belvenix.app.ui.library

import com.elritix.domain.model.ActOperation

class LibraryItem(val act: ActOperation, val kind: Int) {
    val image: String get() = act.image
}
