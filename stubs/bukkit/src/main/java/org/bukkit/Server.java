// Stand-in for the Minecraft server (stubs/bukkit), not the real one: in memory, no world but the items dropped
// in it, no network. Its main loads ./plugins/*.jar, enables them and plays players' actions typed on standard
// input (README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> worlds = List.of(new World());

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<URL> urls = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            urls.add(jar.toURI().toURL());
        }
        Server server = new Server(new File("."));
        server.start(new URLClassLoader(urls.toArray(URL[]::new), Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            server.console(line);
        }
        server.stop();
    }

    /** Loads every plug-in whose plugin.yml the loader finds, in depend order, then enables them. */
    public void start(ClassLoader loader) throws Exception {
        File bStats = new File(getPluginsFolder(), "bStats/config.yml");
        if (!bStats.exists()) {
            bStats.getParentFile().mkdirs();
            Files.writeString(bStats.toPath(), "enabled: false\n");
        }
        List<PluginDescriptionFile> waiting = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            waiting.add(new PluginDescriptionFile(url));
        }
        List<Plugin> loaded = new ArrayList<>();
        while (!waiting.isEmpty()) {
            PluginDescriptionFile next = waiting.stream()
                    .filter(d -> d.getDepend().stream().allMatch(name -> pluginManager.getPlugin(name) != null))
                    .findFirst().orElse(null);
            if (next == null) {
                waiting.forEach(d -> log("Could not load " + d.getName() + ": unknown dependency " + d.getDepend()));
                break;
            }
            waiting.remove(next);
            JavaPlugin.loading = next;
            loaded.add((Plugin) Class.forName(next.getMain(), true, loader).getDeclaredConstructor().newInstance());
        }
        for (Plugin plugin : loaded) {
            log("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (Throwable e) {
                log("Error occurred while enabling " + plugin.getName() + ": " + e);
                e.printStackTrace();
                pluginManager.disablePlugin(plugin);
            }
        }
        log("Done");
    }

    public void stop() {
        pluginManager.getPlugins().forEach(pluginManager::disablePlugin);
        log("Stopped");
    }

    /** One console line: join NAME, op NAME, NAME /COMMAND, NAME ACTION, or a console command. */
    public void console(String line) {
        String[] words = line.split(" ", 2);
        Player player = players.get(words[0]);
        try {
            if (words[0].equals("join") && words.length > 1) {
                players.put(words[1], new Player(words[1]));
                log(words[1] + " joined the game");
            } else if (words[0].equals("op") && words.length > 1) {
                getPlayerExact(words[1]).setOp(true);
                log("Made " + words[1] + " a server operator");
            } else if (player != null && words.length > 1) {
                act(player, words[1]);
            } else {
                dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            log("Error: " + e);
            e.printStackTrace();
        }
    }

    private void act(Player player, String action) {
        if (action.startsWith("/")) {
            dispatchCommand(player, action.substring(1));
            return;
        }
        String[] words = action.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "place" -> place(player, arg.isBlank() ? player.getInventory().getHeldItemSlot() : Integer.parseInt(arg.trim()));
            case "craft" -> craft(player);
            case "click" -> click(player, Integer.parseInt(arg.trim()));
            case "tab" -> System.out.println("[" + player.getName() + " tab] " + String.join(", ", tabComplete(player, arg)));
            case "inv" -> inv(player);
            default -> log("Unknown action: " + action);
        }
    }

    /** The player places the item in SLOT (made the held slot first); one is used up unless cancelled. */
    public void place(Player player, int slot) {
        PlayerInventory inventory = player.getInventory();
        inventory.setHeldItemSlot(slot);
        ItemStack held = inventory.getItem(slot);
        if (held == null) {
            log(player.getName() + " holds nothing to place");
            return;
        }
        BlockPlaceEvent event = new BlockPlaceEvent(new Block(held.getType()), player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            log(player.getName() + "'s placing of " + held.getType() + " was cancelled");
        } else {
            held.setAmount(held.getAmount() - 1);
            log(player.getName() + " placed " + held.getType());
        }
    }

    /** The first nine cobblestone stacks go into a 3x3 grid; what stays there afterwards goes back. */
    public void craft(Player player) {
        PlayerInventory inventory = player.getInventory();
        CraftingInventory grid = new CraftingInventory();
        for (int slot = 0, i = 1; slot < inventory.getSize() && i < 10; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() == Material.COBBLESTONE) {
                grid.setItem(i++, item);
                inventory.setItem(slot, null);
            }
        }
        for (Recipe recipe : recipes) {
            if (recipe instanceof ShapedRecipe shaped && shaped.matches(grid.getMatrix())) {
                grid.setResult(recipe.getResult());
                break;
            }
        }
        pluginManager.callEvent(new PrepareItemCraftEvent(grid));
        ItemStack result = grid.getResult();
        if (result == null) {
            log(player.getName() + "'s crafting grid has no result");
        } else {
            CraftItemEvent event = new CraftItemEvent(grid, player);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                inventory.addItem(result);
                for (ItemStack item : grid.getMatrix()) {
                    if (item != null) {
                        item.setAmount(item.getAmount() - 1);
                    }
                }
            }
            log(player.getName() + " crafted " + result);
        }
        for (ItemStack item : grid.getMatrix()) {
            if (item != null) {
                inventory.addItem(item);
            }
        }
    }

    /** A click in SLOT of the open inventory; unless cancelled, the item there moves to the player. */
    public void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            log(player.getName() + " has no inventory open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view);
        pluginManager.callEvent(event);
        ItemStack item = view.getTopInventory().getItem(slot);
        if (event.isCancelled()) {
            log(player.getName() + "'s click in slot " + slot + " was cancelled");
        } else if (item != null) {
            view.getTopInventory().setItem(slot, null);
            player.getInventory().addItem(item);
            log(player.getName() + " took " + item);
        }
    }

    /** Completions of a command line; a trailing space completes an empty last word. */
    public List<String> tabComplete(Player player, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        List<String> completions = command == null ? null
                : command.tabComplete(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        return completions != null ? completions : new ArrayList<>(players.keySet());
    }

    private void inv(Player player) {
        show(player.getName() + "'s inventory", player.getInventory());
        InventoryView view = player.getOpenInventory();
        if (view != null) {
            show("open inventory \"" + view.getTitle() + "\"", view.getTopInventory());
        }
    }

    private void show(String heading, Inventory inventory) {
        log(heading + ":");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                log("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }

    private PluginCommand getCommand(String label) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled() && plugin instanceof JavaPlugin javaPlugin && javaPlugin.getCommand(label) != null) {
                return javaPlugin.getCommand(label);
            }
        }
        return null;
    }

    /** A plug-in's command, the vanilla give PLAYER ITEM [COUNT], or an unknown command. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = getCommand(words[0]);
        if (command != null) {
            command.execute(sender, words[0], args);
            return true;
        }
        if (words[0].equals("give") && args.length >= 2) {
            Player player = getPlayerExact(args[0]);
            Material type = Material.matchMaterial(args[1]);
            int count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
            if (player != null && type != null) {
                player.getInventory().addItem(new ItemStack(type, count));
                sender.sendMessage("Gave " + count + " [" + type + "] to " + player.getName());
                return true;
            }
            sender.sendMessage("No player or item was found");
            return false;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Names match case-sensitively here, unlike Bukkit, whose getPlayerExact ignores case.
     */
    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    /**
     * The owner argument is ignored here, unlike Bukkit, where the inventory's getHolder returns
     * it.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return worlds;
    }
}
