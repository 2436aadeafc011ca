/*
 * Encodes data as base-900 codeword characters in the way of PDF417 compaction modes. Bytes are
 * packed six at a time into five codewords, digit runs are converted in chunks of up to 44 through
 * BigInteger, and text is mapped to sub-mode values 0–29 that are paired into one codeword each.
 * Every method appends to a caller-supplied StringBuilder. encodeTextCompaction takes and returns
 * the text sub-mode, so consecutive calls continue in the mode the previous one ended in.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// 编码工具类
public abstract class Base900Codec {
    public static final Charset charset = StandardCharsets.ISO_8859_1;
    public static final byte[] primaryAlphabet = {};
    public static final byte[] secondaryAlphabet = {};
    /**
     * Indexed directly by char code, so characters passed to text compaction must be below 128; -1
     * marks a character absent from the alphabet.
     */
    public static final byte[] primaryIndex;
    public static final byte[] secondaryIndex;

    static {
        primaryIndex = new byte[128];
        secondaryIndex = new byte[128];
        Arrays.fill(primaryIndex, (byte) -1);
        for (int i = 0; i < primaryAlphabet.length; i++) {
            // Only positive alphabet bytes are indexed; a zero or negative entry stays at -1.
            if (primaryAlphabet[i] > 0) {
                primaryIndex[primaryAlphabet[i]] = (byte) i;
            }
        }
        Arrays.fill(secondaryIndex, (byte) -1);
        for (int i = 0; i < secondaryAlphabet.length; i++) {
            if (secondaryAlphabet[i] > 0) {
                secondaryIndex[secondaryAlphabet[i]] = (byte) i;
            }
        }
    }

    /**
     * Mode codeword examples: len 1 with alignment 0 gives 913, len 12 gives 924, len 7 gives 901.
     * With 924 the six-byte loop consumes every byte, so no single-byte codewords follow.
     */
    public static void encodeByteCompaction(byte[] data, int len, int alignment, StringBuilder result) {
        int i = 0;
        if ((len == 1) && (alignment == 0)) {
            //0x391 (913) 表示单个字节
            result.append((char) 913);
        }
        else if ((len % 6) == 0) {
            //0x39c (924) 表示字节数为6的倍数，每6个字节编码为5个字符
            result.append((char) 924);
        }
        else {
            //0x385 (901) 表示字节数不是6的倍数
            result.append((char) 901);
        }

        char[] buffer = new char[5];
        //多余六字节，每六个字节编码为5个字符
        while ((len - i) >= 6) {
            long t = 0;
            for (int j = 0; j < 6; j++) {
                t = (t << 8) + (data[i + j] & 0xff);
            }
            // Digits come out least significant first, hence the reversed append. Bytes 00 00 00
            // 00 03 85 (value 901) give digits 1,1,0,0,0 and are emitted as 0,0,0,1,1.
            for (int j = 0; j < 5; j++) {
                buffer[j] = (char) (t % 900);
                t /= 900;
            }
            for (int j = 4; j >= 0; --j) {
                result.append(buffer[j]);
            }
            i += 6;
        }
        //不足6字节，每个字节编码为一个字符
        for (; i < len; ++i) {
            result.append((char) (data[i] & 0xff));
        }
    }

    //将数字序列编码为字符序列
    public static void encodeNumericCompaction(int pos, int len, String s, StringBuilder result) {
        StringBuilder buffer = new StringBuilder(len / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900);
        BigInteger zero = BigInteger.valueOf(0);
        int idx = 0;
        while (idx < len) {
            buffer.setLength(0);
            // Each chunk holds at most 44 digits and is counted from pos, so len is relative to
            // pos.
            int n = Math.min(44, len - idx);
            //补“1”，目的是处理开头为“0”的数字串
            String part = '1' + s.substring(pos + idx, pos + idx + n);
            BigInteger bigint = new BigInteger(part);

            // do-while guarantees at least one codeword per chunk.
            do {
                buffer.append((char) bigint.mod(num900).intValue());
                bigint = bigint.divide(num900);
            } while (!bigint.equals(zero));
            for (int i = buffer.length() - 1; i >= 0; --i) {
                result.append(buffer.charAt(i));
            }
            idx += n;
        }
    }

    //将文本序列编码为字符序列
    public static int encodeTextCompaction(int pos, int len, int v, String s, StringBuilder result) {
        StringBuilder tmp = new StringBuilder(len);
        int i = 0;
        while (true) {
            char ch = s.charAt(pos + i);
            switch (v) {
                case 0:
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' ') {
                            //空格字符
                            tmp.append((char) 26);
                        }
                        else {
                            //大写字母 A-Z
                            tmp.append((char) (ch - 65));
                        }
                    }
                    else {
                        if (isLowerOrSpace(ch)) {
                            //切换到小写字母
                            tmp.append((char) 27);
                            v = 1;
                            continue;
                        }
                        else if (primaryIndex[ch] != -1) {
                            //切换到混合字母编码方式
                            tmp.append((char) 28);
                            v = 2;
                            continue;
                        }
                        else {
                            //临时切换到标点符号编码方式
                            tmp.append((char) 29);
                            tmp.append((char) secondaryIndex[ch]);
                        }
                    }
                    break;
                case 1:
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ') {
                            //空格字符
                            tmp.append((char) 26);
                        }
                        else {
                            //小写字母 a-z
                            tmp.append((char) (ch - 97));
                        }
                    }
                    else {
                        // In lower mode an uppercase letter is a one-off shift (27 then the
                        // letter) and v stays 1.
                        if (isUpperOrSpace(ch)) {
                            //临时切换到大写字母编码方式
                            tmp.append((char) 27);
                            //大写字母 A-Z
                            tmp.append((char) (ch - 65));
                        }
                        else if (primaryIndex[ch] != -1) {
                            //切换到混合字母编码方式
                            tmp.append((char) 28);
                            v = 2;
                            continue;
                        }
                        else {
                            //临时切换到标点符号编码方式
                            tmp.append((char) 29);
                            tmp.append((char) secondaryIndex[ch]);
                        }
                    }
                    break;
                case 2:
                    if (primaryIndex[ch] != -1) {
                        tmp.append((char) primaryIndex[ch]);
                    }
                    else {
                        if (isUpperOrSpace(ch)) {
                            //切换到大写字母编码方式
                            tmp.append((char) 28);
                            v = 0;
                            continue;
                        }
                        else if (isLowerOrSpace(ch)) {
                            //切换到小写字母编码方式
                            tmp.append((char) 27);
                            v = 1;
                            continue;
                        }
                        else if ((pos + i + 1 < len) && (secondaryIndex[s.charAt(pos + i + 1)] != -1)) {
                            //切换到标点符号编码方式
                            tmp.append((char) 25);
                            v = 3;
                            continue;
                        }
                        else {
                            //临时切换到标点符号编码方式
                            tmp.append((char) 29);
                            tmp.append((char) secondaryIndex[ch]);
                        }
                    }
                    break;
                default:
                    // A character missing from the punctuation table makes 29 latch back to upper
                    // mode and is then encoded again there.
                    if (secondaryIndex[ch] != -1) {
                        int idx = secondaryIndex[ch];
                        tmp.append((char) idx);
                    }
                    else {
                        //切换到大写字母编码方式
                        tmp.append((char) 29);
                        v = 0;
                        continue;
                    }
            }
            ++i;
            if (i >= len) {
                break;
            }
        }

        len = tmp.length();
        i = 0;
        char t = 0;
        // Values are paired as first*30 + second. "ABC" in upper mode gives 0,1,2, so the pair
        // yields 0*30+1 = 1 and the lone 2 is padded below to 2*30+29 = 89.
        while (i < len) {
            if ((i % 2) != 0) {
                //30 进制
                t = (char) (t * 30 + tmp.charAt(i));
                result.append(t);
            }
            else {
                t = tmp.charAt(i);
            }
            ++i;
        }
        if ((len % 2) != 0) {
            // 奇数个时以 29 补齐
            result.append((char) (t * 30 + 29));
        }

        // The final sub-mode is returned so the caller can carry it into the next text segment.
        return v;
    }

    //空格或小写字母
    public static boolean isLowerOrSpace(char ch) {
        return (ch == ' ') || ((ch >= 'a') && (ch <= 'z'));
    }

    //空格或大写字母
    public static boolean isUpperOrSpace(char ch) {
        return (ch == ' ') || ((ch >= 'A') && (ch <= 'Z'));
    }
}
