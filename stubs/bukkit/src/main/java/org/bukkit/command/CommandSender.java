// Stand-in for the Bukkit API (stubs/bukkit), not the real server: whoever gets messages. Each message is
// printed as "[NAME] text" and kept in messages, for tests.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender {
    private final String name;
    public final List<String> messages = new ArrayList<>();

    protected CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean hasPermission(String node);

    public void sendMessage(String message) {
        receive("", message);
    }

    protected void receive(String channel, String message) {
        messages.add(message);
        System.out.println("[" + name + channel + "] " + message);
    }
}
