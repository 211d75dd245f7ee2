package com.quarivik.supercleaner.ui;

import android.util.Pair;

public final class PairJoiner extends LambdaBase implements ActionCallback {
    public static final PairJoiner INSTANCE = new PairJoiner();

    public PairJoiner() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        Pair<? extends String, ? extends String> it = (Pair) receiver;
        if (it == null) {
            Preconditions.checkNotNullParameter(it, StringDecoder.decode(new byte[0], new byte[0]));
        }
        StringBuilder sb = new StringBuilder();
        String str = (String) it.first;
        if (str == null) {
            throw new NullPointerException(
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        sb.append(StringUtils.normalize(str).toString());
        sb.append('-');
        String str2 = (String) it.second;
        if (str2 == null) {
            throw new NullPointerException(
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        sb.append(StringUtils.normalize(str2).toString());
        return sb.toString();
    }
}
