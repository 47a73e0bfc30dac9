// Stand-in for Mojang's Brigadier command library, which no registry here serves.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the command tree and runs typed lines against it. Registering a literal again replaces
 * the earlier one.
 */
public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Replaces a root with the same name; real Brigadier merges the new node into the old one.
        roots.put(command.getName(), command);
    }

    /** Runs the command of the node where the line ends. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = parse(new StringReader(input), context);
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /** Lists what the argument providers offer for the last, partly typed word of the line. */
    @SuppressWarnings("unchecked")
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int lastSpace = input.lastIndexOf(' ');
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = parse(new StringReader(input.substring(0, lastSpace)), context);
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(lastSpace + 1));
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            // Only providers set with suggests are asked; real Brigadier also offers literal names
            // and the argument type's own suggestions.
            SuggestionProvider<S> provider = child instanceof RequiredArgumentBuilder
                    ? ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() : null;
            if (provider != null) {
                provider.getSuggestions(context, builder);
            }
        }
        return builder.build();
    }

    private ArgumentBuilder<S, ?> parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        String name = reader.readWord();
        ArgumentBuilder<S, ?> node = roots.get(name);
        // As in the game, a source that fails the requirement does not see the command at all.
        if (node == null || !node.getRequirement().test(context.getSource())) {
            throw new CommandSyntaxException("Unknown command: " + name);
        }
        while (reader.canRead()) {
            reader.skip();
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = new CommandSyntaxException("Unexpected argument: " + reader.readRemaining());
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                reader.setCursor(start);
                try {
                    if (child.getRequirement().test(context.getSource())) {
                        context.withArgument(child.getName(), child.parse(reader));
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                throw error;
            }
            node = next;
        }
        return node;
    }
}
