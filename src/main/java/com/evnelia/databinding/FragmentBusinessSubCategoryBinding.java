/*
 * Binds the views of the fragment_business_sub_category layout to typed public fields, using the
 * same inflate-then-bind flow. Both inflate methods build the tree and hand it to bind, which
 * checks each required id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. One field differs from the rest: linearGlobal is not found by id but
 * is the root view itself, so linearGlobal and getRoot() give back the same LinearLayout.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evnelia.R;

public final class FragmentBusinessSubCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView imgBasket;

    /**
     * This field holds the same object as rootView, because bind assigns both from the one view it
     * was given. Its content and the root are therefore one view, not parent and child.
     */
    @NonNull
    public final LinearLayout linearGlobal;

    @NonNull
    public final LinearLayout lnBasket;

    @NonNull
    public final LinearLayout lnCategories;

    @NonNull
    public final LinearLayout lnNoStores;

    @NonNull
    public final RecyclerView rvBusinessCategory;

    @NonNull
    public final NestedScrollView scrStore;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvAmountBasket;

    @NonNull
    public final TextView tvBasket;

    @NonNull
    public final TextView tvDescRecycler;

    @NonNull
    public final TextView tvNoStores;

    @NonNull
    public final TextView tvSearchAgain;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleRecycler;

    /**
     * Only bind calls this constructor, and only after every lookup has passed. Several
     * LinearLayout and TextView arguments sit next to each other, so a swap in order would compile
     * but attach views to the wrong fields.
     */
    private FragmentBusinessSubCategoryBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull ImageView icBack, @NonNull ImageView imgBasket, @NonNull LinearLayout linearGlobal,
            @NonNull LinearLayout lnBasket, @NonNull LinearLayout lnCategories, @NonNull LinearLayout lnNoStores,
            @NonNull RecyclerView rvBusinessCategory, @NonNull NestedScrollView scrStore,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvAmountBasket, @NonNull TextView tvBasket,
            @NonNull TextView tvDescRecycler, @NonNull TextView tvNoStores, @NonNull TextView tvSearchAgain,
            @NonNull TextView tvTitle, @NonNull TextView tvTitleRecycler) {
        this.rootView = rootView;
        this.fab = fab;
        this.icBack = icBack;
        this.imgBasket = imgBasket;
        this.linearGlobal = linearGlobal;
        this.lnBasket = lnBasket;
        this.lnCategories = lnCategories;
        this.lnNoStores = lnNoStores;
        this.rvBusinessCategory = rvBusinessCategory;
        this.scrStore = scrStore;
        this.toolbar = toolbar;
        this.tvAmountBasket = tvAmountBasket;
        this.tvBasket = tvBasket;
        this.tvDescRecycler = tvDescRecycler;
        this.tvNoStores = tvNoStores;
        this.tvSearchAgain = tvSearchAgain;
        this.tvTitle = tvTitle;
        this.tvTitleRecycler = tvTitleRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusinessSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusinessSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, with parent used
        // only for LayoutParams. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_business_sub_category, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusinessSubCategoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Only the first missing view in this order is reported. For example, if fab and toolbar
        // are both absent, the error names fab.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.ic_back;
            ImageView icBack = rootView.findViewById(id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.img_basket;
            ImageView imgBasket = rootView.findViewById(id);
            if (imgBasket == null) {
                break missingId;
            }

            // Unlike the other steps, this one does no lookup and leaves id unchanged. The root is
            // cast at this point, so a root that is not a LinearLayout throws a ClassCastException
            // after fab, ic_back and img_basket have passed but before ln_basket is checked.
            LinearLayout linearGlobal = (LinearLayout) rootView;

            id = R.id.ln_basket;
            LinearLayout lnBasket = rootView.findViewById(id);
            if (lnBasket == null) {
                break missingId;
            }

            id = R.id.ln_categories;
            LinearLayout lnCategories = rootView.findViewById(id);
            if (lnCategories == null) {
                break missingId;
            }

            id = R.id.ln_no_stores;
            LinearLayout lnNoStores = rootView.findViewById(id);
            if (lnNoStores == null) {
                break missingId;
            }

            id = R.id.rv_business_category;
            RecyclerView rvBusinessCategory = rootView.findViewById(id);
            if (rvBusinessCategory == null) {
                break missingId;
            }

            id = R.id.scr_store;
            NestedScrollView scrStore = rootView.findViewById(id);
            if (scrStore == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount_basket;
            TextView tvAmountBasket = rootView.findViewById(id);
            if (tvAmountBasket == null) {
                break missingId;
            }

            id = R.id.tv_basket;
            TextView tvBasket = rootView.findViewById(id);
            if (tvBasket == null) {
                break missingId;
            }

            id = R.id.tv_desc_recycler;
            TextView tvDescRecycler = rootView.findViewById(id);
            if (tvDescRecycler == null) {
                break missingId;
            }

            id = R.id.tv_no_stores;
            TextView tvNoStores = rootView.findViewById(id);
            if (tvNoStores == null) {
                break missingId;
            }

            id = R.id.tv_search_again;
            TextView tvSearchAgain = rootView.findViewById(id);
            if (tvSearchAgain == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_recycler;
            TextView tvTitleRecycler = rootView.findViewById(id);
            if (tvTitleRecycler == null) {
                break missingId;
            }

            // The root is cast a second time to fill rootView. It is the same object already
            // stored in linearGlobal.
            return new FragmentBusinessSubCategoryBinding((LinearLayout) rootView, fab, icBack, imgBasket,
                    linearGlobal, lnBasket, lnCategories, lnNoStores, rvBusinessCategory, scrStore, toolbar,
                    tvAmountBasket, tvBasket, tvDescRecycler, tvNoStores, tvSearchAgain, tvTitle, tvTitleRecycler);
        }
        // Produces a name such as "com.evnelia:id/fab" for a missing fab. This lets the message
        // point to the exact entry missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor the inflate methods declare it,
        // and the message carries the resource name given above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
