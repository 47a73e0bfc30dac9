/*
 * Lets a command user at permission level 2 mark the item in their main hand as locked, by writing
 * their UUID string under the key "itemrename.locker" in the stack's custom data. The same key can
 * later be removed by the player whose UUID it holds, or by a source at level 4. Both handlers
 * read the held stack and report failures with a message and a return of 0. They change the stack
 * only by setting a rebuilt CustomData component.
 */
package dev.solredex.itemchanger.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class Lock {

    /**
     * Both commands take no arguments, so each runs straight into its handler once the level 2
     * requirement passes.
     */
    public static void register (CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("lockitem")
            .requires(source -> source.hasPermission(2))
            .executes(Lock::lockItem));

        dispatcher.register(Commands.literal("unlockitem")
            .requires(source -> source.hasPermission(2))
            .executes(Lock::unlockItem));
    }

    /**
     * getPlayerOrException throws a CommandSyntaxException when the source is not a player, so
     * console or command-block calls fail before any item is touched.
     */
    private static int lockItem (CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // The default of CustomData.EMPTY means an item with no custom data starts from an empty
        // tag instead of a null component.
        CustomData customData = itemStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Works on a copy of the tag. The change reaches the item only when the set call below
        // writes it back.
        CompoundTag tag = customData.copyTag();

        // Only the key's presence is checked, so a lock held by anyone, the caller included, is
        // refused; the item has to be unlocked before it can be locked again.
        if (tag.contains("itemrename.locker")) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.already_locked"));
            return 0;
        }

        UUID playerUUID = context.getSource().getPlayerOrException().getUUID();
        tag.putString("itemrename.locker", playerUUID.toString());

        // CustomData.of(tag) replaces the whole component, and any other keys already in the
        // copied tag are carried over unchanged.
        itemStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.locked"), false);
        return 1;
    }

    private static int unlockItem (CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // Unlike lockItem, this uses get with no default, which is why the next check handles a
        // null component.
        CustomData customData = itemStack.get(DataComponents.CUSTOM_DATA);
        // An item that was never locked is reported through sendSuccess, but the command still
        // returns 0.
        if (customData == null || !customData.copyTag().contains("itemrename.locker")) {
            context.getSource().sendSuccess(() -> Component.translatable("itemchanger.info.not_locked"), false);
            return 0;
        }

        CompoundTag tag = customData.copyTag();
        // The owner check compares strings, which matches because lockItem stored the UUID with
        // toString.
        String lockerUUID = tag.getString("itemrename.locker");
        UUID playerUUID = context.getSource().getPlayerOrException().getUUID();

        // Permisos: dueño o admin (nivel 4)
        if (!playerUUID.toString().equals(lockerUUID) && !context.getSource().hasPermission(4)) {
            // Level 2 is enough to run the command, but unlocking an item that another player
            // locked needs level 4.
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.not_owner_or_admin"));
            return 0;
        }

        // Only the lock key is dropped, and the rest of the custom data is written back as it was.
        tag.remove("itemrename.locker");
        itemStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.unlocked"), false);
        return 1;
    }
    
}
