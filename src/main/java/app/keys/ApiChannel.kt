/*
 * Fetches the identity provider's configuration and key set over plain GET requests. loadConfig
 * asks httpClient for the config URL and parses out jwks_uri into a KeyEndpoint. The endpoint's
 * URL can then be fetched with keySetParser. Every outcome, including network and parse failures,
 * comes back as a TokenResult instead of an exception.
 */
package app.keys

import android.net.Uri
import app.jwks.KeyEndpoint
import app.jwks.KeySet
import app.result.TokenResult
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * The identity provider's published configuration: [loadConfig] reads where its signing keys
 * are, [httpClient] fetches them.
 */
class ApiChannel(private val configUrl: String) {
    @JvmField
    val httpClient = HttpClient()

    /**
     * If jwks_uri is missing, getString throws JSONException, which the client reports as a
     * SERVER_ERROR.
     */
    fun loadConfig(): TokenResult =
        httpClient.get(Uri.parse(configUrl), emptyMap(), emptyMap()) { text ->
            KeyEndpoint(JSONObject(text).getString("jwks_uri"))
        }

    /** A small GET client whose answers are parsed into a [TokenResult]. */
    class HttpClient {
        fun get(
            uri: Uri,
            headers: Map<String, String>,
            query: Map<String, String>,
            parser: (String) -> Any?
        ): TokenResult {
            val builder = uri.buildUpon()
            // Query parameters are appended to whatever query the URI already carries.
            for ((k, v) in query) builder.appendQueryParameter(k, v)
            return try {
                val connection = URL(builder.build().toString()).openConnection() as HttpURLConnection
                try {
                    for ((k, v) in headers) connection.setRequestProperty(k, v)
                    // Reading responseCode is the step that sends the request.
                    val code = connection.responseCode
                    // Any status other than 200 fails, including other 2xx codes, and the body is
                    // not read.
                    if (code != HttpURLConnection.HTTP_OK) {
                        TokenResult.failure(TokenResult.SERVER_ERROR, "HTTP $code")
                    } else {
                        // The parser runs inside the try, so its JSONException lands in the
                        // handler below.
                        val text = connection.inputStream.bufferedReader().use { it.readText() }
                        TokenResult.success(parser(text))
                    }
                } finally {
                    // The connection is released whether the request succeeds or fails.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // An IOException, such as an unreachable host, becomes NETWORK_ERROR.
                TokenResult.failure(TokenResult.NETWORK_ERROR, e.toString())
            } catch (e: JSONException) {
                TokenResult.failure(TokenResult.SERVER_ERROR, e.toString())
            }
        }
    }

    companion object {
        @JvmField
        val keySetParser: (String) -> Any? = { text -> KeySet.parse(text) }
    }
}
