/*
 * Provides staff warp points: /settp stores the player's current coordinates and world under
 * Warps.<name> in the plugin config and adds the name to a warplist string list, /guardtp and
 * /modtp teleport to a stored warp, /deltp removes one, and /listtp prints the list. Warp names
 * are lowercased on every store and lookup, so names match regardless of case, while some messages
 * echo the name as typed. Each command checks its own node from Permissions, and those five nodes
 * are registered on enable and removed on disable. Command handlers change only the in-memory
 * config; it is written to disk in onEnable and onDisable.
 */
package me.welderix.StaffTP;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffTP extends JavaPlugin {
	public final  Logger logger   = Logger.getLogger("Minecraft");
	public static StaffTP plugin;
	
	@Override
	public void onDisable() {
		PluginManager		pm = getServer().getPluginManager();
		PluginDescriptionFile	pdfFile = this.getDescription();
		
		logger.info(pdfFile.getName() + " Has Been Disabled!");
		// Writes out any warps added or deleted since the last save, because the command handlers
		// never save the config themselves.
		saveConfig();
		
		// Unregisters the same five nodes added in onEnable, so that enabling the plugin again can
		// add them without a duplicate-registration error.
		pm.removePermission(new Permissions().deltp);
		pm.removePermission(new Permissions().guardtp);
		pm.removePermission(new Permissions().modtp);
		pm.removePermission(new Permissions().settp);
		pm.removePermission(new Permissions().listtp);
	}
    
  @Override
	public void onEnable() {
		PluginManager		pm = getServer().getPluginManager();
		PluginDescriptionFile	pdfFile = this.getDescription();
		
		logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");
		getConfig().options().copyDefaults();
		// Saving right away creates the config file on disk if it does not exist yet.
		saveConfig();
		
		pm.addPermission(new Permissions().deltp);
		pm.addPermission(new Permissions().guardtp);
		pm.addPermission(new Permissions().modtp);
		pm.addPermission(new Permissions().settp);
		pm.addPermission(new Permissions().listtp);
	}
    
		/**
		 * Branches on the typed label, compared without regard to case. Every path returns true,
		 * so Bukkit never prints the command's usage text, and each branch sends its own usage
		 * messages instead.
		 */
		public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			// Non-player senders are refused because every command either reads the sender's
			// location or teleports the sender.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can perform this command");
				return true;
			}
			Player		player			= (Player) sender;
	
			if (commandLabel.equalsIgnoreCase("settp")) {
			  if (sender.hasPermission(new Permissions().settp)) {
			  	if (args.length == 0) {
			  		player.sendMessage(ChatColor.RED + "USAGE: /settp <warp>");
			  	}
			  	else if (args.length == 1) {
			  		// getString serves as an existence test here: it is non-null once Warps.<name>
			  		// holds a section, so an existing name is refused rather than overwritten.
			  		if (getConfig().getString("Warps." + args[0].toLowerCase()) != null) {
			  			player.sendMessage(ChatColor.RED + "That warp already exists");
			  		} else {
			  			double x = player.getLocation().getX();
			  			double y = player.getLocation().getY();
			  			double z = player.getLocation().getZ();
			  			
			  			// Only x, y, z and the world name are stored, and the teleport builds its
			  			// Location from these alone, so arriving players face yaw 0 and pitch 0.
			  			getConfig().set("Warps." + args[0].toLowerCase() + ".x", x);
					  	getConfig().set("Warps." + args[0].toLowerCase() + ".y", y);
					  	getConfig().set("Warps." + args[0].toLowerCase() + ".z", z);
					  	getConfig().set("Warps." + args[0].toLowerCase() + ".world", player.getWorld().getName());
					  	// warplist is kept apart from the Warps section and is read only by
					  	// /listtp, so each change must be written back with set. For example,
					  	// /settp Spawn adds "spawn".
					  	List<String> warplist = getConfig().getStringList("warplist");
					  	warplist.add(args[0].toLowerCase());
					  	getConfig().set("warplist", warplist);
					  	
				  		player.sendMessage(ChatColor.GOLD + "[StaffTP]" + ChatColor.GREEN + "Warp set to " + args[0]);
			  		}
			  	}
			  	else if (args.length >= 2) {
			  		player.sendMessage(ChatColor.RED + "Too Many Arguments");
			  		player.sendMessage(ChatColor.RED + "USAGE: /settp <warp>");
				}
	   	} else {
	   		player.sendMessage(ChatColor.RED + "You do not have permission to perform this command");
	   	}
		} else if (commandLabel.equalsIgnoreCase("guardtp")) {
  		if (sender.hasPermission(new Permissions().guardtp)) {
	  		if (args.length == 0) {
	  			player.sendMessage(ChatColor.RED + "USAGE: /guardtp <warpName>");
	  		}
		  	else if (args.length == 1) {
		  		// An unknown name gives null here, so the teleport below runs only for a stored
		  		// warp.
		  		if (getConfig().getString("Warps." + args[0].toLowerCase()) == null) {
		  			player.sendMessage(ChatColor.RED + "That is not a defined warp");
		  		} else {
		  			double x = getConfig().getDouble("Warps." + args[0].toLowerCase() + ".x");
		  			double y = getConfig().getDouble("Warps." + args[0].toLowerCase() + ".y");
		  			double z = getConfig().getDouble("Warps." + args[0].toLowerCase() + ".z");
		  			
		  			// If the world key is missing, the player's current world name is used as the
		  			// fallback.
		  			player.teleport(new Location(getServer().getWorld(getConfig().getString("Warps." + args[0].toLowerCase() + ".world", player.getWorld().getName())),x,y,z));
	  				player.sendMessage(ChatColor.GOLD + "[StaffTP]" + ChatColor.BLUE + "GUARDTP: " + ChatColor.GREEN + "Teleported to " + args[0].toLowerCase());
	 			}
	  		}
			  	else if (args.length >= 2) {
					player.sendMessage(ChatColor.RED + "Too Many Arguments");
			  		player.sendMessage(ChatColor.RED + "USAGE: /guardtp <warp>");
				}
	    	} else {
				player.sendMessage(ChatColor.RED + "You do not have permission to perform this command");
			}
		} else if (commandLabel.equalsIgnoreCase("modtp")) {
   		// This is the same lookup and teleport as /guardtp; only the permission node and the
   		// yellow MODTP tag differ.
   		if (sender.hasPermission(new Permissions().modtp)) {
	  		if (args.length == 0) {
	  			player.sendMessage(ChatColor.RED + "USAGE: /modtp <warpName>");
	  		}
		  	else if (args.length == 1) {
		  		if (getConfig().getString("Warps." + args[0].toLowerCase()) == null) {
		  			player.sendMessage(ChatColor.RED + "That is not a defined warp");
		  		} else {
		  			double x = getConfig().getDouble("Warps." + args[0].toLowerCase() + ".x");
		  			double y = getConfig().getDouble("Warps." + args[0].toLowerCase() + ".y");
		  			double z = getConfig().getDouble("Warps." + args[0].toLowerCase() + ".z");
		  			
		  			player.teleport(new Location(getServer().getWorld(getConfig().getString("Warps." + args[0].toLowerCase() + ".world", player.getWorld().getName())),x,y,z));
	  				player.sendMessage(ChatColor.GOLD + "[StaffTP]" + ChatColor.YELLOW + "MODTP: " + ChatColor.GREEN + "Teleported to " + args[0].toLowerCase());
	 			}
	  		}
			  	else if (args.length >= 2) {
					player.sendMessage(ChatColor.RED + "Too Many Arguments");
			  		player.sendMessage(ChatColor.RED + "USAGE: /modtp <warp>");
				}
				} else {
			player.sendMessage(ChatColor.RED + "You do not have permission to perform this command");
	   }
	  } else if (commandLabel.equalsIgnoreCase("deltp")) {
	  	if (sender.hasPermission(new Permissions().deltp)) {
	  		if (args.length == 0) {
		  		player.sendMessage(ChatColor.RED + "USAGE: /deltp <warpName>");
		  	}
			  	else if (args.length == 1 && getConfig().getString("Warps." + args[0].toLowerCase()) == null) {
			  		player.sendMessage(ChatColor.RED + "That is not a defined warp");
			  	}
			  	else if (args.length == 1) {
	  				// Setting the section to null removes the warp and all its coordinates;
	  				// a name that was never set is refused above.
	  				getConfig().set("Warps." + args[0].toLowerCase(), null);
	  				player.sendMessage(ChatColor.GOLD + "[StaffTP]" +ChatColor.GREEN + "You have successfully deleted the warp " + args[0]);
					  // The lowercased name is also taken out of warplist; List.remove drops only
					  // the first matching entry.
					  List<String> warplist = getConfig().getStringList("warplist");
					  warplist.remove(args[0].toLowerCase());
					  getConfig().set("warplist", warplist);
	  			}
			  	else if (args.length >= 2) {
			  		player.sendMessage(ChatColor.RED + "Too Many Arguments");
			  		player.sendMessage(ChatColor.RED + "USAGE: /deltp <warp>");
				}
	   	} else {
	   		player.sendMessage(ChatColor.RED + "You do not have permission to perform this command");
	   	}
			} else if (commandLabel.equalsIgnoreCase("listtp")) {
	   		if (sender.hasPermission(new Permissions().listtp)) {
	  			// The list is printed through its toString, giving text such as [spawn, mine], or
	  			// [] when no warps exist.
	  			player.sendMessage(ChatColor.GOLD + "[StaffTP]" + ChatColor.DARK_GREEN + "Current Warps: " + ChatColor.GRAY + getConfig().getStringList("warplist"));
	   		}
			}
			return true;
		}
}
