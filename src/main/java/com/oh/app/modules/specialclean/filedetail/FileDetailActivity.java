/*
 * Shows a list of junk files handed over through JunkCleaner.junks, grouped into age sections, and
 * deletes the ones left selected. onCreate copies the hand-off list, drops entries already
 * removed, optionally sorts it by time, and puts each entry into one of four lazily created
 * FileDetailSection objects held in the sections list that backs the FlexibleAdapter. Each section
 * gets this activity as its listener, and onChanged re-pushes that list and recomputes the delete
 * button's total. The button runs deleteSelected, which prunes the model on the main thread and
 * then removes the files from disk on a new thread.
 */
package com.oh.app.modules.specialclean.filedetail;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.supercleaner.ui.BaseDialogActivity;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import com.quarivik.supercleaner.ui.ChangeListener;
import com.quarivik.supercleaner.ui.CleanItemAnimator;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.ColorCompat;
import com.quarivik.supercleaner.ui.EventLogger;
import com.quarivik.supercleaner.ui.FileDeleter;
import com.quarivik.supercleaner.ui.FileDetailSection;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import com.quarivik.supercleaner.ui.JunkCleaner;
import com.quarivik.supercleaner.ui.MenuItemHelper;
import com.quarivik.supercleaner.ui.SpecialFileDetailAdapter;
import com.quarivik.supercleaner.ui.StatusBarUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.data.AppJunkInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileDetailActivity extends BaseDialogActivity implements ChangeListener {
	/**
	 * Backing list for the adapter, with sections in the order their first item was met.
	 * deleteSelected and updateBottomButton read and edit it in place.
	 */
	public final ArrayList < FileDetailSection > sections = new ArrayList <> ();
	public FlexibleAdapter <AbstractFlexibleItem <?> > adapter;
	/**
	 * Prefix for the events logged on leaving the screen. It is empty when the intent carries no
	 * such extra.
	 */
	public String source = "";
	public BottomButtonLayout bottomButtonLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_clean_file_detail);
		StatusBarUtils statusBar = StatusBarUtils.INSTANCE.attach(this);
		statusBar.transparent();
		statusBar.setColor(ColorCompat.getColor(this, R.color.primary_green));
		statusBar.apply();
		View rootView = findViewById(R.id.root_view);
		rootView.setPadding(0, StatusBarUtils.statusBarHeight, 0, 0);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		Intent intent = getIntent();
		toolbar.setTitle(intent == null ? null : intent.getStringExtra(EXTRA_TITLE));
		View findViewById2 = findViewById(R.id.bottom_button_layout);
		bottomButtonLayout = (BottomButtonLayout) findViewById2;
		Intent intent2 = getIntent();
		String stringExtra2 = intent2 == null ? null : intent2.getStringExtra(EXTRA_SOURCE3);
		if (stringExtra2 == null) {
			stringExtra2 = "";
		}
		source = stringExtra2;
		Intent intent3 = getIntent();
		// A missing intent or missing sort extra both yield -1, which closes the screen before any
		// view is filled.
		int intExtra = intent3 == null ? -1 : intent3.getIntExtra(EXTRA_SORT_TYPE, -1);
		int sortType = intExtra;
		if (intExtra == -1) {
			finish();
			return;
		}
		// Copying keeps the removal below from changing the shared JunkCleaner.junks list.
		List<AppJunkInfo> clonedItems = new ArrayList <> (JunkCleaner.junks);
		// The hand-off stays until the screen finishes, so a recreated screen reads it again without what it deleted
		clonedItems.removeAll(JunkCleaner.removedJunkInfos);
		// This list is captured by the delete click handler, which removes deleted entries from it
		// and uses its emptiness to switch to the empty view.
		List<AppJunkInfo> items = new ArrayList <> (clonedItems);
		if (sortType == 2) {
			// Ascending by the time value, so the oldest entries come first. The oldest bucket is
			// then created, and listed, first.
			CollectionUtils.sort(items, FileDetailActivity::compareByTime);
		}
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		View emptyImage = findViewById(R.id.empty_image_view);
		View emptyLabel = findViewById(R.id.empty_label);
		// In this early return the adapter stays null and no section exists, so updateBottomButton
		// and onChanged are never reached.
		if (items.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			bottomButtonLayout.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyLabel.setVisibility(View.VISIBLE);
			return;
		}
		// The adapter starts on the still-empty sections list. The loop fills it and updateDataSet
		// then pushes the result.
		adapter = new FlexibleAdapter < > ((List) sections, null);
		recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
		FlexibleAdapter <AbstractFlexibleItem <?> > itemAdapter = adapter;
		recyclerView.setAdapter(itemAdapter);
		recyclerView.setItemAnimator(new CleanItemAnimator());
		JunkCleaner.details.clear();
		FileDetailSection within15Days = null;
		FileDetailSection within30Days = null;
		FileDetailSection within180Days = null;
		FileDetailSection over180Days = null;
		// Group the files by age in seconds: a week, a month, half a year, older
		for (AppJunkInfo item : items) {
			// The time value is taken as epoch milliseconds. For example, an entry from 10 days
			// ago gives 864000 s, which exceeds 604800 (7 days) but not 2592000 (30 days), so it
			// lands in the month section. A time in the future gives a negative age and lands in
			// the week section.
			long time = (System.currentTimeMillis() - item.totalBytes) / 1000;
			if (time <= 604800) {
				if (within15Days == null) {
					String string = getString(R.string.wx_clean_detail_within_a_week);
					FileDetailSection fileDetailSection = new FileDetailSection(this, string);
					fileDetailSection.expanded = true;
					fileDetailSection.listener = this;
					sections.add(fileDetailSection);
					within15Days = fileDetailSection;
				}
				within15Days.addItem(new SpecialFileDetailAdapter(this, sortType, item));
			} else if (time <= 2592000) {
				if (within30Days == null) {
					String string2 = getString(R.string.wx_clean_detail_within_a_month);
					FileDetailSection fileDetailSection2 = new FileDetailSection(this, string2);
					fileDetailSection2.expanded = true;
					fileDetailSection2.listener = this;
					sections.add(fileDetailSection2);
					within30Days = fileDetailSection2;
				}
				within30Days.addItem(new SpecialFileDetailAdapter(this, sortType, item));
			} else if (time <= 15724800) {
				if (within180Days == null) {
					String string3 = getString(R.string.wx_clean_detail_within_half_a_year);
					FileDetailSection fileDetailSection3 = new FileDetailSection(this, string3);
					fileDetailSection3.expanded = true;
					fileDetailSection3.listener = this;
					sections.add(fileDetailSection3);
					within180Days = fileDetailSection3;
				}
				within180Days.addItem(new SpecialFileDetailAdapter(this, sortType, item));
			} else {
				if (over180Days == null) {
					String string4 = getString(R.string.wx_clean_detail_half_a_year_ago);
					FileDetailSection fileDetailSection4 = new FileDetailSection(this, string4);
					fileDetailSection4.expanded = true;
					fileDetailSection4.listener = this;
					sections.add(fileDetailSection4);
					over180Days = fileDetailSection4;
				}
				over180Days.addItem(new SpecialFileDetailAdapter(this, sortType, item));
			}
		}
		// Each section sorts only its own items. The order of sections in the list is not changed
		// here.
		if (within180Days != null) {
			within180Days.sortItems();
		}
		if (over180Days != null) {
			over180Days.sortItems();
		}
		if (within30Days != null) {
			within30Days.sortItems();
		}
		if (within15Days != null) {
			within15Days.sortItems();
		}
		FlexibleAdapter <AbstractFlexibleItem <?> > itemAdapter2 = adapter;
		itemAdapter2.updateDataSet((List) sections, false);
		updateBottomButton();
		bottomButtonLayout.getFlashButton().setOnClickListener(it -> deleteSelected(this, items, recyclerView, emptyImage, emptyLabel, it));
	}
	
	/**
	 * Sums fileSize over items whose checkState is 0, the same test deleteSelected uses to pick
	 * files, so the button shows exactly what a click would delete.
	 */
	public final void updateBottomButton() {
		long bottomSize = 0;
		Iterator<FileDetailSection> it = sections.iterator();
		while (it.hasNext()) {
			long sectionSize = 0;
			List<SpecialFileDetailAdapter> sectionItems = it.next().items;
			for (SpecialFileDetailAdapter specialFileDetailAdapter : sectionItems) {
				if (specialFileDetailAdapter.checkState == 0) {
					sectionSize += specialFileDetailAdapter.junkInfo.fileSize;
				}
			}
			bottomSize += sectionSize;
		}
		long totalSize = bottomSize;
		// With nothing selected the total is 0 and the button is set non-positive.
		bottomButtonLayout.setPositive(totalSize > 0);
		bottomButtonLayout.getFlashButton()
				.setText(getString(R.string.wx_clean_detail_delete_size_button_title, FileSizeFormatter.INSTANCE.format(totalSize, true)));
	}
	
	@Override
	public void onChanged() {
		FlexibleAdapter <AbstractFlexibleItem <?> > itemAdapter = adapter;
		itemAdapter.updateDataSet((List) sections, false);
		updateBottomButton();
	}
	
	public static final void deleteSelected(FileDetailActivity activity, List <AppJunkInfo> items, RecyclerView recyclerView, View emptyImage, View emptyLabel, View clickedView) {
		ArrayList<String> deletePaths = new ArrayList <> ();
		for (FileDetailSection file : activity.sections) {
			// Matches are gathered first and removed from file.items afterwards, since removing
			// while iterating that list with for-each would throw ConcurrentModificationException.
			ArrayList<SpecialFileDetailAdapter> selected = new ArrayList<>();
			for (SpecialFileDetailAdapter specialFileDetailAdapter : file.items) {
				if (specialFileDetailAdapter.checkState == 0) {
					selected.add(specialFileDetailAdapter);
					items.remove(specialFileDetailAdapter.junkInfo);
				}
			}
			for (SpecialFileDetailAdapter adapter : selected) {
				deletePaths.add(adapter.junkInfo.filePath);
				JunkCleaner.remove(adapter.junkInfo);
				adapter.released = true;
				// Size is subtracted only when the item was really in the list, so a duplicate
				// does not reduce totalSize twice.
				if (file.items.remove(adapter)) {
					file.totalSize -= adapter.junkInfo.fileSize;
				}
			}
		}
		FlexibleAdapter itemAdapter = activity.adapter;
		itemAdapter.updateDataSet(activity.sections, false);
		activity.updateBottomButton();
		// The remaining count decides the empty view. Sections emptied by deletion are not removed
		// from the list here.
		if (items.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			BottomButtonLayout bottomButtonLayout = activity.bottomButtonLayout;
			bottomButtonLayout.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyLabel.setVisibility(View.VISIBLE);
		}
		// Remove the files off the main thread
		new Thread(() -> deleteFiles(deletePaths)).start();
	}
	
	public static final void deleteFiles(ArrayList<String> paths) {
		for (String path : paths) {
			// Empty paths are skipped rather than turned into a File.
			if (path.length() == 0) {
				continue;
			}
			FileDeleter.INSTANCE.delete(new File(path));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The hand-off list is cleared only when the screen is really finishing. A recreation for
		// a configuration change keeps it to rebuild from.
		if (isFinishing()) {
			JunkCleaner.junks.clear();
		}
		// Every section is released on each destroy, including recreations. After an early return
		// the list is empty and nothing runs.
		for (FileDetailSection release : sections) {
			release.release();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// For the up arrow the screen closes and logs an event, then the item still goes to the
		// superclass.
		if (MenuItemHelper.getItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
			finish();
			EventLogger.logEvent(source + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Logged after the superclass has handled the back press.
		EventLogger.logEvent(source + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	public static final String EXTRA_SORT_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String EXTRA_SOURCE3 = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	public static final int compareByTime(AppJunkInfo first, AppJunkInfo second) {
		// Long.compare avoids the overflow that subtracting two long times and narrowing to int
		// could cause.
		return Long.compare(first.totalBytes, second.totalBytes);
	}
}
