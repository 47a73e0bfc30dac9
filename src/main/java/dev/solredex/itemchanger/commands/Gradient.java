/*
 * Renames the player's main-hand item with text whose color shifts character by character from one
 * color to another. The greedy argument is split into a start color, an end color and the name.
 * The colors go through Utils.parseColorCode, and createGradientComponent builds one colored
 * literal per character, which replaces the custom name component. Usage errors, locked items and
 * an empty hand are reported as messages and return 0.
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
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Gradient {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Without arguments the command prints its usage. The single greedy argument takes the
		// rest of the line, spaces in the name included.
		dispatcher.register(Commands.literal("gradient")
				.requires(source -> source.hasPermission(2))
				.executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.gradient"))
				.then(Commands.argument("args", StringArgumentType.greedyString())
						.executes(ctx -> execute(ctx, StringArgumentType.getString(ctx, "args")))));
	}

	/**
	 * Blends each RGB channel linearly by position and truncates toward zero. For "abc" from
	 * 0xFF0000 to 0x0000FF the ratios are 0, 0.5 and 1. That gives 0xFF0000, then 0x7F007F (255 ×
	 * 0.5 = 127.5 becomes 127), then 0x0000FF.
	 */
	private static MutableComponent createGradientComponent(String text, int startColor, int endColor) {
		MutableComponent result = Component.literal("");
		int length = text.length();

		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			// With one character, (length - 1) would be zero, so the ratio is fixed at 1 and the
			// character gets only the end color.
			float ratio = length == 1 ? 1.0f : (float) i / (length - 1);

			int r = (int) (((startColor >> 16) & 0xFF) * (1 - ratio) + ((endColor >> 16) & 0xFF) * ratio);
			int g = (int) (((startColor >> 8) & 0xFF) * (1 - ratio) + ((endColor >> 8) & 0xFF) * ratio);
			int b = (int) ((startColor & 0xFF) * (1 - ratio) + (endColor & 0xFF) * ratio);

			TextColor color = TextColor.fromRgb((r << 16) | (g << 8) | b);

			result.append(Component.literal(String.valueOf(c))
					.withStyle(style -> style.withColor(color)));
		}
		return result;
	}

	private static int execute(CommandContext<CommandSourceStack> context, String args)
			throws CommandSyntaxException {

		// The limit of 3 keeps every space after the second separator inside the name, so "&c &9
		// My Sword" gives "&c", "&9" and "My Sword". A trailing space after two colors gives an
		// empty name and so an empty custom name.
		String[] parts = args.split(" ", 3);
		if (parts.length < 3) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.gradient_usage"));
			return 0;
		}

		String startColorStr = parts[0];
		String endColorStr = parts[1];
		String name = parts[2];

		ServerPlayer player = context.getSource().getPlayerOrException();
		ItemStack itemStack = player.getMainHandItem();

		if (itemStack.isEmpty()) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
			return 0;
		}
		if (!Utils.canEditItem(context.getSource(), itemStack)) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
			return 0;
		}

		// A color string that is not recognized does not fail the command; it becomes white.
		int startColor = Utils.parseColorCode(startColorStr);
		int endColor = Utils.parseColorCode(endColorStr);

		MutableComponent gradientName = createGradientComponent(name, startColor, endColor);

		itemStack.set(DataComponents.CUSTOM_NAME, gradientName);
		context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.gradient_applied"), false);
		return 1;
	}
}
