/*
 * JUnit tests that boot a new Server in a temporary folder, optionally with a patched config.yml,
 * join player Steve and drive YoCobbleX through console lines. They then check messages, inventory
 * counts, logs.txt and static state read from Main, CobblexGUI and RewardManager. Each test must
 * call start first, because run, last, count and log all use the server and steve fields that
 * start sets.
 */
package me.Daltadex.YoCobbleX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import me.Daltadex.YoCobbleX.GUI.CobblexGUI;
import me.Daltadex.YoCobbleX.Listeners.BlockPlaceListener;
import me.Daltadex.YoCobbleX.Managers.RewardManager;
import me.Daltadex.YoCobbleX.Other.Recipe;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a temporary folder, loading YoCobbleX and the Essentials stand-in from their
 * plugin.yml as the host does, and plays console lines against it.
 */
class YoCobbleXTest {
    // Chances that make one drop certain: drop 1 (Diamonds, broadcast) or drop 2 (Iron).
    static final String[] DIAMONDS = {"chance: 10", "chance: 100", "chance: 30", "chance: 0", "chance: 60", "chance: 0"};
    /**
     * Read as find/replace pairs: 10 becomes 0, 30 becomes 100 and 60 becomes 0, so only the
     * second drop keeps a chance. DIAMONDS does the same for the first drop.
     */
    static final String[] IRON = {"chance: 10", "chance: 0", "chance: 30", "chance: 100", "chance: 60", "chance: 0"};

    /**
     * JUnit gives each test a new empty directory, so plugins/YoCobbleX, its config and logs.txt
     * never carry over between tests.
     */
    @TempDir
    File dir;
    Server server;
    Player steve;

    /** Starts the server; with replacements, config.yml is first written as the jar's one with them applied. */
    void start(String... replacements) throws Exception {
        // Without replacements nothing is written here, and the plug-in creates config.yml itself
        // on enable.
        if (replacements.length > 0) {
            writeConfig(replacements);
        }
        // Constructing the Server also installs it as Bukkit's static server, replacing the one
        // from any earlier test.
        server = new Server(dir);
        server.start(getClass().getClassLoader());
        run("join Steve");
        steve = server.getPlayerExact("Steve");
    }

