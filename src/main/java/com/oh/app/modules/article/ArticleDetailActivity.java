/*
 * Shows an article title and body, passed in as intent extras, under a toolbar. onCreate inflates
 * the layout itself and looks up the three required views one after another, keeping the id being
 * sought in i. If all three are found, it sets the content view, action bar, status bar styling
 * and texts. Otherwise it throws a NullPointerException naming the resource of the first missing
 * view. Choosing up finishes the activity.
 */
package com.oh.app.modules.article;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.StatusBarStyler;
import com.quarivik.supercleaner.ui.HashUtils;
import com.oh.app.R;

public final class ArticleDetailActivity extends BaseActivity {
    /**
     * Keys under which callers must put the title and content strings in the launching intent.
     */
    public static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the views can be checked before the layout becomes the
        // content view.
        ConstraintLayout root2 = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_article_detail, null, false);

        // i always holds the id currently being looked up; if the toolbar is found but tv_content
        // is not, i is R.id.tv_content when the throw below runs.
        int i = R.id.toolbar;
        Toolbar toolbar = root2.findViewById(R.id.toolbar);
        if (toolbar != null) {
            i = R.id.tv_content;
            TextView tvContent = root2.findViewById(R.id.tv_content);
            if (tvContent != null) {
                i = R.id.tv_title;
                TextView tvTitle = root2.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    ConstraintLayout constraintLayout = root2;
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    setContentView(constraintLayout);
                    setSupportActionBar(toolbar);
                    StatusBarStyler styler = StatusBarStyler.INSTANCE.from(this);
                    styler.applyTransparentStatusBar();
                    styler.applyStatusBarPadding();
                    // Missing extras give null text, which TextView shows as empty rather than
                    // failing.
                    tvTitle.setText(getIntent().getExtras() == null ? null : getIntent().getExtras().getString(EXTRA_TITLE));
                    tvContent.setText(getIntent().getExtras() == null ? null : getIntent().getExtras().getString(EXTRA_CONTENT));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName returns the full
        // package:type/entry name of that id.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(root2.getResources().getResourceName(i)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matching the platform home id closes the article when the up arrow is pressed.
        if (HashUtils.readItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
