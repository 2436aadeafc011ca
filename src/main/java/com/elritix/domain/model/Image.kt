/*
 * Two nullable strings, vert and horz; callers must handle either being null.
 */
package com.elritix.domain.model

import java.io.Serializable

data class Image(val vert: String?, val horz: String?) : Serializable
