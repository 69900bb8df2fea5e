/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** What the start, splash and main tabs ask for: banners, version, messages, home figures. */
public class HomeApi {

	static void register(final StubServer s) {
		final Store st = s.store;

		s.on("/v3/app/ad/v2/ad", r -> {
			JsonArray ads = new JsonArray();
			for (Data.Ad a : st.data.ads) {
				ads.add(StubServer.obj("title", a.title, "path", s.abs(a.path), "url", s.abs(a.url)));
			}
			return StubServer.obj("adBeans", ads);
		});

		// POST sends type=android and version=<versionName>; the old GET sends nothing (no update known)
		s.on("/v3/app/update/update", r -> {
			Data.Version v = st.data.version;
			String mine = r.get("version");
			boolean known = mine != null && !mine.trim().isEmpty();
			return StubServer.obj("version", StubServer.obj("version", v.version,
					"hasNew", known && older(mine, v.version), "mustUpdate", known && older(mine, v.minVersion),
					"url", s.abs(v.url), "explain", v.explain));
		});

		// "message" here is the member's messages and "notice" the announcements (the flag is not read)
		s.on("/v3/app/getMessage", r -> {
			Member m = st.members.get(parseLong(r.get("memberId")));
			int size = (int) page(r.get("pageSize"), 20);
			int from = (int) (page(r.get("pageNum"), 1) - 1) * size;
			return StubServer.obj("message", messages(m == null ? null : m.messages, from, size),
					"notice", messages(st.notices, from, size));
		});

		s.onStr("/v3/app/fiProduct/getFiProductRate", r -> {
			Data.FiProduct p = fiProduct(st, r.need("productType", "产品类型不能为空"));
			JsonArray descs = new JsonArray();
			for (Data.Config c : st.data.configs) {
				descs.add(StubServer.obj("id", c.id, "configKey", c.configKey, "configValue", c.configValue,
						"configMemo", c.configMemo));
			}
			return StubServer.obj("rate", new BigDecimal(p.rate), "productDesc", descs);
		});

		s.onStr("/v3/app/fiProduct/investAmountAndMembers", r -> StubServer.obj("data", StubServer.obj(
				"chengJiaoAmount", Store.money(st.invested(0, 0)), "countMember", st.members.size())));
	}

	static Data.FiProduct fiProduct(Store st, String type) {
		for (Data.FiProduct p : st.data.fiProducts) {
			if (p.productType.equals(type) && p.enable) {
				return p;
			}
		}
		throw new StubServer.ApiError("产品不存在");
	}

	/** Message_Int list, newest first: id (ms number, read as Date), createDate "yyyy-MM-dd HH:mm:ss". */
	static JsonArray messages(List<Message> all, int from, int size) {
		JsonArray out = new JsonArray();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (int i = all == null ? -1 : all.size() - 1 - from; i >= 0 && out.size() < size; i--) {
			Message m = all.get(i);
			out.add(StubServer.obj("id", m.id, "title", m.title, "genre", m.genre, "cont", m.cont,
					"reUrl", m.reUrl, "isRead", m.read, "createDate", f.format(new Date(m.createDate))));
		}
		return out;
	}

	/** Dotted versions compared part by part as numbers ("1.9" older than "1.10"). */
	static boolean older(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? parseLong(x[i].replaceAll("\\D", "")) : 0;
			long q = i < y.length ? parseLong(y[i].replaceAll("\\D", "")) : 0;
			if (p != q) {
				return p < q;
			}
		}
		return false;
	}

	/** A positive paging param, or the default when missing or bad. */
	static long page(String v, long def) {
		long n = parseLong(v);
		return n > 0 ? n : def;
	}

	static long parseLong(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
