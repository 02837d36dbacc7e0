/*
 * Runs the StaffTP plug-in end to end through ConsoleServer and checks what it printed or left in
 * config.yml. Each session enables the plug-in from plugin.yml and feeds it scripted console
 * lines. It then disables the plug-in when the input runs out. A line such as "alice /settp home"
 * is player alice typing that command, "op" makes a player an operator and "tp" moves one. JUnit
 * gives each test a fresh instance and temporary folder, so the output buffer and saved warps
 * carry over between sessions only within one test.
 */
package me.welderix.StaffTP;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.permissions.Permission;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.ConsoleServer;

class StaffTPTest {
	@TempDir
	File plugins;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * Constructing the server enables the plug-in, and reaching the end of the lines disables it.
	 * The returned text is everything printed so far in this test, earlier sessions included.
	 */
	String session(String... lines) throws Exception {
		new ConsoleServer(new PrintStream(output), plugins).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return output.toString();
	}

	static void assertHas(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), out);
	}

	/**
	 * The part is treated as a regular expression. The limit -1 keeps trailing empty pieces, so
	 * "aXbX" split on "X" gives "a", "b" and "", a count of 2.
	 */
	static int count(String out, String part) {
		return out.split(part, -1).length - 1;
	}

	@Test
	void enableRegistersNodesAndDisableSavesWarpsAndRemovesNodes() throws Exception {
		Permissions permissions = new Permissions();
		Permission[] nodes = {permissions.settp, permissions.guardtp, permissions.modtp, permissions.deltp, permissions.listtp};
		// The constructor already enabled the plug-in, so the assertions expect config.yml on disk
		// and every node already registered, which makes re-adding one throw.
		ConsoleServer server = new ConsoleServer(new PrintStream(output), plugins);
		assertTrue(new File(plugins, "StaffTP/config.yml").exists());
		for (Permission node : nodes) assertThrows(IllegalArgumentException.class, () -> server.addPermission(node));
		// End of input disables the plug-in. The nodes can then be added without error, showing
		// they were removed, and the next session lists the warp saved on disable.
		server.run(new BufferedReader(new StringReader("op alice\nalice /settp home")));
		for (Permission node : nodes) server.addPermission(node);
		assertHas(session("op alice", "alice /listtp"), "StaffTP Version 1.0 Has Been Enabled!", "StaffTP Has Been Disabled!", "[home]");
	}

	@Test
	void settpStoresPosition() throws Exception {
		assertHas(session("op alice", "tp alice 1.5 64 -3", "alice /settp Home"), "Warp set to Home");
		// The name is expected lower-cased, the coordinates as doubles and the world as "world",
		// since this tp line names none.
		assertHas(new String(Files.readAllBytes(new File(plugins, "StaffTP/config.yml").toPath())), "home: {x: 1.5, y: 64.0, z: -3.0, world: world}");
	}

	@ParameterizedTest
	@ValueSource(strings = {"guardtp", "modtp"})
	void teleportsToWarp(String command) throws Exception {
		// The warp is set at 1 2 3 in nether, then alice moves to 9 9 9 in world, and "Home" in
		// other capitals is expected to find "home".
		String out = session("op alice", "tp alice 1 2 3 nether", "alice /settp home", "tp alice 9 9 9", "alice /" + command + " Home");
		// The two joined lines check that the command's teleport is the very next thing printed
		// after the move to 9 9 9.
		assertHas(out, "9.0 in world\nalice is at 1.0 2.0 3.0 in nether\n", command.toUpperCase() + ": ", "Teleported to home");
	}

	@Test
	void deltpRemovesWarpSetWithOtherCapitals() throws Exception {
		assertHas(session("op alice", "alice /settp Home", "alice /deltp HOME", "alice /listtp"), "deleted the warp HOME", "[]");
	}

	@Test
	void listtpShowsWarps() throws Exception {
		assertHas(session("op alice", "alice /settp home", "alice /settp mine", "alice /listtp"), "Current Warps: ", "[home, mine]");
	}

	@Test
	void errorPaths() throws Exception {
		// Alice, an operator, makes each command fail once with no argument and once with two. Bob
		// was never made an operator, and console is not a player.
		String out = session("op alice", "alice /settp", "alice /guardtp", "alice /modtp", "alice /deltp",
			"alice /settp a b", "alice /guardtp a b", "alice /modtp a b", "alice /deltp a b",
			"bob /settp a", "bob /guardtp a", "bob /modtp a", "bob /deltp a", "bob /listtp", "console /listtp",
			"alice /settp home", "alice /settp HOME", "alice /guardtp away", "alice /modtp away");
		assertHas(out, "USAGE: /settp <warp>", "USAGE: /guardtp <warpName>", "USAGE: /modtp <warpName>", "USAGE: /deltp <warpName>", "Only players can perform this command");
		// The four two-argument commands from alice.
		assertEquals(4, count(out, "Too Many Arguments"), out);
		// Four of bob's five commands are expected to print this.
		assertEquals(4, count(out, "You do not have permission to perform this command"), out);
		// Neither bob nor console gets a listing.
		assertFalse(out.contains("Current Warps"), out);
		// "HOME" clashes with "home", so names are compared ignoring case.
		assertEquals(1, count(out, "That warp already exists"), out);
		// Once each for guardtp and modtp to the unset "away".
		assertEquals(2, count(out, "That is not a defined warp"), out);
	}
}
