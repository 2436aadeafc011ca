/*
 * Exposes a private int-array field of a digest by reflection as a read-write property.
 */
package app.util2

import org.spongycastle.crypto.digests.GeneralDigest

// The message-schedule word buffer of Spongy Castle's SHA-1 and SHA-224 digests (the library keeps
// it in the private field X), under the name CommonUtils.createDigest gives it.
internal var GeneralDigest.words: IntArray
    get() = wordsField(this).get(this) as IntArray
    set(value) = wordsField(this).set(this, value)

private fun wordsField(digest: GeneralDigest) =
    digest.javaClass.getDeclaredField("X").apply { isAccessible = true }
