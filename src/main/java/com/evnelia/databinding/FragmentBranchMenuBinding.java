/*
 * Binds the views of the fragment_branch_menu layout to typed public fields, so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each required id under the root in a fixed order. Only when every lookup succeeds does
 * it pass the views to the private constructor, so every instance holds a non-null reference in
 * every field. If any id is absent, bind throws instead of returning a partial binding.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.evnelia.R;

import ru.nikartm.support.ImageBadgeView;

public final class FragmentBranchMenuBinding implements ViewBinding {
    /**
     * This is the top of the inflated tree, typed as RelativeLayout because bind casts the view it
     * is given to that type. getRoot returns this same object, and every public field below refers
     * to a view found inside it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is final and set once by the constructor. It holds the very object
     * findViewById returned from the tree under rootView, so changes made through the field show
     * on screen.
     */
    @NonNull
    public final AppBarLayout adAppBar;

    @NonNull
    public final TextView adDetailTvCountDistance;

    @NonNull
    public final TextView adItemTvAround;

    @NonNull
    public final TextView adItemTvPrice;

    @NonNull
    public final RelativeLayout adRelativeCollapsing;

    @NonNull
    public final RelativeLayout adRelativeDetailInfo;

    @NonNull
    public final RelativeLayout adRelativeMenu;

    @NonNull
    public final ImageBadgeView ibvBasket;

    @NonNull
    public final ImageView imgPicture;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivOrderType;

    @NonNull
    public final RelativeLayout layoutBasket;

    @NonNull
    public final LinearLayout layoutDeliveryTime;

    @NonNull
    public final RelativeLayout layoutOrderTypes;

    @NonNull
    public final RelativeLayout layoutReviews;

    @NonNull
    public final LinearProgressIndicator linearProgress;

    @NonNull
    public final RelativeLayout lnMenus;

    @NonNull
    public final TextView menuDescriptionTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HorizontalScrollView scrollViewTabs;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final AppCompatSpinner spinMenu;

    @NonNull
    public final AppCompatSpinner spinnerPopup;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final TextView tvBasket;

    @NonNull
    public final TextView tvCountReviews;

    @NonNull
    public final TextView tvCuisine;

    @NonNull
    public final TextView tvDeliveryInfo;

    @NonNull
    public final TextView tvDeliveryTime;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    private FragmentBranchMenuBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout adAppBar,
            @NonNull TextView adDetailTvCountDistance, @NonNull TextView adItemTvAround,
            @NonNull TextView adItemTvPrice, @NonNull RelativeLayout adRelativeCollapsing,
            @NonNull RelativeLayout adRelativeDetailInfo, @NonNull RelativeLayout adRelativeMenu,
            @NonNull ImageBadgeView ibvBasket, @NonNull ImageView imgPicture, @NonNull ImageView ivArrowDown,
            @NonNull ImageView ivBack, @NonNull ImageView ivInfo, @NonNull ImageView ivOrderType,
            @NonNull RelativeLayout layoutBasket, @NonNull LinearLayout layoutDeliveryTime,
            @NonNull RelativeLayout layoutOrderTypes, @NonNull RelativeLayout layoutReviews,
            @NonNull LinearProgressIndicator linearProgress, @NonNull RelativeLayout lnMenus,
            @NonNull TextView menuDescriptionTv, @NonNull ProgressBar progressBar, @NonNull RatingBar ratingBar,
            @NonNull RecyclerView recyclerView, @NonNull HorizontalScrollView scrollViewTabs,
            @NonNull SearchView searchView, @NonNull AppCompatSpinner spinMenu, @NonNull AppCompatSpinner spinnerPopup,
            @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolBar, @NonNull TextView tvBasket,
            @NonNull TextView tvCountReviews, @NonNull TextView tvCuisine, @NonNull TextView tvDeliveryInfo,
            @NonNull TextView tvDeliveryTime, @NonNull TextView tvMenu, @NonNull TextView tvName,
            @NonNull TextView tvOrderType, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adAppBar = adAppBar;
        this.adDetailTvCountDistance = adDetailTvCountDistance;
        this.adItemTvAround = adItemTvAround;
        this.adItemTvPrice = adItemTvPrice;
        this.adRelativeCollapsing = adRelativeCollapsing;
        this.adRelativeDetailInfo = adRelativeDetailInfo;
        this.adRelativeMenu = adRelativeMenu;
        this.ibvBasket = ibvBasket;
        this.imgPicture = imgPicture;
        this.ivArrowDown = ivArrowDown;
        this.ivBack = ivBack;
        this.ivInfo = ivInfo;
        this.ivOrderType = ivOrderType;
        this.layoutBasket = layoutBasket;
        this.layoutDeliveryTime = layoutDeliveryTime;
        this.layoutOrderTypes = layoutOrderTypes;
        this.layoutReviews = layoutReviews;
        this.linearProgress = linearProgress;
        this.lnMenus = lnMenus;
        this.menuDescriptionTv = menuDescriptionTv;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.scrollViewTabs = scrollViewTabs;
        this.searchView = searchView;
        this.spinMenu = spinMenu;
        this.spinnerPopup = spinnerPopup;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.tvBasket = tvBasket;
        this.tvCountReviews = tvCountReviews;
        this.tvCuisine = tvCuisine;
        this.tvDeliveryInfo = tvDeliveryInfo;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvMenu = tvMenu;
        this.tvName = tvName;
        this.tvOrderType = tvOrderType;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view that was passed to bind, which is the ancestor of every view held in the
     * fields.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching. With no parent,
     * LayoutInflater builds no LayoutParams for the root, so the layout_ attributes on the root
     * element are not applied until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentBranchMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBranchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so parent serves only to build LayoutParams for the
        // root. inflate then returns the layout's own root rather than parent, which is what bind
        // needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_branch_menu, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so inflated and pre-built views go through the same checks.
        return bind(root);
    }

    @NonNull
    public static FragmentBranchMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes id before its lookup, so after a break the value always matches the
        // lookup that failed. The return at the end of the block is the only way out without a
        // break, which means reaching the code after the block implies a required view was absent.
        missingId: {
            id = R.id.ad_app_bar;
            // findViewById checks rootView itself and then its descendants, so a matching id
            // anywhere in the tree is accepted. Its generic result is cast to the declared type on
            // assignment, so a view with the right id but the wrong class causes a
            // ClassCastException here, not the missing-view error.
            AppBarLayout adAppBar = rootView.findViewById(id);
            if (adAppBar == null) {
                break missingId;
            }

            id = R.id.ad_detail_tv_count_distance;
            TextView adDetailTvCountDistance = rootView.findViewById(id);
            if (adDetailTvCountDistance == null) {
                break missingId;
            }

            id = R.id.ad_item_tv_around;
            TextView adItemTvAround = rootView.findViewById(id);
            if (adItemTvAround == null) {
                break missingId;
            }

            // The checks run in a fixed order, and only the first failure is reported. For
            // example, if both ad_item_tv_price and tv_title are absent, bind stops at this check
            // and names ad_item_tv_price, and tv_title is never looked up.
            id = R.id.ad_item_tv_price;
            TextView adItemTvPrice = rootView.findViewById(id);
            if (adItemTvPrice == null) {
                break missingId;
            }

            id = R.id.ad_relative_collapsing;
            RelativeLayout adRelativeCollapsing = rootView.findViewById(id);
            if (adRelativeCollapsing == null) {
                break missingId;
            }

            id = R.id.ad_relative_detail_info;
            RelativeLayout adRelativeDetailInfo = rootView.findViewById(id);
            if (adRelativeDetailInfo == null) {
                break missingId;
            }

            id = R.id.ad_relative_menu;
            RelativeLayout adRelativeMenu = rootView.findViewById(id);
            if (adRelativeMenu == null) {
                break missingId;
            }

            id = R.id.ibv_basket;
            // This is the only field whose type comes from the ru.nikartm.support package. The
            // layout must use that exact class, or a subclass, for the id ibv_basket.
            ImageBadgeView ibvBasket = rootView.findViewById(id);
            if (ibvBasket == null) {
                break missingId;
            }

            id = R.id.img_picture;
            ImageView imgPicture = rootView.findViewById(id);
            if (imgPicture == null) {
                break missingId;
            }

            id = R.id.iv_arrow_down;
            ImageView ivArrowDown = rootView.findViewById(id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_info;
            ImageView ivInfo = rootView.findViewById(id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.iv_order_type;
            ImageView ivOrderType = rootView.findViewById(id);
            if (ivOrderType == null) {
                break missingId;
            }

            id = R.id.layout_basket;
            RelativeLayout layoutBasket = rootView.findViewById(id);
            if (layoutBasket == null) {
                break missingId;
            }

            id = R.id.layout_delivery_time;
            LinearLayout layoutDeliveryTime = rootView.findViewById(id);
            if (layoutDeliveryTime == null) {
                break missingId;
            }

            id = R.id.layout_order_types;
            RelativeLayout layoutOrderTypes = rootView.findViewById(id);
            if (layoutOrderTypes == null) {
                break missingId;
            }

            id = R.id.layout_reviews;
            RelativeLayout layoutReviews = rootView.findViewById(id);
            if (layoutReviews == null) {
                break missingId;
            }

            id = R.id.linear_progress;
            LinearProgressIndicator linearProgress = rootView.findViewById(id);
            if (linearProgress == null) {
                break missingId;
            }

            id = R.id.ln_menus;
            RelativeLayout lnMenus = rootView.findViewById(id);
            if (lnMenus == null) {
                break missingId;
            }

            id = R.id.menu_description_tv;
            TextView menuDescriptionTv = rootView.findViewById(id);
            if (menuDescriptionTv == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view_tabs;
            HorizontalScrollView scrollViewTabs = rootView.findViewById(id);
            if (scrollViewTabs == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.spin_menu;
            // spin_menu and spinner_popup are both AppCompatSpinner. Only the ids tell them apart,
            // so mixing up the two ids would go unnoticed by the compiler.
            AppCompatSpinner spinMenu = rootView.findViewById(id);
            if (spinMenu == null) {
                break missingId;
            }

            id = R.id.spinner_popup;
            AppCompatSpinner spinnerPopup = rootView.findViewById(id);
            if (spinnerPopup == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            MaterialToolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_basket;
            TextView tvBasket = rootView.findViewById(id);
            if (tvBasket == null) {
                break missingId;
            }

            id = R.id.tv_count_reviews;
            TextView tvCountReviews = rootView.findViewById(id);
            if (tvCountReviews == null) {
                break missingId;
            }

            id = R.id.tv_cuisine;
            TextView tvCuisine = rootView.findViewById(id);
            if (tvCuisine == null) {
                break missingId;
            }

            id = R.id.tv_delivery_info;
            TextView tvDeliveryInfo = rootView.findViewById(id);
            if (tvDeliveryInfo == null) {
                break missingId;
            }

            id = R.id.tv_delivery_time;
            TextView tvDeliveryTime = rootView.findViewById(id);
            if (tvDeliveryTime == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            TextView tvMenu = rootView.findViewById(id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_order_type;
            TextView tvOrderType = rootView.findViewById(id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // This is the last check. Passing it means every field has a non-null view, and
            // control falls through to the return.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after all the lookups. If the root is
            // some other type, a ClassCastException is raised only when every id was found; a
            // missing view is always reported first.
            return new FragmentBranchMenuBinding((RelativeLayout) rootView, adAppBar, adDetailTvCountDistance,
                    adItemTvAround, adItemTvPrice, adRelativeCollapsing, adRelativeDetailInfo, adRelativeMenu, ibvBasket,
                    imgPicture, ivArrowDown, ivBack, ivInfo, ivOrderType, layoutBasket, layoutDeliveryTime,
                    layoutOrderTypes, layoutReviews, linearProgress, lnMenus, menuDescriptionTv, progressBar,
                    ratingBar, recyclerView, scrollViewTabs, searchView, spinMenu, spinnerPopup, tabLayout, toolBar,
                    tvBasket, tvCountReviews, tvCuisine, tvDeliveryInfo, tvDeliveryTime, tvMenu, tvName, tvOrderType,
                    tvStatus, tvTitle);
        }
        // getResourceName gives the "package:type/entry" form. For example, a missing
        // R.id.tv_title is reported as "com.evnelia:id/tv_title", which is more useful than the
        // raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and both inflate methods declare no throws
        // clause, and callers get the message unwrapped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
