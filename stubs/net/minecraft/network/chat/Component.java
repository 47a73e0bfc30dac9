// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.network.chat;

/** Chat text: literal, or a translation key with arguments, plus appended parts. */
public interface Component {
    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** The text a player reads, translations filled in from the loaded language file. */
    String getString();

    MutableComponent copy();
}
