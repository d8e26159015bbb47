/*
 * Each test starts a server holding the packs written in setUp, types joins, permission grants,
 * balances and player commands at its console, and checks the printed text, the balances or the
 * plug-in's static records. The server is kept in the console field so tearDown stops it even when
 * an assertion fails. config rewrites config.yml before a start, and updateServer serves a file
 * list for the update checks.
 */
package como89.buyPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import como89.buyPack.Manager.Data;
import como89.buyPack.Manager.ManagePlayer;
import como89.buyPack.Manager.Manager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job of the plug-in, driven through the stand-in server's console. */
public class JobsTest {
	private ServerConsole console;

	@Before
	public void setUp() throws Exception {
		// Every test starts from an empty plugins folder with reset statics, then gets vip (50,
		// one purchase), fly (10, one second) and broken (a command that fails).
		ServerConsole.clean();
		ServerConsole.writePacks();
	}

	@After
	public void tearDown() {
		if (console != null) {
			console.stop();
		}
	}

	/**
	 * others goes straight to the server; skyoconomyIsTheEconomyWhenPresent passes four names to
	 * add Skyoconomy.
	 */
	private ServerConsole start(String... others) throws Exception {
		console = new ServerConsole().start(others);
		return console;
	}

	/**
	 * Must run before start so the plug-in reads these values; Limited_Number is always written as
	 * true.
	 */
	private static void config(String confirm, String permissionPack, String notification) throws Exception {
		ServerConsole.write("plugins/BuyPack/config.yml", "Langage: en", "Limited_Number: true", "Update_Notification: " + notification,
				"Confirm_Pack: " + confirm, "PermissionPack: " + permissionPack);
	}

	private static int count(String text, String part) {
		// Quote makes part literal, and limit -1 keeps trailing empty pieces so a match at the
		// very end counts: "a x b x" split on "x" gives three pieces, so 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void listShowsEveryPackWithItsPrice() throws Exception {
		start().type("join Steve", "perm Steve buypack.buy.l");
		String out = console.type("Steve /BuyP list");
		assertTrue(out, out.contains("vip ||| Price : 50.0") && out.contains("fly ||| Price : 10.0"));
	}

	@Test
	public void infoShowsThePackOrSaysItDoesNotExist() throws Exception {
		start().type("join Steve", "perm Steve buypack.buy.i");
		String out = console.type("Steve /BuyP info vip");
		assertTrue(out, out.contains("Title: vip") && out.contains("Description: Diamonds") && out.contains("How Many: 50.0 $")
				&& out.contains("This pack does not have time."));
		assertTrue(console.type("Steve /BuyP info fly").contains("Time : 1 Seconds"));
		assertTrue(console.type("Steve /BuyP info nope").contains("This pack is not exist!"));
	}

	@Test
	public void buyRunsTheCommandsChargesAndSaves() throws Exception {
		// The purchase takes 50 of the 100, which is checked by the "money Steve" line below.
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100");
		String out = console.type("Steve /BuyP buy vip");
		assertTrue(out, out.contains("[CONSOLE runs] give Steve diamond 1"));
		// The 30 in the pack's "PotionsV 30 1" line appears here as 600 ticks, that is 30 times
		// 20.
		assertTrue(out, out.contains("[Steve] potion effect SPEED, 600 ticks, amplifier 1"));
		assertTrue(out, out.contains("[CONSOLE runs] say Thanks for your purchase: enjoy"));
		assertTrue(out, out.contains("Transaction completed, the pack vip will last No Time!"));
		assertTrue(console.type("money Steve").contains("Steve has 50.0"));
		assertTrue(new File("plugins/BuyPack/mPlayer.dat").length() > 0);
		// The default config written at start has Confirm_Pack off, so confirm only reports that.
		assertTrue(console.type("Steve /BuyP confirm").contains("The option to confirm the purchase of packs is disabled."));
	}

	@Test
	public void buyIsRefusedPastTheLimitWithoutMoneyOrWhenACommandFails() throws Exception {
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100", "Steve /BuyP buy vip");
		String out = console.type("Steve /BuyP buy vip");
		// vip allows one purchase, so the second is refused before any command runs.
		assertTrue(out, out.contains("You have reached the limit allowed to purchase this pack.") && !out.contains("runs"));
		out = console.type("Steve /BuyP buy broken");
		assertTrue(out, out.contains("An error occurred while purchasing the pack."));
		// 100 minus 50 for vip leaves 50, so the failed broken pack, priced 5, was not charged.
		assertTrue(console.type("money Steve").contains("Steve has 50.0"));
		console.type("join Alex", "perm Alex buypack.buy.p", "money Alex 5");
		out = console.type("Alex /BuyP buy vip");
		assertTrue(out, out.contains("You don't have enought money!") && !out.contains("runs"));
	}

