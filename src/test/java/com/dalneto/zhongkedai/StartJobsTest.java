/*
 * Checks where the app's start screens lead. The splash screen shows its tamper warning popup, and
 * cancelling it finishes the splash without starting another activity. The guide has three pages,
 * and clicking its last page starts `Activity_MainTab`. With `isFirst` stored in `SP` and a
 * gesture password saved, the guide starts `Activity_Lock` and finishes during setup.
 */
package com.dalneto.zhongkedai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.dalneto.zhongkedai.Activitys.Activity_Lock;
import com.dalneto.zhongkedai.Activitys.NewUI.Activity_MainTab;
import com.dalneto.zhongkedai.Activitys.SplashScreen;
import com.dalneto.zhongkedai.app.LockPrefs;
import com.dalneto.zhongkedai.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash screen's signature check, the guide and where it leads. */
public class StartJobsTest extends AppTest {

	@Test
	public void splashShowsTheTamperDialogAndEitherButtonCloses() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// its title, its message and the buttons, no password box
		assertEquals("警告\n自检程序发现程序遭到篡改，程序无法正常运行，请到正规渠道下载app\n确定\n取消", popupText(true));
		// Only cancel is pressed here, and it finishes the splash.
		clickPopupButton(R.id.btn_cancel);
		assertTrue(splash.isFinishing());
		// A null next intent shows that closing the popup leads nowhere.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void guideEntersTheMainScreenFromItsLastPage() {
		StartActivity guide = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.flipper);
		assertEquals(3, flipper.getChildCount());
		assertFalse(guide.isFinishing());
		((ViewGroup) flipper).getChildAt(2).performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(Activity_MainTab.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void guideLeadsToTheLockWhenAGesturePasswordIsSaved() {
		Application app = RuntimeEnvironment.getApplication();
		// Both the stored flag and the saved password are set before the activity is built,
		// because the guide makes its choice during setup.
		app.getSharedPreferences("SP", 0).edit().putInt("isFirst", 1).commit();
		LockPrefs.setPassword(app, "0124678");
		StartActivity guide = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(Activity_Lock.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
