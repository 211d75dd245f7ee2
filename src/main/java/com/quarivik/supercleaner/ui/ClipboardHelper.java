/*
 * Reads the system clipboard and keeps a history of copied texts in a preferences store, reached
 * through one static instance. The static initializer gets the clipboard service and the
 * preferences store before any method runs. Each history method reads the whole ClipboardInfo from
 * storage, changes its item list and writes it back under the same key. checkAndSaveClipboard ties
 * these together: when the stored flag allows it, it appends the current clipboard text unless
 * that text matches the newest stored entry.
 */
package com.quarivik.supercleaner.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

import com.oh.app.modules.clipboard.data.ClipboardInfo;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;

import java.util.ArrayList;

/**
 * Utility class to help get and set the clipboard in various Android versions.
 */
public final class ClipboardHelper {
    public static final String CLIPBOARD_INFO_KEY;
    public static final String CLIPBOARD_TEXT_KEY;
    public static final ClipboardHelper INSTANCE;

    public static final ClipboardManager clipboardManager;


    /**
     * Preferences store holding both the parcelable history and the enabled flag.
     */
    public static final Preferences storage;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        CLIPBOARD_INFO_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        CLIPBOARD_TEXT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new ClipboardHelper();

        Object systemService = AppContext.context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Throwing here fails class initialization, so every later use of this class fails as
        // well.
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        clipboardManager = (ClipboardManager) systemService;
        storage = Preferences.Companion.create(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no primary clip,
     * the clip is null, or the item has no text; non-text clips therefore read as empty.
     */
    public final String getClipboardText(){
        if (!clipboardManager.hasPrimaryClip()) {
            return "";
        }
        ClipData primary = clipboardManager.getPrimaryClip();
        CharSequence content = null;
        if (primary != null) {
            ClipData.Item item = primary.getItemAt(0);
            if (item != null) {
                content = item.getText();
            }
        }

        return content != null ? content.toString() : "";
    }
    
    /**
     * Adds an item to the stored clipboard history
     *
     * @param clipboard an ClipboardItemInfo instance for the information.
     */
    public final void addItem(ClipboardItemInfo clipboard) {
        // Writes back only when the list exists and add reports success; otherwise storage is left
        // untouched.
        ClipboardInfo clipboardInfo = this.getClipboardInfo();
        boolean isOK = (clipboardInfo.items != null && clipboardInfo.items.add(clipboard)) ;
        if (isOK) {
            // Storage the clipboard info
            storage.putParcelable(CLIPBOARD_INFO_KEY, clipboardInfo);
        }
    }
    
    /**
     * Remove an item from the stored clipboard history
     *
     * @param clipboard an ClipboardItemInfo instance for the information.
     */
    public final void removeItem(ClipboardItemInfo clipboard){
        ClipboardInfo clipboardInfo = getClipboardInfo();
        
        ArrayList<ClipboardItemInfo> list = clipboardInfo.items;
    
        // Removal matches by ClipboardItemInfo equality; when nothing matches, storage is not
        // rewritten.
        boolean remove = ((list!=null && list.remove(clipboard)));
        if (remove) {
            storage.putParcelable(CLIPBOARD_INFO_KEY, clipboardInfo);
        }
        
    }
    /**
     * check and save clipboard
     *
     * @param callback if not null, will be called when the clipboard add a new item
     */
    public final void checkAndSaveClipboard(Callback<Unit> callback) {
        // The stored flag defaults to enabled when it was never set.
        if (!hasClipboardEnabled()) {
            return;
        }

        String content = getClipboardText();
        // Empty clipboard text is never stored.
        if (content.length() <= 0) {
            return;
        }

        ClipboardInfo info = getClipboardInfo();
        
        ArrayList<ClipboardItemInfo> items = info.items != null ? info.items : new ArrayList<>();
        
        if (items.isEmpty()) {
            addItem(new ClipboardItemInfo(System.currentTimeMillis(), content));
        } else {
            ClipboardItemInfo last = items.get(items.size() - 1);
            // Only the newest entry is compared, so text copied again after something else is
            // stored again; copying A, B, A gives three entries.
            if (Preconditions.equal(content, last.content)) {
                    return;
            }
            // add new one.
            addItem(new ClipboardItemInfo(System.currentTimeMillis(), content));
        }
        // The callback runs only after a new item was appended; every early return above skips it.
        if (callback == null){
            return;
        }
        callback.invoke();
    }
    
    
    /**
     * Get the clipboard info.
     *
     * @return a ClipboardInfo instance
     */
    public final ClipboardInfo getClipboardInfo() {
        // When nothing is stored, a ClipboardInfo with an empty list is returned as the default.
        ClipboardInfo clipboard = storage.getParcelable(CLIPBOARD_INFO_KEY, ClipboardInfo.class, new ClipboardInfo(new ArrayList<ClipboardItemInfo>()));
        Preconditions.checkNotNull(clipboard);
        return clipboard;
    }
    
    public final void clearClipboard(){
        // API 28 and above can clear the clip directly; older versions overwrite it with an empty
        // plain-text clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip();
        } else {
            ClipData data = ClipData.newPlainText(null , "");
            clipboardManager.setPrimaryClip(data);
        }
    }
    
    public final String formatTimeAgo(long timeStamp) {
        // 1 . current time
        long currentTime = System.currentTimeMillis();
        
        // A timestamp in the future yields an empty string.
        long time = currentTime - timeStamp;
        if (time < 0) {
            return "";
        }
        
        // Converts to whole minutes, truncated: 119,999 ms gives 1.
        time = time / 1000 / 60;
        
        // 2 . minutes ago
        int minutesAgo = (int) time;
        if (minutesAgo == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (minutesAgo >= 1 && minutesAgo < 60) {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutesAgo);
        }
        
        // 3 . hour ago
        int hoursAgo = (int) (time / 60);
        // Example: 90 minutes gives hoursAgo 1; 1,500 minutes gives 25 hours and falls through to
        // days, where it becomes 1.
        if (hoursAgo >= 1 && hoursAgo < 24) {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hoursAgo);
        }
        
        // 4 . days ago, at most 7
        int daysAgo = (int) (time / 24 / 60);
        // Days are capped, so 10 days elapsed is shown as 7.
        if (daysAgo > 7) {
            daysAgo = 7;
        }
        if (daysAgo >= 1) {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), daysAgo);
        }
        return "";
        
    }

    public final boolean hasClipboardEnabled() {
        return storage.getBoolean(CLIPBOARD_TEXT_KEY, true);
    }
}
