/*
 * Lets the user pick phone numbers from the device contacts and hands the chosen ones to
 * CallSettings as blacklist entries. onCreate sets up the list and, once the permission check
 * passes, startLoading takes a snapshot of the current blacklist numbers and runs loadContacts on
 * a new thread. loadContacts walks every contact and each of its phone numbers, skipping numbers
 * already in the snapshot, then posts the result through the main-thread handler to
 * appendContacts, which fills the shared items list shown by the adapter. Tapping a row toggles
 * its selected flag and updateOkButton re-checks the button, and onOkClick gathers the selected
 * rows.
 */
package com.oh.app.modules.callassistant.blacklist;

import androidx.appcompat.app.ActionBar;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.CallSettings;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.ContactItem;
import com.quarivik.supercleaner.ui.ContactsProvider;
import com.quarivik.supercleaner.ui.HashUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public final class ContractsImportActivity extends BaseDialogActivity {
    /**
     * Backing list for the adapter. It is appended to only on the main thread through
     * appendContacts and is indexed by adapter position in the click listener.
     */
    public final ArrayList<ContactItem> items = new ArrayList<>();
    public FlexibleAdapter<ContactItem> adapter;
    public Button okButton;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * the loader thread run on the UI thread.
     */
    public final android.os.Handler handler = new android.os.Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_assistant_contracts_import);
        StatusBarHelper statusBarHelper = StatusBarHelper.DEFAULT.apply(this);
        statusBarHelper.setTransparentStatusBar();
        statusBarHelper.apply();
        // Top padding equal to the status bar height keeps the content below the transparent
        // status bar.
        findViewById(R.id.root_view).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        Toolbar toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarView);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        okButton = (Button) findViewById(R.id.ok_button);

        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));

        adapter = new FlexibleAdapter<>(items, null);
        adapter.addListener(new FlexibleAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // Uses the adapter position as an index into items, which holds only while the
                // adapter shows items in the same order with nothing inserted or filtered out.
                items.get(position).selected = !items.get(position).selected;
                // Rebinds just the toggled row; a null payload asks for a full rebind of that row.
                adapter.notifyItemRangeChanged(position, 1, null);
                updateOkButton();
                return true;
            }
        });

        recyclerView.setAdapter(adapter);
        okButton.setOnClickListener(v -> onOkClick(ContractsImportActivity.this, v));

        // Loading waits only when the permission is missing on API 23 or higher, and then
        // startLoading runs from onRequestPermissionsResult once it is granted. Below API 23
        // loading starts straight away.
        if (ColorCompat.checkPermission(this, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{}, 0);
        } else {
            startLoading();
        }

        // Runs before any contacts have arrived, so the button starts disabled with the gray
        // style.
        updateOkButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow closes the screen, and the event is still passed to super afterward.
        if (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans the results for the decoded permission name and starts loading at most once per
        // callback. A denial leaves the list empty.
        for (int i = 0; i < permissions.length; i++) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                startLoading();
                break;
            }
        }
    }

    /**
     * Enables the button with the green style if at least one row is selected, otherwise disables
     * it with the gray style. The loop stops at the first selected row.
     */
    public final void updateOkButton() {
        boolean selectOne = false;

        for (ContactItem item : adapter.getCurrentItems()) {
            if (item.selected) {
                selectOne = true;
                break;
            }
        }

        if (selectOne) {
            Button okButton = this.okButton;
            okButton.setEnabled(true);
            okButton.setBackgroundResource(R.drawable.primary_button_green);
            okButton.setTextColor(ColorCompat.getColor(this, R.color.white_color));
        } else {
            Button okButton = this.okButton;
            okButton.setEnabled(false);
            okButton.setBackgroundResource(R.drawable.primary_button_gray);
            okButton.setTextColor(ColorCompat.getColor(this, R.color.black_36_transparent));
        }
    }

    public final void startLoading() {
        final ArrayList<ContactItem> contacts = new ArrayList<>();
        final ArrayList<String> blackList = new ArrayList<>();
        // The blacklist is read here on the calling thread before the worker starts, so the loader
        // compares against this snapshot.
        for (BlackListData.Item data : CallSettings.INSTANCE.getBlackList()) {
            blackList.add(data.number);
        }

        // Each call starts a new worker and appends its results, because items is never cleared.
        new Thread(() -> ContractsImportActivity.loadContacts(ContractsImportActivity.this, blackList, contacts)).start();
    }

    /**
     * Runs on the worker thread. It queries all contacts, then for each contact queries its phones
     * with a selection that ends in that contact's id. Column 0 of the contact cursor is read as
     * the id and column 1 as the name, and a null name or number becomes an empty string.
     */
    public static final void loadContacts(ContractsImportActivity activity, ArrayList<String> blackList, ArrayList<ContactItem> outContacts) {
        if (ContactsProvider.INSTANCE == null) {
            throw null;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});

        Cursor cursor = AppContext.context.getContentResolver()
                .query(ContactsContract.Contacts.CONTENT_URI, new String[]{}, null, null, null);

        if (cursor != null) {
            boolean isActive = true;
            // isActive is refreshed only after each phone row, so a contact with no phone numbers
            // does not re-check whether the activity is finishing.
            while (isActive && cursor.moveToNext()) {
                long contactId = cursor.getLong(0);
                String name = cursor.getString(1);
                if (name == null) {
                    name = "";
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                Cursor phoneCursor = AppContext.context.getContentResolver()
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{},
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + contactId, null, null);

                if (phoneCursor != null) {
                    while (isActive && phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(0);
                        if (phoneNumber == null) {
                            phoneNumber = "";
                        }

                        StringDecoder.decode(new byte[]{}, new byte[]{});

                        // Numbers are stored without spaces
                        String number = HashUtils.replace(phoneNumber, " ", "", false, 4);
                        ContactItem contact = new ContactItem(name, number);
                        // Skip numbers that are already blacklisted
                        if (!blackList.contains(number)) {
                            // Only the existing blacklist is checked, so two contacts with the
                            // same number each add a row.
                            outContacts.add(contact);
                        }
                        // Once the activity starts finishing, both loops end after this row and
                        // the cursors are still closed.
                        isActive = !activity.isFinishing();
                    }

                    phoneCursor.close();
                }
            }

            cursor.close();
        }

        // Results are dropped if the activity is finishing. appendContacts checks again on the
        // main thread, since finishing can begin between the post and the run.
        if (!activity.isFinishing()) {
            activity.handler.post(new Runnable() {
                @Override
                public final void run() {
                    appendContacts(activity, outContacts);
                }
            });
        }
    }

    public static final void appendContacts(ContractsImportActivity activity, ArrayList<ContactItem> contacts) {
        if (!activity.isFinishing()) {
            activity.items.addAll(contacts);
            FlexibleAdapter<ContactItem> itemAdapter = activity.adapter;
            // Hands the adapter the whole accumulated list; false turns off change animations.
            itemAdapter.updateDataSet(activity.items, false);
        }
    }

    /**
     * Builds one blacklist entry per selected row, with number and name taken from the row, and
     * passes them to setBlackList in a single call. With nothing selected it does nothing and the
     * screen stays open, although the button is disabled in that state.
     */
    public static final void onOkClick(ContractsImportActivity activity, View it) {
        ArrayList<BlackListData.Item> list = new ArrayList<>();
        for (ContactItem item : activity.adapter.getCurrentItems()) {
            if (item.selected) {
                BlackListData.Item data = new BlackListData.Item(item.number, item.name);
                list.add(data);
            }
        }

        if (!list.isEmpty()) {
            CallSettings.INSTANCE.setBlackList(list);
            activity.finish();
        }
    }
}
