/*
 * Binds the seventeen required views of the fragment_branch_list layout to typed final fields on a
 * binding whose root is a CoordinatorLayout. Both inflate overloads produce the tree and pass it
 * to bind. bind looks up each child by id in declaration order, jumps out of a labelled block at
 * the first null, and turns that id into a NullPointerException message. Only when all lookups
 * succeed does bind cast the root and call the private constructor, so a constructed binding never
 * holds a null field.
 */
package com.evnelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.evnelia.R;

/**
 * Every field is final and fixed at construction, so the binding stays tied to the tree it was
 * built from and must be rebuilt from bind if the layout is inflated again.
 */
public final class FragmentBranchListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cvSearchByPostcode;

  @NonNull
  public final TextInputEditText etPostcode;

  @NonNull
  public final ImageView imgFilters;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMagnifier;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView subCategoryRecycler;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvNoResultContent;

  @NonNull
  public final TextView tvNoResultTitle;

  @NonNull
  public final TextView tvOpenStores;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after every argument was checked for null; the argument order matches
   * the lookup order there.
   */
  private FragmentBranchListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cvSearchByPostcode,
      @NonNull TextInputEditText etPostcode, @NonNull ImageView imgFilters,
      @NonNull ImageView ivBack, @NonNull ImageView ivMagnifier,
      @NonNull ConstraintLayout layoutEmpty, @NonNull LinearProgressIndicator progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchContainer,
      @NonNull SearchView searchView, @NonNull RecyclerView subCategoryRecycler,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvNoResultContent,
      @NonNull TextView tvNoResultTitle, @NonNull TextView tvOpenStores, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cvSearchByPostcode = cvSearchByPostcode;
    this.etPostcode = etPostcode;
    this.imgFilters = imgFilters;
    this.ivBack = ivBack;
    this.ivMagnifier = ivMagnifier;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.subCategoryRecycler = subCategoryRecycler;
    this.toolBar = toolBar;
    this.tvNoResultContent = tvNoResultContent;
    this.tvNoResultTitle = tvNoResultTitle;
    this.tvOpenStores = tvOpenStores;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The same root object passed to bind, so attaching it to a container also attaches every
    // bound child.
    return rootView;
  }

  @NonNull
  public static FragmentBranchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout parameters from parent but does not attach; the explicit addView
    // below does that and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_branch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this block means some lookup returned null; the successful path returns from
    // inside the block and never reaches the code after it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cv_search_by_postcode;
      CardView cvSearchByPostcode = rootView.findViewById(id);
      if (cvSearchByPostcode == null) {
        break missingId;
      }

      id = R.id.et_postcode;
      TextInputEditText etPostcode = rootView.findViewById(id);
      if (etPostcode == null) {
        break missingId;
      }

      id = R.id.img_filters;
      ImageView imgFilters = rootView.findViewById(id);
      if (imgFilters == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_magnifier;
      ImageView ivMagnifier = rootView.findViewById(id);
      if (ivMagnifier == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is spelled recyclerView rather than in the underscore style of the others, so the
      // layout must declare exactly that id for the lookup to succeed.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // A second RecyclerView is looked up separately by its own id, so each list field refers to
      // a distinct view.
      id = R.id.sub_category_recycler;
      RecyclerView subCategoryRecycler = rootView.findViewById(id);
      if (subCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_no_result_content;
      TextView tvNoResultContent = rootView.findViewById(id);
      if (tvNoResultContent == null) {
        break missingId;
      }

      id = R.id.tv_no_result_title;
      TextView tvNoResultTitle = rootView.findViewById(id);
      if (tvNoResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_stores;
      TextView tvOpenStores = rootView.findViewById(id);
      if (tvOpenStores == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; any other root type fails with
      // ClassCastException after all lookups have passed.
      return new FragmentBranchListBinding((CoordinatorLayout) rootView, appBarLayout,
          cvSearchByPostcode, etPostcode, imgFilters, ivBack, ivMagnifier, layoutEmpty, progressBar,
          recyclerView, searchContainer, searchView, subCategoryRecycler, toolBar, tvNoResultContent,
          tvNoResultTitle, tvOpenStores, tvTitle);
    }
    // id is left at the first id that was not found. For example, if only tv_open_stores is
    // absent, every earlier lookup succeeds and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a binding with a null field, because
    // every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
