/*
 * Reads two private fields of SwipeDismissBehavior through reflection.
 */
package app.push

import com.google.android.material.behavior.SwipeDismissBehavior

// SwipeDismissBehavior's package-private state under the short names DatabaseHolder uses, read by
// reflection: e the swipe direction, b the dismiss listener.

private fun swipeField(name: String) =
    SwipeDismissBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }

/**
 * The field is looked up and made accessible again on every read, because it is not cached.
 */
internal val SwipeDismissBehavior<*>.e: Int
    get() = swipeField("swipeDirection").getInt(this)

/**
 * Returns null when no dismiss listener is set.
 */
internal val SwipeDismissBehavior<*>.b: SwipeDismissBehavior.OnDismissListener?
    get() = swipeField("listener").get(this) as SwipeDismissBehavior.OnDismissListener?
