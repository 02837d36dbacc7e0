// Stand-in for the Bukkit API: registers permission nodes.
package org.bukkit.plugin;

import org.bukkit.permissions.Permission;

public interface PluginManager {
	void addPermission(Permission permission);
	void removePermission(Permission permission);
}
