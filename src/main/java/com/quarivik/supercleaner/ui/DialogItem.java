/*
 * Value holder for one dialog entry made of a key, title, summary, path, label and an action
 * callback, each required to be non-null at construction. Equality compares all six fields,
 * hashing folds the same six into one int so equal items hash alike, and toString joins them
 * between fixed separator strings.
 */
package com.quarivik.supercleaner.ui;

public final class DialogItem {
    public final String key;
    public final CharSequence title;
    public final CharSequence summary;
    public final String path;
    public final String label;
    public final Callback<Unit> action;

    public DialogItem(String key, CharSequence title, CharSequence summary, String path, String label, Callback<Unit> action) {
        
        super();
        // Every argument is checked before any field is assigned, so a null in any of the six
        // aborts construction and no partly filled item can exist.
        Preconditions.checkNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(summary, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(label, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(action, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.path = path;
        this.label = label;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DialogItem)) {
            return false;
        } else {
            final DialogItem item = (DialogItem)other;
            // Fields are compared in declaration order through Preconditions.objectsEqual, and the
            // first mismatch returns false without looking at the rest.
            if (!Preconditions.objectsEqual(this.key, item.key)) {
                return false;
            } else if (!Preconditions.objectsEqual(this.title, item.title)) {
                return false;
            } else if (!Preconditions.objectsEqual(this.summary, item.summary)) {
                return false;
            } else if (!Preconditions.objectsEqual(this.path, item.path)) {
                return false;
            } else if (!Preconditions.objectsEqual(this.label, item.label)) {
                return false;
            } else {
                return Preconditions.objectsEqual(this.action, item.action);
            }
        }
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor rejects nulls. Key, title and summary
        // fold as (prev + h) * 31, so key hash 1 gives 31, then title hash 2 gives 33 * 31 = 1023.
        // Path and label go through HashUtils.combine with the same multiplier, and the action
        // hash is added last with no final multiply; overflow wraps silently.
        int result = this.key.hashCode() * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.summary.hashCode()) * 31;
        result = HashUtils.combine(this.path, result, 31);
        result = HashUtils.combine(this.label, result, 31);
        return result + this.action.hashCode();
    }

    @Override
    public String toString() {
        // Each field is placed between separator strings and the text ends with a closing
        // parenthesis; the action appears through its own toString.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.key + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.title + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.summary + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.path + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.label + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.action + ')';
    }
}
