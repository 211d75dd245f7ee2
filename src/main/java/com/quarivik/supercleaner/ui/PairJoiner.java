/*
 * Singleton function that joins a Pair of strings into "first-second", passing each half through
 * StringUtils.normalize first.
 */
package com.quarivik.supercleaner.ui;

import android.util.Pair;

public final class PairJoiner extends LambdaBase implements ActionCallback {
    public static final PairJoiner INSTANCE = new PairJoiner();

    public PairJoiner() {
        // Passes 1 to the LambdaBase constructor; invoke takes exactly one receiver argument.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Pair<? extends String, ? extends String> pair = (Pair) receiver;
        if (pair == null) {
            Preconditions.checkNotNullParameter(pair, StringDecoder.decode(new byte[0], new byte[0]));
        }
        StringBuilder sb = new StringBuilder();
        String first = (String) pair.first;
        if (first == null) {
            // A null half throws NullPointerException instead of being appended, so the result
            // never has a missing side.
            throw new NullPointerException(
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        sb.append(StringUtils.normalize(first).toString());
        // Example: the pair ("ab", "cd") gives normalize("ab"), then '-', then normalize("cd"),
        // which is "ab-cd" if normalize leaves both unchanged.
        sb.append('-');
        String second = (String) pair.second;
        if (second == null) {
            throw new NullPointerException(
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        sb.append(StringUtils.normalize(second).toString());
        return sb.toString();
    }
}
