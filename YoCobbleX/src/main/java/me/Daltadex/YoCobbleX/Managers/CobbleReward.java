/*
 * Holds one drop read from the config section "cobblex.drops.<Id>" at construction, and all fields
 * except the item stack are fixed from then on. The GUI item is built later by setupItemStack,
 * once the reward's share of the total weight is known. getItemStack returns null before that
 * call, and also when the GUI is disabled.
 */
package me.Daltadex.YoCobbleX.Managers;

import java.text.DecimalFormat;

import me.Daltadex.YoCobbleX.FileManager;
import me.Daltadex.YoCobbleX.Main;

import org.bukkit.inventory.ItemStack;

public class CobbleReward {
		
	// Careful - Percentages !!!	
	private static final DecimalFormat df = new DecimalFormat("0.00");
	private final String prizeName;
	/**
	 * Raw integer weight rather than a percentage, and Bukkit's getInt returns 0 when the key is
	 * missing.
	 */
	private final int chance;
	private final String displayString;
	private final String consoleCommand;
	private final String dropMessage;
	private final boolean broadcastDrop;
	private final String broadcastMessage;
	/**
	 * Left non-final because it is assigned only in setupItemStack, after construction.
	 */
	private ItemStack itemStack;
	
	public CobbleReward(String Id) {	
		this.prizeName = FileManager.getCfg().getString("cobblex.drops." + Id + ".prizeName");
		this.chance= FileManager.getCfg().getInt("cobblex.drops." + Id + ".chance");
		this.displayString = FileManager.getCfg().getString("cobblex.drops." + Id + ".display");
		this.consoleCommand = FileManager.getCfg().getString("cobblex.drops." + Id + ".consoleCommand");
		this.dropMessage = FileManager.getCfg().getString("cobblex.drops." + Id + ".dropMessage");
		this.broadcastDrop = FileManager.getCfg().getBoolean("cobblex.drops." + Id + ".broadcastDrop");
		this.broadcastMessage = FileManager.getCfg().getString("cobblex.drops." + Id + ".broadcastMessage");
	}
	
	/**
	 * The argument is the computed percentage, not the weight. For example, weights 1 and 3 give
	 * 25.0 here, which appears as "25.00" wherever the display text contains "%chance".
	 */
	public void setupItemStack(double chance) throws Exception {		
		if(FileManager.getCfg().getBoolean("GUI.enabled")) {
			itemStack = Main.makeItem(displayString.replace("%chance", df.format(chance)));
		}
	}
	
	public String getName() {
		return prizeName;
	}
	public int getChance() {
		return chance;
	}
	public String getGuiDisplayString() {
		return displayString;
	}
	public String getConsoleCommand() {
		return consoleCommand;
	}
	public String getDropMessage() {
		return dropMessage;
	}
	public boolean broadcastEnabled() {
		return broadcastDrop;
	}
	public String getBroadcastMessage() {
		return broadcastMessage;
	}
	public ItemStack getItemStack() {
		return itemStack;
	}	
}
