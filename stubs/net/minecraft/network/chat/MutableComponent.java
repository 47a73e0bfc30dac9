// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    /** The translation's arguments; null for literal text. */
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return setStyle(change.apply(style));
    }

    /** A new component with the same text and style; the appended parts are shared. */
    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args).setStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    private String ownText() {
        // Arguments pass through String.format, so a component argument prints via toString,
        // quoted and styled, where the game inserts its plain text.
        return args == null ? text : String.format(Language.getOrDefault(text), args);
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(ownText());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && text.equals(that.text) && Arrays.equals(args, that.args)
                && style.equals(that.style) && siblings.equals(that.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, style, siblings);
    }

    /** Each part's text with its style, for printing. */
    @Override
    public String toString() {
        return "'" + ownText() + "'" + (style.equals(Style.EMPTY) ? "" : style) + (siblings.isEmpty() ? "" : siblings);
    }
}
