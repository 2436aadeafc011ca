package hmac

/** The HMAC that the random generator keys: Spongy Castle's. */
typealias HMac = org.spongycastle.crypto.macs.HMac
