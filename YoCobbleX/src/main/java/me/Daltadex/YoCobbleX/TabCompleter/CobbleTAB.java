/*
 * Supplies tab completions for the cobblex command's first argument. Help, give and reload appear
 * only to senders with the matching permission, while info and drop depend on config switches.
 */
package me.Daltadex.YoCobbleX.TabCompleter;

import java.util.ArrayList;
import java.util.List;

import me.Daltadex.YoCobbleX.FileManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class CobbleTAB implements TabCompleter{
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		 if(command.getName().equalsIgnoreCase("cobblex")) {
		     List<String> completions = new ArrayList<String>();
	            // Only the first argument is completed, so later arguments fall through to the
	            // null return.
	            if (args.length == 1) {
	            	if (sender.hasPermission("yocobblex.command.help")) {
	            		completions.add("help");
	            	}
	            	if (sender.hasPermission("yocobblex.command.give")) {
	            		completions.add("give");
	            	}
	            	if (sender.hasPermission("yocobblex.command.reload")) {
	            		completions.add("reload");
	            	}
	            	if (FileManager.getCfg().getBoolean("messages.info.enabled")) {
		            		completions.add("info");
	            	}
					if (FileManager.getCfg().getBoolean("GUI.enabled")) {
						completions.add("drop");
					}
	            	return completions;
	            }
	        }
		// Returning null lets Bukkit fall back to its default completion of online player names.
		return null;
	}
	
}
