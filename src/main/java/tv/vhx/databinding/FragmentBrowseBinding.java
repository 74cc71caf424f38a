/*
 * Wraps the browse screen layout, whose root is a CoordinatorLayout, in an object holding typed
 * references to 11 of its child views. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind directly on a view that already holds that layout. bind resolves
 * each view by ID in a fixed order and stops at the first one it cannot find. An instance
 * therefore exists only when every referenced view was present. The references are final and are
 * set once by the private constructor.
 */
package tv.vhx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.vhx.R;

public final class FragmentBrowseBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class; getRoot hands back this
   * same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar browseToolbar;

  @NonNull
  public final FrameLayout contentHubsContainer;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TabLayout hubsTabLayout;

  @NonNull
  public final LinearLayout qaContainer;

  @NonNull
  public final TextView qaServer;

  @NonNull
  public final AppCompatImageView qaSettings;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentBrowseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar browseToolbar,
      @NonNull FrameLayout contentHubsContainer, @NonNull FrameLayout errorContainer,
      @NonNull TabLayout hubsTabLayout, @NonNull LinearLayout qaContainer,
      @NonNull TextView qaServer, @NonNull AppCompatImageView qaSettings,
      @NonNull FrameLayout tabLayoutContainer, @NonNull FrameLayout toolbarContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.browseToolbar = browseToolbar;
    this.contentHubsContainer = contentHubsContainer;
    this.errorContainer = errorContainer;
    this.hubsTabLayout = hubsTabLayout;
    this.qaContainer = qaContainer;
    this.qaServer = qaServer;
    this.qaSettings = qaSettings;
    this.tabLayoutContainer = tabLayoutContainer;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching is done by hand below, so the binding wraps the inflated root rather than
    // the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the missing view can be named in the error.
    int id;
    // The labeled block lets the first failed lookup jump past the return to the error path.
    // Lookups run in the listed order, so when several views are missing only the first in that
    // order is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.browse_toolbar;
      Toolbar browseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (browseToolbar == null) {
        break missingId;
      }

      id = R.id.contentHubsContainer;
      FrameLayout contentHubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentHubsContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.hubsTabLayout;
      TabLayout hubsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (hubsTabLayout == null) {
        break missingId;
      }

      id = R.id.qa_container;
      LinearLayout qaContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaContainer == null) {
        break missingId;
      }

      id = R.id.qa_server;
      TextView qaServer = ViewBindings.findChildViewById(rootView, id);
      if (qaServer == null) {
        break missingId;
      }

      id = R.id.qa_settings;
      AppCompatImageView qaSettings = ViewBindings.findChildViewById(rootView, id);
      if (qaSettings == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout, for
      // example when bind is handed some inner view instead of the layout root.
      return new FragmentBrowseBinding((CoordinatorLayout) rootView, appBarLayout, browseToolbar,
          contentHubsContainer, errorContainer, hubsTabLayout, qaContainer, qaServer, qaSettings,
          tabLayoutContainer, toolbarContainer, viewPager);
    }
    // id still holds the ID whose lookup failed. If browse_toolbar were missing, getResourceName
    // would return a name of the form package:id/browse_toolbar, and the message would end with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
