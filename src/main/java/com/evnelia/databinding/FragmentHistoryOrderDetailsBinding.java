/*
 * Holds typed references to the views of the fragment_history_order_details layout: a
 * RelativeLayout root plus forty required descendants. These include containers, cards, image
 * views, three plain View slots, a progress bar, a recycler list inside refresh and scroll
 * containers, a toolbar and many text views. Each inflate overload builds the tree detached and
 * passes it to bind, which resolves every id in a fixed order and constructs the holder only when
 * all forty were found. Any absent id aborts with a NullPointerException naming it, so a layout
 * edit that drops or renames one of these ids fails at bind time rather than at first use. The
 * fields are final and set once.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnelia.R;

public final class FragmentHistoryOrderDetailsBinding implements ViewBinding {
  /**
   * This is the object bind was given, cast to RelativeLayout. It is not looked up by id, so the
   * layout's top element needs no id for bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed FrameLayout. bind only checks that a view with ac_container_view exists and can be cast
   * to this class, not what it contains.
   */
  @NonNull
  public final FrameLayout acContainerView;

  @NonNull
  public final LinearLayout btnContactSupport;

  @NonNull
  public final CardView btnReview;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final RelativeLayout confirmActionLayout;

  @NonNull
  public final TextView confirmArrival;

  @NonNull
  public final CardView confirmCardPhone;

  @NonNull
  public final ImageView confirmCourierAvatar;

  @NonNull
  public final TextView confirmCourierDriver;

  @NonNull
  public final CardView confirmOrderDetails;

  @NonNull
  public final LinearLayout confirmProgress;

  @NonNull
  public final ImageView icBack;

  /**
   * image1 through image4 are four separate ids. Each is looked up and null-checked on its own,
   * and none is derived from another.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView imageStatus;

  /**
   * RoundedImageView comes from the makeramen library. The layout must declare that class, or a
   * subclass, under img_picture, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final TextView infoToolBarText;

  @NonNull
  public final LinearLayout lnAccepted;

  @NonNull
  public final LinearLayout lnContainerParent;

  @NonNull
  public final LinearLayout lnPending;

  @NonNull
  public final LinearLayout lnReadyToPickup;

  /**
   * NestedScrollView is an AndroidX class, as is the SwipeRefreshLayout below. bind's casts pass
   * only if the layout uses those classes under nested_scroll and swipeRefreshLayout.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * progress1 to progress3 are typed as plain View, so bind accepts any widget class under these
   * ids and fails only if an id is absent.
   */
  @NonNull
  public final View progress1;

  @NonNull
  public final View progress2;

  @NonNull
  public final View progress3;

  /**
   * Unlike the three View fields above, this is a framework ProgressBar, and bind's assignment
   * requires that class or a subclass under progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Its resource id is spelled in camel case, R.id.swipeRefreshLayout, unlike the snake-case ids
   * around it. A missing-view message for it therefore names swipeRefreshLayout exactly as
   * written.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvCanceled;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvHourOrder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTransId;

  /**
   * viewMap is the last id bind resolves, so it is only reached after the other thirty-nine
   * lookups have succeeded.
   */
  @NonNull
  public final RelativeLayout viewMap;

  /**
   * Private and called only from bind once all forty lookups succeeded, so no instance ever holds
   * a null field. Many parameters share a type (fourteen TextViews, seven ImageViews, six
   * LinearLayouts), so a swapped argument would still compile. The order must match the fields one
   * for one.
   */
  private FragmentHistoryOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout acContainerView, @NonNull LinearLayout btnContactSupport,
      @NonNull CardView btnReview, @NonNull CardView cardAddress,
      @NonNull RelativeLayout confirmActionLayout, @NonNull TextView confirmArrival,
      @NonNull CardView confirmCardPhone, @NonNull ImageView confirmCourierAvatar,
      @NonNull TextView confirmCourierDriver, @NonNull CardView confirmOrderDetails,
      @NonNull LinearLayout confirmProgress, @NonNull ImageView icBack, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView imageStatus, @NonNull RoundedImageView imgPicture,
      @NonNull TextView infoToolBarText, @NonNull LinearLayout lnAccepted,
      @NonNull LinearLayout lnContainerParent, @NonNull LinearLayout lnPending,
      @NonNull LinearLayout lnReadyToPickup, @NonNull NestedScrollView nestedScroll,
      @NonNull View progress1, @NonNull View progress2, @NonNull View progress3,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvAddress1, @NonNull TextView tvCanceled,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvHourOrder, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTo, @NonNull TextView tvTransId,
      @NonNull RelativeLayout viewMap) {
    this.rootView = rootView;
    this.acContainerView = acContainerView;
    this.btnContactSupport = btnContactSupport;
    this.btnReview = btnReview;
    this.cardAddress = cardAddress;
    this.confirmActionLayout = confirmActionLayout;
    this.confirmArrival = confirmArrival;
    this.confirmCardPhone = confirmCardPhone;
    this.confirmCourierAvatar = confirmCourierAvatar;
    this.confirmCourierDriver = confirmCourierDriver;
    this.confirmOrderDetails = confirmOrderDetails;
    this.confirmProgress = confirmProgress;
    this.icBack = icBack;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imageStatus = imageStatus;
    this.imgPicture = imgPicture;
    this.infoToolBarText = infoToolBarText;
    this.lnAccepted = lnAccepted;
    this.lnContainerParent = lnContainerParent;
    this.lnPending = lnPending;
    this.lnReadyToPickup = lnReadyToPickup;
    this.nestedScroll = nestedScroll;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.tvAddress1 = tvAddress1;
    this.tvCanceled = tvCanceled;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvHourOrder = tvHourOrder;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTo = tvTo;
    this.tvTransId = tvTransId;
    this.viewMap = viewMap;
  }

  /**
   * This covariant override returns RelativeLayout instead of the View declared by ViewBinding, so
   * callers get layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut for a parentless inflate leaves the root unattached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root itself. Passing
    // true would return parent instead, and bind would then search and cast the wrong view. When
    // attachToParent is true, addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_history_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. Its lookups only search the subtree under root, so being
    // attached does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryOrderDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Every step below follows the same pattern: set id, find the view, break out on null. The
    // order of the steps fixes which id is reported when several are missing at once.
    missingId: {
      id = R.id.ac_container_view;
      // findViewById is generic, so this assignment casts the found view to FrameLayout. A view of
      // the wrong class under this id throws ClassCastException instead of the missing-view error,
      // and so does every typed lookup that follows.
      FrameLayout acContainerView = rootView.findViewById(id);
      if (acContainerView == null) {
        break missingId;
      }

      id = R.id.btn_contact_support;
      LinearLayout btnContactSupport = rootView.findViewById(id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btn_review;
      CardView btnReview = rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.card_address;
      CardView cardAddress = rootView.findViewById(id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.confirm_action_layout;
      RelativeLayout confirmActionLayout = rootView.findViewById(id);
      if (confirmActionLayout == null) {
        break missingId;
      }

      id = R.id.confirm_arrival;
      TextView confirmArrival = rootView.findViewById(id);
      if (confirmArrival == null) {
        break missingId;
      }

      id = R.id.confirm_card_phone;
      CardView confirmCardPhone = rootView.findViewById(id);
      if (confirmCardPhone == null) {
        break missingId;
      }

      id = R.id.confirm_courier_avatar;
      ImageView confirmCourierAvatar = rootView.findViewById(id);
      if (confirmCourierAvatar == null) {
        break missingId;
      }

      id = R.id.confirm_courier_driver;
      TextView confirmCourierDriver = rootView.findViewById(id);
      if (confirmCourierDriver == null) {
        break missingId;
      }

      id = R.id.confirm_order_details;
      CardView confirmOrderDetails = rootView.findViewById(id);
      if (confirmOrderDetails == null) {
        break missingId;
      }

      id = R.id.confirm_progress;
      LinearLayout confirmProgress = rootView.findViewById(id);
      if (confirmProgress == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.img_picture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.info_tool_bar_text;
      TextView infoToolBarText = rootView.findViewById(id);
      if (infoToolBarText == null) {
        break missingId;
      }

      id = R.id.ln_accepted;
      LinearLayout lnAccepted = rootView.findViewById(id);
      if (lnAccepted == null) {
        break missingId;
      }

      id = R.id.ln_container_parent;
      LinearLayout lnContainerParent = rootView.findViewById(id);
      if (lnContainerParent == null) {
        break missingId;
      }

      id = R.id.ln_pending;
      LinearLayout lnPending = rootView.findViewById(id);
      if (lnPending == null) {
        break missingId;
      }

      id = R.id.ln_ready_to_pickup;
      LinearLayout lnReadyToPickup = rootView.findViewById(id);
      if (lnReadyToPickup == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress1;
      // Because this local is typed View, no cast can fail here; only the absence of progress1
      // aborts. The same holds for progress2 and progress3.
      View progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      View progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      View progress3 = rootView.findViewById(id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The lookup uses the camel-case id as declared in resources. Renaming it in the layout
      // without updating this line makes bind throw.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      TextView tvAddress1 = rootView.findViewById(id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_canceled;
      TextView tvCanceled = rootView.findViewById(id);
      if (tvCanceled == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = rootView.findViewById(id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tv_hour_order;
      TextView tvHourOrder = rootView.findViewById(id);
      if (tvHourOrder == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_trans_id;
      TextView tvTransId = rootView.findViewById(id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.view_map;
      RelativeLayout viewMap = rootView.findViewById(id);
      if (viewMap == null) {
        break missingId;
      }

      // Reached only when none of the forty checks broke out. The cast requires the root passed to
      // bind to be a RelativeLayout, otherwise ClassCastException.
      return new FragmentHistoryOrderDetailsBinding((RelativeLayout) rootView, acContainerView,
          btnContactSupport, btnReview, cardAddress, confirmActionLayout, confirmArrival,
          confirmCardPhone, confirmCourierAvatar, confirmCourierDriver, confirmOrderDetails,
          confirmProgress, icBack, image1, image2, image3, image4, imageStatus, imgPicture,
          infoToolBarText, lnAccepted, lnContainerParent, lnPending, lnReadyToPickup, nestedScroll,
          progress1, progress2, progress3, progressBar, recyclerView, swipeRefreshLayout, toolBar,
          tvAddress1, tvCanceled, tvDeliveryAddress, tvHourOrder, tvName, tvStatus, tvTo, tvTransId,
          viewMap);
    }
    // Worked case: if confirm_arrival is the first absent id, the five lookups before it succeed
    // and id holds R.id.confirm_arrival at the break. getResourceName yields its
    // package:id/confirm_arrival name, and the message becomes "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates to whoever called bind or either
    // inflate overload, with the resource name as its only detail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
