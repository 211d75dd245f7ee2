/*
 * Scans external storage for junk files listed in an encrypted asset, one rule per line, and
 * reports each file found to a Callback. The constructor opens the asset through DecryptingStreams
 * and builds a single-worker ThreadedPipeline: produceInput reads lines until end of input or
 * cancellation, processItem splits a line into five columns, fills blank ones from the previous
 * line and resolves its path to files, using collectPaths for wildcard paths, and consumeResult
 * hands each AppJunkInfo to onItem. Per-line results travel in pooled lists that the consumer
 * drains and offers back for reuse. When input ends the reader is closed and onError is called
 * with null.
 */
package com.quarivik.supercleaner.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JunkScanner2 {
  /**
   * Receives each AppJunkInfo as it is found; onError with null is also sent when the scan ends.
   */
  public interface Callback {
    void onItem(AppJunkInfo info);

    void onError(CleanError error);
  }

  public static final String SEPARATOR = StringDecoder.decode(
      new byte[]{},
      new byte[]{});
  public static final String WILDCARD_PREFIX = StringDecoder.decode(
      new byte[]{},
      new byte[]{});
  public static final String LINE_PATTERN = StringDecoder.decode(
      new byte[]{},
      new byte[]{});

  /**
   * Asset path of the encrypted rule list, opened through the app's AssetManager.
   */
  public final String configPath;
  public final JunkScanner2.Callback callback;
  public final Context context;

  // Shared result for lines that yield nothing; the consumer never recycles it.
  public final List<AppJunkInfo> emptyResult;
  /**
   * Per-thread scratch list, cleared and reused for every line; its contents are copied into a
   * pooled list before processItem returns, so the next line cannot disturb what the consumer
   * holds.
   */
  public final ThreadLocal<List<AppJunkInfo>> threadResults;
  /**
   * Per-thread scratch list that collectPaths fills with matched paths for wildcard rules, cleared
   * before each use.
   */
  public final ThreadLocal<List<String>> threadPaths;

  /**
   * Holds the last non-empty package name, used for later lines that leave that column blank.
   */
  public String lastAppName;
  /**
   * Holds the last non-empty label, used for later lines that leave that column blank.
   */
  public String lastCategory;
  /**
   * Holds the last non-empty file name, used for later lines that leave that column blank.
   */
  public String lastDescription;

  public final ThreadedPipeline<String, List<AppJunkInfo>> lineQueue;

  /**
   * Once true, produceInput returns null, which ends the scan exactly like reaching the end of the
   * file.
   */
  public boolean cancelled;

  /**
   * Opening the asset happens during construction, so a missing or unreadable asset makes this
   * constructor throw the underlying exception.
   */
  public JunkScanner2(String configPath, JunkScanner2.Callback callback) {
    Preconditions.checkNotNullParameter(configPath,
        StringDecoder.decode(new byte[]{},
            new byte[]{}));
    Preconditions.checkNotNullParameter(callback,
        StringDecoder.decode(new byte[]{},
            new byte[]{}));
    this.configPath = configPath;
    this.callback = callback;
    Context context = AppContext.context;
    Preconditions.checkNotNullExpressionValue(context,
        StringDecoder.decode(new byte[]{}, new byte[]{}));
    this.context = context;
    this.emptyResult =
        new ArrayList<AppJunkInfo>(0);


    this.threadResults = new ThreadLocal<List<AppJunkInfo>>();
    this.threadPaths = new ThreadLocal<List<String>>();

    this.lastAppName = "";
    this.lastCategory = "";
    this.lastDescription = "";

    // One worker: a line's empty columns take the values of the line before it, so lines go in order.
    lineQueue = new ThreadedPipeline<String, List<AppJunkInfo>>(1) {
      // Opened while JunkScanner2 is constructed and closed only in consumeResult when the end
      // marker arrives.
      public final BufferedReader reader;
      // Lists drained by consumeResult and handed back for reuse; processItem and consumeResult
      // both lock on it.
      public final Queue<List<AppJunkInfo>> recycled;

      {
        try {
          reader = new BufferedReader(new InputStreamReader(DecryptingStreams.openDecryptingStream(
              StringDecoder.decode(new byte[]{}, new byte[]{}),
              JunkScanner2.this.context.getAssets().open(JunkScanner2.this.configPath))));
        } catch (Throwable t) {
          // rethrow lets checked exceptions from opening the asset escape unchanged; writing it as
          // a throw tells the compiler this catch never completes, so the final reader is never
          // left unassigned.
          throw rethrow(t);
        }
        recycled = new LinkedList<List<AppJunkInfo>>();
      }

      @Override
      public String produceInput() {
        // Checked before each read, so cancellation takes effect at the next line.
        if (!JunkScanner2.this.cancelled) {
          try {
            return reader.readLine();
          } catch (Throwable t) {
            StringDecoder.decode(new byte[]{},
                new byte[]{});
            // A read error is logged and then treated as end of input.
            Preconditions.log(StringDecoder.decode(new byte[]{},
                new byte[]{}), t);
            return null;
          }
        }
        return null;
      }

      @Override
      public List<AppJunkInfo> processItem(String line) {
        // The null end marker passes through unchanged to consumeResult.
        if (line == null) {
          return null;
        }
        Preconditions.log(
            StringDecoder.decode(new byte[]{},
                new byte[]{}),
            line);
        List<AppJunkInfo> splitParts;
        // Blank lines yield nothing and leave the inherited column values untouched.
        if (TextUtils.isEmpty(line)) {
          splitParts = emptyResult;
        } else {
          Pattern nativePattern = Pattern.compile(LINE_PATTERN);
          Preconditions.checkNotNullExpressionValue(nativePattern, "compile(pattern)");

          List<String> split;
          StringUtils.requireNonNegative(0);
          Matcher matcher = nativePattern.matcher(line);
          if (!matcher.find()) {
            // No separator match gives one column, which then fails the five-column check below.
            split = CollectionUtils.singletonList(line.toString());
          } else {
            List<String> arrayList = new ArrayList<String>(10);
            int i = 0;
            do {
              // Keeps empty pieces between adjacent separators; those blank columns are what the
              // inheritance step fills. Example: four matches give five columns.
              arrayList.add(line.subSequence(i, matcher.start()).toString());
              i = matcher.end();
            } while (matcher.find());
            // Adds the tail after the last match, even when it is empty.
            arrayList.add(line.subSequence(i, line.length()).toString());
            split = arrayList;
          }

          // Columns: package name, label, path, file name, flag.
          if (split.size() < 5) {
            splitParts = emptyResult;
          } else {
            String path = StringUtils.trim(split.get(2)).toString();
            if (TextUtils.isEmpty(path)) {
              splitParts = emptyResult;
            } else {
              boolean dirFlag;
              try {
                // Only 1 marks a directory and any other number gives false; a non-numeric flag
                // drops the line before the inherited values are updated.
                dirFlag = Integer.parseInt(StringUtils.trim(split.get(4)).toString()) == 1;
              } catch (Exception e) {
                return emptyResult;
              }

              AppJunkInfo info = new AppJunkInfo();
              info.setPackageName(StringUtils.trim(split.get(0)).toString());
              info.setLabel(StringUtils.trim(split.get(1)).toString());
              info.setFileName(StringUtils.trim(split.get(3)).toString());
              info.isDirectory = dirFlag;

              // Empty columns inherit the value of the previous line.
              if (TextUtils.isEmpty(info.packageName)) {
                // Example: after a line with package a, label L and file name f, a line with those
                // three columns blank is read as a, L and f with its own path and flag.
                info.setPackageName(lastAppName);
              } else {
                lastAppName = info.packageName;
              }
              if (TextUtils.isEmpty(info.label)) {
                info.setLabel(lastCategory);
              } else {
                lastCategory = info.label;
              }
              if (TextUtils.isEmpty(info.fileName)) {
                info.setFileName(lastDescription);
              } else {
                lastDescription = info.fileName;
              }
              // Can only hold before an earlier line supplied the missing column, such as a first
              // line with a blank package name.
              if (TextUtils.isEmpty(info.packageName) || TextUtils.isEmpty(info.label) ||
                  TextUtils.isEmpty(info.fileName)) {
                splitParts = emptyResult;
              } else {
                // Reuses this thread's list instead of allocating one per line.
                List<AppJunkInfo> results = threadResults.get();
                if (results == null) {
                  results = new ArrayList<AppJunkInfo>();
                  threadResults.set(results);
                } else {
                  results.clear();
                }

                // Paths starting with the wildcard prefix are expanded by collectPaths; any other
                // path names one entry under external storage.
                boolean isRegex = StringUtils.startsWith(path, WILDCARD_PREFIX, false, 2);
                if (!isRegex) {
                  StringDecoder.decode(new byte[]{},
                      new byte[]{});
                  File targetFile =
                      new File(Environment.getExternalStorageDirectory(), path);
                  // A missing file leaves results empty, so the line yields nothing.
                  if (targetFile.exists()) {
                    // The installed app's label, when the loader returns a non-empty one, replaces
                    // the label from the rule.
                    String appLabel = AppLabelLoader.instance.getAppLabel(info.packageName);
                    if (!TextUtils.isEmpty(appLabel)) {
                      info.setLabel(appLabel);
                    }
                    String filePath = targetFile.getPath();
                    Preconditions.checkNotNullExpressionValue(filePath,
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    info.setFilePath(filePath);
                    info.fileSize = FileSizeUtils.sizeOf(targetFile);
                    info.isSelected = targetFile.isDirectory();

                    String absPath = targetFile.getPath();
                    Preconditions.checkNotNullExpressionValue(absPath,
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    Preconditions.checkNotNullParameter(absPath,
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    info.modifiedTime = 0L;
                    info.totalBytes = targetFile.lastModified();
                    results.add(info);
                  }
                  splitParts = results;
                } else {
                  StringDecoder.decode(new byte[]{},
                      new byte[]{});
                  List<String> paths = threadPaths.get();
                  if (paths == null) {
                    paths = new ArrayList<String>();
                    threadPaths.set(paths);
                  } else {
                    paths.clear();
                  }

                  File externalRoot = Environment.getExternalStorageDirectory();
                  Preconditions.checkNotNullExpressionValue(externalRoot,
                      StringDecoder.decode(new byte[]{},
                          new byte[]{}));
                  collectPaths(externalRoot, path, paths);

                  // The label is looked up once per rule, not once per match.
                  if (!paths.isEmpty()) {
                    String appLabel = AppLabelLoader.instance.getAppLabel(info.packageName);
                    if (!TextUtils.isEmpty(appLabel)) {
                      info.setLabel(appLabel);
                    }

                    for (String finalPath : paths) {
                      File matchedFile = new File(finalPath);
                      // Paths that no longer exist at this check are skipped.
                      if (matchedFile.exists()) {
                        // Each match gets its own AppJunkInfo built from info, so per-file fields
                        // do not overwrite one another.
                        AppJunkInfo child = new AppJunkInfo(info);
                        String filePath = matchedFile.getPath();
                        Preconditions.checkNotNullExpressionValue(filePath,
                            StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        child.setFilePath(filePath);
                        child.fileSize = FileSizeUtils.sizeOf(matchedFile);
                        child.isSelected = matchedFile.isDirectory();
                        String absPath = matchedFile.getPath();
                        Preconditions.checkNotNullExpressionValue(absPath,
                            StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        Preconditions.checkNotNullParameter(absPath,
                            StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        child.modifiedTime = 0L;
                        child.totalBytes = matchedFile.lastModified();
                        results.add(child);
                      }
                    }
                  }

                  splitParts = results;
                }
              }
            }
          }
        }
        // Non-empty results are copied out of the thread-local list into a pooled or new list,
        // which the consumer owns until it offers it back.
        if (splitParts.isEmpty()) {
          splitParts = emptyResult;
        } else {
          List<AppJunkInfo> pooled;
          synchronized (recycled) {
            pooled = recycled.poll();
          }
          List<AppJunkInfo> output =
              pooled != null ? pooled : new ArrayList<AppJunkInfo>(splitParts.size());
          // Pooled lists arrive empty because consumeResult removes every item before offering
          // them.
          output.addAll(splitParts);
          splitParts = output;
        }
        return splitParts;
      }

      @Override
      public void consumeResult(List<AppJunkInfo> result) {
        // A null result marks the end of the input.
        if (result == null) {
          // The reader is closed on the consumer side, after the end marker has passed through
          // processItem.
          try {
            reader.close();
          } catch (Throwable t) {
            t.printStackTrace();
          }
          // Sent at end of file, after a read error and after cancellation, since all three end
          // input with null.
          callback.onError(null);
          return;
        }


        // The shared emptyResult is skipped: it holds no items and must not enter the pool.
        if (result != emptyResult) {
          Iterator<AppJunkInfo> iterator = result.iterator();
          while (iterator.hasNext()) {
            callback.onItem(iterator.next());
            // Removing each item empties the list so it can be pooled and refilled by addAll.
            iterator.remove();
          }
          synchronized (recycled) {
            recycled.offer(result);
          }
        }
      }
    };

    StringDecoder.decode(new byte[]{},
        new byte[]{});
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    PackageManager pm = context.getPackageManager();
    Preconditions.checkNotNullExpressionValue(pm,
        StringDecoder.decode(new byte[]{},
            new byte[]{}));
  }

  /**
   * Returns the text after the occurrence of delimiter that StringUtils.indexOf finds from index
   * 0, or an empty string when there is none. Example: text ab:cd with delimiter : gives cd.
   */
  public final String substringAfter(String text, String delimiter) {
    int index =
        StringUtils.indexOf(text, delimiter, 0, false, 6);
    if (index == -1) {
      return "";
    } else {
      String substring = text.substring(index + delimiter.length());
      Preconditions.checkNotNullExpressionValue(substring,
          StringDecoder.decode(new byte[]{},
              new byte[]{}));
      return substring;
    }
  }

  /**
   * Appends to paths the existing paths under root that pathPattern describes. A plain pattern is
   * checked as a single path; a wildcard pattern is walked segment by segment, plain segments
   * descending one directory, and the first wildcard segment is matched against the names in the
   * current directory, with the rest of the pattern resolved by recursion into each match.
   */
  public final void collectPaths(File root, String pathPattern, List<String> paths) {
    if (!StringUtils.startsWith(pathPattern, WILDCARD_PREFIX, false, 2)) {
      File target = new File(root, pathPattern);
      if (target.exists()) {
        String path = target.getPath();
        Preconditions.checkNotNullExpressionValue(path,
            StringDecoder.decode(new byte[]{},
                new byte[]{}));
        paths.add(path);
        return;
      }
      return;
    }

    // Wildcard paths are resolved segment by segment.
    File current = root;

    Iterator<String> segments = StringUtils.split(pathPattern, new char[]{}, false, 0, 6)
        .iterator();
    while (segments.hasNext()) {
      String segment = segments.next();
      Preconditions.log(StringDecoder.decode(new byte[]{},
          new byte[]{}), segment);
      // Empty segments are skipped.
      if (!TextUtils.isEmpty(segment)) {
        // The regular expression is the part of the segment after the wildcard prefix; a segment
        // without the prefix gets an empty pattern and is used as a plain directory name.
        String segmentPattern = StringUtils.contains(segment, WILDCARD_PREFIX, false, 2)
            ? substringAfter(segment, WILDCARD_PREFIX)
            : "";
        Preconditions.log(
            StringDecoder.decode(new byte[]{},
                new byte[]{}), segmentPattern);
        if (TextUtils.isEmpty(segmentPattern)) {
          current = new File(current, segment);
        } else if (!current.exists()) {
          return;
        } else {
          // One special pattern value lists the regular files directly in the current directory
          // and ends the walk.
          if (Preconditions.isEqual(segmentPattern,
              StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File[] listFiles = current.listFiles();
            if (listFiles != null) {
              for (File child : listFiles) {
                if (child.isFile()) {
                  String childPath = child.getPath();
                  Preconditions.checkNotNullExpressionValue(childPath,
                      StringDecoder.decode(new byte[]{},
                          new byte[]{}));
                  paths.add(childPath);
                }
              }
              return;
            }
            return;
          }

          try {
            Preconditions.log(StringDecoder.decode(new byte[]{},
                new byte[]{}), segmentPattern);
            Pattern pattern = Pattern.compile(segmentPattern);
            // rest is taken from the whole pattern, after its first wildcard prefix and then after
            // a further decoded string, and is resolved inside each matching entry.
            String rest = substringAfter(substringAfter(pathPattern, WILDCARD_PREFIX),
                StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Preconditions.log(
                StringDecoder.decode(new byte[]{},
                    new byte[]{}), rest);
            String[] names = current.list();
            if (names != null) {
              for (String name : names) {
                // matches requires the whole name to fit the pattern, not just part of it.
                if (pattern.matcher(name).matches()) {
                  Preconditions.log(
                      StringDecoder.decode(new byte[]{},
                          new byte[]{}),
                      name);
                  // With nothing left of the pattern, the matching entry itself is added, joined
                  // to its directory with a slash.
                  if (TextUtils.isEmpty(rest)) {
                    paths.add(current.getPath() + "/" +
                        name);
                  } else {
                    // The recursive call treats rest as a plain path unless it starts with the
                    // wildcard prefix again.
                    collectPaths(new File(current, name), Preconditions.log(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), rest),
                        paths);
                  }
                }
              }
            }
          } catch (Exception e) {
            // Any exception, such as an invalid regular expression, is printed and ends this walk;
            // paths already added stay in the list.
            e.printStackTrace();
            return;
          }
          // The segments after the wildcard were matched in each directory above
          return;
        }
      }
    }
  }

  /**
   * Throws thrown unchanged; T is inferred as RuntimeException at the call site, so checked
   * exceptions need no throws clause, and the declared return value is never produced.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
