/*
 * Binds the main screen's container views and its three bottom navigation tabs, each tab wrapped
 * in its own ItemBottomNavBinding rather than held as a bare view. inflate builds activity_main
 * and passes the root to bind. bind checks the required views in order and throws at the first one
 * missing, naming its id. getRoot returns the outer FrameLayout that holds all of them.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telsarel.ai.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The tab fields are nested bindings, so the views inside each tab are reached through
   * ItemBottomNavBinding rather than through this class.
   */
  @NonNull
  public final ItemBottomNavBinding tabLive;

  @NonNull
  public final ItemBottomNavBinding tabMine;

  @NonNull
  public final ItemBottomNavBinding tabProjects;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomNav,
      @NonNull FrameLayout fragmentContainer, @NonNull ItemBottomNavBinding tabLive,
      @NonNull ItemBottomNavBinding tabMine, @NonNull ItemBottomNavBinding tabProjects,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.tabLive = tabLive;
    this.tabMine = tabMine;
    this.tabProjects = tabProjects;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root. addView runs only when
    // attachToParent is true, and it throws if parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_live;
      // Tab roots are looked up as plain View because only their presence matters here; each one
      // is then handed to ItemBottomNavBinding.bind, which resolves its children.
      View tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing tab root is reported by this method's own
      // message. Anything ItemBottomNavBinding.bind throws is not caught here and leaves this
      // method as is. The tab_live binding is built before tab_mine is even looked up.
      ItemBottomNavBinding binding_tabLive = ItemBottomNavBinding.bind(tabLive);

      id = R.id.tab_mine;
      View tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }
      ItemBottomNavBinding binding_tabMine = ItemBottomNavBinding.bind(tabMine);

      id = R.id.tab_projects;
      View tabProjects = ViewBindings.findChildViewById(rootView, id);
      if (tabProjects == null) {
        break missingId;
      }
      ItemBottomNavBinding binding_tabProjects = ItemBottomNavBinding.bind(tabProjects);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, bottomNav, fragmentContainer,
          binding_tabLive, binding_tabMine, binding_tabProjects, viewPager);
    }
    // On a break, id is the last value assigned. For example, a missing view_pager arrives here
    // with id equal to R.id.view_pager, after all three tab bindings have already been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
