package prng

/** Where a random generator takes its seed from: Spongy Castle's entropy source. */
typealias EntropySource = org.spongycastle.crypto.prng.EntropySource
