/*
 * Hosts games through a Controller and checks the sockets from outside. Port 5888 is the server
 * and 5889 a player's listener. A port counts as open when listening() can connect to it, and the
 * test's own ServerSocket on 5889 stands in for players receiving pushes. host() builds a
 * GameState with seat picking and calls MakeServer before any StartController. stop() blocks until
 * both ports refuse connections, so the next test can bind them again.
 */
package ellaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hosting through the Controller: its server on 5888, a player's listener on 5889, and the pushes between them. */
@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

	private static Controller host() {
		Controller c = new Controller();
		GameState gs = new GameState();
		// Makes the seat passed to JoinGame the seat the player gets, which the first test checks
		// as seat 0.
		gs.setPrefpickseat(true);
		c.setGamestate(gs);
		c.MakeServer("server");
		return c;
	}

	private static void waitUntil(String what, BooleanSupplier cond) {
		// A ten-second deadline, checked every 20 ms.
		long end = System.nanoTime() + 10_000_000_000L;
		while (!cond.getAsBoolean()) {
			if (System.nanoTime() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static boolean listening(int port) {
		// The probe is a real connection, so whatever listens on the port sees it accepted and
		// then closed at once.
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException x) {
			return false;
		}
	}

	private static void stop(Controller c) {
		c.stopserver();
		// Both ports must be free, so stopping must release the player listener as well as the
		// server.
		waitUntil("ports freed", () -> !listening(5888) && !listening(5889));
	}

	@Test
	public void aPlayerMayJoinTheMomentTheHostStarts() {
		Controller c = host();
		try {
			c.StartController();
			// Joins before port 5888 is listening, so the join must not depend on the socket being
			// up.
			c.JoinGame("a", "ip0", 0);
			waitUntil("port 5888 listening", () -> listening(5888));
			assertEquals(0, c.getGamestate().findseatfromname("a"));
		} finally {
			stop(c);
		}
	}

	@Test
	public void aStoppedHostStartsAgain() {
		Controller c = host();
		try {
			c.StartController();
			waitUntil("port 5888 listening", () -> listening(5888));
			c.stopserver();
			waitUntil("port 5888 freed", () -> !listening(5888));
			c.StartController();
			waitUntil("port 5888 listening again", () -> listening(5888));
		} finally {
			stop(c);
		}
	}

	@Test
	public void aHostWhosePortWasBusyStartsOnceItIsFree() throws IOException {
		Controller c = host();
		try {
			// Holding 5888 makes the first start fail, which shows as a false connection status;
			// once the socket is closed, a second start must succeed.
			try (ServerSocket busy = new ServerSocket(5888)) {
				c.StartController();
				waitUntil("the start to fail", () -> !c.isConnectionstatus());
			}
			c.StartController();
			waitUntil("port 5888 listening", () -> listening(5888));
		} finally {
			stop(c);
		}
	}

	@Test
	public void aListenerWhosePortWasBusyListensOnceItIsFree() throws Exception {
		Controller c = new Controller();
		c.setIamserver(false);
		// Reads the listener's private running flag, because a listener that gave up leaves no
		// port to probe.
		Field running = c.ac.getClass().getDeclaredField("running");
		running.setAccessible(true);
		try {
			try (ServerSocket busy = new ServerSocket(5889)) {
				c.startclientlistener();
				waitUntil("the listener to give up", () -> {
					try {
						return !running.getBoolean(c.ac);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				});
			}
			c.startclientlistener();
			waitUntil("port 5889 listening", () -> listening(5889));
		} finally {
			stop(c);
		}
	}

	@Test
	public void aPushCarriesTheTableAsItStandsWhenItIsSent() throws IOException {
		Controller c = host();
		GameState gs = c.getGamestate();
		gs.newplayer("a", "127.0.0.1", 1000, 0);
		try (ServerSocket player = new ServerSocket(5889)) {
			// Without this timeout, accept could block the test forever if no push arrives.
			player.setSoTimeout(10000);
			c.StartController();
			try (Socket s = player.accept()) {
				// The game id changes after the connection is accepted but before the message is
				// read. Seeing 41 in the JSON shows the message was built at send time, not when
				// the push was queued.
				gs.setGameid(41); // the table moves on while the push is on its way
				gs.UpdateJsonGamestate();
				String json = new DataInputStream(s.getInputStream()).readUTF();
				// Answers as the second test's fake player does, after the message has been read.
				new DataOutputStream(s.getOutputStream()).writeUTF("Ta");
				assertTrue(json.contains("\"gameid\":41"));
			}
		} finally {
			stop(c);
		}
	}

	// Both players answer on 127.0.0.x:5889, here one socket of the test's; the first send is dropped.
	@Test
	public void aPushReachesEachPlayerPastAFailedSendAndClosesItsConnection() throws IOException {
		Controller c = host();
		c.getGamestate().newplayer("a", "127.0.0.1", 1000, 0);
		c.getGamestate().newplayer("b", "127.0.0.2", 1000, 1);
		Set<String> reached = new ConcurrentSkipListSet<>();
		try (ServerSocket players = new ServerSocket(5889)) {
			// The accept loop ends when closing the players socket makes accept throw.
			new Thread(() -> {
				for (int n = 0;; n++) {
					try (Socket s = players.accept()) {
						// The first connection is closed unanswered, so one send fails; that
						// player must still be reached by a later connection.
						if (n == 0)
							continue;
						s.setSoTimeout(2000);
						new DataInputStream(s.getInputStream()).readUTF();
						new DataOutputStream(s.getOutputStream()).writeUTF("Ta");
						String open;
						// End of stream records nothing extra; further bytes or a two-second
						// silence mark the connection as not closed by the controller.
						try {
							open = s.getInputStream().read() == -1 ? "" : " sent more";
						} catch (SocketTimeoutException e) {
							open = " left open";
						}
						reached.add(s.getLocalAddress().getHostAddress() + open);
					} catch (IOException e) {
						return;
					}
				}
			}).start();
			c.StartController();
			waitUntil("pushes to both players", () -> reached.size() == 2);
			// An exact match also requires that neither entry gained " sent more" or " left open".
			assertEquals(new HashSet<>(Arrays.asList("127.0.0.1", "127.0.0.2")), reached);
		} finally {
			stop(c);
		}
	}
}
