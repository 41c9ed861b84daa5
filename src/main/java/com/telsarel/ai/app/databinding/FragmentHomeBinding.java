/*
 * Gives typed access to the views of the fragment_home layout. The inflate methods inflate the
 * layout and pass the tree to bind, which also accepts a tree inflated elsewhere. bind finds seven
 * child views by id and passes them, with the root cast to LinearLayout, to the private
 * constructor.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout btnHeroStart;
    @NonNull public final ImageView homeHeroLayerA;
    @NonNull public final ImageView homeHeroLayerB;
    /**
     * Typed as plain View, so the lookup accepts whatever view type the layout uses for
     * home_hero_wash.
     */
    @NonNull public final View homeHeroWash;
    @NonNull public final RecyclerView rvFeatures;
    @NonNull public final RecyclerView rvSystems;
    @NonNull public final TextView tvSystemsMore;

    private FragmentHomeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnHeroStart,
            @NonNull ImageView homeHeroLayerA,
            @NonNull ImageView homeHeroLayerB,
            @NonNull View homeHeroWash,
            @NonNull RecyclerView rvFeatures,
            @NonNull RecyclerView rvSystems,
            @NonNull TextView tvSystemsMore
    ) {
        this.rootView = rootView;
        this.btnHeroStart = btnHeroStart;
        this.homeHeroLayerA = homeHeroLayerA;
        this.homeHeroLayerB = homeHeroLayerB;
        this.homeHeroWash = homeHeroWash;
        this.rvFeatures = rvFeatures;
        this.rvSystems = rvSystems;
        this.tvSystemsMore = tvSystemsMore;
    }

    @Override public @NonNull LinearLayout getRoot() { return rootView; }

    public static @NonNull FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters; the next
        // line attaches it. A null parent with attachToParent true makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    public static @NonNull FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a null result breaks out with id naming the missing
        // view. The order is fixed, so only the first missing id is reported.
        missingId: {
            id = R.id.btn_hero_start;
            LinearLayout btnHeroStart = ViewBindings.findChildViewById(rootView, id);
            if (btnHeroStart == null) { break missingId; }
            id = R.id.home_hero_layer_a;
            ImageView homeHeroLayerA = ViewBindings.findChildViewById(rootView, id);
            if (homeHeroLayerA == null) { break missingId; }
            id = R.id.home_hero_layer_b;
            ImageView homeHeroLayerB = ViewBindings.findChildViewById(rootView, id);
            if (homeHeroLayerB == null) { break missingId; }
            id = R.id.home_hero_wash;
            View homeHeroWash = ViewBindings.findChildViewById(rootView, id);
            if (homeHeroWash == null) { break missingId; }
            id = R.id.rv_features;
            RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvFeatures == null) { break missingId; }
            id = R.id.rv_systems;
            RecyclerView rvSystems = ViewBindings.findChildViewById(rootView, id);
            if (rvSystems == null) { break missingId; }
            id = R.id.tv_systems_more;
            TextView tvSystemsMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemsMore == null) { break missingId; }

            // The root is cast only after all seven lookups succeed, so a non-LinearLayout root
            // with every id present throws ClassCastException here.
            return new FragmentHomeBinding((LinearLayout) rootView, btnHeroStart, homeHeroLayerA,
                    homeHeroLayerB, homeHeroWash, rvFeatures, rvSystems, tvSystemsMore);
        }
        // For example, if rv_features is found but rv_systems is not, id is R.id.rv_systems and
        // the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
