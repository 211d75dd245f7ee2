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
    public static CharSequence coerceItemText(Context context, ClipData.Item item, int i10) {
        CharSequence charSequenceCoerceToStyledText;
        if ((i10 & 1) != 0) {
            CharSequence charSequenceCoerceToText = item.coerceToText(context);
            charSequenceCoerceToStyledText = charSequenceCoerceToText instanceof Spanned ?
                    charSequenceCoerceToText.toString() : charSequenceCoerceToText;
        } else {
            charSequenceCoerceToStyledText = item.coerceToStyledText(context);
        }
        return charSequenceCoerceToStyledText;
    }

    @Override // com.quarivik.supercleaner.ui.ContentReceiverListener
    public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfoCompat) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            String valueOf = String.valueOf(contentInfoCompat);
            new StringBuilder(valueOf.length() + 19).append("onReceive: ").append(valueOf);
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
            for (int i10 = 0; i10 < clipData.getItemCount(); i10++) {
                CharSequence charSequenceCoerceItemText =
                        coerceItemText(context, clipData.getItemAt(i10), flags);
                if (charSequenceCoerceItemText != null) {
                    spannableStringBuilder.append(charSequenceCoerceItemText);
                }
            }
            replaceSelection((Editable) textView.getText(), spannableStringBuilder);
            return null;
        }
        ClipData clipData2 = contentInfoCompat.clip;
        int flags2 = contentInfoCompat.flags;
        final TextView textView2 = (TextView) view;
        Editable editable = (Editable) textView2.getText();
        Context context2 = textView2.getContext();
        boolean forcedText = false;
        for (int i11 = 0; i11 < clipData2.getItemCount(); i11++) {
            CharSequence charSequenceCoerceItemText2 =
                    coerceItemText(context2, clipData2.getItemAt(i11), flags2);
            if (charSequenceCoerceItemText2 != null) {
                if (!forcedText) {
                    replaceSelection(editable, charSequenceCoerceItemText2);
                    forcedText = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), charSequenceCoerceItemText2);
                }
            }
        }
        return null;
    }

    public static void replaceSelection(Editable editable, CharSequence charSequence) {
        int iMax = Selection.getSelectionStart(editable);
        int iMax2 = Selection.getSelectionEnd(editable);
        int iMin = Math.max(0, Math.min(iMax, iMax2));
        int iMax3 = Math.max(0, Math.max(iMax, iMax2));
        Selection.setSelection(editable, iMax3);
        editable.replace(iMin, iMax3, charSequence);
    }
}
