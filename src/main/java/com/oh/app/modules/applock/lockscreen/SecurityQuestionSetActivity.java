/*
 * Lets the user pick a security question from a spinner, type an answer, save both and then leave
 * the screen. onCreate lays out the screen below the status bar. It adds a text watcher that turns
 * the bottom button on only while the answer field holds text, and it sends button taps to
 * saveAnswer. saveAnswer ignores an empty answer, records the spinner's selected text through
 * HistoryStore.setSavedKeyword and writes the answer to an MmkvStore store. It then shows a long
 * toast and posts closeActivity on the activity's handler one second later.
 */
package com.oh.app.modules.applock.lockscreen;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BackgroundExecutor3;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.HistoryStore;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.BaseLockActivity;
import com.quarivik.supercleaner.ui.MmkvStore;
import com.quarivik.supercleaner.ui.HashUtils;
import com.quarivik.supercleaner.ui.StatusBarHelper;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

public final class SecurityQuestionSetActivity extends BaseLockActivity {

    /**
     * Assigned in onCreate from spinner_view. saveAnswer reads it through the activity it is
     * given, not through this, because saveAnswer is static.
     */
    public AppCompatSpinner questionSpinner;
    /**
     * The bottom_button view. The text watcher switches its background and clickability to match
     * whether the answer field is empty.
     */
    public FlashButton bottomButton;
    /**
     * Visible only while the answer has at least one character, and hidden again once the field is
     * cleared.
     */
    public View buttonShadowView;
    public final String  key = StringDecoder.decode(new byte[]{-11, -5, 88, 120, -54, 19, 4, 108, -11, -5, 88, 120, -54, 19, 4, 108}, new byte[]{-25, 36, -110, 61, -87, 93, 36, 10}) ;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_security_question_set);
        // Styles the status and navigation bars, then pads the root view by
        // StatusBarHelper.statusBarHeight so the content starts below the status bar.
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE.forActivity(this);
        statusBarHelper.applyStatusBar();
        statusBarHelper.applyNavigationBar();
        ((ViewGroup)this.findViewById(R.id.root_view)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        this.setToolbar((Toolbar)this.findViewById(R.id.toolbar));
        // getActionBar can return null, so the up arrow is enabled only when an action bar exists.
        // Taps on it are handled in onOptionsItemSelected.
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        View shadowView = this.findViewById(R.id.button_shadow_view);
        Preconditions.checkNotNull(shadowView, StringDecoder.decode(new byte[]{97, -60, 111, 103, 53, -28, -83, -94, -106, -47, 71, -76}, new byte[]{82, 23, -24, -120, -82, 105, 26, -5}));
        this.buttonShadowView = shadowView;
        View spinnerView = this.findViewById(R.id.spinner_view);
        Preconditions.checkNotNull(spinnerView, StringDecoder.decode(new byte[]{-95, -14, 47, -87, 75, 116, -95, -49, -58, -42, 84, -88}, new byte[]{-80, 69, -92, -64, 38, 22, 13, -14}));
        this.questionSpinner = (AppCompatSpinner)spinnerView;
        final TextView editTextView = (TextView)this.findViewById(R.id.edit_text_view);
        // The watcher reads buttonShadowView and bottomButton when a callback fires, not when it
        // is registered. Both are assigned later in this method, so they are set before any typing
        // reaches the watcher.
        editTextView.addTextChangedListener((TextWatcher)(new TextWatcher() {
            
            // Only onTextChanged reacts. This callback and afterTextChanged are required by
            // TextWatcher and do nothing.
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                
            }

            
            public void onTextChanged(CharSequence inputTextCs, int start, int before, int count) {
                Preconditions.checkNotNullParameter(inputTextCs, StringDecoder.decode(new byte[]{-98, 51, -65, 80, -108, -42, 70, 86, -98, 51, -65, 80, -108, -42, 70, 86}, new byte[]{-4, 86, -49, 60, -11, -80, 38, 35}));
                // Any non-empty text, even one character, turns on all three: the shadow becomes
                // visible, the flash background is applied and the button becomes clickable.
                // Clearing the field back to zero characters reverses all three in the else
                // branch.
                if (inputTextCs.length() > 0) {
                    View shadow = buttonShadowView;
                    if (shadow == null) {
                        Preconditions.fail(StringDecoder.decode(new byte[]{90, 56, 3, -71, 18, -17, -17, -47, -82, -68, -119, 74}, new byte[]{-30, 66, -94, 73, -69, 73, 40, -8}));
                    }

                    shadow.setVisibility(View.VISIBLE);
                    AppCompatButton buttonview = bottomButton;
                    if (buttonview == null) {
                        Preconditions.fail(StringDecoder.decode(new byte[]{42, -32, 40, -71, -4, 11, -2, 46, -11, -39, 17, 66}, new byte[]{106, -53, 78, -49, 108, -123, 122, 72}));
                    }

                    buttonview.setBackgroundResource(R.drawable.selector_or_ripple_guide_app_lock_flash_button);
                    Button button = bottomButton;
                    if (button == null) {
                        Preconditions.fail(StringDecoder.decode(new byte[]{35, -19, 4, -40, -60, -25, -111, -10, -99, -9, 57, 19}, new byte[]{77, -110, 106, -103, -86, -109, -27, -105}));
                    }

                    button.setClickable(true);
                } else {
                    AppCompatButton button = bottomButton;
                    if (button == null) {
                        Preconditions.fail(StringDecoder.decode(new byte[]{-26, 59, -56, 22, 63, 103, -96, -50, -107, -101, -34, -86}, new byte[]{-108, 76, -90, 116, 81, 9, -46, -96}));
                    }

                    button.setBackgroundResource(R.drawable.shape_corner_app_lock_button_disable);
                    View shadow = buttonShadowView;
                    if (shadow == null) {
                        Preconditions.fail(StringDecoder.decode(new byte[]{75, -123, -8, -34, 107, 60, 99, 75, -22, -25, -49, 3}, new byte[]{57, -20, -102, -85, 1, 93, 2, 45}));
                    }

                    shadow.setVisibility(View.GONE);
                    Button clickButton = bottomButton;
                    if (clickButton == null) {
                        Preconditions.fail(StringDecoder.decode(new byte[]{95, -33, 111, -74, -113, -56, 59, 11, -22, -125, 47, 87}, new byte[]{63, -8, 29, -33, -19, -90, 75, 103}));
                    }

                    clickButton.setClickable(false);
                }
            
}

            public void afterTextChanged(Editable editable) {
            }
        }));
        View buttonView = this.findViewById(R.id.bottom_button);
        Preconditions.checkNotNull(buttonView, StringDecoder.decode(new byte[]{-123, 42, -15, -103, -34, -31, -64, 76, -36, -37, -43, 6}, new byte[]{-76, 71, -111, -13, -68, -121, -88, 97}));
        this.bottomButton = (FlashButton)buttonView;
        FlashButton flashButton = this.bottomButton;
        if (flashButton == null) {
            Preconditions.fail(StringDecoder.decode(new byte[]{-56, -47, 40, 115, 109, -10, 21, 38, -43, -42, 71, -59}, new byte[]{-89, -95, 78, 16, 4, -106, 113, 73}));
        }

        // View.setOnClickListener also makes the button clickable. Until the first text change, a
        // tap can therefore arrive with an empty field, and the length check in saveAnswer covers
        // that case.
        flashButton.setOnClickListener(clickedView -> saveAnswer(editTextView, this, clickedView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the screen when the id that HashUtils.itemIdOf returns for the item equals the
        // platform home id, which is the up arrow.
        if (HashUtils.itemIdOf(new byte[]{21, -8, -127, 106, 88, 118, 102, 27, 21, -8, -127, 106, 98, 118, 102, 17, -60}, new byte[]{105, -101, -29, 27, 45, 6, 15, 118}, item) == android.R.id.home) {
            this.finish();
        }

        // Super is called for every item, including after finish, so the return value always comes
        // from the base class.
        return super.onOptionsItemSelected(item);
    }

    
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     * saveAnswer uses it for the delayed close.
     */
    public final Handler handler = new Handler();
    /**
     * Static and given the activity explicitly. It reads the answer from the given field and the
     * question from the activity's spinner, then stores both.
     */
    public static final void saveAnswer(TextView editTextView, SecurityQuestionSetActivity activity, View clickedView) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String answer = editTextView.getText().toString();
        if (answer == null) {
            answer = "";   
        }

        // An empty answer returns at once: nothing is stored, no toast appears and the screen
        // stays open.
        if (answer.length() == 0) {
            return;
        }

        Spinner spinner = activity.questionSpinner;
        if (spinner==null){
            Preconditions.fail(StringDecoder.decode(new byte[]{42, 37, 15, 1, 0, 30, -36, 29, -65, 112, -31, -96, -36, -108, 42, 92}, new byte[]{-41, 68, -34, 14, -127, 44, 61, -57}));
        }

        // The question saved is the string form of the spinner's selected entry, not its position,
        // so what gets stored is the entry's text.
        String questionStr = spinner.getSelectedItem().toString();
        StringDecoder.decode(new byte[]{-85, 41, -79, 6, 72, -47, 101, -25, -66, 38, -73, 17, 66, -102}, new byte[]{25, -107, -108, 103, 30, 79, -120, 13});
        StringDecoder.decode(new byte[]{104, 66, -109, 25, 30, 68, 22, 44, 104, 66, -109, 25, 30, 68, 22, 44, -89, 109}, new byte[]{-109, 21, 48, -92, 87, 16, -121, 6});
        // The question is saved through HistoryStore before the answer is written. If the answer
        // write fails, the question is still stored.
        HistoryStore.setSavedKeyword(questionStr);
        // Store the answer under the same lock as the other saved values
        synchronized (HistoryStore.class) {
            Preconditions.checkNotNullParameter(answer, StringDecoder.decode(new byte[]{}, new byte[]{}));
            MmkvStore.INSTANCE.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), answer);
        }
        // The toast is built on the application context, so it stays on screen after this activity
        // finishes.
        Toast.makeText(AppContext.application, (CharSequence)StringDecoder.decode(new byte[]{-32, -55, -59, -21, 79, -86, 24, -108, -32, -55, -59, -21, 79, -86, 24, -60, -68, 39, -67, -106, 34, -40}, new byte[]{63, 29, 49, 57, 12, 54, -103, -19}), Toast.LENGTH_LONG).show();
        BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{-122, 47, 59, 127, -114, -25, -65, -72, -122, 47, 59, 127, -114, -25, -65, -72}, new byte[]{-26, 95, 79, 27, -6, -79, -37, -52}));
        // Finishing is delayed by 1000 ms, so the screen stays up for a moment with the toast
        // showing instead of closing at once.
        activity.handler.postDelayed(() -> {
            closeActivity(activity);
        }, 1000L);
    }
    /**
     * Only finishes the given activity. It runs from the delayed post above.
     */
    public static final void closeActivity(SecurityQuestionSetActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.finish();
    }

}
