/*
 * Shows a dialog-style screen that plays a Lottie animation and states the stored junk size in a
 * bold title. It then offers a confirm button and a close icon. The intent's source extra, saved
 * in onCreate, decides which of two reporters logs the confirm, close and destroy events. A source
 * that matches neither value is not reported. Confirming starts the special clean flow and
 * finishes the activity, while closing only finishes it.
 */
package com.oh.app.modules.specialclean.content;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.supercleaner.ui.SpecialCleanLauncher;
import com.quarivik.supercleaner.ui.BaseDialogActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.FileSizeFormatter;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.CollectionUtils;
import com.quarivik.supercleaner.ui.WxCleanReporter;
import com.quarivik.supercleaner.ui.QqCleanReporter;
import com.quarivik.supercleaner.ui.StatusBarCompat;
import com.quarivik.supercleaner.ui.Preferences;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

public final class WXCleanContentActivity extends BaseDialogActivity {
   public String sourceType = "";

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.content_for_activity_wx_clean_warning_style);
      LottieAnimationView animationView = (LottieAnimationView)this.findViewById(R.id.lottieAnimationView);
      // The animation file and its image folder both come from decoded strings.
      animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
      animationView.setImageAssetsFolder(StringDecoder.decode(new byte[]{}, new byte[]{}));
      animationView.playAnimation();
      StatusBarCompat statusBar = StatusBarCompat.Companion.create(this);
      statusBar.applyTransparentStatusBar();
      statusBar.setLightStatusBar();
      View rootView = this.findViewById(R.id.root_view);
      // The status bar is transparent, so the top padding equals its height to keep the content
      // from being drawn under it.
      rootView.setPadding(0, StatusBarCompat.statusBarHeight, 0, rootView.getPaddingBottom());
      String source = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // A missing extra becomes an empty string, so the later source comparisons never work with
      // null.
      if (source == null) {
         source = "";
      }

      this.sourceType = source;
      FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;
      // If no size has been saved, the text is formatted from 0.
      String sizeText = formatter.format(Preferences.Companion.get(SpecialCleanLauncher.PREF_FILE_NAME).getLong(SpecialCleanLauncher.PREF_KEY_WX_JUNK_SIZE, 0L), false);
      TextView titleView = (TextView)this.findViewById(R.id.titleTextView);
      FlashButton okButton = (FlashButton)this.findViewById(R.id.okButton);
      ImageView closeView = (AppCompatImageView)this.findViewById(R.id.closeImageView);
      SpannableString title = new SpannableString((CharSequence)this.getString(R.string.wx_cleaner_activity_content_title, new Object[]{sizeText}));
      // The bold span assumes the size text starts at index 2 of the formatted title; e.g. a
      // six-character size makes characters 2..8 bold.
      CollectionUtils.setBoldSpan(title, 2, sizeText.length() + 2);
      titleView.setText((CharSequence)title);
      closeView.setOnClickListener(view -> onCloseClick(this, view));
      okButton.startFlash();
      okButton.setOnClickListener(view -> onOkClick(this, view));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The destroy event is logged through whichever reporter matches the saved source.
      if (Preconditions.areEqual(this.sourceType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         WxCleanReporter.INSTANCE.reportDestroy(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else if (Preconditions.areEqual(this.sourceType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         QqCleanReporter.INSTANCE.reportDestroy(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void onStop() {
      super.onStop();
   }

   public static final void onOkClick(WXCleanContentActivity activity, View view) {
      // The clean flow is launched before finishing, and then the confirmation is reported using
      // the source saved in onCreate.
      SpecialCleanLauncher.INSTANCE.launch(activity);
      activity.finish();
      String source = activity.sourceType;
      if (Preconditions.areEqual(source, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         WxCleanReporter.INSTANCE.reportConfirm(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else if (Preconditions.areEqual(source, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         QqCleanReporter.INSTANCE.reportConfirm(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public static final void onCloseClick(WXCleanContentActivity activity, View view) {
      // Closing finishes the activity without launching anything and then reports the close for
      // the matching source.
      activity.finish();
      String source = activity.sourceType;
      if (Preconditions.areEqual(source, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         WxCleanReporter.INSTANCE.reportClose(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else if (Preconditions.areEqual(source, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
         QqCleanReporter.INSTANCE.reportClose(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }
}
