/*
 * Checks, under Robolectric, that the saved game's row and the server list entries kept in the
 * same store stay apart. Saving one must leave the other's fields alone, and saving an entry a
 * second time changes the stored values.
 */
package co.uk.alrara.serverdatabases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved game's row and the server list entries, which share one table. */
@RunWith(RobolectricTestRunner.class)
public class SavedServersTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Returns what Serverlist.update hands back rather than e, and the second test saves that
	 * returned object again.
	 */
	private Serverlist entry(String name, int status) {
		Serverlist e = new Serverlist(status);
		e.setServer_name(name);
		return Serverlist.update(e, ctx);
	}

	@Test
	public void savingTheGameAgainChangesOnlyItsOwnRow() {
		Server.update(new Server("server"), ctx); // the game screen's first save makes the row
		entry("x", 5);
		Server server = Server.findLastGame(ctx);
		server.setServer_gamestate("[1]");
		Server.update(server, ctx);
		assertEquals("[1]", Server.findLastGame(ctx).getServer_gamestate());
		// The list entry's status 5, saved before the game row was saved again, must still read
		// back.
		assertEquals(5, Server.getStatus(ctx));
	}

	@Test
	public void aListEntrySavedAgainIsUpdatedNotCopied() {
		Serverlist saved = entry("x", 4);
		saved.setStatus(3);
		Serverlist.update(saved, ctx);
		assertEquals(3, Serverlist.getStatus(ctx));
	}

	@Test
	public void theServerRowIsFoundByItsNameBesideListEntries() {
		Server.update(new Server("server"), ctx);
		entry("x", 4);
		// The DAO comes from the shared dbBuilder instance and is closed before the test ends.
		dbServerlist dao = dbBuilder.getInstance().getserverlistDB(ctx);
		assertNotNull(dao.findByDefaultName());
		dao.close();
	}
}
