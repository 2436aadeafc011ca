/*
 * Gathers several unrelated callbacks into one class that keeps a single untyped target and casts
 * it to whatever each callback needs: a corruption handler function, a response-body converter, a
 * registered event handler, a completable future for call results, or a channel used to fetch key
 * sets. Which methods work depends on how the object was built, because each cast expects the
 * matching constructor or registerHandler call to have set target first, and a mismatched call
 * fails at the cast. The signing-key path loads a key endpoint config, downloads the key set from
 * its URL, picks the key whose id matches the JWS header and rebuilds an EC public key from its
 * coordinates.
 */
package app.keys

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import androidx.datastore.core.CorruptionException

import app.analytics.EventReceiver
import app.component.Component
import org.spongycastle.jce.spec.ECNamedCurveSpec as NamedCurveSpec
import app.jwks.KeyEndpoint
import app.jwks.KeySet
import app.logging.EventHandlerSource
import app.result.TokenResult
import app.util.DbUtil

import com.google.firebase.crashlytics.internal.common.n_2
import com.google.firebase.crashlytics.internal.common.o_2

import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SigningKeyResolver

import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.Collections
import java.util.Optional

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject
import org.spongycastle.jce.provider.BouncyCastleProvider

import retrofit2.Call
import retrofit2.Converter
import retrofit2.CallCancelCompletableFuture
import retrofit2.Response

