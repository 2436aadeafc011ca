/*
 * Builds a DRBG from an entropy source.
 */
package prng

import drbg.Drbg

/** Builds a deterministic random bit generator seeded from an entropy source. */
interface DrbgProvider {
    /**
     * Takes the source the generator seeds from.
     */
    fun a(entropySource: EntropySource): Drbg
}
