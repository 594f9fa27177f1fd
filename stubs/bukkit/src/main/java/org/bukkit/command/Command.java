// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a command known by its name.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
