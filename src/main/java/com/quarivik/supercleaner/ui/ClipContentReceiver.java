/*
 * Inserts received clip content into a TextView's editable text, turning each ClipData item into
 * plain or styled text according to the flags. Source 2 is handed back unhandled. Source 3 joins
 * all items with no separator and replaces the selection once. Any other source replaces the
 * selection with the first non-null item and inserts each later item after a newline. Returning
 * null reports the content as consumed.
 */
package com.quarivik.supercleaner.ui;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ClipContentReceiver implements ContentReceiverListener {

    // Flag bit 0 asks for plain text, so styled spans are dropped.
    public static CharSequence coerceItemText(Context context, ClipData.Item item, int flags) {
        CharSequence text;
        if ((flags & 1) != 0) {
            CharSequence plainText = item.coerceToText(context);
            // coerceToText can still return a Spanned, so toString drops its spans; any other
            // result is returned as it is.
            text = plainText instanceof Spanned ?
                    plainText.toString() : plainText;
        } else {
            text = item.coerceToStyledText(context);
        }
        return text;
    }

    @Override // com.quarivik.supercleaner.ui.ContentReceiverListener
    public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfoCompat) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            String description = String.valueOf(contentInfoCompat);
            new StringBuilder(description.length() + 19).append("onReceive: ").append(description);
        }
        // Content from this source is passed back unhandled.
        if (contentInfoCompat.source == 2) {
            return contentInfoCompat;
        }
        // Items from this source are joined and inserted as one block.
        if (contentInfoCompat.source == 3) {
            TextView textView = (TextView) view;
            ClipData clipData = contentInfoCompat.clip;
            Context context = textView.getContext();
            int flags = contentInfoCompat.flags;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                CharSequence itemText =
                        coerceItemText(context, clipData.getItemAt(i), flags);
                if (itemText != null) {
                    spannableStringBuilder.append(itemText);
                }
            }
            // An empty builder, from no items or all-null items, still replaces the selection and
            // deletes any selected text.
            replaceSelection((Editable) textView.getText(), spannableStringBuilder);
            return null;
        }
        ClipData clipData = contentInfoCompat.clip;
        int flags = contentInfoCompat.flags;
        final TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        // Only the first non-null item replaces the selection; this flag marks that it has been
        // placed.
        boolean forcedText = false;
        for (int i = 0; i < clipData.getItemCount(); i++) {
            CharSequence itemText =
                    coerceItemText(context, clipData.getItemAt(i), flags);
            if (itemText != null) {
                if (!forcedText) {
                    replaceSelection(editable, itemText);
                    forcedText = true;
                } else {
                    // Later items are inserted rather than replacing, so the first item stays and
                    // each item is separated by a newline.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                }
            }
        }
        return null;
    }

    public static void replaceSelection(Editable editable, CharSequence charSequence) {
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // The start can exceed the end for a backwards selection, and both are -1 with no
        // selection; min/max order the pair and clamp it at 0, so start 5 and end 2 give 2..5, and
        // no selection inserts at 0.
        int start = Math.max(0, Math.min(selectionStart, selectionEnd));
        int end = Math.max(0, Math.max(selectionStart, selectionEnd));
        Selection.setSelection(editable, end);
        editable.replace(start, end, charSequence);
    }
}
