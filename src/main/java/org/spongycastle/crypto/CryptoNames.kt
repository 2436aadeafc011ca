package org.spongycastle.crypto

/** A message digest under the short name the code uses. */
typealias c_2 = Digest
