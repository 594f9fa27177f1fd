// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
