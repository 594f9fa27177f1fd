// Stand-in for the Bukkit API (stubs/bukkit), not the real server: where a player stands; it has no
// coordinates.
package org.bukkit;

public class Location {
}
