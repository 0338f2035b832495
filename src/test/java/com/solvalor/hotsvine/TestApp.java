package com.solvalor.hotsvine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the main screen on a tab and runs the main looper, for the tests and the launcher. */
public class TestApp {
	private static ActivityController<HotsVineMainActivity> sMain;

	public static HotsVineMainActivity showTab(int tab) {
		sMain = Robolectric.buildActivity(HotsVineMainActivity.class).setup();
		((ViewGroup) sMain.get().findViewById(R.id.fixed_icon_tabs)).getChildAt(tab).performClick();
		idle();
		return sMain.get();
	}

	public static void close() {
		sMain.destroy();
	}

	/** Runs the main looper until the condition holds or five seconds pass. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
