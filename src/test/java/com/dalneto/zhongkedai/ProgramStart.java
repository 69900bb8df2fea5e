package com.dalneto.zhongkedai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the program in Robolectric as Android would, against the backend
 * stand-in. It creates and resumes the launcher activity (or -Dstart.activity=class name), runs the
 * looper for -Dstart.seconds (3) so that delayed messages fire, follows the activities it starts,
 * and prints the activity on top and the text of any dialog; target/screenshots/start.png shows the
 * screen. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ProgramStart extends AppTest {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("start.activity", "com.dalneto.zhongkedai.Activitys.SplashScreen");
		long seconds = Long.parseLong(System.getProperty("start.seconds", "3"));
		Activity top = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		for (int i = 0; i < 5; i++) {
			for (long s = 0; s < seconds * 10; s++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
			}
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next == null || next.getComponent() == null) {
				break;
			}
			System.out.println("started: " + next.getComponent().getClassName());
			top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
		System.out.println("activity on top: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
		String dialog = popupText(true);
		System.out.println("dialog: " + (dialog == null ? "none" : dialog.replace("\n", " | ")));
		View root = top.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 360, 640);
		Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			View content = popup.getContentView();
			content.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
			content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
			Canvas canvas = new Canvas(bitmap);
			canvas.translate((360 - content.getMeasuredWidth()) / 2f, (640 - content.getMeasuredHeight()) / 2f);
			content.draw(canvas);
		}
		File out = new File("target/screenshots/start.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}
}
