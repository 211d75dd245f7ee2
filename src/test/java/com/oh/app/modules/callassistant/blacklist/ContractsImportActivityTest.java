/*
 * Robolectric test of importing contacts into the call blacklist. A fake address book provider is
 * registered under the contacts authority, and one of Bob's numbers is already on the blacklist.
 * ContractsImportActivity must then offer each remaining number once, with spaces removed, and
 * keep the OK button off until a choice is made. After Ann is picked and confirmed, she is added
 * behind the existing entry and the screen finishes.
 */
package com.oh.app.modules.callassistant.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.oh.app.modules.callassistant.data.BlackListData;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContractsImportActivityTest {

    /** The phone's address book: two contacts, the second with two numbers. */
    public static final class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider started, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries on Contacts.CONTENT_URI get two contacts with ids 1 and 2. Any other URI is
            // treated as a phone number lookup, and its result depends on the selection text.
            MatrixCursor cursor;
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor = new MatrixCursor(new String[]{"_id", "display_name"});
                cursor.addRow(new Object[]{1L, "Ann"});
                cursor.addRow(new Object[]{2L, "Bob"});
            } else {
                cursor = new MatrixCursor(new String[]{"data1"});
                // A selection ending in "1" gets Ann's single number, written with a space; any
                // other selection gets Bob's two numbers.
                if (selection.endsWith("1")) {
                    cursor.addRow(new Object[]{"555 0701"});
                } else {
                    cursor.addRow(new Object[]{"5550702"});
                    cursor.addRow(new Object[]{"5550703"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query serves the test; the type, insert, delete and update methods return null
            // or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theChosenContactNumbersJoinTheBlacklistAndListedNumbersAreNotOfferedAgain() throws InterruptedException {
        // Registering under ContactsContract.AUTHORITY routes the activity's resolver queries to
        // the fake address book.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // Bob's second number is blacklisted first, so the import list must leave it out.
        CallSettings.INSTANCE.addToBlackList(Collections.singletonList(new BlackListData.Item("5550703", "Bob")));

        // the screen reads the contacts once the permission it checks is granted; that name is a hidden (empty) string
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ContractsImportActivity activity = Robolectric.buildActivity(ContractsImportActivity.class).setup().get();
        // Contacts load off the main thread, so the test polls up to 50 times at 20 ms, idling the
        // main looper each round.
        for (int i = 0; i < 50 && activity.items.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        List<String> offered = new ArrayList<>();
        for (ContactItem item : activity.items) {
            offered.add(item.name + " " + item.number);
        }
        // Ann's "555 0701" is offered as "5550701" with the space removed, and Bob's "5550703" is
        // missing because it is already blacklisted.
        assertEquals(List.of("Ann 5550701", "Bob 5550702"), offered);
        // With nothing chosen, the OK button is disabled.
        assertFalse(activity.okButton.isEnabled());

        // Calls the adapter's click listener directly for position 0, which is Ann; the view
        // argument is null.
        activity.adapter.mItemClickListener.onItemClick(null, 0);
        assertTrue(activity.okButton.isEnabled());
        activity.okButton.performClick();

        List<String> blacklist = new ArrayList<>();
        for (BlackListData.Item item : CallSettings.INSTANCE.getBlackList()) {
            blacklist.add(item.label + " " + item.number);
        }
        // The new entry follows the existing one, and the blacklist keeps both the label and the
        // number.
        assertEquals(List.of("Bob 5550703", "Ann 5550701"), blacklist);
        assertTrue(activity.isFinishing());
    }
}
