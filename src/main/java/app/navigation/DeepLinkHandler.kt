/*
 * Routes incoming links either to web pages or to this app's own navigation screen. openUrl trims
 * and parses a string, adds source_page and source_book_id query parameters, and passes the result
 * to handleUri. handleUri sends links whose text starts with http either to c0_2.s, after
 * rewriting the h5 and h5cdn hosts, or to a browsable view intent. belvenix links are rebuilt as
 * navigator URIs and launched inside this package. handleUri returns false only for a paid
 * belvenix route while Injection.userId() is not positive.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.android.billingclient.api.c0_2
import com.google.android.play.core.appupdate.NetworkModelMapper
import group.deny.belvenix.injection.Injection

object DeepLinkHandler {
    // Known route patterns; routes flagged true are refused while Injection.userId() is not positive.
    @JvmField
    val routeRules: List<Pair<Regex, Boolean>> = listOf(
        Regex("/pay$") to true,
        Regex("/novel/read/\\d+(?:/\\d+)?$") to false,
        Regex("/novel/detail/\\d+$") to false,
        Regex("/lottery$") to false,
        Regex("/actcenter$") to false,
        Regex("/notification$") to true,
        Regex("/notification/.*+$") to true,
        Regex("/log/pay$") to true,
        Regex("/log/premium$") to true,
        Regex("/genre$") to false,
        Regex("/ranking/.*+$") to false,
        Regex("/ranking$") to false,
        Regex("/more/\\d+$") to false,
        Regex("/recommend/\\d+$") to false,
        Regex("/discount/zone/\\d+$") to false,
        Regex("/search$") to false,
        Regex("/account/link$") to false,
        Regex("/settings$") to false,
        Regex("/account/info$") to false,
        Regex("/member/payment$") to false,
        Regex("/member/update$") to false,
        Regex("/novel/preview/\\d+$") to false,
        Regex("/tagbooks$") to false,
        Regex("/channel/\\d+$") to false
    )

    @JvmStatic
    fun handleUri(context: Context, uri: Uri): Boolean {
        // Trimming keeps leading whitespace from defeating the prefix test, which also accepts
        // https; the host checks below still read the untrimmed uri.
        val normalized = uri.toString().trim()
        when {
            normalized.startsWith("http") -> {
                // The host must equal h5 exactly; its scheme-and-host prefix is swapped for the
                // fixed base, ignoring case, and the rest of the path and query is kept.
                if (uri.host == "h5") {
                    val rewrite = normalized.replace(
                        "https://h5/",
                        "https://h5.reader.example/v1/",
                        ignoreCase = true
                    )
                    c0_2.s(context, rewrite)
                } else if (uri.host == "h5cdn") {
                    val rewrite = normalized.replace(
                        "https://h5cdn/",
                        "https://h5.reader.example/v1/",
                        ignoreCase = true
                    )
                    c0_2.s(context, rewrite)
                } else {
                    try {
                        // BROWSABLE plus DEFAULT lets any external browser or app that views this
                        // link take it.
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            data = Uri.parse(normalized)
                        }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // A failure here, such as no matching activity, is only logged, and the
                        // branch still returns true.
                        e.printStackTrace()
                    }
                }
                return true
            }
            uri.scheme == "belvenix" -> {
                val path = uri.path.orEmpty()
                // The route check (a RouteMatch) is NetworkModelMapper.routeMatch in RouteMatch.kt.
                val (matches, paid) = NetworkModelMapper.routeMatch(path)
                // An unmatched path falls back to "home" rather than being refused, so unknown
                // belvenix links still open the app.
                val finalPath = if (matches) path else "home"
                val handledUri = uri.buildUpon()
                    .scheme("belvenix")
                    .authority("navigator")
                    .path(finalPath)
                    .build()
                // The login check runs after the rewrite but before any launch, so a refused link
                // starts nothing.
                if (paid && Injection.userId() <= 0) {
                    return false
                }
                try {
                    // A failed launch is only logged and still reports true, as does any scheme
                    // outside http and belvenix.
                    val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = handledUri
                        // Pinning the package keeps the navigation action from resolving to other
                        // apps.
                        setPackage(context.packageName)
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            else -> return true
        }
    }

    fun openUrl(
        context: Context,
        url: String,
        sourcePage: String = "other",
        source: String = "0"
    ): Boolean {
        val parsed = Uri.parse(url.trim())
        // Opaque URIs such as mailto: have no hierarchical query, so parameters can neither be
        // read nor appended.
        if (parsed.isOpaque) return false
        val refer = parsed.getQueryParameter("refer")
        // A refer value overrides sourcePage; appendQueryParameter adds new parameters without
        // removing refer, so ...?refer=push with the defaults ends as
        // ...?refer=push&source_page=push&source_book_id=0.
        val final = if (refer != null) {
            parsed.buildUpon()
                .appendQueryParameter("source_page", refer)
                .appendQueryParameter("source_book_id", source)
                .build()
        } else {
            parsed.buildUpon()
                .appendQueryParameter("source_page", sourcePage)
                .appendQueryParameter("source_book_id", source)
                .build()
        }
        return handleUri(context, final)
    }

    /** The callers that write DeepLinkHandler() get the object itself. */
    operator fun invoke() = this
}
