// Stands in for Play Billing's internal string hash (the served library has another class under this
// name; its own client is never built here, so this replaces it): zza() gives the hash function,
// zza(text) the hash of the text's UTF-8 bytes (64-bit FNV-1a) and its zza() the value as a long.
package com.google.android.gms.internal.play_billing;

import java.nio.charset.StandardCharsets;

public final class zzbg {
    private static final zzbg FUNCTION = new zzbg();

    private zzbg() {
    }

    public static zzbg zza() {
        return FUNCTION;
    }

    public Code zza(CharSequence text) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : text.toString().getBytes(StandardCharsets.UTF_8)) {
            hash ^= b & 0xff;
            hash *= 0x100000001b3L;
        }
        return new Code(hash);
    }

    /** A hash value. */
    public static final class Code {
        private final long value;

        Code(long value) {
            this.value = value;
        }

        public long zza() {
            return value;
        }
    }
}
