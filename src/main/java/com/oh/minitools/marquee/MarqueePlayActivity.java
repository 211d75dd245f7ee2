/*
 * Shows the text sent by MarqueeActivity full screen: colors, text and size come from intent
 * extras under static keys shared with the sender and are applied to a background view and a text
 * view. Afterwards reflection reaches a private object held by the text view and sets one of its
 * float fields to 50. Any reflection failure is caught and printed, so the screen still shows with
 * the values already applied.
 */
package com.oh.minitools.marquee;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.minitools.R;

import java.lang.reflect.Field;

public class MarqueePlayActivity extends BaseActivity {
    public int foregroundColor;
    public int backgroundColor;
    public int textSize;
    public String content;

    /**
     * Sender and receiver both read these fields, so the keys always match as long as both sides
     * use them.
     */
    public static String foregroundColorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String backgroundColorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String contentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textSizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mqrquee_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A missing color extra falls back to 0, which is a fully transparent color.
        foregroundColor = getIntent().getIntExtra(foregroundColorKey, 0);
        backgroundColor = getIntent().getIntExtra(backgroundColorKey, 0);
        content = getIntent().getStringExtra(contentKey);
        textSize = getIntent().getIntExtra(textSizeKey, 120);

        findViewById(R.id.bg).setBackgroundColor(backgroundColor);
        TextView textView = findViewById(R.id.content);
        textView.setText(content);
        textView.setTextColor(foregroundColor);
        // The single-argument setTextSize uses scaled pixels, while the settings preview used dip,
        // so the two sizes agree only at the default font scale.
        textView.setTextSize(textSize);
        // adjust a private field of the text view's internal state via reflection
        try {
            Field field = null;
            // getDeclaredField only sees fields declared by that exact class, so for
            // AppCompatTextView instances the lookup moves one level up the class hierarchy.
            if (textView instanceof AppCompatTextView) {
                field = textView.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                field = textView.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (field != null) {
                field.setAccessible(true);
                // The inner object can be null, in which case nothing is changed.
                Object gt = field.get(textView);
                if (gt != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Field tf = gt.getClass().getDeclaredField(text);
                    tf.setAccessible(true);
                    tf.setFloat(gt, 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
