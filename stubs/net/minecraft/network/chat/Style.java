// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.network.chat;

import java.util.StringJoiner;

/** Colour and format flags of a text part; null means not set. */
public record Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                    Boolean obfuscated) {
    /**
     * Only six fields are kept; the game's style also holds click and hover events, insertion and
     * font.
     */
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

    public Style withColor(TextColor color) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withItalic(Boolean italic) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withUnderlined(Boolean underlined) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withStrikethrough(Boolean strikethrough) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withObfuscated(Boolean obfuscated) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        StringJoiner set = new StringJoiner(" ", "{", "}");
        if (color != null) set.add(color.toString());
        if (bold != null) set.add("bold=" + bold);
        if (italic != null) set.add("italic=" + italic);
        if (underlined != null) set.add("underlined=" + underlined);
        if (strikethrough != null) set.add("strikethrough=" + strikethrough);
        if (obfuscated != null) set.add("obfuscated=" + obfuscated);
        return set.toString();
    }
}
