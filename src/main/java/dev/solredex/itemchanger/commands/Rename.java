/*
 * Sets or removes the custom name of the item in the player's main hand, through two level-2
 * commands. rename parses its text with Utils.parseFormattedText and stores the result as the
 * CUSTOM_NAME component, and clearname removes that component. Both handlers first reject an empty
 * hand, then stop if Utils.canEditItem refuses the edit, and they return 1 only when the stack was
 * changed.
 */
package dev.solredex.itemchanger.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.solredex.itemchanger.Utils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

public class Rename {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Because the name is a greedy string, it can contain spaces. Bare "rename" only prints
        // usage text through Utils.sendUsage.
        dispatcher.register(Commands.literal("rename")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.rename"))
            .then(Commands.argument("name", StringArgumentType.greedyString())
                .executes(ctx -> execute(ctx, StringArgumentType.getString(ctx, "name")))));

        // clearname takes no argument, so unlike rename it has no usage branch and runs its
        // handler directly.
        dispatcher.register(Commands.literal("clearname")
            .requires(source -> source.hasPermission(2))
            .executes(Rename::executeClear));
    }

    private static int execute(CommandContext<CommandSourceStack> context, String newName) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }
        
        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }

        MutableComponent displayName = Utils.parseFormattedText(newName);
        // Setting the component replaces any custom name the item already had.
        itemStack.set(DataComponents.CUSTOM_NAME, displayName);

        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.renamed").append(displayName), false);
        return 1;
    }

    private static int executeClear(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }

        // Removing the component lets the item show its default name again. The command reports
        // success even when no custom name was present.
        itemStack.remove(DataComponents.CUSTOM_NAME);
        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.clearename"), false);
        return 1;
    }

}
