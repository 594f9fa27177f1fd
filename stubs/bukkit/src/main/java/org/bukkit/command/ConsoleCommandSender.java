// Stand-in for the Bukkit API (stubs/bukkit), not the real server: the console, which may do anything.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("console");
    }

    @Override
    public boolean hasPermission(String node) {
        return true;
    }
}
