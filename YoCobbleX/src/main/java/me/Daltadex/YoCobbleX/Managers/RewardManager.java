/*
 * Loads every configured drop, turns each integer weight into a percentage of the summed weights,
 * and draws a reward by walking cumulative percentage bands. configureRewards must run before
 * drawReward because it fills both REWARDS and CHANCES. configureChances also builds each reward's
 * GUI item before configuring the GUI.
 */
package me.Daltadex.YoCobbleX.Managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.Daltadex.YoCobbleX.FileManager;
import me.Daltadex.YoCobbleX.GUI.CobblexGUI;

public class RewardManager {
	
	public static List<CobbleReward> REWARDS;
	/**
	 * Keyed by prize name, so rewards sharing a name keep only the last percentage.
	 */
	private static Map<String,Double> CHANCES;
	private static int chanceSummary;
	
	public static void configureRewards() throws Exception {
		REWARDS = new ArrayList<CobbleReward>();
		for(String ID : FileManager.getCfg().getConfigurationSection("cobblex.drops").getKeys(false)){
			CobbleReward reward = new CobbleReward(ID);
			REWARDS.add(reward);
		}
		configureChances();
	}
	
	public static void configureChances() throws Exception {
		chanceSummary = 0;	
		for(CobbleReward reward : REWARDS) {
			chanceSummary += reward.getChance();
		}
			
		CHANCES = new HashMap<String,Double>();	
		for(CobbleReward reward : REWARDS) {		
			// Weights 1 and 3 sum to 4, giving 25.0 and 75.0 after scaling.
			double realChance = (double)reward.getChance() / chanceSummary;
			realChance *= 100.0D;
			reward.setupItemStack(realChance);
			CHANCES.put(reward.getName(), realChance);
		}
		CobblexGUI.configureGUI();
	}
	
	public static CobbleReward drawReward() {
		// The bands are half-open and cover [0,100). With bands [0,25) and [25,100), a value of
		// 30.0 picks the second. HashMap order decides the band order but not the odds.
		double randomNumber = (new Random().nextDouble()) * 100;
		double summaryPercentage = 0;
		for(String key : CHANCES.keySet()) {
			Double percentage = CHANCES.get(key);
			Double endPercentage = summaryPercentage + percentage;
			
			if((summaryPercentage <= randomNumber ) && (randomNumber < endPercentage)) {
				return getReward(key);
			}else {
				summaryPercentage = endPercentage;
			}
		}
		// Reached when no band matches, for example when rounding leaves the sum just below 100.
		return REWARDS.get(0);
	}
	
	public static CobbleReward getReward(String name) {
		for(CobbleReward reward : REWARDS) {
			// Returns the first reward whose name matches, ignoring case, or null if none does.
			if(reward.getName().equalsIgnoreCase(name)) {
				return reward;
			}
		}
		return null;
	}
}
