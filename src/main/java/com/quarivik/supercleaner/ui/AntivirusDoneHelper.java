/*
 * Helpers for the antivirus screens. One tries to open a URI, built from a decoded prefix plus the
 * given text, through an intent with a decoded action, and reports whether an activity was
 * started. The other opens the shared done page with the antivirus title and safe description,
 * then finishes the calling activity.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;

public final class AntivirusDoneHelper {

  static {
    // The results of these decodes are discarded; the block only runs them once when the class
    // loads.
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{},
        new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  public static final boolean openUri(BaseDialogActivity activity, String url) {
    Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{},
        new byte[]{}));
    Preconditions.checkNotNullParameter(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Any failure, such as no activity being able to handle the intent, is swallowed and becomes a
    // false return rather than an exception.
    try {
      Intent intent = new Intent(StringDecoder.decode(
          new byte[]{}, new byte[]{}));
      intent.setData(Uri.parse(Preconditions.stringPlus(StringDecoder.decode(
          new byte[]{}, new byte[]{}),
          url)));
      activity.startActivity(intent);
      return true;
    } catch (Exception ex) {

    }
    return false;
  }

  public static final void showDonePage(Activity activity) {
    Preconditions.checkNotNullParameter(activity, StringDecoder.decode(
        new byte[]{}, new byte[]{}));
    DonePageUtils donePage = DonePageUtils.INSTANCE;
    DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
    String title = CollectionUtils.getString(R.string.antivirus_title);
    param.withTitle(title);
    String desc = CollectionUtils.getString(R.string.antivirus_done_safe);
    param.withDesc(desc);
    // Finishing after the launch means that pressing back on the done page does not return to this
    // screen.
    donePage.start(activity, param, StringDecoder.decode(
        new byte[]{},
        new byte[]{}));
    activity.finish();
  }

}
