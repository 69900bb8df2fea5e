/*
 * Sends one request packet over a new TCP socket for each exchange and reads a reply framed as an
 * 8-byte header (type and length, both big-endian) followed by length bytes of payload. The socket
 * and streams are static fields, so overlapping calls would share them; the engine's single-thread
 * executor issues them one at a time.
 */
package com.qualerix.location.core;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 提供了定位时所进行的SOCKET通信的控制
 * 
 */
public class LocationClient {

	private static InetSocketAddress address;

	static {
		// The address is chosen and built once, when the class loads.
		address = new InetSocketAddress(ConfigInfo.useWlan ? ConfigInfo.WlanIp : ConfigInfo.LanIp, ConfigInfo.Port);
	}

	private static Socket socket;
	private static InputStream in;
	private static OutputStream out;

	public static LocationPacket request(LocationPacket loc) throws IOException {
		LocationPacket packet = null;
		int tryTime = 0;
		// exchange either returns a packet or throws, so the loop ends after one attempt with a
		// packet or a new IOException.
		while (tryTime < 1) {
			try {
				packet = exchange(loc);
				if (packet != null) {
					break;
				}
			} catch (IOException e) {
				Log.i("", "network exception");
				tryTime++;
			}
		}
		if (tryTime >= 1) {
			throw new IOException();
		}
		return packet;
	}

	private static LocationPacket exchange(LocationPacket loc)
			throws IOException {
		Log.i("", address.toString());
		LocationPacket ret = new LocationPacket();
		socket = new Socket();
		try {
			// Reads time out after 3 s and the connect after 1.5 s.
			socket.setSoTimeout(3000);
			socket.setTcpNoDelay(true);
			socket.connect(address, 1500);// connectTimeOut
			in = socket.getInputStream();
			out = socket.getOutputStream();
			out.write(loc.payload);
			out.flush();
			byte[] header = new byte[8];
			int headerRead = 0;
			// A read may return fewer bytes than asked for, so the header is read in a loop until
			// all 8 arrive.
			while (headerRead < 8) {
				int n = in.read(header, headerRead, 8 - headerRead);
				if (n == -1) {
					throw new IOException("connection closed before header");
				}
				headerRead += n;
			}
			ret.type = LocationPacket.readInt(header, 0);
			ret.length = LocationPacket.readInt(header, 4);
			if (ret.length < 0) {
				socket.close();
				throw new IOException("invalid packet length: " + ret.length);
			}
			// Initial capacity is capped at 8192 so a large declared length isn't allocated up
			// front, and each read asks only for the bytes still missing.
			ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(ret.length, 8192));
			byte[] chunk = new byte[8192];
			int readLength = 0, count = 0;
			while (readLength < ret.length) {
				count = in.read(chunk, 0, Math.min(chunk.length, ret.length - readLength));
				if (count == -1) {
					throw new IOException("connection closed before packet end");
				}
				received.write(chunk, 0, count);
				readLength += count;
			}
			ret.payload = received.toByteArray();
			return ret;
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			if (socket != null) {
				socket.close();
			}
		}
	}
}
