// A stand-in for a JPush SDK internal class (no registry serves the SDK), as cn.jpush.b.a.c.a calls it.
package cn.jpush.android.d;

import cn.jpush.b.a.a.i;

import java.nio.ByteBuffer;

/** Reads a length-prefixed field: b gives its 2-byte length, a fills the bytes that follow. */
public class t {

	public static int b(ByteBuffer buf, i packet) {
		return buf.getShort();
	}

	public static void a(ByteBuffer buf, byte[] dst, i packet) {
		buf.get(dst);
	}
}
