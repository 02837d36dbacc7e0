// Stand-in for the Bukkit API: the base of a plug-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }

	public FileConfiguration getConfig() {
		// Only the data folder's file is loaded; Bukkit's getConfig also takes defaults from the
		// jar's config.yml.
		if (config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig() { getConfig().save(); }

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
