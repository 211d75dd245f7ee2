/*
 * Builds a reusable tool tile. The constructor inflates the entry layout into this
 * ConstraintLayout and reads the background, title and icon from the MiniToolsView styleable. It
 * then applies them to whichever of the title view and two icon views the layout contains.
 * setClickListener turns a Callback into a view click listener that runs through invokeOnClick.
 */
package com.oh.minitools.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarivik.supercleaner.ui.Callback;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.quarivik.supercleaner.ui.Unit;
import com.oh.minitools.R;

public final class ToolsItemView extends ConstraintLayout {
  public ImageView iconView;
  public ImageView largeIconView;
  public TextView titleView;

  public Drawable background;
  public String title;
  public Drawable icon;

  public ToolsItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Preconditions.checkNotNull(context, StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    ));

    // Inflating with attachToRoot true makes the children part of this view, so the findViewById
    // calls below can reach them.
    LayoutInflater.from(context).inflate(R.layout.item_tool_entry, this, true);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MiniToolsView);

    background = a.getDrawable(R.styleable.MiniToolsView_tool_bg);
    title = a.getString(R.styleable.MiniToolsView_tool_title);
    icon = a.getDrawable(R.styleable.MiniToolsView_tool_icon);
    a.recycle();

    titleView = findViewById(R.id.tv_title);
    iconView = findViewById(R.id.iv_icon);
    largeIconView = findViewById(R.id.iv_icon_large);

    setBackgroundDrawable(background);
    // Each view is optional; the same icon feeds both the small and the large icon view.
    if (titleView != null) {
      titleView.setText(title);
    }
    if (iconView != null) {
      iconView.setImageDrawable(icon);
    }
    if (largeIconView != null) {
      largeIconView.setImageDrawable(icon);
    }
  }

  /**
   * Passes the listener to Preconditions.checkNotNull with a decoded message, then calls invoke
   * with no argument.
   */
  public static final void invokeOnClick(Callback clickListener, View view) {
    Preconditions.checkNotNull(clickListener, StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    ));
    clickListener.invoke();
  }

  public final void setClickListener(Callback<Unit> clickListener) {
    Preconditions.checkNotNull(clickListener, StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    ));
    // Every click on the tile calls invokeOnClick with the captured callback.
    setOnClickListener(v -> invokeOnClick(clickListener, v));
  }


}
