// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a task handed to the scheduler.
package org.bukkit.scheduler;

public interface BukkitTask {
}
