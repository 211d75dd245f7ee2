/*
 * Builds a junk folder with a nested 128-byte file inside a JUnit temporary folder and deletes it
 * through FileDeleter. It checks that the folder is gone and that a sibling file is still there.
 * Deleting a path that never existed should also report success.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDeleterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletesFoldersWithEverythingInThem() throws IOException {
        File root = folder.newFolder("junk");
        File nested = new File(root, "cache/thumbs");
        assertTrue(nested.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(nested, "a.tmp"))) {
            out.write(new byte[128]);
        }
        // A sibling outside root, showing that the deletion stays inside the folder it was given.
        File keep = folder.newFile("keep.txt");

        // A true result here needs the whole tree removed, including the nested subfolders and the
        // file in them.
        assertTrue(FileDeleter.INSTANCE.delete(root));
        assertFalse(root.exists());
        assertTrue(keep.exists());
        // a path that is already gone counts as deleted
        assertTrue(FileDeleter.INSTANCE.deleteFile(new File(root, "missing")));
    }
}
