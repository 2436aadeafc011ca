// Stands in for Glide's byte-buffer helper under the short name its image readers call:
// c(buffer) rewinds the buffer to its start and gives it back (null stays null).
package r3;

import java.nio.ByteBuffer;

public final class b_2 {
    private b_2() {
    }

    public static ByteBuffer c(ByteBuffer buffer) {
        if (buffer != null) {
            buffer.position(0);
        }
        return buffer;
    }
}
