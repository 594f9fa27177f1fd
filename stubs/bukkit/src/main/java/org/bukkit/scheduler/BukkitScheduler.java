// Stand-in for the Bukkit API (stubs/bukkit), not the real server: runs a task at once, on the caller's thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return new BukkitTask() {
        };
    }
}
