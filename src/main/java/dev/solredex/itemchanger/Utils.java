/*
 * Helpers shared by the item-editing commands: a lock check that decides whether the command
 * source may change a held item, a usage replier, a parser that turns &/§ formatting codes into a
 * styled chat component, and a mapper from one color code or &#RRGGBB string to a 0xRRGGBB int.
 * The command handlers call canEditItem after confirming the hand is not empty and before writing
 * any component. The text and color helpers keep no state between calls.
 */
package dev.solredex.itemchanger;

import com.mojang.brigadier.context.CommandContext;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class Utils {
	/**
	 * Permission level 4 grants access whatever the lock. Otherwise a stack is locked only when
	 * its custom data holds the "itemrename.locker" key, and then only the player whose UUID
	 * string equals that stored value may edit it. A stack without custom data, or without the
	 * key, can be edited by any source that reaches this call.
	 */
	public static boolean canEditItem(CommandSourceStack source, ItemStack itemStack) {
		// Check if the player has permission level 4
		if (source.hasPermission(4)) {
			return true;
		}
        // A locked item can only be edited by the player who locked it
		CustomData customData = itemStack.get(DataComponents.CUSTOM_DATA);
		if (customData != null && customData.copyTag().contains("itemrename.locker")) {
			String lockerUUID = customData.copyTag().getString("itemrename.locker");
			// The source must be a player at this point, because requireNonNull throws a
			// NullPointerException when getPlayer yields null.
			return Objects.requireNonNull(source.getPlayer())
					.getUUID().toString().equals(lockerUUID);
		}
        return true;
    }

	/**
	 * Replies with the translated usage text and returns 1, which Brigadier counts as a successful
	 * run.
	 */
	public static int sendUsage(CommandContext<CommandSourceStack> context, String translationKey) {
		context.getSource().sendSuccess(() -> Component.translatable(translationKey), false);
		return 1;
	}

	/**
	 * Splits the text at each formatting code and appends the text between codes as literal pieces
	 * carrying the style built up so far. Colors and flags add up: "&cHi &lthere" gives "Hi " in
	 * red, then "there" in red and bold. A color code does not clear earlier flags; only 'r'
	 * resets to the empty style.
	 */
	public static MutableComponent parseFormattedText(String text) {
		MutableComponent resultComponent = Component.empty();

		// Every '&' becomes '§', so an '&' that does not start a valid code still shows up as '§'
		// in the result.
		String processedText = text.replace("&", "§");

		// Group 1 is either '#' plus six hex digits of either case, or one single-character code.
		// Legacy letters must be lowercase, so "§C" is not matched and stays in the text.
		Pattern pattern = Pattern.compile("§(#([0-9a-fA-F]{6})|[0-9a-fklmnor])");
		Matcher matcher = pattern.matcher(processedText);

		int lastIndex = 0;
		Style currentStyle = Style.EMPTY;

		while (matcher.find()) {
			// Codes that sit next to each other, such as "§c§l", leave no text between them, so
			// nothing is appended for the gap.
			if (matcher.start() > lastIndex) {
				resultComponent.append(Component.literal(processedText.substring(lastIndex, matcher.start()))
						.setStyle(currentStyle));
			}

			String fullCode = matcher.group(1);

			// A hex match such as "#FF8800" becomes an RGB color that replaces the current color
			// and keeps the other flags.
			if (fullCode.startsWith("#")) {
				TextColor color = TextColor.parseColor(fullCode).result().orElse(null);
				if (color != null) {
					currentStyle = currentStyle.withColor(color);
				} else {
					resultComponent.append(Component.literal("§" + fullCode).setStyle(currentStyle));
					currentStyle = Style.EMPTY;
				}
			} else {
				char codeChar = fullCode.charAt(0);
				switch (codeChar) {
					case '0' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.BLACK));
					case '1' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.DARK_BLUE));
					case '2' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.DARK_GREEN));
					case '3' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.DARK_AQUA));
					case '4' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.DARK_RED));
					case '5' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.DARK_PURPLE));
					case '6' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.GOLD));
					case '7' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.GRAY));
					case '8' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.DARK_GRAY));
					case '9' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.BLUE));
					case 'a' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.GREEN));
					case 'b' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.AQUA));
					case 'c' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.RED));
					case 'd' ->
							currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.LIGHT_PURPLE));
					case 'e' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.YELLOW));
					case 'f' -> currentStyle = currentStyle.withColor(TextColor.fromLegacyFormat(ChatFormatting.WHITE));

					case 'k' -> currentStyle = currentStyle.withObfuscated(true);
					case 'l' -> currentStyle = currentStyle.withBold(true);
					case 'm' -> currentStyle = currentStyle.withStrikethrough(true);
					case 'n' -> currentStyle = currentStyle.withUnderlined(true);
					case 'o' -> currentStyle = currentStyle.withItalic(true);
					case 'r' -> currentStyle = Style.EMPTY;
					default -> {
						resultComponent.append(Component.literal("§" + fullCode).setStyle(currentStyle));
						currentStyle = Style.EMPTY;
					}
				}
			}
			// Moving lastIndex past the match keeps the code characters out of the output.
			lastIndex = matcher.end();
		}

		// Appends the text after the last code with the final style; with no matches this is the
		// whole text. An empty input returns an empty component.
		if (lastIndex < processedText.length()) {
			resultComponent.append(Component.literal(processedText.substring(lastIndex))
					.setStyle(currentStyle));
		}
		return resultComponent;
	}

	/**
	 * Turns one color argument into a 0xRRGGBB value. Input that matches neither form, or hex
	 * digits that fail to parse, falls back to white 0xFFFFFF.
	 */
	public static int parseColorCode(String colorStr) {
		// Only the form &# followed by exactly six characters is read as hex, e.g. "&#FF8800" gives
		// 0xFF8800.
		if (colorStr.startsWith("&#") && colorStr.length() == 8) {
			try {
				return Integer.parseInt(colorStr.substring(2), 16);
			} catch (NumberFormatException e) {
				return 0xFFFFFF;
			}
		}

		if (colorStr.startsWith("&") && colorStr.length() == 2) {
			// Lowercasing makes "&C" map like "&c", unlike parseFormattedText, which accepts only
			// lowercase letters.
			char c = Character.toLowerCase(colorStr.charAt(1));
			switch (c) {
				case '0':
					return 0x000000; // Black
				case '1':
					return 0x0000AA; // Dark Blue
				case '2':
					return 0x00AA00; // Dark Green
				case '3':
					return 0x00AAAA; // Dark Aqua
				case '4':
					return 0xAA0000; // Dark Red
				case '5':
					return 0xAA00AA; // Dark Purple
				case '6':
					return 0xFFAA00; // Gold
				case '7':
					return 0xAAAAAA; // Gray
				case '8':
					return 0x555555; // Dark Gray
				case '9':
					return 0x5555FF; // Blue
				case 'a':
					return 0x55FF55; // Green
				case 'b':
					return 0x55FFFF; // Aqua
				case 'c':
					return 0xFF5555; // Red
				case 'd':
					return 0xFF55FF; // Light Purple
				case 'e':
					return 0xFFFF55; // Yellow
				case 'f':
					return 0xFFFFFF; // White
			}
		}

		return 0xFFFFFF;
	}
}