	@Test
	public void permissionPackNeedsThePackNode() throws Exception {
		// PermissionPack on means a purchase also needs buypack.buy.<pack name>, granted below.
		config("false", "true", "true");
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100");
		String out = console.type("Steve /BuyP buy vip");
		assertTrue(out, out.contains("You don't have permission!") && !out.contains("runs"));
		console.type("perm Steve buypack.buy.vip");
		assertTrue(console.type("Steve /BuyP buy vip").contains("Transaction completed"));
	}

	@Test
	public void confirmBuysWhatIsQueued() throws Exception {
		config("true", "false", "true");
		ArrayList<ManagePlayer> players = new ArrayList<ManagePlayer>();
		// Handed to Data before start so the test reads the same list the plug-in adds records to:
		// Alex's join puts him at index 0 and Steve at index 1.
		Data.setListePlayer(players);
		// Alex is listed before Steve and offline when Steve confirms.
		start().type("join Alex", "quit Alex", "join Steve", "perm Steve buypack.buy.p", "money Steve 100");
		String out = console.type("Steve /BuyP buy vip");
		assertTrue(out, out.contains("Please confirm the purchase of your packs") && !out.contains("runs"));
		assertTrue(players.get(1).isWaitConfirm());
		out = console.type("Steve /BuyP confirm");
		assertTrue(out, out.contains("[CONSOLE runs] give Steve diamond 1") && out.contains("Transaction completed"));
		assertFalse(players.get(1).isWaitConfirm());
		assertTrue(console.type("money Steve").contains("Steve has 50.0"));
		// The queue was emptied by the first confirm, so a second one runs no command.
		assertFalse(console.type("Steve /BuyP confirm").contains("runs"));
	}

	@Test
	public void buyOtherGivesThePackToAnotherPlayer() throws Exception {
		start().type("join Steve", "join Alex", "perm Steve buypack.buy.op", "perm Steve buypack.buy.vip", "money Steve 100");
		String out = console.type("Steve /BuyP buyOther vip Alex");
		assertTrue(out, out.contains("[CONSOLE runs] give Alex diamond 1") && out.contains("[Alex] potion effect SPEED"));
		// Steve pays and gets both messages, while the pack's commands target Alex.
		assertTrue(out, out.contains("[Steve] Transaction completed") && out.contains("[Steve] You have buy the pack vip for Alex!"));
		assertTrue(console.type("money Steve").contains("Steve has 50.0"));
		assertTrue(console.type("Steve /BuyP buyOther vip Bob").contains("This player is not online!"));
	}

	@Test
	public void signShowsThePack() throws Exception {
		start().type("join Steve", "perm Steve buypack.sign.c");
		// Sign lines are joined with |, and the plug-in fills the third and fourth lines with the
		// price and the time.
		assertTrue(console.type("sign Steve [BUYPACK]|vip||").contains("sign: [BUYPACK]|vip|Price : 50.0|No time limit."));
		assertTrue(console.type("sign Steve [BUYPACK]|fly||").contains("sign: [BUYPACK]|fly|Price : 10.0|Time : 1 Seconds"));
	}

	@Test
	public void signIsRefusedWithoutPackOrPermission() throws Exception {
		start().type("join Steve", "join Alex", "perm Steve buypack.sign.c");
		String out = console.type("sign Steve [BUYPACK]|||");
		// An empty or unknown pack replaces the first line with xxxxxx, while Alex, without
		// buypack.sign.c, gets his lines back unchanged.
		assertTrue(out, out.contains("Please specify a pack.") && out.contains("sign: xxxxxx|||"));
		out = console.type("sign Steve [BUYPACK]|nope||");
		assertTrue(out, out.contains("This pack is not exist!") && out.contains("sign: xxxxxx|nope||"));
		assertTrue(console.type("sign Alex [BUYPACK]|vip||").contains("sign: [BUYPACK]|vip||"));
	}

	@Test
	public void clickingASignBuysThePack() throws Exception {
		start().type("join Steve", "perm Steve buypack.sign.c", "perm Steve buypack.sign.b", "money Steve 100",
				"sign Steve [BUYPACK]|vip||");
		// Clicks the sign Steve placed above, which buys vip just like the command.
		String out = console.type("click Steve");
		assertTrue(out, out.contains("[CONSOLE runs] give Steve diamond 1") && out.contains("Transaction completed"));
		assertTrue(console.type("money Steve").contains("Steve has 50.0"));
	}

