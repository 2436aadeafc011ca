/*
 * Converts between strings and bytes through one shared codec. Decode collects its output in
 * memory, encode writes two table entries per input byte, and failures are rethrown as the
 * library's codec exceptions.
 */
package util.hex;

import java.io.ByteArrayOutputStream;

import org.spongycastle.util.encoders.DecoderException;
import org.spongycastle.util.encoders.EncoderException;

import dao.CommentDao;

public abstract class HexUtil {
    public static final CommentDao HEX_CODEC = new CommentDao(22);

    public static byte[] decode(String data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            HEX_CODEC.decode(out, data);
            return out.toByteArray();
        } catch (Exception e) {
            throw new DecoderException("exception decoding Hex string: " + e.getMessage(), e);
        }
    }

    public static byte[] encode(final int off, final byte[] data, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            CommentDao codec = HEX_CODEC;
            // Each byte is written as its high and low nibble looked up in the encoding table
            for (int i = off; i < off + length; i++) {
                byte value = data[i];
                byte[] table = (byte[]) codec.encodingTable;
                // Masking with 0xff keeps the index between 0 and 15. Byte 0xA7 (-89) gives
                // indices 10 and 7, while -89 >>> 4 without the mask would index far outside the
                // table.
                out.write(table[(value & 0xff) >>> 4]);
                out.write(table[value & 0xf]);
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new EncoderException("exception encoding Hex string: " + e.getMessage(), e);
        }
    }

}
