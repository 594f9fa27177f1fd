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
		 // Suggestions are made only for the first argument; other positions return null, which
		 // Bukkit answers with player names.
		 if(command.getName().equalsIgnoreCase("cobblex")) {
		     List<String> rt = new ArrayList<String>();
	            if (args.length == 1) {
	            	if (sender.hasPermission("yocobblex.command.help")) {
	            		rt.add("help");
	            	}
	            	if (sender.hasPermission("yocobblex.command.give")) {
	            		rt.add("give");
	            	}
	            	if (sender.hasPermission("yocobblex.command.reload")) {
	            		rt.add("reload");
	            	}
	            	// info and drop depend on config flags, not on permissions.
	            	if (FileManager.getCfg().getBoolean("messages.info.enabled")) {
		            		rt.add("info");
	            	}
					if (FileManager.getCfg().getBoolean("GUI.enabled")) {
						rt.add("drop");
					}
	            	return rt;
	            }
	        }
		return null;
	}
	
}
