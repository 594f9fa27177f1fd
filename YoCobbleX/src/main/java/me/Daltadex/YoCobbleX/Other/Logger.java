/*
 * Puts the configured message prefix before a text, turns its format codes into colours and sends
 * it to the given sender.
 */
package me.Daltadex.YoCobbleX.Other;

import com.earth2me.essentials.utils.FormatUtil;

import me.Daltadex.YoCobbleX.FileManager;

import org.bukkit.command.CommandSender;

public class Logger {
    public static void message(String text, CommandSender sender){
            String mess = FormatUtil.replaceFormat(FileManager.getCfg().getString("messages.prefix") + text);
        sender.sendMessage(mess);
    }

}
