/*
 * Hooks the mod's chat commands into the game: the constructor subscribes this instance to the
 * NeoForge event bus, and when the game fires RegisterCommandsEvent, the event's dispatcher is
 * handed in turn to six command classes' register methods.
 */
package dev.solredex.itemchanger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import dev.solredex.itemchanger.commands.Glow;
import dev.solredex.itemchanger.commands.Gradient;
import dev.solredex.itemchanger.commands.Italic;
import dev.solredex.itemchanger.commands.Lock;
import dev.solredex.itemchanger.commands.Lore;
import dev.solredex.itemchanger.commands.Rename;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(ItemRenamerMod.MODID)
public class ItemRenamerMod {
    public static final String MODID = "itemchanger";
    private static final Logger LOGGER = LogUtils.getLogger();

    public ItemRenamerMod() {
        // Without this, the @SubscribeEvent method below is never invoked and no commands exist.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // All six register calls share this single dispatcher.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        Rename.register(dispatcher);
        Lore.register(dispatcher);
        Italic.register(dispatcher);
        Glow.register(dispatcher);
        Lock.register(dispatcher);
        Gradient.register(dispatcher);
    }
}
