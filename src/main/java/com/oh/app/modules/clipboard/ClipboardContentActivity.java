/*
 * Shows one saved clipboard entry, passed in through the launching intent, with its relative time
 * and its text, and lets the user delete it. onCreate reads the entry once and gives that same
 * object to the delete button's lambda, so the entry shown is the entry removed. Deleting takes
 * the entry out of the helper's history, clears the live clipboard if it still holds the same
 * text, then opens the done page and finishes this screen.
 */
package com.oh.app.modules.clipboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.ClipboardHelper;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.oh.app.modules.donepage.DonePageUtils;

/**
 * 剪切板查看内容页面
 */
public final class ClipboardContentActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_content);
        StatusBarUtils statusBarUtils = StatusBarUtils.DEFAULT.attach(this);
        statusBarUtils.setTranslucent();
        statusBarUtils.setLightStatusBar();
        ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
        // Top padding equal to the status bar height keeps the content from sitting under the
        // translucent status bar set just above.
        rootView.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        // The entry must be in the intent, because its fields are read directly below; a missing
        // extra would throw when its time is read.
        final ClipboardItemInfo itemInfo = getIntent().getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((TextView) findViewById(R.id.time_label)).setText(ClipboardHelper.INSTANCE.formatTimeAgo(itemInfo.time));
        ((TextView) findViewById(R.id.content_label)).setText(itemInfo.content);
        findViewById(R.id.delete_button).setOnClickListener((v) -> {
            deleteItem(itemInfo, this, v);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item closes the screen, and every item is still passed to the
        // superclass afterwards.
        if (HashUtils.getMenuItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除按钮的点击响应
     */
    public static final void deleteItem(ClipboardItemInfo itemInfo, ClipboardContentActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkValueNotNull(itemInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipboardHelper.INSTANCE.removeItem(itemInfo);

        // 如果剪切板中的内容跟点开的item对应，则一并删除剪切板中的内容
        if (Preconditions.equal(itemInfo.content, ClipboardHelper.INSTANCE.getClipboardText())) {
            ClipboardHelper.INSTANCE.clearClipboard();
        }

        // The done page gets the clipboard manager title and the deleted text, and it is started
        // before finish so that it takes this screen's place.
        final DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
        String title = activity.getString(R.string.clipboard_manager);
        Preconditions.checkValueNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        doneParam.withTitle(title);
        String resultDes = activity.getString(R.string.deleted);
        HashUtils.reportDeletion(new byte[]{}, new byte[]{}, resultDes, doneParam, resultDes);
        DonePageUtils.INSTANCE.start(activity, doneParam, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.finish();
    }
}
