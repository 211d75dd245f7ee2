package com.oh.app.modules.specialclean.imagedetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.oh.clean.data.AppJunkInfo;
import com.quarivik.supercleaner.ui.AppContext;
import com.quarivik.supercleaner.ui.JunkCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ImageDetailSmokeTmpTest {
    @Test
    public void opens() {
        AppJunkInfo info = new AppJunkInfo();
        info.setFilePath("/sdcard/x.jpg");
        info.setPackageName("k");
        JunkCleaner.INSTANCE.setJunkInfos(List.of(info));
        Intent intent = new Intent(AppContext.context, ImageDetailActivity.class);
        intent.putExtra(ImageDetailActivity.EXTRA_CLEAN_TYPE, 3);
        ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        assertEquals(3, activity.fragments.size());
        assertEquals(0, activity.pictureItems.size());
        activity.fragments.get(0).onChanged();
        activity.finish();
    }
}
