/*
 * Robolectric test that ArticleDetailActivity shows, in its content text view, the exact text
 * passed under EXTRA_CONTENT in its starting intent.
 */
package com.oh.app.modules.article;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void showsTheArticleItWasHanded() {
        // the home screen's article card hands the text over under the screen's extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra(ArticleDetailActivity.EXTRA_CONTENT, "Clean the cache once a week.");
        // The activity is built from the intent, so the text must come from that extra before
        // setup finishes.
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("Clean the cache once a week.",
                ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }
}
