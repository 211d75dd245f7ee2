/*
 * Settings screen for the marquee: the user types text, picks a size on a seek bar and chooses
 * foreground and background colors from a shared color picker dialog, and a preview text view
 * follows each choice. The play button rejects empty text, otherwise starts MarqueePlayActivity
 * with both colors, the text and the seek bar progress as extras under that class's static keys.
 * The two color dialogs are told apart by dialog id 0 and 1, which onColorSelected uses to decide
 * which color to update.
 */
package com.oh.minitools.marquee;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.ColorPickerDialog;
import com.quarivik.supercleaner.ui.PermissionUtils;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.minitools.R;

public class MarqueeActivity extends BaseActivity implements ColorPickerDialog.OnColorSelectedListener {

    public int foregroundColor;
    public int backgroundColor;
    public EditText contentEditText;
    public SeekBar sizeSeekBar;
    public View foregroundColorView;
    public View backgroundColorView;
    public TextView previewText;
    public Button playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        // These defaults only color the two swatches here; the preview text gets its colors on the
        // first onColorSelected call.
        foregroundColor = PermissionUtils.getColor(this, R.color.default_foreground_color);
        backgroundColor = PermissionUtils.getColor(this, R.color.default_background_color);
        contentEditText = findViewById(R.id.et_content);
        sizeSeekBar = findViewById(R.id.sb_size);
        foregroundColorView = findViewById(R.id.foreground_color);
        backgroundColorView = findViewById(R.id.background_color);
        previewText = findViewById(R.id.tv_preview);
        playButton = findViewById(R.id.btn_play);

        foregroundColorView.setBackgroundColor(foregroundColor);
        backgroundColorView.setBackgroundColor(backgroundColor);

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The preview mirrors the full text after every edit.
                previewText.setText(editable.toString());
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the size in dip, so progress 0 gives text of size
                // zero.
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Dialog id 0 marks the foreground picker and 1 the background picker, and the current
        // color is passed in so the picker opens on it.
        foregroundColorView.setOnClickListener(v -> ColorPickerDialog.show(MarqueeActivity.this, 0,
                foregroundColor, true, 2));
        backgroundColorView.setOnClickListener(v -> ColorPickerDialog.show(MarqueeActivity.this, 1,
                backgroundColor, true, 2));

        playButton.setOnClickListener(v -> {
            // The text is read at click time, so the latest edit is sent.
            String content = contentEditText.getEditableText().toString();
            // isEmpty is true for null or zero length; text made only of spaces passes and is
            // sent.
            if (TextUtils.isEmpty(content)) {
                Toast
                        .makeText(MarqueeActivity.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            Intent intent = new Intent(MarqueeActivity.this, MarqueePlayActivity.class);
            intent.putExtra(MarqueePlayActivity.foregroundColorKey, foregroundColor);
            intent.putExtra(MarqueePlayActivity.backgroundColorKey, backgroundColor);
            intent.putExtra(MarqueePlayActivity.contentKey, content);
            // The seek bar progress travels as an int; the play screen uses 120 when this extra is
            // missing.
            intent.putExtra(MarqueePlayActivity.textSizeKey, sizeSeekBar.getProgress());
            startActivity(intent);

        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelected(int dialogId, int position, int color) {
        // Any dialog id other than 0 updates the background color.
        if (dialogId == 0) {
            foregroundColor = color;
            foregroundColorView.setBackgroundColor(color);
        } else {
            backgroundColor = color;
            backgroundColorView.setBackgroundColor(color);
        }

        // Both colors are reapplied so the preview shows the current pair after either pick.
        previewText.setTextColor(foregroundColor);
        previewText.setBackgroundColor(backgroundColor);
    }


}
