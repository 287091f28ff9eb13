/*
 * Drives the WifiPokerFree menu under Robolectric by touching scene children at fixed indexes,
 * typing into the AlertDialogs those touches raise, and then reading labels, toasts, stored
 * preferences and the intents the menu starts. Each test opens a fresh activity with open().
 * Values seeded into the shared default preferences before that call are what the menu shows.
 * Timed behaviour is moved on with idle. Work on the app's own threads, such as the table search,
 * is waited for with await, which keeps pumping the main looper while real time passes. The child
 * indexes tie every test to the order in which the scene's children are attached.
 */
package co.uk.alrara.wifipokerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.time.Duration;


import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiPokerFreeTest {
	private SharedPreferences prefs;

	@Before
	public void wifiOnLoopback() throws Exception {
		// Tests seed this store before open() and read it back afterwards; the menu uses the same
		// values, as the NamePref and IpPref label assertions show.
		prefs = PreferenceManager.getDefaultSharedPreferences(Table.wifi());
	}

	private static void idle(long ms) {
		// Advances the main looper's clock and runs every task that falls due, so delayed posts
		// such as the four-second auto-serve fire without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static WifiPokerFree open() {
		// setup() takes the activity through create, start and resume, so the scene and its
		// children exist before the first touch.
		return Robolectric.buildActivity(WifiPokerFree.class).setup().get();
	}

	private static boolean touch(WifiPokerFree menu, int child) {
		// A down event at (0, 0) with the child passed as the touched area; the result is whether
		// the menu handled the touch.
		return menu.onAreaTouched(TouchEvent.obtain(0, 0, TouchEvent.ACTION_DOWN), (Scene.ITouchArea) menu.scene.getChild(child), 0, 0);
	}

	private static String text(WifiPokerFree menu, int child) {
		// Only text children can be read this way; any other child fails the cast.
		return ((ChangeableText) menu.scene.getChild(child)).getText();
	}

	// Polls the main looper, 0.2 s of clock at a time, until cond holds; the app's threads run
	// meanwhile (a scan takes under a second here, far longer on a loaded machine).
	private static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
		// Thirty seconds of wall-clock time, not looper time.
		long deadline = System.nanoTime() + 30_000_000_000L;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out", System.nanoTime() < deadline);
			// Looper time moves 0.2 s per pass while the short sleep gives background threads real
			// time to post their results.
			idle(200);
			Thread.sleep(10);
		}
	}

	// Types value into the latest dialog's text box and presses Ok.
	private static void enter(String value) {
		// The dialog's custom view is taken to be its text box; the Ok button is the positive
		// button.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click posted, such as relabelling and toasts, so the caller can assert at
		// once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent started(Activity from) {
		// Each call removes the intent it returns, so a second call yields the next one, or null
		// once none is left.
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void openingTheAppShowsTheMenu() throws Exception {
		prefs.edit().putString("IpPref", "7").commit();
		WifiPokerFree menu = open();
		assertEquals("    NEW\n Table:1", text(menu, 61));
		assertEquals("Join Default\n Table 7", text(menu, 63));
		assertEquals("Name: Name #1", text(menu, 65));
		assertEquals("1.160 Free", text(menu, 70));
		// Passes once something time-driven has moved the first child away from y = 850.
		await(() -> menu.scene.getChild(0).getY() != 850);
	}

	@Test
	public void nameDialogStoresACapitalisedNameOfOneToEightLetters() {
		WifiPokerFree menu = open();
		assertTrue(touch(menu, 65));
		enter("bob");
		assertEquals("Name: Bob", text(menu, 65));
		assertEquals("Bob", prefs.getString("NamePref", null));
		// The empty and the nine-letter entries are both rejected with a toast, and the stored
		// name stays "Bob".
		touch(menu, 65);
		enter("");
		assertEquals("Cannot be Blank", ShadowToast.getTextOfLatestToast());
		touch(menu, 65);
		enter("abcdefghi");
		assertEquals("Nickname too long 8 Letters max", ShadowToast.getTextOfLatestToast());
		assertEquals("Name: Bob", text(menu, 65));
		assertEquals("Bob", prefs.getString("NamePref", null));
	}

	@Test
	public void defaultDialogStoresTheTableAndRelabelsJoin() {
		WifiPokerFree menu = open();
		// Child 69 raises the default-table dialog; the number is stored as a string under IpPref.
		assertTrue(touch(menu, 69));
		enter("12");
		assertEquals("12", prefs.getString("IpPref", null));
		// The label pads "12" with two spaces, where the one-digit "7" in the opening test gets
		// one.
		assertEquals("Join Default\n  Table 12", text(menu, 63));
		touch(menu, 69);
		enter("");
		assertEquals("Cannot be Blank", ShadowToast.getTextOfLatestToast());
		touch(menu, 69);
		// Four digits are rejected, and the previously stored "12" is kept.
		enter("1234");
		assertEquals("Table number incorrect", ShadowToast.getTextOfLatestToast());
		assertEquals("12", prefs.getString("IpPref", null));
	}

	@Test
	public void joinNewAndResumeOpenTheGameScreen() {
		prefs.edit().putString("IpPref", "7").commit();
		WifiPokerFree menu = open();
		// Child 61 starts a new table, 62 resumes one, and 63 joins the default table.
		touch(menu, 61);
		Intent i = started(menu);
		assertEquals(GameStateController.class.getName(), i.getComponent().getClassName());
		assertEquals("server", i.getStringExtra("mode"));
		assertEquals("127.0.0.1", i.getStringExtra("serverip"));
		touch(menu, 62);
		i = started(menu);
		assertEquals("continue", i.getStringExtra("mode"));
		assertEquals("Server", i.getStringExtra("name"));
		touch(menu, 63);
		i = started(menu);
		assertEquals(GameStateController.class.getName(), i.getComponent().getClassName());
		assertEquals("127.0.0.7", i.getStringExtra("mode"));
		assertEquals("client", i.getStringExtra("name"));
		assertEquals(null, started(menu)); // the screen is started once
	}

	@Test
	public void optionsOpensPreferencesWithTheStoredValues() {
		prefs.edit().putString("NamePref", "Bob").putString("IpPref", "7").commit();
		WifiPokerFree menu = open();
		touch(menu, 64);
		assertEquals(Preferences.class.getName(), started(menu).getComponent().getClassName());
		// Robolectric does not launch started activities, so the preferences screen is built here
		// on its own.
		Preferences screen = Robolectric.buildActivity(Preferences.class).setup().get();
		assertEquals("Bob", screen.findPreference("NamePref").getSummary());
		assertEquals("7", screen.findPreference("IpPref").getSummary());
		// These are the summaries shown when StackSize, BlindTimer and MyIPPref were never stored.
		assertEquals("$1000", screen.findPreference("StackSize").getSummary());
		assertEquals("15 minutes per round", screen.findPreference("BlindTimer").getSummary());
		assertEquals("127.0.0.1", screen.findPreference("MyIPPref").getSummary());
		prefs.edit().putString("StackSize", "500").putString("BlindTimer", "20").commit();
		// The summaries follow values committed after the screen was built, without reopening it.
		assertEquals("$500", screen.findPreference("StackSize").getSummary());
		assertEquals("20 minutes per round", screen.findPreference("BlindTimer").getSummary());
	}

	@Test
	public void helpLogoAndAdvertOpenTheirDialogsAlsoAfterAnInputDialog() {
		WifiPokerFree menu = open();
		String[] titles = { "WIFI POKER HELP", "WIFI POKER FREE", "UKUPL" };
		int[] children = { 71, 52, 83 };
		// The second round runs after a name dialog has been used, checking that help, logo and
		// advert still open their dialogs.
		for (int round = 0; round < 2; round++) {
			for (int k = 0; k < 3; k++) {
				assertTrue(touch(menu, children[k]));
				assertEquals(titles[k], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
				ShadowAlertDialog.getLatestAlertDialog().dismiss();
			}
			touch(menu, 65);
			enter("bob");
		}
		// Child 68 sends the user to the home screen.
		touch(menu, 68);
		Intent home = started(menu);
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void optionsMenuItemsDoTheirJobs() throws Exception {
		prefs.edit().putString("IpPref", "7").commit();
		WifiPokerFree menu = open();
		shadowOf(menu).clickMenuItem(R.id.menu_settings);
		assertEquals(Preferences.class.getName(), started(menu).getComponent().getClassName());
		shadowOf(menu).clickMenuItem(R.id.start_server);
		assertEquals("server", started(menu).getStringExtra("mode"));
		shadowOf(menu).clickMenuItem(R.id.continue_server);
		assertEquals("continue", started(menu).getStringExtra("mode"));
		shadowOf(menu).clickMenuItem(R.id.join_server);
		assertEquals("127.0.0.7", started(menu).getStringExtra("mode"));
		shadowOf(menu).clickMenuItem(R.id.view_gamestate);
		assertEquals("view", started(menu).getStringExtra("mode"));
		shadowOf(menu).clickMenuItem(R.id.scan_servers);
		idle(200);
		// While a scan runs, the search label starts with "... "; it returns to "Search" when the
		// scan ends.
		assertTrue(text(menu, 72).startsWith("... "));
		await(() -> text(menu, 72).equals("Search"));
	}

	@Test
	public void searchFindsTheTablesHostedHereAndJoinsOne() throws Exception {
		// Hosts a real table for the scan to find; the finally block closes it even if an
		// assertion fails.
		GameStateController host = Table.open("Ann", "server");
		try {
			WifiPokerFree menu = open();
			touch(menu, 72);
			idle(200);
			assertTrue(text(menu, 72).startsWith("... "));
			// The search label turns red (red 1, green 0) while scanning.
			assertEquals(1f, menu.scene.getChild(72).getRed(), 0f);
			assertEquals(0f, menu.scene.getChild(72).getGreen(), 0f);
			await(() -> text(menu, 72).equals("Search"));
			// Join buttons step by two children, so 74 and 80 are the first and fourth and 82 is
			// the fifth.
			assertEquals(" Join\nTable\n #1", text(menu, 74));
			assertEquals(" Join\nTable\n #4", text(menu, 80));
			// On Linux every 127.0.0.x reaches the table bound on all addresses, so the fifth button pages.
			assertEquals(" More\nTables\n >>>", text(menu, 82));
			touch(menu, 74);
			Intent join = started(menu);
			assertEquals(GameStateController.class.getName(), join.getComponent().getClassName());
			assertEquals("127.0.0.1", join.getStringExtra("mode"));
			touch(menu, 82);
			idle(200);
			// One press of More shifts the list by one, so the first button shows table #2.
			assertEquals(" Join\nTable\n #2", text(menu, 74));
			for (int k = 0; k < 251; k++)
				touch(menu, 82);
			idle(200);
			// After 252 presses in all, the first button shows #1 again, so paging wraps around.
			assertEquals(" Join\nTable\n #1", text(menu, 74));
		} finally {
			Table.close(host);
		}
	}

	@Test
	public void autoServeTableOpensTheHostTableAfterFourSeconds() {
		prefs.edit().putBoolean("AutoServeTable", true).commit();
		WifiPokerFree menu = open();
		idle(3000);
		// At 3 s nothing has started; by 4.2 s the host table has been opened in server mode.
		assertEquals(null, started(menu));
		idle(1200);
		Intent i = started(menu);
		assertEquals("server", i.getStringExtra("mode"));
	}
}
