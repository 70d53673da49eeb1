/*
 * Reformats player chat with a configured template and delivers it only to online players within a
 * configured range of a location, instead of the server's normal broadcast. The constructor
 * creates or loads a YAML file in the plugin data folder and reads the format, operator color,
 * range and an error text from it, so the plugin instance must already be set. Chat events and the
 * location-message command both go through sendMessage; the command uses typed coordinates instead
 * of the sender's position.
 */
package tortelin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener, CommandExecutor {

	private File configFile;
	private String format;
	private String opsColor;
	// This long value defines the max distance between the message location and the receiver...
	// (if the long value is -1 ...then all players will get every message)
	private long receiveDistance;
	private String lessArgumentsException;

	public ChatListener() {
		setupConfig();
		// Values are read once here, so edits to the file take effect only when a new listener is
		// built; '&' codes become color codes.
		format = ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(configFile).getString("Chat.Format"));
		// %PlayerName% := Name of Player ->	for ops prefixed with the operator color
		// %PlayerCustomName% := CustomName of Player ->	for ops prefixed with the operator color
		// %PlayerDisplayName% := Displayed Name of Player ->	for ops prefixed with the operator color
		// %Message% := Message of the Player
		opsColor = YamlConfiguration.loadConfiguration(configFile).getString("Chat.OperatorPrefixColor");
		receiveDistance = YamlConfiguration.loadConfiguration(configFile).getLong("Chat.ReceiveDistance");
		lessArgumentsException = ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(configFile).getString("Command.Exceptions.LessArguments"));
	}

	/**
	 * This method creates/loads the configFile.
	 */
	private void setupConfig() {
		if (!TorteLin.getInstance().getDataFolder().exists())
			TorteLin.getInstance().getDataFolder().mkdirs();

		configFile = new File(TorteLin.getInstance().getDataFolder(), "ChatConfiguration.yml");

		// Defaults are written only when the file is missing; an existing file is not topped up
		// with absent keys.
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
				FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
				config.set("Chat.Format", "&8%PlayerName%&c: &7%Message%");
				config.set("Chat.OperatorPrefixColor", ChatColor.GOLD.toString());
				config.set("Chat.ReceiveDistance", -1);
				config.set("Command.Exceptions.LessArguments", "&cToo less arguments!");
				config.save(configFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String message = e.getMessage();
		// Empty messages are cancelled and nothing is sent.
		if (message.length() <= 0) {
			e.setCancelled(true);
			return;
		}
		sendMessage(player, message, player.getLocation());
		// Cancelling stops the server's own broadcast, since sendMessage has already delivered the
		// message to the chosen receivers.
		e.setCancelled(true);
	}

	/**
	 * This method sends messages to receivers.
	 * 
	 * @param p
	 *            := Player to send from.
	 * @param message
	 *            := Message to send.
	 * @param loc
	 *            := Location to send at.
	 */
	private void sendMessage(Player p, String message, Location loc) {
		// A leading '!' is stripped, and operators get it in bold: "!hi" becomes "hi", or BOLD +
		// "hi" for an operator.
		if (message.toCharArray()[0] == '!') {
			char[] characters = message.toCharArray();
			message = "";
			for (int i = 1; i < characters.length; i++) {
				message += characters[i];
			}
			if (p.isOp())
				message = ChatColor.BOLD + message;
		}
		String newMessage = format;

		// Only players with this permission can use '&' color codes in their own text.
		if (p.hasPermission("TorteLin.Chat.color"))
			message = ChatColor.translateAlternateColorCodes('&', message);
		// Operators get the configured color before each name placeholder; a missing custom name
		// becomes an empty string.
		if (p.isOp()) {
			newMessage = newMessage.replaceAll("%PlayerName%", opsColor + p.getName());
			newMessage = newMessage.replaceAll("%PlayerCustomName%", opsColor + Objects.toString(p.getCustomName(), ""));
			newMessage = newMessage.replaceAll("%PlayerDisplayName%", opsColor + p.getDisplayName());
		} else {
			newMessage = newMessage.replaceAll("%PlayerName%", p.getName());
			newMessage = newMessage.replaceAll("%PlayerCustomName%", Objects.toString(p.getCustomName(), ""));
			newMessage = newMessage.replaceAll("%PlayerDisplayName%", p.getDisplayName());
		}
		// The message is inserted after the name placeholders are replaced, so placeholder text
		// typed by the player stays literal.
		newMessage = newMessage.replace("%Message%", message);

		Collection<? extends Player> players = TorteLin.getInstance().getServer().getOnlinePlayers();

		for (Player on : players) {
			// A negative range sends to everyone; otherwise the receiver must be in the same world
			// and within range, compared squared to avoid a square root. With range 50, a player
			// 30 blocks away gives 900 <= 2500 and receives it, while one 60 blocks away gives
			// 3600 > 2500 and does not.
			if (!(receiveDistance >= 0 && (on.getWorld() != loc.getWorld() || on.getLocation().distanceSquared(loc) > receiveDistance * receiveDistance)))
				on.sendMessage(newMessage);
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Your need to be a player to execute this command!");
			return false;
		}
		Player p = (Player) sender;
		if (!label.equalsIgnoreCase("sendLocationMessage") && !label.equalsIgnoreCase("lmsg"))// failure....command/label is not
																													// for this executor
			return false;
		// Needs x, y, z and at least one message word.
		if (args.length < 4) {
			p.sendMessage(lessArgumentsException);
			p.sendMessage(ChatColor.RED + cmd.getUsage());
			return false;
		}
		int x = 0;
		int y = 0;
		int z = 0;
		String message = "";
		World w = null;
		try {
			w = p.getWorld();
			x = Integer.parseInt(args[0]);
			y = Integer.parseInt(args[1]);
			z = Integer.parseInt(args[2]);
			// Every argument from the fourth on is joined with single spaces to form the message.
			message = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
		} catch (NumberFormatException e) {
			// The full command line is rebuilt only for the console log of a bad coordinate.
			String execution = "/" + label;
			for (String argument : args) {
				execution += " " + argument;
			}
			System.out.println(p.getName() + " tried to execute this command with an error: " + execution);
			e.printStackTrace();
			return false;
		}
		// The location is always in the sender's current world.
		Location loc = new Location(w, x, y, z);
		sendMessage(p, message, loc);
		return true;
	}

}
