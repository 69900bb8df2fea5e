/*
 * Encodes and decodes the binary messages exchanged with the location server. An outgoing message
 * is an 8-byte header (type, then payload length) followed by fields, each prefixed with its
 * 4-byte big-endian length. The builders gather the fields as byte arrays, sum each length plus 4,
 * and pass both to the constructor. Incoming packets have type, length and payload filled by
 * LocationClient, then are decoded by toBuildingInfo, toMyLocation or toLocation, with strings in
 * GBK.
 */
package com.qualerix.location.core;

import android.graphics.PointF;
import android.net.wifi.ScanResult;

import com.qualerix.filter.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LocationPacket {

	public final static int TYPE_NONE = 0x80000000;
	public final static int TYPE_ERROR = 0x80000001;
	public final static int TYPE_TIMEOUT = 0x80000002;

	public final static int TYPE_NO_DATA = 0x80020004;
	public final static int TYPE_FAIL_A = 0x80020005;
	public final static int TYPE_FAIL_B = 0x80020006;
	public final static int TYPE_FAIL_C = 0x80020007;
	public final static int TYPE_FAIL_D = 0x80020008;

	public final static int TYPE_BUILDING_INFO = 0x00020001;
	public final static int TYPE_LOCATION = 0x00020004;

	public final static int TYPE_SCAN_RESULT = 0x00020013;
	public final static int TYPE_UPLOAD = 0x00020005;
	public final static int TYPE_QUERY = 0x00020006;
	public final static int TYPE_ACK = 0x00020007;
	public final static int TYPE_HEARTBEAT = 0x00020009;
	public final static int TYPE_CONFIG = 0x00020010;
	public final static int TYPE_STATUS = 0x00020011;
	public final static int TYPE_RESET = 0x00020012;
	
	

	public int type = -1;
	public int length = 0;
	public byte[] payload = null;

	public LocationPacket() {

	}

	/**
	 * totalLength excludes the 8-byte header; a field that would overflow the buffer ends the
	 * loop, leaving the remaining bytes zero.
	 */
	public LocationPacket(int type, List<byte[]> args, final int totalLength) {
		this.type = type;
		this.length = totalLength;
		payload = new byte[totalLength + 8];
		System.arraycopy(toBytes(type), 0, payload, 0, 4);
		System.arraycopy(toBytes(totalLength), 0, payload, 4, 4);
		int offset = 8;
		for (byte[] bs : args) {
			if (offset + 4 + bs.length > totalLength + 8)
				break;
			System.arraycopy(toBytes(bs.length), 0, payload, offset, 4);
			offset += 4;
			System.arraycopy(bs, 0, payload, offset, bs.length);
			offset += bs.length;
		}
	}

	/**
	 * Big-endian decoding, so bytes 00 00 01 02 give 258; reading stops at the array end, so a
	 * short array yields fewer bytes.
	 */
	public static int readInt(byte[] data, int offset) {
		int ret = 0;
		for (int i = 0; i < 4 && offset + i < data.length; i++) {
			ret <<= 8;
			ret |= (data[offset + i] & 0xFF);
		}
		return ret;
	}

	/**
	 * Big-endian encoding: index 3 gets the lowest byte, so 258 becomes 00 00 01 02 and -1 becomes
	 * FF FF FF FF.
	 */
	public static byte[] toBytes(int val) {
		byte[] ret = new byte[4];
		for (int i = 3; i >= 0; i--) {
			ret[i] = (byte) (val >> ((3 - i) * 8) & 0xFF);
		}
		return ret;
	}

	/**
	 * Fields are three ints, a scan count, then BSSID, level and SSID for each scan; an empty
	 * buffer gives 4 fields of 8 bytes each, so payloadLength 32 and a 40-byte array, and a null
	 * buffer omits the count.
	 */
	public static LocationPacket buildScanPacket(WifiScanBuffer buffer) throws UnsupportedEncodingException {
		List<byte[]> args = new ArrayList<byte[]>();
		List<ScanResult> scans;
		args.add(toBytes(-1));
		args.add(toBytes(-1));
		args.add(toBytes(-100));
		if(buffer != null){
			scans = buffer.getScanResults();
			args.add(toBytes(scans.size()));
			for (ScanResult info : scans) {
				args.add(info.BSSID.getBytes("GBK"));
				args.add(toBytes(info.level));
				args.add(info.SSID.getBytes("GBK"));
			}
		}
		int payloadLength = 0;
		for (byte[] b : args) {
			// every field is prefixed by its 4-byte length
			payloadLength += (b.length + 4);
		}
		return new LocationPacket(TYPE_BUILDING_INFO, args, payloadLength);
	}

	/**
	 * The first int is used as an offset: the name length sits at status + 4 and the name follows
	 * it, so status 4 puts the length at 8 and the name at 12; the tag is always read at 4.
	 */
	public BuildingInfo toBuildingInfo() throws UnsupportedEncodingException {
		Logger.info("Type=" + type);
		if (type != TYPE_BUILDING_INFO) {
			return null;
		}
		BuildingInfo info = null;
		int offset = 0;
		int status = readInt(payload, offset);
		int tag = readInt(payload, 4);
		offset = status + 4;
		// the name length
		int namel = readInt(payload, offset);
		offset += 4;
		String name = new String(payload, offset, namel, "GBK");
		offset += namel;
		Logger.info(new String(payload) + "");
		info = new BuildingInfo(type, tag, name);
		return info;
	}

	/**
	 * Layout is floor length, floor bytes, 4 skipped, x, 4 skipped, y; with a 2-byte floor name, x
	 * is read at 10 and y at 18.
	 */
	public MyLocation toMyLocation() throws UnsupportedEncodingException {

		if (type != TYPE_LOCATION) {
			return null;
		}
		MyLocation info = null;
		int offset = 0;
		int floorLength = readInt(payload, offset);
		offset += 4;
		String floor = new String(payload, offset, floorLength, "GBK");
		offset += floorLength;
		offset += 4;// update flag
		int x = readInt(payload, offset);
		offset += 4;
		offset += 4;// update flag
		int y = readInt(payload, offset);
		offset += 4;
		PointF xy = new PointF(x, y);
		info = new MyLocation(floor, xy);
		return info;
	}

	// 根据扫描数据创建位置解包
	public static LocationPacket buildLocationPacket(WifiScanBuffer buffer, String buildingName) throws UnsupportedEncodingException {
		List<byte[]> args = new ArrayList<byte[]>();
		Logger.info("getMyLocDataPackage building=" + buildingName);
		args.add(buildingName.getBytes("GBK"));
		args.add(toBytes(-1));
		args.add(toBytes(-1));
		args.add(toBytes(-100));
		List<ScanResult> scans = buffer.getScanResults();
		args.add(toBytes(scans.size()));
		for (ScanResult info : scans) {
			args.add(info.BSSID.getBytes("GBK"));
			args.add(toBytes(info.level));
			args.add(info.SSID.getBytes("GBK"));
		}
		int payloadLength = 0;
		for (byte[] b : args) {
			// every field is prefixed by its 4-byte length
			payloadLength += (b.length + 4);
		}
		return new LocationPacket(TYPE_LOCATION, args, payloadLength);
	}

	/**
	 * Produces exactly the same bytes as buildLocationPacket, minus the log line.
	 */
	public static LocationPacket buildLocationRequest(WifiScanBuffer buffer,
			String buildingName) throws UnsupportedEncodingException {
		List<byte[]> args = new ArrayList<byte[]>();
		args.add(buildingName.getBytes("GBK"));
		args.add(toBytes(-1));
		args.add(toBytes(-1));
		args.add(toBytes(-100));
		List<ScanResult> scans = buffer.getScanResults();
		args.add(toBytes(scans.size()));
		for (ScanResult info : scans) {
			args.add(info.BSSID.getBytes("GBK"));
			args.add(toBytes(info.level));
			args.add(info.SSID.getBytes("GBK"));
		}
		int payloadLength = 0;
		for (byte[] b : args) {
			payloadLength += (b.length + 4);
		}
		return new LocationPacket(TYPE_LOCATION, args, payloadLength);
	}

	/**
	 * Decodes exactly as toMyLocation does.
	 */
	public MyLocation toLocation() throws UnsupportedEncodingException {

		if (type != TYPE_LOCATION) {
			return null;
		}
		MyLocation info = null;
		int offset = 0;
		int floorLength = readInt(payload, offset);
		offset += 4;
		String floor = new String(payload, offset, floorLength, "GBK");
		offset += floorLength;
		offset += 4;// update flag
		int x = readInt(payload, offset);
		offset += 4;
		offset += 4;// update flag
		int y = readInt(payload, offset);
		offset += 4;
		PointF xy = new PointF(x, y);
		info = new MyLocation(floor, xy);
		return info;
	}

}
