// Stands in for the Facebook SDK's login-with-redirect step under the name the dispatch runnable calls,
// which facebook-core 12.0.1 does not ship. Sign-in is not rebuilt here: the step does nothing.
package com.facebook.internal

class t_2 {
    companion object {
        @JvmStatic
        fun g(params: t_2) {
        }
    }
}
