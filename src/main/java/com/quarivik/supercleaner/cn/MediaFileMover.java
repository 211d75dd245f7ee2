/*
 * Moves image files on disk and keeps the MediaStore images table in step with each move.
 * insertMedia renames a file to a given path and then inserts a MediaStore row pointing at the new
 * path. moveFromMediaStore renames a file into a directory under external storage, deletes its
 * MediaStore row by the old path, and returns a path string built from that directory. Both use
 * the global AppContext.instance for the ContentResolver, so that context must be set before
 * either is called.
 */
package com.quarivik.supercleaner.cn;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

import java.io.File;

public final class MediaFileMover {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public MediaFileMover() {
    }
    
    /**
     * fileName is the full destination path, not a bare name.
     */
    public static final void insertMedia(File file, String fileName) {

        Preconditions.checkParameterNotNull(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(fileName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            File targetFile = new File(fileName);
            File parentFile = targetFile.getParentFile();
            // getParentFile returns null for a path with no parent; that case ends up in the catch
            // below.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // An empty target is created first, and renameTo then replaces it; the rename's
            // boolean result is not checked.
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            file.renameTo(targetFile);
            // The row holds an empty string value, a value built from the file's extension via
            // CollectionUtils.getExtension, two copies of the current time in milliseconds, and
            // the target path.
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), CollectionUtils.getExtension(file)));
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(System.currentTimeMillis()));
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(System.currentTimeMillis()));
            contentValues.put(StringDecoder.decode(new byte[]{}, new byte[]{}), targetFile.getPath());
            Context context = AppContext.instance;
            ContentResolver contentResolver = context.getContentResolver();
            Preconditions.checkExpressionNotNull(contentResolver, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Inserts into external image storage, so this path suits image files.
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception exception) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            exception.getMessage();
            exception.printStackTrace();
        }
    }

    public static final String moveFromMediaStore(File file) {
        File newFile;

        Preconditions.checkParameterNotNull(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The target directory is built from the external storage root plus a decoded suffix
        // appended by HashUtils.appendDecoded.
        StringBuilder storageBuilder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        String targetDir = HashUtils.appendDecoded(new byte[]{}, new byte[]{}, storageBuilder);
        String targetName = Preconditions.concat(file.getName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(targetDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(targetName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            newFile = new File(targetDir);
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            // The moved file keeps its name plus a decoded suffix, inside targetDir.
            File targetFile = new File(newFile, targetName);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            file.renameTo(targetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the MediaStore delete runs even when the move threw.
        Context context = AppContext.instance;
        ContentResolver contentResolver = context.getContentResolver();
        Preconditions.checkExpressionNotNull(contentResolver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The selection argument is the file's original path, so the row for the pre-move location
        // is the one removed.
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{file.getPath()});
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(targetDir);
        stringBuilder.append('/');
        stringBuilder.append((Object) file.getName());
        // Returns targetDir, a slash and the original name, passed through appendDecoded.
        return HashUtils.appendDecoded(new byte[]{}, new byte[]{}, stringBuilder);
    }
}
