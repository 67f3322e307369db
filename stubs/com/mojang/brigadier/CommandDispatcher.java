// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs and completes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.trim(), source, arguments);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Completes the last word of the input; the words before it must form a known path. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Completes from raw text here; Brigadier takes a ParseResults and declares no exception.
        int cut = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.substring(0, cut).trim(), source, arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(cut));
        CommandContext<S> context = new CommandContext<>(source, arguments);
        if (node != null) {
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (child.getRequirement().test(source)) child.listSuggestions(context, builder);
            }
        }
        return builder.buildFuture();
    }

    /** Follows the words from the root, a literal before an argument; null when a word fits nowhere. */
    private ArgumentBuilder<S, ?> walk(String words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words.isEmpty() ? new String[0] : words.split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (!(child instanceof LiteralArgumentBuilder<?>)) {
                    // Only the first permitted argument child is tried, and its parse error
                    // escapes; Brigadier tries every argument child and keeps the best parse.
                    if (next == null) next = child;
                } else if (child.getName().equals(word)) {
                    next = child;
                    break;
                }
            }
            if (next == null) return null;
            Object value = next.parse(word);
            if (value != null) arguments.put(next.getName(), value);
            node = next;
        }
        return node;
    }
}
