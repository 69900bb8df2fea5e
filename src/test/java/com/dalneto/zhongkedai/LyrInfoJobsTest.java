/*
 * Opens the about screen and the help centre and checks what they show. Each of the help centre's
 * five buttons starts HelpWeb; the test builds that screen from the started intent. It then checks
 * the title, the asset address the WebView loaded, and that the asset file's h1 carries the same
 * title.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalneto.zhongkedai.ui.AboutActivity;
import com.dalneto.zhongkedai.ui.Anqzx;
import com.dalneto.zhongkedai.ui.HelpWeb;

import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The oldest screens that only show things: about and the help centre's pages (the gesture screen: LyrJobsTest). */
public class LyrInfoJobsTest extends AppTest {

	@Test
	public void aboutAndHelpPagesShow() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于示例平台", ((TextView) about.findViewById(R.id.tv1_title)).getText().toString());

		Anqzx help = Robolectric.buildActivity(Anqzx.class).setup().get();
		// The buttons and the {asset, title} pairs are matched by index, so both arrays must stay
		// in the same order.
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
		String[][] pages = { { "lyr1.html", "名称解析" }, { "lyr2.html", "新手指引" }, { "q3.html", "贷款流程" },
				{ "q4.html", "投标流程" }, { "q5.html", "常见问题" } };
		for (int i = 0; i < pages.length; i++) {
			help.findViewById(buttons[i]).performClick();
			Intent open = shadowOf(help).getNextStartedActivity();
			HelpWeb web = Robolectric.buildActivity(HelpWeb.class, open).setup().get();
			assertEquals(pages[i][1], ((TextView) web.findViewById(R.id.tv1_title)).getText().toString());
			assertEquals("file:///android_asset/" + pages[i][0], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
			// With the "\A" delimiter, next() returns the whole asset as one token.
			try (Scanner in = new Scanner(RuntimeEnvironment.getApplication().getAssets().open(pages[i][0]), "UTF-8")) {
				assertTrue(pages[i][0], in.useDelimiter("\\A").next().contains("<h1>" + pages[i][1] + "</h1>"));
			}
		}
	}
}