class EcKeyResolver : SigningKeyResolver, androidx.datastore.core.a_2,
    retrofit2.Callback<Any?>, Converter<Any, Any?>, EventReceiver, EventHandlerSource, Component {
    /**
     * Set by the chosen constructor or by registerHandler; it stays null after the Int
     * constructor.
     */
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Stores the security provider from getProvider, preferring a registered SC provider over a
     * cached BouncyCastle instance.
     */
    constructor() {
        target = getProvider()
    }

    constructor(produceNewData: (CorruptionException) -> Any) {
        target = produceNewData
    }

    constructor(kind: Int)

    /**
     * Delegates to the function given to the corruption constructor and returns its replacement
     * value.
     */
    override fun a(ex: CorruptionException): Any {
        return (target as (CorruptionException) -> Any).invoke(ex)
    }

    /**
     * Wraps the delegate's result in Optional.ofNullable, so a body that converts to null becomes
     * an empty Optional; the input must be a ResponseBody.
     */
    override fun convert(value: Any): Any {
        return Optional.ofNullable((target as Converter<ResponseBody, Any?>).convert(value as ResponseBody))
    }

    /**
     * Records the event as a `$A$:`-prefixed JSON message when a handler has been registered.
     *
     * @param parameters Bundle of event parameters.
     * @param name       Name of the event.
     */
    override fun logEvent(parameters: Bundle, name: String) {
        // With no handler registered the event is dropped.
        val api = target as o_2? ?: return
        // A JSONException from serializing the parameters discards the whole event instead of
        // propagating.
        try {
            // Example: name "open" with a bundle holding x=1 gives
            // $A$:{"name":"open","parameters":{"x":1}}.
            val message = "\$A\$:" + toEventJsonStr(parameters, name)
            val core = api.a
            val elapsed = System.currentTimeMillis() - core.d
            core.o.a.a(n_2(core, elapsed, message, 0))
        } catch (exception: JSONException) {
            // Do nothing.
        }
    }

    /**
     * Replaces whatever target held before, including a value set by a constructor.
     */
    override fun registerHandler(handler: o_2) {
        target = handler
    }

    /**
     * Completes the future held in target exceptionally, so callers waiting on it receive the
     * throwable.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CallCancelCompletableFuture<Any>).completeExceptionally(t)
    }

    /**
     * Retrofit also delivers unsuccessful HTTP status codes here, so the future completes normally
     * with those responses too.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as CallCancelCompletableFuture<Response<Any?>>).complete(response)
    }

    /**
     * Both overloads resolve the key from the header alone; the payload is not consulted.
     */
    override fun resolveSigningKey(header: JwsHeader<*>, plaintext: String): Key? = resolveEcKey(header)

    override fun resolveSigningKey(header: JwsHeader<*>, claims: Claims): Key? = resolveEcKey(header)

    /**
     * Returns null when the config or key-set fetch fails, when no key id matches, or when the key
     * cannot be built; it throws only for a non-elliptic-curve algorithm.
     */
    fun resolveEcKey(header: JwsHeader<*>): ECPublicKey? {
        val api = target as ApiChannel
        var tr = api.loadConfig()
        if (!tr.isSuccessful()) {
            // Rebuilds the failure with the same status and detail before the shared check below.
            tr = TokenResult.failure(tr.status, tr.detail)
        } else {
            val uri = Uri.parse((tr.getValue() as KeyEndpoint).url)
            tr = api.httpClient.get(
                uri,
                Collections.emptyMap(),
                Collections.emptyMap(),
                ApiChannel.keySetParser
            )
            if (!tr.isSuccessful()) {
                tr.toString()
            }
        }
        // A failure in either step ends here with null rather than an exception.
        if (!tr.isSuccessful()) {
            return null
        }
        val keyBundle = tr.getValue() as KeySet
        // Takes the first key whose id equals the header's; TextUtils.equals treats two nulls as
        // equal, so a header without an id matches a key without one.
        val key = keyBundle.keys.stream().filter {
            TextUtils.equals(it.keyId, header.keyId)
        }.findFirst().orElse(null) ?: return null
        // Checked only after a key is found, so an unknown key id returns null before the
        // algorithm is ever examined.
        if (!SignatureAlgorithm.forName(header.algorithm).isEllipticCurve) {
            throw io.jsonwebtoken.security.SecurityException(
                "Unsupported signature algorithm '${header.algorithm}'"
            )
        }
        // Signum 1 reads the URL-safe decoded bytes as an unsigned big-endian magnitude, so a
        // single byte 0x80 gives 128 rather than -128.
        val x = BigInteger(1, Base64.decode(key.x, Base64.URL_SAFE))
        val y = BigInteger(1, Base64.decode(key.y, Base64.URL_SAFE))
        try {
            val kf = KeyFactory.getInstance("EC")
            // The curve parameters are looked up by the key's own curve name, not by the header
            // algorithm.
            val spec = DbUtil.namedCurve(key.curve)
            val curve = NamedCurveSpec(key.curve, spec.curve, spec.generator, spec.order)
            val keySpec = ECPublicKeySpec(ECPoint(x, y), curve)
            return kf.generatePublic(keySpec) as ECPublicKey?
        } catch (e: NoSuchAlgorithmException) {
            key.toString()
        } catch (e: InvalidKeySpecException) {
            key.toString()
        }
        return null
    }

    companion object {

        /**
         * Serializes the event name and its parameters as JSON.
         *
         * @param parameters Bundle of event parameters.
         * @param name       Name of the event.
         * @return Converted JSON String.
         * @throws JSONException exception while converting.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJsonStr(parameters: Bundle, name: String): String {
            // Each bundle value is put as is; a value JSONObject rejects, such as a non-finite
            // double, throws JSONException to the caller.
            val json = JSONObject()
            val parameterJson = JSONObject()
            for (key in parameters.keySet()) {
                parameterJson.put(key, parameters[key])
            }
            json.put("name", name)
            json.put("parameters", parameterJson)
            return json.toString()
        }

        /**
         * Volatile makes a cached instance visible to other threads once it is assigned.
         */
        @Volatile
        var bcProvider: BouncyCastleProvider? = null

        private fun getProvider(): Provider {
            // A provider registered with Security under SC takes precedence over the cached
            // fallback.
            if (null != Security.getProvider("SC")) {
                return Security.getProvider("SC")
            }
            return bcProvider ?: BouncyCastleProvider().also { bcProvider = it }
        }
    }
}
