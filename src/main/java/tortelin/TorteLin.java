package tortelin;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TorteLin extends JavaPlugin {

	private static TorteLin instance;

	private ChatListener chatListener;

	public void onEnable() {
		// This must be set before instantiateClasses, because the ChatListener constructor calls
		// getInstance().
		instance = this;

		// The listener must exist before it is registered for events and commands below.
		instantiateClasses();

		registerEvents();
		registerCMDs();
	}

	/**
	 * This method instantiates the listener and command executor classes of this plugin.
	 */
	private void instantiateClasses() {
		chatListener = new ChatListener();
	}

	/**
	 * This method registers all commands for its executors.
	 */
	private void registerCMDs() {
		// Both commands share the same executor, which checks the label itself.
		getCommand("sendLocationMessage").setExecutor(chatListener);
		getCommand("lmsg").setExecutor(chatListener);
	}

	/**
	 * This method registers all listener classes to the PluginManager. This works only with classes implementing Listener!
	 */
	private void registerEvents() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(chatListener, instance);
	}

	/**
	 * This method returns the plugin instance.
	 * 
	 * @return instance := the instance of the plugin class itself.
	 */
	protected static TorteLin getInstance() {
		return instance;
	}

}
