package me.solnodex.essentialsknight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in as the stand-in server loads it from plugin.yml, driven by console lines as in the
 * README: players join and type commands, and each test reads what they receive.
 */
class KnightEssentialsTest {

	/**
	 * The refusal text is matched without its colour codes, because the printed lines appear
	 * without them in the assertions below.
	 */
	private static final String NO_PERMISSION = "You don't have permissions!";

	/**
	 * The plug-in's data ends up under plugins/KnightEssentials in this folder, which is where the
	 * first test looks for its files.
	 */
	@TempDir
	File folder;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Autoflush with UTF-8 means every line is already in the buffer when type decodes it.
		server = new Server(folder, new PrintStream(output, true, "UTF-8"));
		// Loads plugin.yml and the main class from the build output, so the main sources must be
		// compiled before the tests run.
		server.load(new File("target/classes"));
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** Types the lines at the console and returns what they printed. */
	private String type(String... lines) {
		// Without this reset, text from earlier calls would leak into later assertions.
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * stop runs onDisable before the new server is built on the same folder, so only what the
	 * plug-in wrote to disk survives.
	 */
	private void restart() throws Exception {
		stop();
		start();
	}

	/**
	 * Each check is a plain substring search, so line order and extra output are not checked.
	 */
	private static void assertHas(String printed, String... expected) {
		for (String line : expected) {
			assertTrue(printed.contains(line), "expected '" + line + "' in:\n" + printed);
		}
	}

	@Test
	void enablingCreatesTheDataFilesAndGreetsOnJoin() {
		for (String file : new String[] {"config.yml", "warps.yml", "homes.yml"}) {
			assertTrue(new File(folder, "plugins/KnightEssentials/" + file).isFile(), file);
		}
		assertHas(type("join Steve"), "Steve: [Knight Essentials] Welcome to the server, Steve!");
	}

	@Test
	void helpListsTheCommands() {
		assertHas(type("join Steve", "op Steve", "Steve /help"), "Steve: /ban | ban a player from the server.", "Steve: /trash | throw stuff away?");
	}

	@Test
	void aPlayerWithoutOpOrPermissionIsRefusedAndAGrantedOneIsServed() {
		// Bob is neither op nor granted knight.heal here; the next line shows that the permission
		// alone is enough.
		assertHas(type("join Bob", "Bob /heal"), "Bob: [Knight Essentials] " + NO_PERMISSION);
		assertHas(type("perm Bob knight.heal", "Bob /heal"), "Bob: [Knight Essentials] Bob Has Been Healed!");
	}

	@Test
	void healAndFeedRestoreOneselfOrANamedPlayer() {
		// Alex ends at food 2 and health 20 - 4 = 16, which is why /feed below reports food 20 but
		// leaves health at 16.0.
		type("join Steve", "op Steve", "join Alex", "damage Steve 5", "hunger Steve 3", "hunger Alex 2", "damage Alex 4");
		assertHas(type("Steve /heal", "show Steve"), "Steve Has Been Healed!", "health 20.0, food 20");
		assertHas(type("Steve /feed Alex", "show Alex"), "Alex: [Knight Essentials] Alex Has Been Fed!", "health 16.0, food 20");
		// The lowercase "alex" shows that the target lookup ignores case, and the confirmation
		// goes to the target, not to Steve.
		assertHas(type("Steve /heal alex", "show Alex"), "Alex: [Knight Essentials] Alex Has Been Healed!", "health 20.0, food 20");
		// Both commands print the same text, so this passes if either one does.
		assertHas(type("Steve /heal Nobody", "Steve /feed Nobody"), "Steve: [Knight Essentials] That Player Is Not Online!");
	}

	@Test
	void flyAndGodToggle() {
		type("join Steve", "op Steve");
		assertHas(type("Steve /fly", "show Steve"), "Flying has been Enabled!", "flight true");
		assertHas(type("Steve /fly", "show Steve"), "Flying has been Disabled!", "flight false");
		// God mode cancels the damage event, so health stays at 20.0; once it is toggled off, the
		// same 5 points leave 15.0.
		assertHas(type("Steve /god", "damage Steve 5", "show Steve"), "God Mode Has Been Enabled.", "health 20.0");
		assertHas(type("Steve /god", "damage Steve 5", "show Steve"), "God Mode Has Been Disabled.", "health 15.0");
	}

	@Test
	void broadcastAndBcReachEveryPlayer() {
		type("join Steve", "op Steve", "join Alex");
		assertHas(type("Steve /broadcast hi all"), "Steve: [Broadcast] hi all", "Alex: [Broadcast] hi all");
		assertHas(type("Steve /bc again"), "Alex: [Broadcast] again");
		// /bc with no message gets the plug-in's own usage text.
		assertHas(type("Steve /bc"), "Steve: [Knight Essentials] The correct usage is /broadcast <msg> or /bc <msg>");
	}

	@Test
	void trashCountsTheItemsThrownAway() {
		type("join Steve", "op Steve");
		// The two stacks add up: 64 + 3 = 67 items counted when the trash inventory closes.
		assertHas(type("Steve /trash", "put Steve 64", "put Steve 3", "close Steve"), "Steve: [Knight Essentials] You removed 67 items from your inventory.");
		assertHas(type("Steve /trash", "close Steve"), "You did not remove any items from your inventory.");
	}

	@Test
	void kickAndBanTakeAPlayerOff() {
		type("join Steve", "op Steve", "join Alex");
		// The kick message's second line starts with a space, which gives the two spaces after
		// "Alex:"; show then proves Alex is gone.
		assertHas(type("Steve /kick Alex spamming chat", "show Alex"), "Alex:  Reason: spamming chat", "Steve: [Knight Essentials] Successfully kicked: Alex", "Alex is not online");
		// Alex is already kicked, so /ban finds no online target.
		assertHas(type("Steve /ban Alex"), "Steve: [Knight Essentials] Alex is not online.");
		// The second join is turned away by the name ban, so show again reports Alex offline.
		assertHas(type("join Alex", "Steve /ban Alex griefing", "join Alex", "show Alex"), "Alex:  Reason: griefing", "Successfully banned: Alex",
				"Alex: You are banned from this server!", "Alex is not online");
	}

	@Test
	void gamemodeCommandsSetTheSendersMode() {
		type("join Steve", "op Steve");
		assertHas(type("Steve /gmc", "show Steve"), "Gamemode has been updated Creative.", "CREATIVE");
		assertHas(type("Steve /gmsp", "show Steve"), "Gamemode has been updated Spectator.", "SPECTATOR");
		assertHas(type("Steve /gms", "show Steve"), "Gamemode has been updated Survival.", "SURVIVAL");
		// Two arguments make /gms return false, so the usage declared in plugin.yml is printed.
		assertHas(type("Steve /gms a b"), "Steve: /gms [player]");
	}

	@Test
	void spawnGoesToTheSetSpawn() {
		type("join Steve", "op Steve");
		assertHas(type("Steve /spawn"), "The Spawn Has Not been Set!");
		// The spawn is taken from Steve's position when /setspawn runs; the later move proves that
		// /spawn brings him back.
		type("move Steve world_nether 10 70 -5", "Steve /setspawn", "move Steve world 1 2 3");
		assertHas(type("Steve /spawn", "show Steve"), "You Have Been Teleported To The Spawn!", "in world_nether at 10.0 70.0 -5.0");
	}

	@Test
	void tpGoesToAnOnlinePlayer() {
		type("join Steve", "op Steve", "join Alex", "move Alex world_nether 7 80 9");
		// "Al" reaches Alex by prefix match, and the confirmation repeats the name as typed.
		assertHas(type("Steve /tp Al", "show Steve"), "You have teleported to Al.", "Steve is in world_nether at 7.0 80.0 9.0");
		assertHas(type("Steve /tp Nobody"), "Could Not Find Player - Nobody!");
	}

	@Test
	void warpsAreSetUsedAndDeleted() {
		type("join Steve", "op Steve");
		assertHas(type("Steve /setwarp"), "You must provide a name.");
		// The warp is saved as "Shop" but is used and deleted as "shop", so warp names are matched
		// without regard to case.
		type("move Steve world_nether 10 70 -5", "Steve /setwarp Shop", "move Steve world 1 2 3");
		assertHas(type("Steve /warp shop", "show Steve"), "You have warped to :  shop", "in world_nether at 10.0 70.0 -5.0");
		assertHas(type("Steve /delwarp shop", "Steve /warp shop"), "Successfuly deleted warp : shop", "A warp with that name does not exist!");
	}

	@Test
	void homesAreSetUsedAndDeletedAndSurviveARestart() throws Exception {
		type("join Steve", "op Steve", "move Steve world_nether 10 70 -5");
		// "Base" is reported back as "base", so home names are lowercased when stored.
		assertHas(type("Steve /sethome Base", "move Steve world 1 2 3"), "Successfuly added a new home : base");
		restart();
		assertHas(type("join Steve", "op Steve", "Steve /home base", "show Steve"), "You went to home :  base", "in world_nether at 10.0 70.0 -5.0");
		assertHas(type("Steve /delhome base", "Steve /home base"), "Successfuly deleted home : base", "A home with that name does not exist!");
		assertHas(type("Steve /home", "Steve /delhome"), "Steve: [Knight Essentials] You must provide a name.");
		// Alex gets no "You went to home" message for Steve's home, so homes are per player.
		assertFalse(type("join Alex", "op Alex", "Alex /home base").contains("You went to home"));
	}

	@Test
	void muteSilencesTheSendersChatUntilToggledBack() {
		type("join Steve", "op Steve", "join Alex");
		String muted = type("Steve /mute", "Steve hello");
		assertHas(muted, "Steve: [Knight Essentials] You have been muted.");
		// The chat line must be missing from every recipient's output, not just one.
		assertFalse(muted.contains("<Steve> hello"), muted);
		assertHas(type("Steve /mute", "Steve hello"), "You have been unmuted.", "Alex: <Steve> hello");
	}

	@Test
	void homesAndWarpsListTheirNames() {
		type("join Steve", "op Steve");
		assertHas(type("Steve /homes", "Steve /warps"), "No homes have been set.", "No warps have been set.");
		// The names come back in the order they were set.
		assertHas(type("Steve /sethome base", "Steve /sethome mine", "Steve /homes"), "Steve: [Knight Essentials] [base, mine]");
		assertHas(type("Steve /setwarp shop", "Steve /setwarp mine", "Steve /warps"), "Steve: [Knight Essentials] [shop, mine]");
	}

	@Test
	void aSecondHomeKeepsTheFirst() {
		type("join Steve", "op Steve", "move Steve world 1 2 3", "Steve /sethome base", "move Steve world_nether 4 5 6", "Steve /sethome mine");
		assertHas(type("Steve /home base", "show Steve"), "in world at 1.0 2.0 3.0");
		assertHas(type("Steve /home mine", "show Steve"), "in world_nether at 4.0 5.0 6.0");
	}

	@Test
	void aWarpKeepsItsPlaceAndFacingAcrossARestart() throws Exception {
		// Yaw 90 and pitch -30 must survive the restart along with the coordinates.
		type("join Steve", "op Steve", "move Steve world_nether 10 70 -5 90 -30", "Steve /setwarp shop");
		restart();
		assertHas(type("join Steve", "op Steve", "Steve /warp shop", "show Steve"), "in world_nether at 10.0 70.0 -5.0 90.0 -30.0");
	}

	@Test
	void gamemodeAndFlyFindANamedPlayerAnywhereAndSayNotOnlineOnce() {
		type("join Steve", "op Steve", "join Bob", "join Alex");
		// assertEquals on the trimmed output means exactly one line was printed: the target is
		// told, and Steve gets nothing.
		assertEquals("Alex: [Knight Essentials] Gamemode has been updated Creative.", type("Steve /gmc Alex").trim());
		assertEquals("Alex: [Knight Essentials] Gamemode has been updated Spectator.", type("Steve /gmsp alex").trim());
		assertEquals("Alex: [Knight Essentials] Gamemode has been updated Survival.", type("Steve /gms Alex").trim());
		assertEquals("Alex: [Knight Essentials] Flying has been Enabled!", type("Steve /fly Alex").trim());
		for (String label : new String[] {"gms", "gmc", "gmsp", "fly"}) {
			// Each unknown target must produce exactly one refusal line, with two spaces after the
			// prefix.
			assertEquals("Steve: [Knight Essentials]  That Player Is Not Online!", type("Steve /" + label + " Nobody").trim());
		}
	}

	@Test
	void theConsoleRunningAPlayersCommandIsOnlyShownTheUsageWhereOneIsDeclared() {
		type("join Steve");
		// Seven console commands print a single line in total: only /gmc, which has a declared
		// usage, answers the console, and the others stay silent.
		assertEquals("CONSOLE: /gmc [player]", type("/spawn", "/warps", "/fly", "/broadcast hi", "/bc hi", "/god", "/gmc").trim());
	}
}
