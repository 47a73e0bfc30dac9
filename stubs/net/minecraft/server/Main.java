// Stand-in for the game's server and NeoForge's loader, which no registry here serves: it loads
// the mod, builds the command tree and runs each line typed on standard input as one player's
// chat command. Arguments: the held item's id ("air" for an empty hand) and the permission level.
package net.minecraft.server;

import dev.solredex.itemchanger.ItemRenamerMod;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.locale.Language;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.common.Mod;

public class Main {
    public static void main(String[] args) throws Exception {
        loadMod(ItemRenamerMod.class);
        Commands commands = new Commands();
        ItemStack item = new ItemStack(args.length > 0 ? args[0] : "diamond_sword");
        int level = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        ServerPlayer player = new ServerPlayer(UUID.randomUUID(), item,
                message -> System.out.println("  " + message.getString()));
        CommandSourceStack source = new CommandSourceStack(player, level);
        System.out.println("Player " + player.getUUID() + " at level " + level + " holds " + item);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                commands.performPrefixedCommand(source, line.strip());
                System.out.println("  held: " + item.getHoverName().getString() + " = " + item);
            }
        }
    }

    /** Loads a mod as the loader does: its language file, found by its mod id, then its constructor. */
    public static Object loadMod(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        // A mod without this file fails here; the game just shows its keys untranslated.
        Language.load(modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"));
        return modClass.getConstructor().newInstance();
    }
}
