package logging

import com.facebook.AccessToken
import com.facebook.GraphRequest
import org.json.JSONObject

/** Builds the upload requests of the reporters. */
object Logger {
    /** A POST Graph request of [payload] to [path]. */
    @JvmStatic
    fun newRequest(token: AccessToken?, path: String, payload: JSONObject?, callback: GraphRequest.Callback?): GraphRequest =
        GraphRequest.newPostRequest(token, path, payload, callback)
}
