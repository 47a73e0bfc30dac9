// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.network.chat;

import com.mojang.serialization.DataResult;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.ChatFormatting;

/** An RGB text colour. */
public record TextColor(int value) {
    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb);
    }

    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return new TextColor(format.getColor());
    }

    /** Reads "#RRGGBB" or a colour's name such as "dark_red"; anything else gives no result. */
    public static DataResult<TextColor> parseColor(String color) {
        if (color.matches("#[0-9a-fA-F]{6}")) {
            return new DataResult<>(Optional.of(fromRgb(Integer.parseInt(color.substring(1), 16))));
        }
        for (ChatFormatting format : ChatFormatting.values()) {
            if (format.name().toLowerCase(Locale.ROOT).equals(color)) {
                return new DataResult<>(Optional.of(fromLegacyFormat(format)));
            }
        }
        // Empty result here; the game returns an error naming the colour.
        return new DataResult<>(Optional.empty());
    }

    @Override
    public String toString() {
        return String.format("#%06X", value);
    }
}
