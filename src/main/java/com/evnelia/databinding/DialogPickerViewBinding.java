/*
 * Gives typed access to the views of the dialog_picker_view layout, rooted in a RelativeLayout: a
 * CardView, an ImageView, a plain View, a ListView, a progress indicator and three TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up the ids in order,
 * stops at the first one missing and throws with its resource name; only when all are found does
 * it build the binding through the private constructor.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evnelia.R;

public final class DialogPickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CardView, so TextView calls such as setText cannot be made through this field.
   */
  @NonNull
  public final CardView btnSelect;

  @NonNull
  public final ImageView imgClose;

  /**
   * Kept as a plain View, so a view of any type under line_horizontal passes the lookup.
   */
  @NonNull
  public final View lineHorizontal;

  /**
   * Only the reference is held; nothing in this class sets an adapter or items on the list.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  private DialogPickerViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnSelect,
      @NonNull ImageView imgClose, @NonNull View lineHorizontal, @NonNull ListView listView,
      @NonNull CircularProgressIndicator progressCircular, @NonNull TextView tvDate,
      @NonNull TextView tvSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.imgClose = imgClose;
    this.lineHorizontal = lineHorizontal;
    this.listView = listView;
    this.progressCircular = progressCircular;
    this.tvDate = tvDate;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root element's layout parameters
    // are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root the RelativeLayout that bind casts, not the parent; attaching happens by
    // hand below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first lookup to return null breaks out of this block, skipping the constructor; the
    // order below decides which id is reported when several are absent.
    missingId: {
      id = R.id.btn_select;
      CardView btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast is the only check of the root's type: a root of another type throws a
      // ClassCastException here, after all eight lookups have passed.
      return new DialogPickerViewBinding((RelativeLayout) rootView, btnSelect, imgClose,
          lineHorizontal, listView, progressCircular, tvDate, tvSelect, tvTitle);
    }
    // Reached only through a break, so id is the failed lookup's id; getResourceName gives it in
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
