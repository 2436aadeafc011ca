package drbg

/** A deterministic random bit generator (NIST SP 800-90A): Spongy Castle's interface. */
typealias Drbg = org.spongycastle.crypto.prng.drbg.SP80090DRBG
