// Stands in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		// Case-sensitive here; Bukkit lowercases the name before looking it up.
		return server.getPluginCommand(name);
	}

	public void onEnable() {
	}

}
