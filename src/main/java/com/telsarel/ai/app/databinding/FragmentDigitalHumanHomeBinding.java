/*
 * Binds the digital human home layout, a LinearLayout root, to twenty-eight child views:
 * ImageButtons, Buttons, many TextViews, an EditText, a SeekBar, a Switch, a ProgressBar and a
 * RecyclerView. Both inflate overloads create the view tree and pass it to bind. bind resolves
 * every id in alphabetical order of field name and calls the private constructor only when all
 * twenty-eight are found. A missing id ends in a NullPointerException that names it, so callers
 * never see a partly filled binding.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Immutable after construction: the twenty-eight public view fields and the private root are final
 * and set only by the private constructor.
 */
public final class FragmentDigitalHumanHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView despite its prefix, as are btnBgDark, btnBgDefault, btnBgLibrary, btnBgWhite,
   * btnMore and the three sort fields. Any TextView subclass in the layout, Button included,
   * satisfies the lookup, but callers get only TextView methods without a cast.
   */
  @NonNull
  public final TextView btnAiRewrite;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnBgDark;

  @NonNull
  public final TextView btnBgDefault;

  @NonNull
  public final TextView btnBgLibrary;

  @NonNull
  public final TextView btnBgWhite;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final TextView btnSortDefault;

  @NonNull
  public final TextView btnSortHottest;

  @NonNull
  public final TextView btnSortLatest;

  @NonNull
  public final Button btnUploadPerson;

  @NonNull
  public final ImageButton btnVoicePreview;

  @NonNull
  public final EditText etScript;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAvatars;

  @NonNull
  public final SeekBar seekSpeed;

  /**
   * This is the framework android.widget.Switch class, so the layout element under switch_subtitle
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final Switch switchSubtitle;

  /**
   * tabMine and tabPublic are plain Buttons with no grouping between them here; any selected state
   * between the two is left to calling code.
   */
  @NonNull
  public final Button tabMine;

  @NonNull
  public final Button tabPublic;

  @NonNull
  public final TextView tvLibraryCount;

  @NonNull
  public final TextView tvLibraryHint;

  @NonNull
  public final TextView tvLibraryTitle;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvVoice;

  /**
   * Parameter order must match the argument list in bind exactly. Long runs share a type, such as
   * the TextViews btnBgDark through btnBgWhite, so a swap there would still compile while wiring
   * views to the wrong fields.
   */
  private FragmentDigitalHumanHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAiRewrite, @NonNull ImageButton btnBack, @NonNull TextView btnBgDark,
      @NonNull TextView btnBgDefault, @NonNull TextView btnBgLibrary, @NonNull TextView btnBgWhite,
      @NonNull Button btnCreate, @NonNull TextView btnMore, @NonNull ImageButton btnRefresh,
      @NonNull TextView btnSortDefault, @NonNull TextView btnSortHottest,
      @NonNull TextView btnSortLatest, @NonNull Button btnUploadPerson,
      @NonNull ImageButton btnVoicePreview, @NonNull EditText etScript, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llVoice, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAvatars, @NonNull SeekBar seekSpeed, @NonNull Switch switchSubtitle,
      @NonNull Button tabMine, @NonNull Button tabPublic, @NonNull TextView tvLibraryCount,
      @NonNull TextView tvLibraryHint, @NonNull TextView tvLibraryTitle,
      @NonNull TextView tvSpeedValue, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.btnAiRewrite = btnAiRewrite;
    this.btnBack = btnBack;
    this.btnBgDark = btnBgDark;
    this.btnBgDefault = btnBgDefault;
    this.btnBgLibrary = btnBgLibrary;
    this.btnBgWhite = btnBgWhite;
    this.btnCreate = btnCreate;
    this.btnMore = btnMore;
    this.btnRefresh = btnRefresh;
    this.btnSortDefault = btnSortDefault;
    this.btnSortHottest = btnSortHottest;
    this.btnSortLatest = btnSortLatest;
    this.btnUploadPerson = btnUploadPerson;
    this.btnVoicePreview = btnVoicePreview;
    this.etScript = etScript;
    this.llSort = llSort;
    this.llVoice = llVoice;
    this.progressBar = progressBar;
    this.rvAvatars = rvAvatars;
    this.seekSpeed = seekSpeed;
    this.switchSubtitle = switchSubtitle;
    this.tabMine = tabMine;
    this.tabPublic = tabPublic;
    this.tvLibraryCount = tvLibraryCount;
    this.tvLibraryHint = tvLibraryHint;
    this.tvLibraryTitle = tvLibraryTitle;
    this.tvSpeedValue = tvSpeedValue;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the LinearLayout root itself, narrowed from View so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are dropped and the view is left
   * detached.
   */
  @NonNull
  public static FragmentDigitalHumanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalHumanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot so the returned view is the layout's own root, which bind
    // casts to LinearLayout; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_digital_human_home, parent, false);
    // Attaching by hand gives the same result attachToRoot would, but requires parent to be
    // non-null whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the twenty-eight ids, so it can also be called on a
   * view inflated elsewhere, as long as its root is a LinearLayout.
   */
  @NonNull
  public static FragmentDigitalHumanHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow alphabetical order of field name and stop at the first failure, so with
      // btn_back and tv_voice both absent the error names btn_back, never tv_voice.
      id = R.id.btn_ai_rewrite;
      // Each result is checked against its declared type on assignment, so a view of an unrelated
      // class here raises ClassCastException rather than the missing-view error.
      TextView btnAiRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRewrite == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bg_dark;
      TextView btnBgDark = ViewBindings.findChildViewById(rootView, id);
      if (btnBgDark == null) {
        break missingId;
      }

      id = R.id.btn_bg_default;
      TextView btnBgDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnBgDefault == null) {
        break missingId;
      }

      id = R.id.btn_bg_library;
      TextView btnBgLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnBgLibrary == null) {
        break missingId;
      }

      id = R.id.btn_bg_white;
      TextView btnBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnBgWhite == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_sort_default;
      TextView btnSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnSortDefault == null) {
        break missingId;
      }

      id = R.id.btn_sort_hottest;
      TextView btnSortHottest = ViewBindings.findChildViewById(rootView, id);
      if (btnSortHottest == null) {
        break missingId;
      }

      id = R.id.btn_sort_latest;
      TextView btnSortLatest = ViewBindings.findChildViewById(rootView, id);
      if (btnSortLatest == null) {
        break missingId;
      }

      id = R.id.btn_upload_person;
      Button btnUploadPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPerson == null) {
        break missingId;
      }

      id = R.id.btn_voice_preview;
      ImageButton btnVoicePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicePreview == null) {
        break missingId;
      }

      id = R.id.et_script;
      EditText etScript = ViewBindings.findChildViewById(rootView, id);
      if (etScript == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_avatars;
      RecyclerView rvAvatars = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatars == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.switch_subtitle;
      Switch switchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (switchSubtitle == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      Button tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tab_public;
      Button tabPublic = ViewBindings.findChildViewById(rootView, id);
      if (tabPublic == null) {
        break missingId;
      }

      id = R.id.tv_library_count;
      TextView tvLibraryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryCount == null) {
        break missingId;
      }

      id = R.id.tv_library_hint;
      TextView tvLibraryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryHint == null) {
        break missingId;
      }

      id = R.id.tv_library_title;
      TextView tvLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The root cast needs the layout's top
      // element to be a LinearLayout, and the arguments follow the constructor's parameter order.
      return new FragmentDigitalHumanHomeBinding((LinearLayout) rootView, btnAiRewrite, btnBack,
          btnBgDark, btnBgDefault, btnBgLibrary, btnBgWhite, btnCreate, btnMore, btnRefresh,
          btnSortDefault, btnSortHottest, btnSortLatest, btnUploadPerson, btnVoicePreview, etScript,
          llSort, llVoice, progressBar, rvAvatars, seekSpeed, switchSubtitle, tabMine, tabPublic,
          tvLibraryCount, tvLibraryHint, tvLibraryTitle, tvSpeedValue, tvVoice);
    }
    // id holds the value from the failing step. getResourceName turns it into the
    // package:type/name string for the message and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
