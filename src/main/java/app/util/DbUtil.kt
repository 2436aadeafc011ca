/*
 * Builds EC domain parameters from a curve name through the standard JCA AlgorithmParameters.
 */
package app.util

import java.security.AlgorithmParameters
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec

/** Curve helpers of the key resolver. */
object DbUtil {
    /** The parameters of the named curve ("P-256", "P-384", "P-521" or a standard curve name). */
    @JvmStatic
    fun namedCurve(name: String): ECParameterSpec {
        // Maps the three NIST names to their SEC names, so "P-384" becomes "secp384r1"; any other
        // string passes through unchanged.
        val stdName = when (name) {
            "P-256" -> "secp256r1"
            "P-384" -> "secp384r1"
            "P-521" -> "secp521r1"
            else -> name
        }
        val params = AlgorithmParameters.getInstance("EC")
        // A name the provider does not know makes init throw InvalidParameterSpecException.
        params.init(ECGenParameterSpec(stdName))
        return params.getParameterSpec(ECParameterSpec::class.java)
    }
}
