// Stands in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final Location location;
	private final boolean op;

	public Player(String name, Location location, boolean op) {
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public String getCustomName() {
		return null;
	}

	public String getDisplayName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Grants any permission to operators only, unlike Bukkit, which checks the named permission
	 * and its defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

}
