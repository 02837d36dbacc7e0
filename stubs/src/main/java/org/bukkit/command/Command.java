// Stand-in for the Bukkit API: a command handed to a plug-in's onCommand.
package org.bukkit.command;

public abstract class Command {
}
