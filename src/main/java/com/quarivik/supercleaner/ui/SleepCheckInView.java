/*
 * Shows a sleep check-in panel. It lists people with their age and a countdown to 22:30, and has a
 * row of seven dots with a check-in button. The people list and the check-in timestamps are each
 * stored as one delimited string in SharedPreferences. The constructor parses both strings and
 * sets up the listeners. Edit and Save switch llPerson between read-only rows (renderPersons) and
 * editable rows (toggleEditMode). Save rebuilds persons from the editable rows and writes them
 * back. Check-in appends the current time to the stored list and redraws the dots.
 */
package com.quarivik.supercleaner.ui;

import android.util.Pair;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oh.minitools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class SleepCheckInView extends FrameLayout {
   /**
    * True while llPerson holds editable rows. Only toggleEditMode and setEditMode change it.
    */
   public boolean editMode;
   /**
    * One store holds two values under separate keys: the people string and the check-in timestamp
    * string.
    */
   public final SharedPreferences preferences;
   /**
    * Pairs of name and birth-year text. renderPersons and toggleEditMode read this list, and
    * onSaveClick replaces its contents from the edit rows.
    */
   public final ArrayList<Pair<String, String>> persons;
   public TextView tvEdit;
   public TextView tvSave;
   public TextView tvAdd;
   public TextView btnCheckIn;
   public LinearLayout llPerson;
   public LinearLayout llCheckIn;

   public SleepCheckInView(Context context) {
      super(context);
      // getContext() is already valid here because super(context) has run.
      this.preferences = this.getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
      this.persons = new ArrayList<>();
      Preconditions.checkParameterNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The whole body is wrapped so that checked exceptions, such as a ParseException from
      // sdf.parse below, leave the constructor through sneakyThrow without a throws clause.
      try {
         LayoutInflater.from(this.getContext()).inflate(R.layout.layout_sleep_well, this, true);
         View found = this.findViewById(R.id.tv_edit);
         Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.tvEdit = (TextView)found;
         found = this.findViewById(R.id.tv_save);
         Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.tvSave = (TextView)found;
         found = this.findViewById(R.id.tv_add);
         Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.tvAdd = (TextView)found;
         found = this.findViewById(R.id.btn_check_in);
         Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.btnCheckIn = (TextView)found;
         // Each listener passes this view to a static handler, and the handler reads and changes
         // the view's fields.
         this.tvEdit.setOnClickListener(v -> onEditClick(this, v));
         this.tvSave.setOnClickListener(v -> onSaveClick(this, v));
         this.tvAdd.setOnClickListener(v -> onAddClick(this, v));
         TextView tvDatetime = (TextView)this.findViewById(R.id.tv_datetime);
         // The date is formatted with Locale.CHINA, whatever the device locale, and only once,
         // when the view is built.
         String today = (new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA)).format(new Date());
         tvDatetime.setText(today);
         found = this.findViewById(R.id.ll_persons);
         Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.llPerson = (LinearLayout)found;
         // On the first run the people key is missing. A default string is committed at once, and
         // one default pair is added to persons as a separate step.
         if (!this.preferences.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.preferences.edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).commit();
            this.persons.add(new Pair(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
         } else {
            // The stored string is split into entries by an outer separator, then each entry by an
            // inner one into a name (index 0) and a birth year (index 1). An entry without the
            // inner separator makes get(1) throw IndexOutOfBoundsException.
            String saved = this.preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            Preconditions.checkNotNull(saved);

            // an empty string is the saved list with no persons
            if (!StringUtils.isBlank(saved)) {
               for(String entry : StringUtils.split(saved, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6)) {
                  this.persons.add(new Pair(StringUtils.split(entry, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6).get(0), StringUtils.split(entry, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6).get(1)));
               }
            }
         }

         // This must run after llPerson is assigned above, because renderPersons writes into it.
         this.renderPersons();
         found = this.findViewById(R.id.ll_check_in);
         Preconditions.checkExpressionNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.llCheckIn = (LinearLayout)found;
         // The count lives in a mutable holder so that the click lambda can raise it after
         // construction.
         final CheckInCounter counter = new CheckInCounter();
         // The count is the number of stored timestamps. The last timestamp decides whether the
         // button starts disabled. If the key is missing, the count stays 0.
         if (this.preferences.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String checkins = this.preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            Preconditions.checkNotNull(checkins);
            List list = CollectionUtils.toMutableList(StringUtils.isBlank(checkins) ? EmptyLists.INSTANCE
                    : StringUtils.split(checkins, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6));
            ArrayList dates = (ArrayList) list;
            counter.count = dates.size();
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            Preconditions.checkParameterNotNull(list, "<this>");
            // A stored blank string gives an empty list, which throws here. The exception leaves
            // the constructor through sneakyThrow.
            if (dates.isEmpty()) {
               throw new NoSuchElementException("List is empty.");
            }

            // The last element is the latest check-in, because onCheckInClick always appends to
            // the end.
            String last = (String)dates.get(ListUtils.lastIndex(list));
            Date lastTime = sdf.parse(last);
            Preconditions.checkNotNull(lastTime);
            calendar.setTime(lastTime);
            Calendar current = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. For example, a last
            // check-in at 23:59 on the previous day fails this test, so the button stays enabled
            // unless the count is 7.
            if (calendar.get(1) == current.get(1) && calendar.get(2) == current.get(2) && calendar.get(5) == current.get(5)) {
               this.btnCheckIn.setEnabled(false);
               this.btnCheckIn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.count + '\u5929');
               this.btnCheckIn.setAlpha(0.56F);
            } else if (counter.count == 7) {
               this.btnCheckIn.setEnabled(false);
               this.btnCheckIn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.count + '\u5929');
               this.btnCheckIn.setAlpha(0.56F);
            }
         }

         // This runs in every case. With no stored key the count is 0 and every dot is drawn
         // unchecked.
         this.renderCheckInDots(counter.count);
         this.btnCheckIn.setOnClickListener(v -> onCheckInClick(counter, this, v));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Records one check-in. It raises the count, redraws the dots, reads the stored list again,
    * appends the current time and writes the list back. The button is then disabled, so each view
    * instance takes one click. The cap of seven is enforced only when the view is next
    * constructed.
    */
   public static final void onCheckInClick(CheckInCounter counter, SleepCheckInView checkInView, View view) {
      Preconditions.checkParameterNotNull(counter, StringDecoder.decode(new byte[]{}, new byte[]{}));
      Preconditions.checkParameterNotNull(checkInView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      counter.count++;
      checkInView.renderCheckInDots(counter.count);
      // The text this format produces must be readable by the constructor's sdf.parse, or the next
      // construction of the view fails.
      SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
      String checkins = checkInView.preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
      Preconditions.checkNotNull(checkins);
      // A blank stored string counts as an empty list, so the first check-in stores a single
      // timestamp.
      List list = CollectionUtils.toMutableList(StringUtils.isBlank(checkins) ? EmptyLists.INSTANCE
              : StringUtils.split(checkins, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6));
      String now = sdf.format(Calendar.getInstance().getTime());
      Preconditions.checkExpressionNotNull(now, StringDecoder.decode(new byte[]{}, new byte[]{}));
      list.add(now);
      // The join separator must match the one the constructor splits on, so that the list can be
      // read back. The arguments after it keep their default values.
      String joined = CollectionUtils.joinToString(list, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null, 0, null, null, 62);
      // apply() writes asynchronously, while the constructor's first-run default uses the
      // synchronous commit().
      checkInView.preferences.edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), joined).apply();
      checkInView.btnCheckIn.setEnabled(false);
      checkInView.btnCheckIn.setAlpha(0.56F);
      checkInView.btnCheckIn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.count + "");
   }

   /**
    * If any row fails validateInputs, a toast is shown and the view stays in edit mode. Otherwise
    * persons is rebuilt from the rows, saved, the toolbar buttons are swapped, and edit mode is
    * left.
    */
   public static final void onSaveClick(SleepCheckInView checkInView, View view) {
      Preconditions.checkParameterNotNull(checkInView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      boolean success = false;
      if (!checkInView.validateInputs()) {
         Toast.makeText(checkInView.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
      } else {
         // Clearing first makes persons match exactly the rows on screen, so rows removed with a
         // delete icon are dropped at this point.
         checkInView.persons.clear();

         int i = 0;

         for(int childCount = checkInView.llPerson.getChildCount(); i < childCount; ++i) {
            View child = checkInView.llPerson.getChildAt(i);
            Editable name = ((EditText)child.findViewById(R.id.et_name)).getEditableText();
            Editable birth = ((EditText)child.findViewById(R.id.et_birth)).getEditableText();
            ArrayList persons = checkInView.persons;
            String text = name.toString();
            if (text == null) {
               throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
               // The name and birth year are trimmed before storing, so renderPersons can parse
               // the year without surrounding spaces.
               String trimmedName = StringUtils.trim(text).toString();
               text = birth.toString();
               if (text == null) {
                  throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
               } else {
                  text = StringUtils.trim(text).toString();
                  persons.add(new Pair(trimmedName, text));
               }
            }
         }

         // Each Pair is turned into a string by PairJoiner. The result has to split back into name
         // and birth year in the constructor.
         String joined = CollectionUtils.joinToString(checkInView.persons, null, null, null, 0, null, PairJoiner.INSTANCE, 31);
         checkInView.preferences.edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), joined).apply();
         success = true;
      }

      if (success) {
         checkInView.tvEdit.setVisibility(View.VISIBLE);
         checkInView.tvSave.setVisibility(View.GONE);
         checkInView.tvAdd.setVisibility(View.GONE);
         // editMode is true here, so the toggle switches it off and calls renderPersons with the
         // new list.
         checkInView.toggleEditMode();
      }
   }

   /**
    * The existing rows are validated first, so a blank or invalid row blocks adding another. Once
    * llPerson holds three rows, a toast is shown instead.
    */
   public static final void onAddClick(SleepCheckInView checkInView, View view) {
      Preconditions.checkParameterNotNull(checkInView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (checkInView.validateInputs()) {
         if (checkInView.llPerson.getChildCount() == 3) {
            Toast.makeText(checkInView.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
         } else {
            // Inflating with a null root means the item's root layout attributes are not applied.
            // The new row stays empty and changes persons only when saved.
            final View itemView = LayoutInflater.from(checkInView.getContext()).inflate(R.layout.layout_sleep_item_edit, null, false);
            ((ImageView)itemView.findViewById(R.id.iv_delete)).setOnClickListener(v -> onNewItemDeleteClick(checkInView, itemView, v));
            checkInView.llPerson.addView(itemView);
         }
      }
   }

   public final void toggleEditMode() {
      this.editMode = !this.editMode;
      if (this.editMode) {
         // When entering edit mode, the display rows are replaced by one editable row per stored
         // person, filled in with its name and birth year.
         this.llPerson.removeAllViews();
         Iterator<Pair<String, String>> iterator = this.persons.iterator();

         while(iterator.hasNext()) {
            final Pair<String, String> item = iterator.next();
            final View itemView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_sleep_item_edit, null, false);
            ((EditText)itemView.findViewById(R.id.et_name)).setText(item.first);
            ((EditText)itemView.findViewById(R.id.et_birth)).setText(item.second);
            ((ImageView)itemView.findViewById(R.id.iv_delete)).setOnClickListener(v -> onEditItemDeleteClick(this, itemView, v));
            this.llPerson.addView(itemView);
         }
      } else {
         this.renderPersons();
      }

   }

   /**
    * Checks the rows in order and stops at the first invalid field, sets an error on it and
    * returns false. With no rows it returns true.
    */
   public final boolean validateInputs() {
      int i = 0;

      for(int childCount = this.llPerson.getChildCount(); i < childCount; ++i) {
         View child = this.llPerson.getChildAt(i);
         EditText etName = (EditText)child.findViewById(R.id.et_name);
         EditText etBirth = (EditText)child.findViewById(R.id.et_birth);
         Editable editable = etName.getEditableText();
         Preconditions.checkExpressionNotNull(editable, StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (StringUtils.isBlank(editable)) {
            etName.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
         }

         editable = etBirth.getEditableText();
         Preconditions.checkExpressionNotNull(editable, StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (StringUtils.isBlank(editable)) {
            etBirth.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
         }

         editable = etBirth.getEditableText();
         Preconditions.checkExpressionNotNull(editable, StringDecoder.decode(new byte[]{}, new byte[]{}));
         Editable birth = editable;
         // A birth year is valid only if it has exactly four characters, starts with one of two
         // prefixes, and is not later than the current year. Because && short-circuits, parseInt
         // runs only after the length and prefix checks pass.
         boolean support = birth.length() == 4 && (StringUtils.startsWith(birth, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2) || StringUtils.startsWith(birth, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2)) && Integer.parseInt(birth.toString()) <= Calendar.getInstance().get(1);
         if (!support) {
            etBirth.setError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
         }
      }

      return true;
   }

   /**
    * Rebuilds the read-only rows from persons. Every row shows the same countdown, because it is
    * computed once before the loop.
    */
   public final void renderPersons() {
      this.llPerson.removeAllViews();
      Calendar now = Calendar.getInstance();
      int year = now.get(1);
      Calendar next = Calendar.getInstance();
      // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the target is 22:30 today, with seconds
      // kept from now. If that time has passed, the target moves to 22:30 tomorrow.
      next.set(11, 22);
      next.set(12, 30);
      if (next.before(now)) {
         next.add(5, 1);
      }
      // The difference in milliseconds is cut to whole seconds, then converted to minutes and
      // rounded with rint (halves round to even). For example, at 21:00:00 it gives 5400 s, which
      // is 90 minutes, so hour is 1 and minute is 30.
      double diff = Math.rint((double)((next.getTimeInMillis() - now.getTimeInMillis()) / 1000L) / (double)60.0F);
      int hour = (int)Math.floor(diff / (double)60);
      int minute = (int)(diff - (double)(hour * 60));
      Iterator<Pair<String, String>> iterator = this.persons.iterator();

      while(iterator.hasNext()) {
         Pair person = iterator.next();
         View item = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_sleep_item, null, false);
         ((TextView)item.findViewById(R.id.tv_name)).setText((CharSequence)person.first);
         TextView tvAge = (TextView)item.findViewById(R.id.tv_age);
         // The age is the current year minus the stored birth year, with no month or day taken
         // into account.
         String age = year - Integer.parseInt((String)person.second) + "";
         tvAge.setText(age);
         ((TextView)item.findViewById(R.id.tv_hour)).setText(String.valueOf(hour));
         ((TextView)item.findViewById(R.id.tv_minute)).setText(String.valueOf(minute));
         this.llPerson.addView(item);
      }

   }

   public static final void onEditClick(SleepCheckInView checkInView, View view) {
      Preconditions.checkParameterNotNull(checkInView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      checkInView.tvEdit.setVisibility(View.GONE);
      checkInView.tvSave.setVisibility(View.VISIBLE);
      checkInView.tvAdd.setVisibility(View.VISIBLE);
      checkInView.toggleEditMode();
   }

   public static final void onEditItemDeleteClick(SleepCheckInView checkInView, View itemView, View view) {
      Preconditions.checkParameterNotNull(checkInView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      checkInView.llPerson.removeView(itemView);
   }

   public static final void onNewItemDeleteClick(SleepCheckInView checkInView, View itemView, View view) {
      Preconditions.checkParameterNotNull(checkInView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      checkInView.llPerson.removeView(itemView);
   }

   public final TextView getTvEdit() {
      return this.tvEdit;
   }

   public final void setTvEdit(TextView view) {
      Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.tvEdit = view;
   }

   public final TextView getTvSave() {
      return this.tvSave;
   }

   public final void setTvSave(TextView view) {
      Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.tvSave = view;
   }

   public final TextView getTvAdd() {
      return this.tvAdd;
   }

   public final void setTvAdd(TextView view) {
      Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.tvAdd = view;
   }

   public final TextView getBtnCheckIn() {
      return this.btnCheckIn;
   }

   public final void setBtnCheckIn(TextView view) {
      Preconditions.checkParameterNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.btnCheckIn = view;
   }

   public final LinearLayout getLlPerson() {
      return this.llPerson;
   }

   public final void setLlPerson(LinearLayout layout) {
      Preconditions.checkParameterNotNull(layout, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.llPerson = layout;
   }

   public final LinearLayout getLlCheckIn() {
      return this.llCheckIn;
   }

   public final void setLlCheckIn(LinearLayout layout) {
      Preconditions.checkParameterNotNull(layout, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.llCheckIn = layout;
   }

   public final SharedPreferences getPreferences() {
      return this.preferences;
   }

   /**
    * This returns the live list, not a copy, so changes made through it show up in the next
    * renderPersons.
    */
   public final ArrayList<Pair<String, String>> getPersons() {
      return this.persons;
   }

   public final boolean getEditMode() {
      return this.editMode;
   }

   /**
    * Only the flag changes, not the rows. The next toggleEditMode flips from this value.
    */
   public final void setEditMode(boolean editMode) {
      this.editMode = editMode;
   }

   /**
    * Draws seven icons, checking the first step of them. A step of 0 or less checks none, and a
    * step of 7 or more checks all. Each icon is followed by a 2-pixel line with zero width and
    * weight 1, so the lines share the spare width equally.
    */
   public final void renderCheckInDots(int step) {
      this.llCheckIn.removeAllViews();

      for(int i = 0; i < 7; ++i) {
         ImageView iv = new ImageView(this.getContext());
         if (i < step) {
            iv.setImageResource(R.mipmap.ic_sleep_checkedin);
         } else {
            iv.setImageResource(R.mipmap.ic_sleep_checkin);
         }

         this.llCheckIn.addView((View)iv);
         View line = new View(this.getContext());
         line.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 2);
         lp.weight = 1.0F;
         line.setLayoutParams(lp);
         this.llCheckIn.addView(line);
      }

      // The loop adds 14 children, ending with a line. Removing that last line leaves 13 children,
      // so the row starts and ends with an icon.
      this.llCheckIn.removeViewAt(this.llCheckIn.getChildCount() - 1);
   }

   // Rethrows checked exceptions (such as date parsing failures) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable propagates unchanged and
      // the method never returns normally.
      throw (T) thrown;
   }
}
