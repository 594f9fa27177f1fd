/*
 * Static helpers around one file: createLogFile makes it at start, and giveLog and openLog build a
 * sentence and pass it to write, which adds the local time and appends it. The File is rebuilt
 * from Main's data folder on every call, so Main.getInst() must already return the enabled
 * plug-in. A console give of 2 to Steve, for example, appends "[time] console gave 2 CobbleX to
 * Steve".
 */
package me.Daltadex.YoCobbleX.logs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.Daltadex.YoCobbleX.Main;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps logs.txt in the plugin's folder: one timestamped line per give and per opened CobbleX.
 */
public class logs {

    private static File getLogFile() {
        return new File(Main.getInst().getDataFolder(), "logs.txt");
    }

    //Create the log file on start when it is missing
    public static void createLogFile() {
        try {
            if (getLogFile().createNewFile()) {
                Main.cSender("Log file has been created");
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void giveLog(CommandSender s, Player p, Integer i) {
        write(s.getName() + " gave " + i + " CobbleX to " + p.getName());
    }

    public static void openLog(Player p, String prizeName) {
        write(p.getName() + " opened a CobbleX and got " + prizeName);
    }

    private static void write(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            // CREATE plus APPEND still writes a line if createLogFile never ran or the file was
            // deleted. Each call opens and closes the file.
            Files.writeString(getLogFile().toPath(), "[" + time + "] " + line + System.lineSeparator(),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
