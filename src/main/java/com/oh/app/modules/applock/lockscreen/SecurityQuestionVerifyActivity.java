/*
 * Shows the saved security question and checks the user's typed answer before allowing a new
 * password to be set. onCreate pads the layout below the status bar and fills question_view once
 * from HistoryStore.getSavedPath. It also adds a text watcher that switches the bottom button and
 * its shadow on or off depending on whether the field is empty. A tap runs checkAnswer, which
 * ignores empty input and compares the text with HistoryStore.getSavedAccount. On a match it shows
 * a toast and, 500 ms later, opens PasswordSetActivity and finishes. On a mismatch it only shows a
 * toast and keeps the screen open.
 */
package com.oh.app.modules.applock.lockscreen;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.BaseVerifyActivity;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.HashUtils;
import com.oh.app.R;
import com.oh.app.modules.applock.main.PasswordSetActivity;
import com.oh.app.view.FlashButton;

public final class SecurityQuestionVerifyActivity extends BaseVerifyActivity {
   /**
    * Visible only while the answer field has text. The watcher hides it again when the field
    * becomes empty.
    */
   public View buttonShadowView;
   /**
    * Its background and clickability follow the answer field: the flash background and clickable
    * when the field has text, the disabled background and not clickable when it is empty.
    */
   public FlashButton bottomButton;


   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_security_question_verify);
      StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE.forActivity(this);
      statusBarHelper.applyStatusBar();
      statusBarHelper.applyNavigationBar();
      ((ViewGroup)this.findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
      this.setToolbar((Toolbar)this.findViewById(R.id.toolbar));
      // Without an action bar the up arrow is skipped. The home id is then still handled in
      // onOptionsItemSelected when it arrives.
      ActionBar actionBar = this.getActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      ((TextView)this.findViewById(R.id.question_view)).setText((CharSequence)HistoryStore.getSavedPath());
      final TextView editTextView = (TextView)this.findViewById(R.id.edit_text_view);
      // Registered before buttonShadowView and bottomButton are assigned further down in onCreate.
      // The callbacks read the fields only when they fire, and that happens after onCreate has set
      // both.
      editTextView.addTextChangedListener((TextWatcher)(new TextWatcher() {

         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence inputTextCs, int start, int before, int count) {
            Preconditions.checkNotNullParameter(inputTextCs, StringDecoder.decode(new byte[]{121, 84, -68, 15, -5, 82, -31, -75, 121, 84, -68, 15, -5, 82, -31, -75}, new byte[]{15, 57, -40, 109, -104, 54, -110, -64}));
            // A length of one or more enables the button, and a length of zero disables it. The
            // same three changes are applied in both branches, in different order.
            if (inputTextCs.length() > 0) {
               
               View shadow = buttonShadowView;
               if (shadow == null) {
                  Preconditions.fail(StringDecoder.decode(new byte[]{-54, -87, -22, 20, -33, 107, 27, 105, -119, -22, -30, -19}, new byte[]{-69, -126, -107, 65, -73, Byte.MAX_VALUE, 107, 0}));
               }

               shadow.setVisibility(View.VISIBLE);
               AppCompatButton buttonview = bottomButton;
                if (buttonview == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{43, -11, -50, 36, -9, -61, -77, 89, -74, -116, -78, 101}, new byte[]{67, -44, -84, 69, -103, -82, -60, 40}));
                }

                buttonview.setBackgroundResource(R.drawable.selector_or_ripple_guide_app_lock_flash_button);
                Button button = bottomButton;
                if (button == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{122, -64, 33, 96, -8, 61, -92, -74, 61, -108, 96, -57}, new byte[]{24, -77, 65, 5, -104, 81, -42, -60}));
                }

                button.setClickable(true);

            } else {
               AppCompatButton buttonview = bottomButton;
                if (buttonview == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{120, -23, 70, 106, -68, Byte.MAX_VALUE, -66, -73, 71, -73, 58, -57}, new byte[]{20, -106, 44, 29, -44, 27, -48, -107}));
                }

                buttonview.setBackgroundResource(R.drawable.shape_corner_app_lock_button_disable);
                View shadow = buttonShadowView;
                if (shadow == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{29, -118, 0, -22, 10, -118, 88, -100, -91, -70, -3, -62}, new byte[]{-44, 1, 42, 28, -114, 8, -5, 62}));
                }

                shadow.setVisibility(View.GONE);
                Button button = bottomButton;
                if (button == null) {
                Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                button.setClickable(false);

            }
         }

         public void afterTextChanged(Editable editable) {
         }
      }));
      View shadowView = this.findViewById(R.id.button_shadow_view);
      Preconditions.checkNotNull(shadowView, StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.buttonShadowView = shadowView;
      View buttonView = this.findViewById(R.id.bottom_button);
      Preconditions.checkNotNull(buttonView, StringDecoder.decode(new byte[]{-90, -50, -3, 22, 2, -7, 121, -95, 41, -20, -116, -120}, new byte[]{-127, 71, 42, -55, -91, 116, 38, 5}));
      this.bottomButton = (FlashButton)buttonView;
      FlashButton flashButton = this.bottomButton;
      if (flashButton == null) {
         Preconditions.fail(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // setOnClickListener makes the button clickable right away, before any text change.
      // checkAnswer's empty-input check handles a tap on an empty field.
      flashButton.setOnClickListener(clickedView -> checkAnswer(editTextView, this, clickedView));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Closes the screen when the id that HashUtils.itemIdOf gives for the item matches the
      // platform home id. Super is called either way.
      if (HashUtils.itemIdOf(new byte[]{-65, -91, 52, 95, -53, -74, 19, 76, -65, -91, 52, 95, -43, -74, 19, 66, -121}, new byte[]{-45, -58, 112, 58, -90, -35, 112, 35}, item) == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }


   /**
    * Created during construction on the main thread, so the delayed opening of the password screen
    * runs on the main looper.
    */
   public final Handler handler = new Handler();
   /**
    * The typed text is compared with the stored value as it is, with no trimming. An empty field
    * returns without any feedback.
    */
   public static final void checkAnswer(TextView editText, SecurityQuestionVerifyActivity activity, View viewItem) {
      Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
      CharSequence answer = editText.getText().toString(); 
       if (answer == null) {
          answer = "";     
       }
      
      if (answer.length() == 0) {
         return;
      }
      
      // A match schedules the move to PasswordSetActivity. Every other input only shows a toast,
      // with no limit on the number of tries and without clearing the field.
      if (Preconditions.areEqual(answer, HistoryStore.getSavedAccount())) {
         Toast.makeText(AppContext.application, (CharSequence)StringDecoder.decode(new byte[]{-58, 19, -86, -81, 65, 99, -97, -113, -58, 19, -86, -81, 65, 99, -97, -113, -34, 77, -85, -83, 84, 91, -101}, new byte[]{97, 68, 41, 110, 80, -123, 110, 26}), Toast.LENGTH_LONG).show();
         // The 500 ms delay lets the success toast appear before this screen is replaced.
         activity.handler.postDelayed(() -> {
            openPasswordSet(activity);
         }, 500L);
      } else {
         Toast.makeText(AppContext.application, (CharSequence)StringDecoder.decode(new byte[]{-90, -27, 27, 96, -87, 9, -17, 20}, new byte[]{70, -52, -29, 32, -35, 43, -86, 122}), Toast.LENGTH_LONG).show();
      }
   }

   public static final void openPasswordSet(SecurityQuestionVerifyActivity activity) {
      Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // With CLEAR_TOP and SINGLE_TOP, an existing PasswordSetActivity in the task is brought
      // forward. Activities above it are removed and that instance receives the intent instead of
      // a new one being created.
      activity.startActivity(new Intent(activity, PasswordSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
      // Finishing removes the verify screen, so pressing back from the password screen does not
      // return here.
      activity.finish();
      
   }

}
