/*
 * Holds the five permission nodes, one for each staff command, which the plugin registers and each
 * command handler checks before running.
 */
package me.welderix.StaffTP;

import org.bukkit.permissions.Permission;

public class Permissions {
	public Permission settp			= new Permission("stafftp.settp");
	public Permission guardtp	= new Permission("stafftp.guardtp");
	public Permission modtp			= new Permission("stafftp.modtp");
	public Permission deltp			= new Permission("stafftp.deltp");
	public Permission listtp		= new Permission("stafftp.listtp");
	
}
