package com.quarivik.supercleaner.ui;

// The texts of the dialog that asks before leaving a running junk scan.
public final class ExitDialogData {
    public final String tag;
    public final String title;
    public final CharSequence content;
    public final String okText;
    public final String cancelText;

    public ExitDialogData(String tag, String title, CharSequence content, String okText, String cancelText) {
        this.tag = tag;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
    }
}