	@Test
	public void firstJoinCreatesTheRecord() throws Exception {
		start();
		// No record exists before the first join of that name.
		assertFalse(Manager.existManagePlayer("Steve"));
		console.type("join Steve");
		assertTrue(Manager.existManagePlayer("Steve"));
	}

	@Test
	public void timedPackRunsItsInverseCommandsOnce() throws Exception {
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100", "Steve /BuyP buy fly");
		// fly lasts one second, so its inverse command is expected within four.
		assertTrue(console.waitFor("[CONSOLE runs] say Steve cannot fly", 4000));
		Thread.sleep(2500);
		// Another 2.5 seconds give the once-a-second scan more passes, and the inverse command
		// must still appear only once.
		assertEquals(1, count(console.text(), "say Steve cannot fly"));
	}

	@Test
	public void timedPackWaitsForAnOfflinePlayer() throws Exception {
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100", "Steve /BuyP buy fly", "quit Steve");
		Thread.sleep(2500);
		// The pack has expired by now, but its inverse command waits while Steve is away.
		assertFalse(console.text().contains("cannot fly"));
		console.type("join Steve");
		assertTrue(console.waitFor("[CONSOLE runs] say Steve cannot fly", 3000));
	}

	@Test
	public void playerDataSurvivesARestart() throws Exception {
		// Written after the state is cleaned but before the second start, so the player file from
		// the first run is read back.
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100", "Steve /BuyP buy vip", "Steve /BuyP buy fly", "stop");
		start().type("join Steve", "perm Steve buypack.buy.p", "money Steve 100");
		// vip was bought once before the restart, so its limit of one still holds.
		assertTrue(console.type("Steve /BuyP buy vip").contains("You have reached the limit"));
		assertTrue(console.waitFor("[CONSOLE runs] say Steve cannot fly", 3000));
	}

	@Test
	public void skyoconomyIsTheEconomyWhenPresent() throws Exception {
		start("Vault", "Economy", "Permissions", "Skyoconomy").type("join Steve", "perm Steve buypack.buy.p", "money Steve 100",
				"skymoney Steve 60");
		assertTrue(console.text().contains("Use skyoconomy."));
		assertTrue(console.type("Steve /BuyP buy vip").contains("Transaction completed"));
		// 60 minus the 50 price leaves 10 on Skyoconomy, and the Vault balance below stays at 100.
		assertTrue(console.type("skymoney Steve").contains("Steve has 10.0 on Skyoconomy"));
		assertTrue(console.type("money Steve").contains("Steve has 100.0"));
		assertTrue(console.type("skymoney Alex 20", "money Alex 100", "join Alex", "perm Alex buypack.buy.p", "Alex /BuyP buy vip")
				.contains("You don't have enought money!"));
	}

	private static HttpServer updateServer(String files) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the address
		// property.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/servermods/files", exchange -> {
			byte[] body = files.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		// The constructor of UpdateSystem reads this property, so it must be set before the server
		// starts.
		System.setProperty("buypack.updateAddress", "http://127.0.0.1:" + http.getAddress().getPort());
		return http;
	}

	@Test
	public void newerVersionIsAnnouncedToConsoleAndOps() throws Exception {
		// The list runs oldest to newest, so v1.7, the last entry, is announced to the console and
		// to an op when he joins.
		HttpServer http = updateServer("[{\"name\":\"BuyPack v1.6.0\"},{\"name\":\"BuyPack v1.7\"}]");
		try {
			start().type("op Steve");
			assertTrue(console.text(), console.text().contains("[WARNING] [BuyPack] A new update of BuyPack is release. Version  v1.7"));
			assertTrue(console.type("join Steve").contains("[Steve] A new update of BuyPack is release. Version  v1.7"));
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void updateIsNotToldWhenNoneIsNewerOrNotificationIsOff() throws Exception {
		HttpServer http = updateServer("[{\"name\":\"BuyPack v1.6.2\"}]");
		try {
			start().type("op Steve");
			assertFalse(console.type("join Steve").contains("new update") || console.text().contains("new update"));
			console.stop();
			http.stop(0);
			// With notification off in the rewritten config, even this newer file must not be told
			// to Alex.
			http = updateServer("[{\"name\":\"BuyPack v1.10\"}]");
			config("false", "false", "false");
			start().type("op Alex");
			assertFalse(console.type("join Alex").contains("new update"));
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void mistypedCommandGivesTheUsage() throws Exception {
		start().type("join Steve");
		// A bare command and an unknown subcommand both get the usage lines.
		for (String typed : new String[] {"Steve /BuyP", "Steve /BuyP foo"}) {
			String out = console.type(typed);
			assertTrue(out, out.contains("Mistyped command!") && out.contains("/BuyP list | info <pack>"));
		}
	}
}
