/*
 * Tests the colour plugin end to end by loading its compiled classes from target/classes into a
 * StandInServer, driving it with console lines (perm, cmd, click, chat) and comparing what the
 * server printed. Each test that needs its own config writes config.yml under the JUnit temporary
 * plugins folder before start(), so the file is on disk when the plugin loads. Calling start()
 * again builds a new server on the same folder, which acts as a restart that keeps the file. The
 * output buffer is shared by every server a test starts, and run() clears it first so each
 * assertion sees only that call's lines.
 */
package me.galvavia.colour;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Loads the plugin through the stand-in server, as it loads a jar, and plays it as players would. */
class ColourTest {
	@TempDir
	File plugins;
	/**
	 * Each server gets a fresh PrintStream over this same buffer, so it outlives restarts within
	 * one test.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	private Path config() {
		// The folder name comes from the name in plugin.yml, because load names the data folder
		// after it.
		return new File(plugins, "colour/config.yml").toPath();
	}

	private void writeConfig(String text) throws Exception {
		Files.createDirectories(config().getParent());
		Files.write(config(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Starts a new server on the plugins folder, as a restart does. */
	private void start() throws Exception {
		// Autoflush makes each println land in the buffer at once, and UTF-8 on both ends keeps
		// '§' intact when run() decodes it.
		server = new StandInServer(new PrintStream(output, true, "UTF-8"));
		// Needs the built plugin and its plugin.yml in target/classes; without plugin.yml, load
		// throws IllegalArgumentException.
		server.load(new File("target/classes"), plugins);
	}

	/** Runs console lines and gives what they printed. */
	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString("UTF-8");
	}

	@Test
	void enableWritesTheBundledConfigAndKeepsAnExistingOne() throws Exception {
		start();
		assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8),
				new String(Files.readAllBytes(config()), StandardCharsets.UTF_8));

		writeConfig("enabled: true\nnoperms: '&6Ask staff'\n");
		start();
		assertEquals("enabled: true\nnoperms: '&6Ask staff'\n", new String(Files.readAllBytes(config()), StandardCharsets.UTF_8));
		// Sam has no permission, so the reply shows the kept file's noperms text with '&6' turned
		// into '§6'.
		assertEquals("[Sam] §6Ask staff\n", run("cmd Sam chat"));
	}

	@Test
	void chatOpensTheMenuWithPermissionOnlyAndWhenEnabled() throws Exception {
		start();
		// Only the listing after the last "open: " is compared, so the second opening must still
		// show twelve single wools; a menu refilled without clearing would merge into x2 stacks
		// through addItem.
		String twice = run("perm Alex ccp.use", "cmd Alex chat", "cmd Alex chat");
		assertEquals("open: Chat Colour\n"
				+ "0 WOOL:13 x1 §2Green Chat\n"
				+ "1 WOOL:9 x1 §9Cyan Chat\n"
				+ "2 WOOL:14 x1 §4Red Chat\n"
				+ "3 WOOL:10 x1 §5Purple Chat\n"
				+ "4 WOOL:1 x1 §cOrange Chat\n"
				+ "5 WOOL:7 x1 §7Gray Chat\n"
				+ "6 WOOL:11 x1 §1Blue Chat\n"
				+ "7 WOOL:5 x1 §aLime Chat\n"
				+ "8 WOOL:3 x1 §bLight Blue Chat\n"
				+ "9 WOOL:6 x1 §dPink Chat\n"
				+ "10 WOOL:4 x1 §eYellow Chat\n"
				+ "11 WOOL:0 x1 §fWhite Chat\n", twice.substring(twice.lastIndexOf("open: ")));
		assertEquals("[Sam] §cNo permission\n", run("cmd Sam chat"));

		writeConfig("enabled: false\nnoperms: '&cNo permission'\n");
		start();
		// With enabled false nothing is printed at all, not even the no-permission reply.
		assertEquals("", run("perm Alex ccp.use", "cmd Alex chat", "cmd Sam chat"));
	}

	@Test
	void clickOnAWoolIsCancelledAndSwitchesTheColour() throws Exception {
		start();
		run("perm Alex ccp.use", "cmd Alex chat");
		// Slot 0 holds the green wool, which is why the next chat line carries §2.
		assertEquals("click cancelled\n", run("click Alex 0"));
		assertEquals("<Alex> §2hi\n", run("chat Alex hi"));
		run("click Alex 2");
		assertEquals("<Alex> §4hello\n", run("chat Alex hello"));

		// The server reports a handler's exception on stderr; a click on an empty slot must throw none.
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true, "UTF-8"));
		try {
			// Slot 12 is past the last filled slot 11, so getCurrentItem gives null; the click is
			// still cancelled and the colour stays §4.
			assertEquals("click cancelled\n<Alex> §4again\n", run("click Alex 12", "chat Alex again"));
		} finally {
			System.setErr(err);
		}
		// Read only after stderr is restored, so a failed assertion above cannot leave System.err
		// redirected.
		assertEquals("", errors.toString("UTF-8"));
	}

	@Test
	void chatGetsThePickedColourOrTheDefault() throws Exception {
		writeConfig("enabled: true\ndefaultcolour: '&7'\n");
		start();
		// Slot 9 is the pink wool (§d); Sam never picks one and gets defaultcolour '&7', shown as
		// §7.
		run("perm Alex ccp.use", "cmd Alex chat", "click Alex 9");
		assertEquals("<Alex> §dhello\n<Sam> §7hi\n", run("chat Alex hello", "chat Sam hi"));
	}
}
