// Stands in for a Minecraft server: it enables the plug-in and takes players, chat and commands from its console.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, entry) -> server.commands.put(name, new Command(entry.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", (String) description.get("name")));
		plugin.onEnable();

		Map<String, World> worlds = new LinkedHashMap<>();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine();
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				server.players.put(words[1], new Player(words[1], new Location(worlds.computeIfAbsent(words[2], name -> new World() {}), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])), line.endsWith(" op")));
				continue;
			}
			CommandSender sender = line.startsWith("/") ? System.out::println : server.players.get(words[0]);
			String text = line.replaceFirst("^[^/ ]+ ?", "");
			if (text.startsWith("/")) {
				String[] command = text.substring(1).split(" ");
				// An unknown command name throws a NullPointerException here, where Bukkit replies
				// with an unknown-command message.
				server.getPluginCommand(command[0]).execute(sender, command[0], Arrays.copyOfRange(command, 1, command.length));
				continue;
			}
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
			server.pluginManager.callEvent(event);
			// Bukkit would build the line from the event's format and message and send it only to
			// the event's recipients; here every online player gets "<name> text".
			if (!event.isCancelled())
				for (Player player : server.getOnlinePlayers())
					player.sendMessage("<" + words[0] + "> " + text);
		}
	}

}
