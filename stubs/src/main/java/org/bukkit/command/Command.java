// Stand-in for the Bukkit API's Command: the plug-in reads none of its members.
package org.bukkit.command;

public class Command {
}
