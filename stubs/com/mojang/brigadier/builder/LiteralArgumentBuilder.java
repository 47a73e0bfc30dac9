// Stand-in for Mojang's Brigadier command library, which no registry here serves.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A node matched by one fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readWord();
        if (!word.equals(getName())) {
            throw new CommandSyntaxException("Expected '" + getName() + "', found '" + word + "'");
        }
        return word;
    }
}
