/*
 * Binds the views of the fragment_live_home layout to final, typed fields, with a
 * SwipeRefreshLayout as the top view. Both inflate methods delegate to bind, which is also usable
 * on a view that is already inflated. bind resolves twenty-three child IDs in a fixed order and
 * builds the binding only when all of them are found. The first ID that is not found stops the
 * process with a NullPointerException that names it. The root must also be a SwipeRefreshLayout,
 * or bind fails with a cast error. Once built, the instance only holds references and does not
 * change.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telsarel.ai.app.R;

public final class FragmentLiveHomeBinding implements ViewBinding {
  /**
   * Holds the same object as the public swipeRefresh field and is what getRoot returns.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout bannerDots;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final RecyclerView rvHotCourses;

  @NonNull
  public final RecyclerView rvLiveRooms;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout statCourses;

  @NonNull
  public final LinearLayout statLive;

  @NonNull
  public final LinearLayout statStudents;

  @NonNull
  public final LinearLayout statTeachers;

  @NonNull
  public final LinearLayout statsCard;

  /**
   * The top view itself, cast from the inflated root rather than found by ID, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvArticleSection;

  @NonNull
  public final TextView tvCourseCount;

  @NonNull
  public final TextView tvCourseSection;

  @NonNull
  public final TextView tvHotSection;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final TextView tvLiveMore;

  @NonNull
  public final TextView tvLiveSection;

  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final TextView tvTeacherCount;

  private FragmentLiveHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout bannerDots, @NonNull ViewPager2 bannerPager,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvArticles,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvCourses,
      @NonNull RecyclerView rvHotCourses, @NonNull RecyclerView rvLiveRooms,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout statCourses,
      @NonNull LinearLayout statLive, @NonNull LinearLayout statStudents,
      @NonNull LinearLayout statTeachers, @NonNull LinearLayout statsCard,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvArticleSection,
      @NonNull TextView tvCourseCount, @NonNull TextView tvCourseSection,
      @NonNull TextView tvHotSection, @NonNull TextView tvLiveCount, @NonNull TextView tvLiveMore,
      @NonNull TextView tvLiveSection, @NonNull TextView tvStudentCount,
      @NonNull TextView tvTeacherCount) {
    this.rootView = rootView;
    this.bannerDots = bannerDots;
    this.bannerPager = bannerPager;
    this.progressLoading = progressLoading;
    this.rvArticles = rvArticles;
    this.rvCategories = rvCategories;
    this.rvCourses = rvCourses;
    this.rvHotCourses = rvHotCourses;
    this.rvLiveRooms = rvLiveRooms;
    this.scrollView = scrollView;
    this.statCourses = statCourses;
    this.statLive = statLive;
    this.statStudents = statStudents;
    this.statTeachers = statTeachers;
    this.statsCard = statsCard;
    this.swipeRefresh = swipeRefresh;
    this.tvArticleSection = tvArticleSection;
    this.tvCourseCount = tvCourseCount;
    this.tvCourseSection = tvCourseSection;
    this.tvHotSection = tvHotSection;
    this.tvLiveCount = tvLiveCount;
    this.tvLiveMore = tvLiveMore;
    this.tvLiveSection = tvLiveSection;
    this.tvStudentCount = tvStudentCount;
    this.tvTeacherCount = tvTeacherCount;
  }

  /**
   * Returns the top view already typed as SwipeRefreshLayout, so callers can use its refresh API
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent gives layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only supplies the root's layout
    // parameters here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_live_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // The view is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing child, this throws ClassCastException when
   * every child up to stats_card is present but the root is not a SwipeRefreshLayout.
   */
  @NonNull
  public static FragmentLiveHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first assigns id, so a break leaves id holding the ID that failed for the code
    // after the block. With several views missing, the one earliest in this order is reported.
    missingId: {
      id = R.id.banner_dots;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID.
      LinearLayout bannerDots = ViewBindings.findChildViewById(rootView, id);
      if (bannerDots == null) {
        break missingId;
      }

      id = R.id.banner_pager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_courses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.rv_hot_courses;
      RecyclerView rvHotCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvHotCourses == null) {
        break missingId;
      }

      id = R.id.rv_live_rooms;
      RecyclerView rvLiveRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveRooms == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stat_courses;
      LinearLayout statCourses = ViewBindings.findChildViewById(rootView, id);
      if (statCourses == null) {
        break missingId;
      }

      id = R.id.stat_live;
      LinearLayout statLive = ViewBindings.findChildViewById(rootView, id);
      if (statLive == null) {
        break missingId;
      }

      id = R.id.stat_students;
      LinearLayout statStudents = ViewBindings.findChildViewById(rootView, id);
      if (statStudents == null) {
        break missingId;
      }

      id = R.id.stat_teachers;
      LinearLayout statTeachers = ViewBindings.findChildViewById(rootView, id);
      if (statTeachers == null) {
        break missingId;
      }

      id = R.id.stats_card;
      LinearLayout statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      // A cast instead of a lookup: it runs only after the fourteen lookups above have passed, so
      // a missing earlier view is reported before a wrong root type is.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_article_section;
      TextView tvArticleSection = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSection == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      TextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_course_section;
      TextView tvCourseSection = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSection == null) {
        break missingId;
      }

      id = R.id.tv_hot_section;
      TextView tvHotSection = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSection == null) {
        break missingId;
      }

      id = R.id.tv_live_count;
      TextView tvLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCount == null) {
        break missingId;
      }

      id = R.id.tv_live_more;
      TextView tvLiveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveMore == null) {
        break missingId;
      }

      id = R.id.tv_live_section;
      TextView tvLiveSection = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSection == null) {
        break missingId;
      }

      id = R.id.tv_student_count;
      TextView tvStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.tv_teacher_count;
      TextView tvTeacherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherCount == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded, so every field is non-null; the
      // first argument and swipeRefresh are the same object.
      return new FragmentLiveHomeBinding((SwipeRefreshLayout) rootView, bannerDots, bannerPager,
          progressLoading, rvArticles, rvCategories, rvCourses, rvHotCourses, rvLiveRooms,
          scrollView, statCourses, statLive, statStudents, statTeachers, statsCard, swipeRefresh,
          tvArticleSection, tvCourseCount, tvCourseSection, tvHotSection, tvLiveCount, tvLiveMore,
          tvLiveSection, tvStudentCount, tvTeacherCount);
    }
    // The numeric ID becomes a readable package:type/entry name such as
    // com.telsarel.ai.app:id/rv_courses. An ID unknown to these resources makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_teacher_count is absent, every earlier lookup passes, id is
    // R.id.tv_teacher_count, and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
