/*
 * Runs the plug-in end to end through the server's console loop. Each test feeds scripted lines on
 * standard input, captures everything players and the console print, and compares it with an exact
 * transcript. The first test writes no configuration file, while the second writes one into the
 * plug-in's data folder before the server starts.
 */
package tortelin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TorteLinTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Returns only once the scripted input runs out, so all output is captured before the real
		// standard output is put back.
		Server.main(new String[] { plugins.getRoot().getPath() });
		System.setOut(out);
		return printed.toString("UTF-8").replace('\u00a7', '$');
	}

	@Test
	public void chatsOnTheDefaults() throws Exception {
		assertEquals("[alice] $8bob$c: $7hi &aall\n[bob] $8bob$c: $7hi &aall\n[alice] $8$6alice$c: $7$lhey $ayou\n[bob] $8$6alice$c: $7$lhey $ayou\n",
				run("join alice w 0 0 0 op", "join bob w 500 0 0", "bob hi &aall", "alice !hey &ayou", "bob"));
	}

	@Test
	public void sendsWithinReceiveDistance() throws Exception {
		// Written before run(), which enables the plug-in, so the file exists from the server's
		// start.
		Files.writeString(plugins.newFolder("TorteLin").toPath().resolve("ChatConfiguration.yml"),
				"Chat.Format: '%PlayerName%%PlayerCustomName%: %Message%'\nChat.ReceiveDistance: 10\nCommand.Exceptions.LessArguments: Too few\n");
		assertEquals("[ann] bob: near\n[bob] bob: near\n[cid] bob: over there\n[bob] Too few\n[bob] $c/lmsg <x> <y> <z> <message>\n"
				+ "bob tried to execute this command with an error: /sendLocationMessage a 0 0 x\nYour need to be a player to execute this command!\n",
				run("join dan v 0 0 0", "join ann w 0 0 0", "join bob w 5 0 0", "join cid w 100 0 0", "bob near", "bob /lmsg 100 0 3 over there", "bob /lmsg 1 2",
						"bob /sendLocationMessage a 0 0 x", "/lmsg 0 0 0 hi"));
	}

}
