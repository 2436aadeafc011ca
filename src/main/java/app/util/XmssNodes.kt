package app.util

import org.spongycastle.pqc.crypto.xmss.XMSSNode as SpongyXmssNode

// Spongy Castle keeps XMSSNode's constructor protected; MiscUtils builds tree nodes through this
// function of the same name, which calls that constructor by reflection.

private val xmssNodeConstructor =
    SpongyXmssNode::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, ByteArray::class.java)
        .apply { isAccessible = true }

/** A tree node of [height] holding [value]. */
internal fun XMSSNode(height: Int, value: ByteArray): SpongyXmssNode =
    xmssNodeConstructor.newInstance(height, value)
