/*
 * Sorts scanned files into numbered categories by lowercase extension, and prepares a fixed list
 * of path strings under the external storage root. Callers use the shared INSTANCE, while the
 * extension sets and paths are static fields filled once by the static block when the class loads.
 * classifyFile checks a file's extension against the log, temp, archive and cache sets in that
 * order, then against one last decoded extension, and appends a ScannedFile for the first match
 * only. getAvailableStorages builds a string array from two checkPermission calls on the given
 * context.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class FileScanner {
  /**
   * Static fields are set in textual order, so this instance exists before the static block fills
   * the sets; the class declares no constructor, so creating it reads none of them.
   */
  public static final FileScanner INSTANCE = new FileScanner();

  /**
   * The log, temp and cache sets are each built from an empty array in the static block; only the
   * archive set gets entries there.
   */
  public static final Set<String> logExtensions;
  public static final Set<String> tempExtensions;
  public static final Set<String> archiveExtensions;
  public static final Set<String> cacheExtensions;

  /**
   * Read once at class load; each entry of storageRoots starts with this path.
   */
  public static final File externalStorageRoot;
  public static final List<String> storageRoots;

  /**
   * Returns up to two strings, one per check: a check adds its string only when checkPermission
   * returns nonzero. If both return 0, the result is an empty array.
   */
  public final String[] getAvailableStorages(Context context) {
    Checks.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    ArrayList result = new ArrayList();
    if (ColorCompat.checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
      result.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // This check does not depend on the first one, so both strings can be added, first string
    // first.
    if (ColorCompat.checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
      result.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Passing a zero-length String array makes toArray allocate a String array sized to the list,
    // so the cast below matches the runtime type.
    Object[] array = result.toArray(new String[0]);
    if (array == null) {
      throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return (String[]) array;
  }

  // Adds the file to output with a category code picked by its lowercase extension; other files are skipped.
  public final void classifyFile(File file, ArrayList<ScannedFile> output) {
    // The default locale is read once per call and used for every lowercasing below, so case
    // folding follows the device setting.
    Locale locale = Locale.getDefault();
    Set<String> extensions = logExtensions;
    String extension = CollectionUtils.getExtension(file);
    Checks.checkExpressionValueIsNotNull(locale, StringDecoder.decode(new byte[]{}, new byte[]{}));
    String lowerExtension = extension.toLowerCase(locale);
    Checks.checkExpressionValueIsNotNull(lowerExtension, StringDecoder.decode(new byte[]{}, new byte[]{}));
    ScannedFile scannedFile;
    // The first matching set wins, tried in the order log (2), temp (6), archive (5), cache (4),
    // then the fallback (1). For example, an extension found in both tempExtensions and
    // archiveExtensions gets code 6, because the temp test runs first.
    if (extensions.contains(lowerExtension)) {
      String absolutePath = file.getAbsolutePath();
      Checks.checkExpressionValueIsNotNull(absolutePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
      String name = file.getName();
      Checks.checkExpressionValueIsNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long lastModified = file.lastModified();
      long length = file.length();
      // Path, name, modification time and length are copied now, so later changes to the file on
      // disk do not alter this record.
      scannedFile = new ScannedFile(2, absolutePath, name, lastModified, length);
    } else {
      // Each later branch computes the same lowercased extension again before testing its own set.
      extensions = tempExtensions;
      lowerExtension = CollectionUtils.getExtension(file).toLowerCase(locale);
      Checks.checkExpressionValueIsNotNull(lowerExtension, StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (extensions.contains(lowerExtension)) {
        String absolutePath = file.getAbsolutePath();
        Checks.checkExpressionValueIsNotNull(absolutePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String name = file.getName();
        Checks.checkExpressionValueIsNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long lastModified = file.lastModified();
        long length = file.length();
        scannedFile = new ScannedFile(6, absolutePath, name, lastModified, length);
      } else {
        extensions = archiveExtensions;
        lowerExtension = CollectionUtils.getExtension(file).toLowerCase(locale);
        Checks.checkExpressionValueIsNotNull(lowerExtension, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extensions.contains(lowerExtension)) {
          String absolutePath = file.getAbsolutePath();
          Checks.checkExpressionValueIsNotNull(absolutePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
          String name = file.getName();
          Checks.checkExpressionValueIsNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
          long lastModified = file.lastModified();
          long length = file.length();
          scannedFile = new ScannedFile(5, absolutePath, name, lastModified, length);
        } else {
          extensions = cacheExtensions;
          lowerExtension = CollectionUtils.getExtension(file).toLowerCase(locale);
          Checks.checkExpressionValueIsNotNull(lowerExtension, StringDecoder.decode(new byte[]{}, new byte[]{}));
          if (extensions.contains(lowerExtension)) {
            String absolutePath = file.getAbsolutePath();
            Checks.checkExpressionValueIsNotNull(absolutePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = file.getName();
            Checks.checkExpressionValueIsNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long lastModified = file.lastModified();
            long length = file.length();
            scannedFile = new ScannedFile(4, absolutePath, name, lastModified, length);
          } else {
            // Last chance: the extension must equal one decoded string exactly; any other value
            // returns here and leaves output unchanged.
            lowerExtension = CollectionUtils.getExtension(file).toLowerCase(locale);
            Checks.checkExpressionValueIsNotNull(lowerExtension, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!Checks.areEqual(lowerExtension, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
              return;
            }
            String absolutePath = file.getAbsolutePath();
            Checks.checkExpressionValueIsNotNull(absolutePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String name = file.getName();
            Checks.checkExpressionValueIsNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long lastModified = file.lastModified();
            long length = file.length();
            scannedFile = new ScannedFile(1, absolutePath, name, lastModified, length);
          }
        }
      }
    }
    // Only reached after a match, so each call appends at most one entry. The caller owns output
    // and it is never cleared here, so classifying the same file twice adds two entries.
    output.add(scannedFile);
  }

  static {
    logExtensions = CollectionUtils.setOf(new String[0]);
    tempExtensions = CollectionUtils.setOf(new String[0]);
    // Eight decoded strings form the archive set; classifyFile compares lowercased extensions
    // against them, so they only match if stored in lowercase.
    archiveExtensions = CollectionUtils.setOf(new String[]{
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{}),
      StringDecoder.decode(new byte[]{}, new byte[]{})
    });
    cacheExtensions = CollectionUtils.setOf(new String[0]);
    // The storage directory is resolved only here, at class load, and is not looked up again
    // afterwards.
    externalStorageRoot = Environment.getExternalStorageDirectory();
    // Sixteen paths, each built with a new StringBuilder that starts with the root. Reusing one
    // builder would chain each suffix onto the previous path.
    String[] paths = new String[16];
    StringBuilder builder = (new StringBuilder()).append(externalStorageRoot);
    // appendDecoded takes the builder holding the root, and its returned string becomes the stored
    // path.
    paths[0] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[1] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[2] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[3] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[4] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[5] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[6] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[7] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[8] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[9] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[10] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[11] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[12] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[13] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[14] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    builder = (new StringBuilder()).append(externalStorageRoot);
    paths[15] = BuilderDecoder.appendDecoded(new byte[]{}, new byte[]{}, builder);
    // The finished array becomes storageRoots, in index order 0 to 15.
    storageRoots = CollectionUtils.listOf(paths);
  }
}
