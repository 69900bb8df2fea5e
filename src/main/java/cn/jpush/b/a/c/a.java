/*
 * Encodes and decodes the byte layouts of a binary buffer format: a big-endian 4-byte int written
 * into an array, strings written raw or behind a 2-byte length, and strings or remaining bytes
 * read back from a ByteBuffer. Each string conversion except the raw writer uses the charset name
 * in field a, which the static block builds once at class load. a(String) writes the same
 * length-prefixed layout that b(ByteBuffer) reads.
 */
package cn.jpush.b.a.c;

import cn.jpush.android.d.t;
import cn.jpush.b.a.a.i;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class a {
    /**
     * Charset name used by the encoding and decoding methods below; assigned once in the static
     * block and interned.
     */
    private static final String a;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        if (length <= 1 || length > 0) {
            int index = 0;
            do {
                char[] buffer = chars;
                char ch = buffer[index];
                // Each char is XORed with one of five keys chosen by its index modulo 5, so
                // indexes 0 and 5 share a key, 1 and 6 share the next, and so on; the result is
                // written back into the same array before the string is built.
                switch (index % 5) {
                    case 0:
                        ch = (char) (ch ^ 27);
                        break;
                    case 1:
                        ch = (char) (ch ^ 101);
                        break;
                    case 2:
                        ch = (char) (ch ^ 83);
                        break;
                    case 3:
                        ch = (char) (ch ^ 25);
                        break;
                    default:
                        ch = (char) (ch ^ 67);
                        break;
                }
                buffer[index] = ch;
                index++;
                if (length == 0) {
                    buffer = chars;
                    continue;
                } else if (length > index) {
                    continue;
                } else {
                    continue;
                }
            } while (length > index);
        }
        a = new String(chars).intern();
    }

    public static String a(ByteBuffer buf, i type) {
        byte[] ba = new byte[t.b(buf, type)];
        t.a(buf, ba, type);
        String str = null;
        try {
            // If the charset is unsupported, the exception is swallowed and null is returned.
            str = new String(ba, a);
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    public static void a(byte[] dst, int iVal, int offset) {
        // Writes iVal big-endian: 0x01020304 becomes bytes 01 02 03 04 at dst[offset] through
        // dst[offset + 3].
        System.arraycopy(new byte[]{(byte) (iVal >>> 24), (byte) (iVal >>> 16), (byte) (iVal >>> 8), (byte) iVal}, 0, dst, offset, 4);
    }

    public static void a(byte[] dst, String val, int offset) {
        // Uses the platform default charset, not field a, and writes no length, so a reader must
        // already know the byte count.
        byte[] wire = val.getBytes();
        System.arraycopy(wire, 0, dst, offset, wire.length);
    }

    public static byte[] a(String val) {
        if (val == null || "".equals(val)) {
            // Null and empty strings both become a zero length prefix with no payload.
            return new byte[]{(byte) 0, (byte) 0};
        }
        byte[] wire = null;
        try {
            wire = val.getBytes(a);
        } catch (UnsupportedEncodingException e) {
        }
        short length = (short) wire.length;
        byte[] bytes = new byte[(length + 2)];
        // The prefix is the encoded length in two big-endian bytes: a 3-byte encoding gives {0, 3}
        // followed by those 3 bytes, and a short can hold at most 32767.
        byte[] lengthStr = new byte[]{(byte) (length >>> 8), (byte) length};
        System.arraycopy(lengthStr, 0, bytes, 0, 2);
        System.arraycopy(wire, 0, bytes, 2, length);
        return bytes;
    }

    public static byte[] a(ByteBuffer buf) {
        byte[] data = new byte[buf.remaining()];
        // Consumes everything from position to limit, so the buffer has nothing remaining
        // afterwards.
        buf.get(data);
        return data;
    }

    public static String b(ByteBuffer buf) {
        // Reads a signed 2-byte length in the buffer's byte order, then exactly that many bytes,
        // advancing the position past both.
        byte[] b = new byte[buf.getShort()];
        buf.get(b);
        String str = null;
        try {
            str = new String(b, a);
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }
}