    void writeConfig(String... replacements) throws Exception {
        // The patches always start from the packaged resource, so anything written to the file
        // earlier is discarded.
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            // String.replace changes every occurrence and the pairs run in order. An odd-length
            // array throws ArrayIndexOutOfBoundsException on the missing replacement.
            config = config.replace(replacements[i], replacements[i + 1]);
        }
        // Needed when this runs before the first start, since the fresh folder has no
        // plugins/YoCobbleX yet.
        file("config.yml").getParentFile().mkdirs();
        Files.writeString(file("config.yml").toPath(), config);
    }

    File file(String name) {
        return new File(dir, "plugins/YoCobbleX/" + name);
    }

    void run(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
    }

    static String last(CommandSender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    int count(Material type) {
        int amount = 0;
        for (int slot = 0; slot < steve.getInventory().getSize(); slot++) {
            ItemStack item = steve.getInventory().getItem(slot);
            // Sums matching stacks across all slots, so 575 plus 65 cobblestone counts as 640
            // however it is split.
            amount += item != null && item.getType() == type ? item.getAmount() : 0;
        }
        return amount;
    }

    String log() throws Exception {
        // Fails with NoSuchFileException if logs.txt is missing, so the empty-string check after
        // start also proves the file was created.
        return Files.readString(file("logs.txt").toPath());
    }

    @Test
    void startWritesConfigAndKeyAndBuildsBandsAndPreview() throws Exception {
        start();
        assertTrue(Main.getInst().isEnabled());
        assertTrue(Files.readString(file("config.yml").toPath()).contains("secure-key: v1PT4W0TrY$E"));
        // Chances 10, 30 and 60 become cumulative upper bounds: 10, 10+30=40 and 40+60=100.
        assertEquals(List.of(10.0, 40.0, 100.0), List.of(Main.chance.get("chance1"), Main.chance.get("chance2"), Main.chance.get("chance3")));
        assertEquals(Material.COAL, CobblexGUI.CXInventory.getItem(2).getType());
        assertEquals(List.of("§7Chance: 60%"), CobblexGUI.CXInventory.getItem(2).getItemMeta().getLore());
        assertEquals("", log());
    }

    @Test
    void anotherConfigVersionDisablesThePlugin() throws Exception {
        // A version other than the jar's disables the plug-in. /cobblex is then unknown because
        // Server.getCommand only looks at enabled plug-ins.
        start("Config-Version: 3", "Config-Version: 2");
        assertFalse(Main.getInst().isEnabled());
        assertTrue(server.getConsoleSender().messages.contains("[YoCobbleX] Wrong configuration version. You should reset the config.yml file."));
        run("Steve /cobblex");
        assertTrue(last(steve).startsWith("Unknown command"));
    }

    @Test
    void exchangeTakes576CobblestoneForOneCobbleX() throws Exception {
        start();
        // 575 is one short of 576, which is nine stacks of 64, so nothing may be taken.
        run("give Steve cobblestone 575", "Steve /cobblex");
        assertTrue(last(steve).endsWith("You need 576 cobblestone for a CobbleX."));
        assertEquals(575, count(Material.COBBLESTONE));

        // 575 plus 65 is 640; one exchange takes 576, leaving 64.
        run("give Steve cobblestone 65", "Steve /cobblex");
        assertTrue(last(steve).endsWith("You got 1 CobbleX."));
        assertEquals(64, count(Material.COBBLESTONE));
        assertEquals(1, count(Material.MOSSY_COBBLESTONE));
    }

    @Test
    void switchesOffRefuseExchangeInfoDropAndRecipe() throws Exception {
        // replace changes every "enabled: true" in the config, turning off each switch written
        // that way.
        start("command-give-cobblex: true", "command-give-cobblex: false", "enabled: true", "enabled: false");
        run("give Steve cobblestone 576", "Steve /cobblex");
        assertTrue(last(steve).endsWith("Trading cobblestone for a CobbleX is switched off."));
        run("Steve /cobblex info");
        assertTrue(last(steve).endsWith("This function is switched off."));
        run("Steve /cobblex drop");
        assertTrue(last(steve).endsWith("This function is switched off."));
        assertNull(steve.getOpenInventory());
        // The craft must yield nothing here, so Server.craft hands the stacks back and all 576
        // cobblestone remain.
        run("Steve craft");
        // tabComplete strips a leading slash only when there is one. An empty list shows the
        // plug-in's completer answered, because an unknown command would list player names
        // instead.
        assertEquals(List.of(), server.tabComplete(steve, "cobblex "));
        assertEquals(576, count(Material.COBBLESTONE));
        assertEquals(0, count(Material.MOSSY_COBBLESTONE));
    }

    @Test
    void infoSendsItsLines() throws Exception {
        start();
        run("Steve /cobblex info");
        assertTrue(last(steve).endsWith("Place it to open it and get one of the drops."));
        // Join only prints to standard output, so the two messages Steve holds are both info
        // lines.
        assertEquals(2, steve.messages.size());
    }

    @Test
    void dropOpensThePreviewAndClicksInItAreCancelled() throws Exception {
        start();
        // The plug-in cancels the click, so the stack of 3 stays in the preview and Steve gets no
        // diamonds.
        run("Steve /cobblex drop", "Steve click 0");
        assertEquals("§8CobbleX drops", steve.getOpenInventory().getTitle());
        assertEquals(3, steve.getOpenInventory().getTopInventory().getItem(0).getAmount());
        assertEquals(0, count(Material.DIAMOND));
    }

    @Test
    void helpNeedsItsPermission() throws Exception {
        start();
        run("Steve /cobblex help");
        assertTrue(last(steve).endsWith("You have no permission to do that."));
        run("op Steve", "Steve /cobblex help");
        assertTrue(last(steve).endsWith("reload the config"));
        // One refusal before op plus five help lines makes six.
        assertEquals(6, steve.messages.size());
    }

    @Test
    void tabCompletionFollowsPermissions() throws Exception {
        start();
        assertEquals(List.of("info", "drop"), server.tabComplete(steve, "/cobblex "));
        steve.permissions.add("yocobblex.command.give");
        assertEquals(List.of("give", "info", "drop"), server.tabComplete(steve, "/cobblex "));
        run("op Steve");
        assertEquals(List.of("help", "give", "reload", "info", "drop"), server.tabComplete(steve, "/cobblex "));
    }

    @Test
    void giveNeedsPermissionAndAWholeNumberAndIsLogged() throws Exception {
        start();
        run("Steve /cobblex give Steve 1");
        assertTrue(last(steve).endsWith("You have no permission to do that."));
        // A line whose first word is not join, op or a player name runs as a console command.
        run("cobblex give Steve x");
        assertTrue(last(server.getConsoleSender()).endsWith("The amount must be a whole number."));
        run("cobblex give Alex 1");
        assertTrue(last(server.getConsoleSender()).endsWith("Bad usage, see /cobblex help."));
        assertEquals(0, count(Material.MOSSY_COBBLESTONE));

        run("cobblex give Steve 2");
        assertEquals(2, count(Material.MOSSY_COBBLESTONE));
        assertTrue(last(server.getConsoleSender()).endsWith("You gave 2 CobbleX to Steve."));
        assertTrue(last(steve).endsWith("You got 2 CobbleX."));
        // The timestamp ends at the closing bracket, so the check covers everything after it.
        assertTrue(log().endsWith("] console gave 2 CobbleX to Steve" + System.lineSeparator()));
    }

    @Test
    void otherFormsAreBadUsage() throws Exception {
        start();
        for (String line : List.of("cobblex foo", "cobblex give Steve", "cobblex take Steve 1", "cobblex give Steve 1 2")) {
            run(line);
            assertTrue(last(server.getConsoleSender()).endsWith("Bad usage, see /cobblex help."), line);
        }
    }

    @Test
    void openingACobbleXRunsItsDropAndIsLogged() throws Exception {
        start(DIAMONDS);
        run("cobblex give Steve 2", "Steve place 0");
        // Two were given and one opened: the placement uses one up, and the certain first drop
        // yields 3 diamonds.
        assertEquals(1, count(Material.MOSSY_COBBLESTONE));
        assertEquals(3, count(Material.DIAMOND));
        assertTrue(steve.messages.contains("§aYou opened a CobbleX!"));
        // The personal message comes second to last because the broadcast to every player and the
        // console follows it.
        assertTrue(steve.messages.get(steve.messages.size() - 2).endsWith("You got 3 diamonds!"));
        assertEquals("§bSteve got diamonds from a CobbleX!", last(steve));
        assertEquals("§bSteve got diamonds from a CobbleX!", last(server.getConsoleSender()));
        assertTrue(log().endsWith("] Steve opened a CobbleX and got Diamonds" + System.lineSeparator()));

        // A block of the same type without the plug-in's tag places as a plain block.
        run("give Steve mossy_cobblestone 1", "Steve place 2");
        // The plain block is used up with no drop, so only the remaining CobbleX is counted and
        // diamonds stay at 3.
        assertEquals(1, count(Material.MOSSY_COBBLESTONE));
        assertEquals(3, count(Material.DIAMOND));

        // A CobbleX given before the lore in the config changed is used up when it opens.
        Files.writeString(file("config.yml").toPath(), Files.readString(file("config.yml").toPath()).replace("Place it to open it.", "Open it."));
        // Only the first placement opens anything, taking diamonds from 3 to 6; the second leaves
        // both counts unchanged.
        run("cobblex reload", "Steve place 0", "Steve place 0");
        assertEquals(0, count(Material.MOSSY_COBBLESTONE));
        assertEquals(6, count(Material.DIAMOND));
    }

    @Test
    void reloadReadsKeyAndBandsAfresh() throws Exception {
        start(DIAMONDS);
        run("cobblex give Steve 1");
        writeConfig(IRON);
        // The appended line repeats the key, and the test expects the later value to be the one
        // read.
        Files.writeString(file("config.yml").toPath(), "secure-key: another\n", StandardOpenOption.APPEND);
        run("cobblex reload");
        assertTrue(last(server.getConsoleSender()).endsWith("The config has been reloaded."));
        assertEquals("another", Main.secureCode);

        // The CobbleX tagged with the old key no longer opens; one given now opens to the only drop left.
        run("Steve place 0", "cobblex give Steve 1", "Steve place 0");
        assertEquals(0, count(Material.MOSSY_COBBLESTONE));
        assertEquals(16, count(Material.IRON_INGOT));
        assertEquals(0, count(Material.DIAMOND));

        // Chances that sum below 100 leave a roll above them without a drop.
        writeConfig("chance: 10", "chance: 0", "chance: 30", "chance: 0", "chance: 60", "chance: 0");
        run("cobblex reload", "cobblex give Steve 1");
        steve.getInventory().setHeldItemSlot(1);
        // Calling the listener directly skips Server.place, which would use one up, so the CobbleX
        // count reaching 0 comes from the listener itself. Slot 1 is made the held slot first.
        new BlockPlaceListener().onCobbleXPlace(new BlockPlaceEvent(new Block(Material.MOSSY_COBBLESTONE), steve));
        assertEquals(0, count(Material.MOSSY_COBBLESTONE));
        assertEquals(16, count(Material.IRON_INGOT));
    }

    @Test
    void craftingNeedsNineFullStacks() throws Exception {
        start();
        // 575 cannot make nine stacks of 64, so the recipe does not match and every stack goes
        // back.
        run("give Steve cobblestone 575", "Steve craft");
        assertEquals(0, count(Material.MOSSY_COBBLESTONE));
        assertEquals(575, count(Material.COBBLESTONE));

        // Server.craft takes only one from each of the nine slots, so the expected 0 out of 576
        // relies on the plug-in's craft handling to use up the rest.
        run("give Steve cobblestone 1", "Steve craft");
        assertEquals(1, count(Material.MOSSY_COBBLESTONE));
        assertEquals(0, count(Material.COBBLESTONE));
        run("Steve place 0");
        assertTrue(steve.messages.contains("§aYou opened a CobbleX!"));

        // With a full inventory, the CobbleX crafted is dropped at the player's feet.
        run("give Steve diamond 2304");
        // The grid is built by hand and the event fired directly, skipping Server.craft's addItem,
        // so only the plug-in can place the result. Matrix slots are 1 to 9.
        CraftingInventory grid = new CraftingInventory();
        for (int i = 1; i < 10; i++) {
            grid.setItem(i, new ItemStack(Material.COBBLESTONE, 64));
        }
        grid.setResult(Recipe.getCobblex());
        server.getPluginManager().callEvent(new CraftItemEvent(grid, steve));
        assertEquals(List.of(Recipe.getCobblex()), steve.getWorld().dropped);
    }

    @Test
    void rewardsAreDrawnByWeightAndFoundByName() throws Exception {
        start(IRON);
        // Lookups ignore case: "diamonds" finds Diamonds, and an unknown name gives null.
        assertEquals("Iron", RewardManager.drawReward().getName());
        assertEquals("Diamonds", RewardManager.getReward("diamonds").getName());
        assertNull(RewardManager.getReward("Gold"));
    }
}
