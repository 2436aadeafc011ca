/*
 * Holds a single nickname value for a user update.
 */
package com.norleren.comic.remote.model

import com.c.b.f

class UserUpdateModel(
        @f(a = "user_nick")val nick: String
)
