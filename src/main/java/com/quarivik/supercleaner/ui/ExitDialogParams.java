package com.quarivik.supercleaner.ui;

/** The texts of the dialog that asks before the user leaves a scan (see AnimUtils.showDialog). */
public final class ExitDialogParams {
    public final CharSequence title;
    public final CharSequence content;
    public final CharSequence okText;
    public final CharSequence cancelText;
    public final String tag;

    public ExitDialogParams(String title, String content, String okText, String cancelText, String tag) {
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.tag = tag;
    }
}
