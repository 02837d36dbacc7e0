// Stand-in for the Bukkit API: the server a plug-in runs on.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();
	World getWorld(String name);
}
