/*
 * Checks a link path against the deep-link routes, and the first rule that matches decides.
 */
package app.navigation

import com.google.android.play.core.appupdate.NetworkModelMapper

/**
 * The route check DeepLinkHandler calls as NetworkModelMapper.routeMatch: the first of its routeRules whose pattern ends
 * the path decides; the pair is (a known route, the route needs a signed-in user).
 */
fun NetworkModelMapper.routeMatch(path: String): RouteMatch {
    // containsMatchIn accepts a match anywhere in the path, so the order of routeRules decides
    // ties.
    val rule = DeepLinkHandler.routeRules.firstOrNull { it.first.containsMatchIn(path) }
    // When no rule matches, the result is (false, false).
    return Pair(rule != null, rule?.second ?: false)
}

/** The result of a route check: (a known route, the route needs a signed-in user). */
typealias RouteMatch = Pair<Boolean, Boolean>
