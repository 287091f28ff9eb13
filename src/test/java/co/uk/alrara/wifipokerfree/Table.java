/*
 * Test helper: opens game screens (GameStateController) as the menu does, on Wi-Fi address
 * 127.0.0.1 (table 1), hands touches to them as the engine does, drives the main looper's clock
 * while waiting for the socket threads, and closes the screens so ports 5888 and 5889 are freed.
 */
package co.uk.alrara.wifipokerfree;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import ellaza.GameState;

class Table {

	private static final Map<GameStateController, ActivityController<GameStateController>> built = new HashMap<>();

	static Context wifi() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(wm).setConnectionInfo(info);
		return ctx;
	}

	/** mode "server" opens a NEW table, else mode is the host's address as Join passes it. */
	static GameStateController open(String name, String mode, String... prefs) throws Exception {
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(wifi()).edit();
		e.putString("NamePref", name).putBoolean("KeepAlive", false);
		if (mode.contains(".")) // the menu's Join saves the table number first
			e.putString("IpPref", mode.substring(mode.lastIndexOf('.') + 1));
		for (int i = 0; i + 1 < prefs.length; i += 2) {
			if (prefs[i + 1].equals("true") || prefs[i + 1].equals("false"))
				e.putBoolean(prefs[i], Boolean.parseBoolean(prefs[i + 1]));
			else
				e.putString(prefs[i], prefs[i + 1]);
		}
		e.commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStateController.class);
		intent.putExtra("mode", mode);
		if (mode.equals("server"))
			intent.putExtra("serverip", "127.0.0.1");
		intent.putExtra("name", mode.equals("server") ? "Server" : "client");
		ActivityController<GameStateController> c = Robolectric.buildActivity(GameStateController.class, intent).setup();
		built.put(c.get(), c);
		int port = mode.equals("server") || mode.equals("continue") ? 5888 : 5889;
		waitUntil("port " + port + " listening", () -> listening(port), 5);
		return c.get();
	}

	/** Presses a child once the screen is free (it drops touches while acting on one) and waits until it is handled. */
	static void touch(GameStateController a, int child) {
		waitUntil("buttons free", () -> !(Boolean) field(a, "buttonaction"), 5);
		a.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_DOWN), (Scene.ITouchArea) a.scene.getChild(child), 0, 0);
		waitUntil("button " + child + " handled", () -> !(Boolean) field(a, "buttonaction"), 5);
	}

	static void release(GameStateController a, int child) {
		a.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_UP), (Scene.ITouchArea) a.scene.getChild(child), 0, 0);
	}

	/** Runs the screens' clocks in 100 ms steps until cond holds, failing after seconds of real time. */
	static void waitUntil(String what, BooleanSupplier cond, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!cond.getAsBoolean()) {
			if (System.nanoTime() > end)
				fail("timed out waiting for " + what);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the screens' clocks for the given seconds of their time. */
	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Pauses and resumes a screen, as turning the phone's screen off and on again does. */
	static void pauseAndResume(GameStateController a) {
		built.get(a).pause().resume();
	}

	static void close(GameStateController... as) {
		for (GameStateController a : as)
			if (built.containsKey(a))
				built.remove(a).pause().stop().destroy();
		for (int port : new int[] { 5888, 5889 })
			waitUntil("port " + port + " freed", () -> !listening(port), 5);
	}

	private static boolean listening(int port) {
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException x) {
			return false;
		}
	}

	/** The game state this screen's controller holds (refreshed from its server or listener). */
	static GameState state(GameStateController a) {
		return ((ellaza.Controller) field(a, "controller")).getGamestate();
	}

	private static Object field(GameStateController a, String name) {
		try {
			Field f = GameStateController.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(a);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static String text(GameStateController a, int child) {
		return ((ChangeableText) a.scene.getChild(child)).getText();
	}
}
