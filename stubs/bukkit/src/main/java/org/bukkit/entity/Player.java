// Stand-in for the Bukkit API (stubs/bukkit), not the real server: a connected player. An op has every
// permission, anyone else the nodes granted in permissions.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    public final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;
    private boolean op;

    public Player(String name) {
        super(name);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void setOp(boolean value) {
        op = value;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        // Always the server's first world, whatever the player's position.
        return Bukkit.getServer().getWorlds().get(0);
    }

    public Location getLocation() {
        // A fresh default location, not the player's.
        return new Location();
    }

    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(top);
        System.out.println("[server] " + getName() + " opened \"" + openView.getTitle() + "\"");
        return openView;
    }

    public InventoryView getOpenInventory() {
        // Null before any openInventory; Bukkit always gives some view.
        return openView;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            receive(" " + type.name().toLowerCase(Locale.ROOT).replace('_', ' '), TextComponent.toLegacyText(components));
        }
    }
}
