/*
 * Chooses the best candidate by score. Candidates are kept by string key, and setScores replaces
 * the shared score map. pickBest drops candidates with no score and sorts the rest by descending
 * score. It then returns the first candidate whose isAvailable() is true, or null if none is.
 */
package com.quarivik.supercleaner.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ScoreSelector<T extends Candidate> {

    public final String						key;
    public final String						label;
    /**
     * Replaced wholesale by setScores; only candidate keys present here can be picked.
     */
    public final HashMap<String, Double>		scores;
    /**
     * Candidates looked up by key during pickBest; a key with no entry is skipped.
     */
    public final HashMap<String, T>			candidates;

    public ScoreSelector(String key) {
        super();
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.key = key;
        this.label = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.scores = new HashMap<String, Double>();
        this.candidates = new HashMap<String, T>();
    }

    // Orders keys by descending score; a missing score counts as 0.
    public static final int compareScores(HashMap scores, String keyA, String keyB) {

        Preconditions.checkNotNull(scores, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Double scoreA = (Double) scores.get(keyA);
        double valueA = scoreA == null ? 0.0 : scoreA.doubleValue();
        Double scoreB = (Double) scores.get(keyB);
        double valueB = scoreB != null ? scoreB.doubleValue() : 0.0;
        // The arguments are reversed so higher scores sort first: scores 0.9 for A and 0.4 for B
        // give Double.compare(0.4, 0.9) = -1, placing A ahead.
        return Double.compare(valueB, valueA);
    }

    public final void setScores(HashMap<String, Double> scores) {

        Preconditions.checkNotNull(scores, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(key);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(scores);
        // Clearing before putAll means keys missing from the new map lose their old score instead
        // of keeping it.
        this.scores.clear();
        this.scores.putAll(scores);
    }

    public final T pickBest() {

        HashMap scores1 = scores;

        Preconditions.checkNotNull(scores1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Works on a copy of the candidate keys, so removing entries below leaves the candidates
        // map untouched.
        ArrayList keys = new ArrayList(candidates.keySet());
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(key);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(scores1.size());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(scores1);
        final HashMap scores2 = scores1;


        // Only candidates that have a score take part in the selection.
        Iterator<String> iter = keys.iterator();
        Preconditions.requireNonNull(iter, StringDecoder.decode(new byte[]{}, new byte[]{}));
        while (iter.hasNext()) {
            String key = iter.next();
            if (!scores1.containsKey(key)) {
                iter.remove();
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        keys.size();
        // Equal scores compare as 0, so the order of ties is left to AnimUtils.sort.
        AnimUtils.sort(keys, (first, second) -> compareScores(scores2, (String) first, (String) second));

        Iterator<String> iter2 = keys.iterator();
        T t = null;
        // Walks keys from highest score down and stops at the first available candidate. For
        // example, with a=0.9 unavailable and b=0.5 available, b is returned. The result is null
        // when no keys remain or none are available.
        while (iter2.hasNext()) {
            T candidate = candidates.get(iter2.next());
            if (candidate != null && candidate.isAvailable()) {
                t = candidate;
                break;
            }
        }
        return t;
    }
}
