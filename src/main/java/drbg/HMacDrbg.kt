/*
 * Produces pseudorandom bytes by chaining HMAC over a key K and a value V that the builder sets up
 * first. generate, reseed and update all read and rewrite those two arrays in place, so every call
 * depends on the state the previous call left.
 */
package drbg

import hmac.HMac
import org.spongycastle.crypto.params.KeyParameter
import prng.EntropySource

/**
 * HMAC_DRBG (NIST SP 800-90A, 10.1.2) whose state its builder sets field by field: the builder
 * (androidx.work.impl.model.y_2) seeds [key] and [value] and runs [update] itself.
 */
class HMacDrbg : Drbg {
    var securityStrength: Int = 0
    lateinit var entropySource: EntropySource
    lateinit var hMac: HMac
    lateinit var key: ByteArray
    lateinit var value: ByteArray
    var reseedCounter: Long = 0

    /**
     * One half of the update step: K = HMAC(K, V || [round] || [seedMaterial]), then
     * V = HMAC(K, V). The full update runs round 0 and, with seed material, round 1.
     */
    fun update(seedMaterial: ByteArray?, round: Byte) {
        hMac.init(KeyParameter(key))
        hMac.update(value, 0, value.size)
        hMac.update(round)
        if (seedMaterial != null) {
            hMac.update(seedMaterial, 0, seedMaterial.size)
        }
        hMac.doFinal(key, 0)
        hMac.init(KeyParameter(key))
        hMac.update(value, 0, value.size)
        hMac.doFinal(value, 0)
    }

    private fun fullUpdate(seedMaterial: ByteArray?) {
        update(seedMaterial, 0)
        if (seedMaterial != null) {
            update(seedMaterial, 1)
        }
    }

    /**
     * The block size follows the value array: a 32-byte V gives 256 bits.
     */
    override fun getBlockSize(): Int = value.size * 8

    /** Fills [output]; -1 when the generator must be reseeded first. */
    override fun generate(output: ByteArray, additionalInput: ByteArray?, predictionResistant: Boolean): Int {
        var additional = additionalInput
        // With prediction resistance, the extra input is folded into the reseed and then dropped,
        // so it is not mixed in a second time.
        if (predictionResistant) {
            reseed(additional)
            additional = null
        }
        // This check comes after any reseed, which sets the counter back to 1, so a
        // prediction-resistant call never gets -1.
        if (reseedCounter > RESEED_MAX) {
            return -1
        }
        if (additional != null) {
            fullUpdate(additional)
        }
        var offset = 0
        // Each pass re-hashes V and copies up to V's length, and the last block is cut short; for
        // example, 40 bytes with a 32-byte V are taken as 32 and then 8.
        while (offset < output.size) {
            hMac.init(KeyParameter(key))
            hMac.update(value, 0, value.size)
            hMac.doFinal(value, 0)
            val n = minOf(value.size, output.size - offset)
            System.arraycopy(value, 0, output, offset, n)
            offset += n
        }
        // This update runs even without extra input, so K and V always change after each output.
        fullUpdate(additional)
        reseedCounter++
        return output.size * 8
    }

    override fun reseed(additionalInput: ByteArray?) {
        val entropy = entropySource.getEntropy()
        // Entropy comes first and the caller's input follows, joined into one seed for the update.
        val seed = if (additionalInput == null) entropy else entropy + additionalInput
        fullUpdate(seed)
        // The counter restarts at 1, so generate's limit counts the calls made since the last
        // reseed.
        reseedCounter = 1
    }

    private companion object {
        /**
         * That is 2^48 generate calls between reseeds.
         */
        const val RESEED_MAX = 1L shl 48
    }
}
