/*
 * Builds the app's object graph with Dagger and Hilt. One application-wide component owns every
 * shared service. Nested components for retained activity state, activities, fragments, views,
 * view models and services reach those services through a reference back to it. Each nested
 * component comes from a small builder that checks its required inputs and then constructs the
 * component with its parents. Shared objects are made on first request through one numbered
 * switching provider wrapped in DoubleCheck, so an HTTP client, a database or a repository is
 * built once and reused. Activities, fragments and services receive fields through member
 * injectors, while view models and background workers are created fresh from string-keyed maps.
 */
package com.telsarel.ai.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.telsarel.ai.app.aigc.AigcApi;
import com.telsarel.ai.app.aigc.AigcModelRepository;
import com.telsarel.ai.app.aigc.AigcRepository;
import com.telsarel.ai.app.aigc.AigcTaskManager;
import com.telsarel.ai.app.aigc.ImageTaskPoller;
import com.telsarel.ai.app.aigc.VideoTaskPoller;
import com.telsarel.ai.app.aigc.image.ImageGenerationFragment;
import com.telsarel.ai.app.aigc.image.ImageGenerationFragment_MembersInjector;
import com.telsarel.ai.app.aigc.image.ImageGenerationViewModel;
import com.telsarel.ai.app.aigc.image.ImageGenerationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.aigc.text.TextGenerationFragment;
import com.telsarel.ai.app.aigc.text.TextGenerationFragment_MembersInjector;
import com.telsarel.ai.app.aigc.text.TextGenerationViewModel;
import com.telsarel.ai.app.aigc.text.TextGenerationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.aigc.video.VideoGenerationFragment;
import com.telsarel.ai.app.aigc.video.VideoGenerationFragment_MembersInjector;
import com.telsarel.ai.app.aigc.video.VideoGenerationViewModel;
import com.telsarel.ai.app.aigc.video.VideoGenerationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.auth.AuthApi;
import com.telsarel.ai.app.auth.AuthRepository;
import com.telsarel.ai.app.auth.BindPhoneViewModel;
import com.telsarel.ai.app.auth.BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.auth.ChangePasswordViewModel;
import com.telsarel.ai.app.auth.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.auth.LoginViewModel;
import com.telsarel.ai.app.auth.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment;
import com.telsarel.ai.app.auth.ui.ChangePasswordActivity;
import com.telsarel.ai.app.auth.ui.ChangePasswordActivity_MembersInjector;
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity;
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity_MembersInjector;
import com.telsarel.ai.app.core.api.ApiClient;
import com.telsarel.ai.app.core.api.ApiModule_ProvideAigcApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideAnnouncementApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideApiClientFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideArticleApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideAuthApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideBusinessOkHttpClientFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideCloudBgmApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideCloudBgmSourceFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideCloudMaterialApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideDigitalHumanApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideHomeApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideLearnApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideLibraryApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideMoshiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideProfileApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvidePublicOkHttpClientFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideQuotaApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideRetrofitFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideTtsApiFactory;
import com.telsarel.ai.app.core.api.ApiModule_ProvideVersionApiFactory;
import com.telsarel.ai.app.core.api.AuthEventBus;
import com.telsarel.ai.app.core.api.AuthInterceptor;
import com.telsarel.ai.app.core.api.ErrorInterceptor;
import com.telsarel.ai.app.core.api.RefreshAuthenticator;
import com.telsarel.ai.app.core.auth.EncryptedTokenStorage;
import com.telsarel.ai.app.core.auth.PhoneVerifiedGate;
import com.telsarel.ai.app.core.auth.TokenStore;
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler;
import com.telsarel.ai.app.core.db.AppDatabase;
import com.telsarel.ai.app.core.db.DatabaseModule_ProvideBgmDaoFactory;
import com.telsarel.ai.app.core.db.DatabaseModule_ProvideDatabaseFactory;
import com.telsarel.ai.app.core.db.DatabaseModule_ProvideDygrabTaskDaoFactory;
import com.telsarel.ai.app.core.db.DatabaseModule_ProvideLibraryDaoFactory;
import com.telsarel.ai.app.core.db.DatabaseModule_ProvideMaterialDaoFactory;
import com.telsarel.ai.app.core.db.DatabaseModule_ProvideWorkDaoFactory;
import com.telsarel.ai.app.core.db.dao.MaterialDao;
import com.telsarel.ai.app.core.settings.AnnouncementPrefs;
import com.telsarel.ai.app.core.settings.PreferencesSettingsStorage;
import com.telsarel.ai.app.core.settings.SettingsStore;
import com.telsarel.ai.app.core.upload.BgmUploadWorker_AssistedFactory;
import com.telsarel.ai.app.core.upload.BgmUploadWorker_AssistedFactory_Impl;
import com.telsarel.ai.app.core.upload.BgmUploadWorker_Factory;
import com.telsarel.ai.app.core.upload.OssUploader;
import com.telsarel.ai.app.feature.article.ArticleDetailFragment;
import com.telsarel.ai.app.feature.article.ArticleDetailViewModel;
import com.telsarel.ai.app.feature.article.ArticleDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.article.ArticleListFragment;
import com.telsarel.ai.app.feature.article.ArticleListViewModel;
import com.telsarel.ai.app.feature.article.ArticleListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.article.ArticlePoller;
import com.telsarel.ai.app.feature.article.ArticleRepository;
import com.telsarel.ai.app.feature.article.ArticleSubmissionFragment;
import com.telsarel.ai.app.feature.article.ArticleSubmissionFragment_MembersInjector;
import com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel;
import com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.article.data.ArticleApi;
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeFragment;
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeFragment_MembersInjector;
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel;
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryActivity;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryDao;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryDatabase;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryRepository;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryViewModel;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.cloudedit.VideoEditActivity;
import com.telsarel.ai.app.feature.cloudedit.VideoEditActivity_MembersInjector;
import com.telsarel.ai.app.feature.cloudedit.VideoEditViewModel;
import com.telsarel.ai.app.feature.cloudedit.VideoEditViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.cloudedit.di.CloudEditModule_ProvideEditHistoryDaoFactory;
import com.telsarel.ai.app.feature.cloudedit.di.CloudEditModule_ProvideEditHistoryDatabaseFactory;
import com.telsarel.ai.app.feature.cloudedit.render.CloudEditProgressBus;
import com.telsarel.ai.app.feature.cloudedit.render.VideoRenderService;
import com.telsarel.ai.app.feature.cloudedit.render.VideoRenderService_MembersInjector;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanHomeFragment;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanHomeFragment_MembersInjector;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanRepository;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanWorksFragment;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanWorksFragment_MembersInjector;
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi;
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao;
import com.telsarel.ai.app.feature.home.AnnouncementDialog;
import com.telsarel.ai.app.feature.home.HomeCategoriesViewModel;
import com.telsarel.ai.app.feature.home.HomeCategoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.home.HomeContentViewModel;
import com.telsarel.ai.app.feature.home.HomeContentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.home.HomeFragment;
import com.telsarel.ai.app.feature.home.HomeFragment_MembersInjector;
import com.telsarel.ai.app.feature.home.HomeRepository;
import com.telsarel.ai.app.feature.home.HomeViewModel;
import com.telsarel.ai.app.feature.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.home.data.AnnouncementApi;
import com.telsarel.ai.app.feature.home.data.HomeApi;
import com.telsarel.ai.app.feature.learn.CategoryDetailActivity;
import com.telsarel.ai.app.feature.learn.CategoryDetailViewModel;
import com.telsarel.ai.app.feature.learn.CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.learn.CourseCategoryListFragment;
import com.telsarel.ai.app.feature.learn.LearnActivity;
import com.telsarel.ai.app.feature.learn.LearnApi;
import com.telsarel.ai.app.feature.learn.LearnFragment;
import com.telsarel.ai.app.feature.learn.LearnRepository;
import com.telsarel.ai.app.feature.learn.LearnViewModel;
import com.telsarel.ai.app.feature.learn.LearnViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.learn.VideoDetailActivity;
import com.telsarel.ai.app.feature.learn.VideoDetailActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveArticleDetailActivity;
import com.telsarel.ai.app.feature.live.LiveArticleDetailActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveCourseDetailActivity;
import com.telsarel.ai.app.feature.live.LiveCourseDetailActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveHomeFragment;
import com.telsarel.ai.app.feature.live.LiveHomeFragment_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveListFragment;
import com.telsarel.ai.app.feature.live.LiveListFragment_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveLoginActivity;
import com.telsarel.ai.app.feature.live.LiveLoginActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveMyCoursesActivity;
import com.telsarel.ai.app.feature.live.LiveMyCoursesActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveMyOrdersActivity;
import com.telsarel.ai.app.feature.live.LiveMyOrdersActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveRepository;
import com.telsarel.ai.app.feature.live.LiveRoomActivity;
import com.telsarel.ai.app.feature.live.LiveRoomActivity_MembersInjector;
import com.telsarel.ai.app.feature.live.LiveTokenStore;
import com.telsarel.ai.app.feature.live.data.LiveApi;
import com.telsarel.ai.app.feature.live.di.LiveApiModule_ProvideLiveApiFactory;
import com.telsarel.ai.app.feature.live.di.LiveApiModule_ProvideLiveOkHttpClientFactory;
import com.telsarel.ai.app.feature.live.di.LiveApiModule_ProvideLiveRetrofitFactory;
import com.telsarel.ai.app.feature.live.di.LiveAuthInterceptor;
import com.telsarel.ai.app.feature.mine.MineFragment;
import com.telsarel.ai.app.feature.mine.MineFragment_MembersInjector;
import com.telsarel.ai.app.feature.mine.ProfileRepository;
import com.telsarel.ai.app.feature.mine.ProfileViewModel;
import com.telsarel.ai.app.feature.mine.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.mine.SettingsFragment;
import com.telsarel.ai.app.feature.mine.SettingsFragment_MembersInjector;
import com.telsarel.ai.app.feature.mine.data.ProfileApi;
import com.telsarel.ai.app.feature.projects.ProjectsFragment;
import com.telsarel.ai.app.feature.projects.ProjectsFragment_MembersInjector;
import com.telsarel.ai.app.feature.sequence.SequenceEditFragment;
import com.telsarel.ai.app.feature.sequence.SequenceEditViewModel;
import com.telsarel.ai.app.feature.sequence.SequenceEditViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.sequence.SequenceRenderService;
import com.telsarel.ai.app.feature.sequence.SequenceRenderService_MembersInjector;
import com.telsarel.ai.app.feature.update.UpdateChecker;
import com.telsarel.ai.app.feature.update.data.VersionApi;
import com.telsarel.ai.app.feature.works.WorksFragment;
import com.telsarel.ai.app.feature.works.WorksRepository;
import com.telsarel.ai.app.feature.works.WorksViewModel;
import com.telsarel.ai.app.feature.works.WorksViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.feature.works.data.WorkDao;
import com.telsarel.ai.app.feature.workshop.WorkshopFragment;
import com.telsarel.ai.app.library.BgmRepository;
import com.telsarel.ai.app.library.LibraryBgmFragment;
import com.telsarel.ai.app.library.LibraryBgmFragment_MembersInjector;
import com.telsarel.ai.app.library.LibraryDetailFragment;
import com.telsarel.ai.app.library.LibraryDetailFragment_MembersInjector;
import com.telsarel.ai.app.library.LibraryDetailViewModel;
import com.telsarel.ai.app.library.LibraryDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.library.LibraryListFragment;
import com.telsarel.ai.app.library.LibraryListViewModel;
import com.telsarel.ai.app.library.LibraryListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.library.LibraryParamsFragment;
import com.telsarel.ai.app.library.LibraryParamsFragment_MembersInjector;
import com.telsarel.ai.app.library.LibraryRepository;
import com.telsarel.ai.app.library.LibraryShotsFragment;
import com.telsarel.ai.app.library.LibraryShotsFragment_MembersInjector;
import com.telsarel.ai.app.library.LibraryVoiceFragment;
import com.telsarel.ai.app.library.LibraryVoiceViewModel;
import com.telsarel.ai.app.library.LibraryVoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.library.RenderProgressDialogFragment;
import com.telsarel.ai.app.library.RenderProgressDialogFragment_MembersInjector;
import com.telsarel.ai.app.library.VoicePickBottomSheet;
import com.telsarel.ai.app.library.VoicePickBottomSheet_MembersInjector;
import com.telsarel.ai.app.library.cloud.BgmCloudRepository;
import com.telsarel.ai.app.library.cloud.CloudBgmApi;
import com.telsarel.ai.app.library.cloud.CloudBgmSource;
import com.telsarel.ai.app.library.cloud.LibraryApi;
import com.telsarel.ai.app.library.data.BgmDao;
import com.telsarel.ai.app.library.data.LibraryDao;
import com.telsarel.ai.app.material.CloudMaterialApi;
import com.telsarel.ai.app.material.CloudMaterialRepository;
import com.telsarel.ai.app.material.UnifiedMaterialFragment;
import com.telsarel.ai.app.material.UnifiedMaterialViewModel;
import com.telsarel.ai.app.material.UnifiedMaterialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.quota.ActivationFragment;
import com.telsarel.ai.app.quota.ActivationFragment_MembersInjector;
import com.telsarel.ai.app.quota.BatchRenderLauncher;
import com.telsarel.ai.app.quota.QuotaApi;
import com.telsarel.ai.app.quota.QuotaRepository;
import com.telsarel.ai.app.render.config.RenderConfigFragment;
import com.telsarel.ai.app.render.config.RenderConfigFragment_MembersInjector;
import com.telsarel.ai.app.render.config.RenderConfigViewModel;
import com.telsarel.ai.app.render.config.RenderConfigViewModel_HiltModules_KeyModule_ProvideFactory;
import com.telsarel.ai.app.render.core.FFmpegEngineWrapper;
import com.telsarel.ai.app.render.core.MediaProbeWrapper;
import com.telsarel.ai.app.render.core.RenderModule_ProvideFFmpegEngineWrapperFactory;
import com.telsarel.ai.app.render.core.RenderModule_ProvideMediaProbeWrapperFactory;
import com.telsarel.ai.app.render.core.RenderPipeline;
import com.telsarel.ai.app.render.core.SliceComposer;
import com.telsarel.ai.app.render.service.DefaultRenderStateStore;
import com.telsarel.ai.app.render.service.RenderProgressBus;
import com.telsarel.ai.app.render.service.RenderQueueManager;
import com.telsarel.ai.app.render.service.RenderService;
import com.telsarel.ai.app.render.service.RenderService_MembersInjector;
import com.telsarel.ai.app.render.work.RenderWorker_AssistedFactory;
import com.telsarel.ai.app.render.work.RenderWorker_AssistedFactory_Impl;
import com.telsarel.ai.app.render.work.RenderWorker_Factory;
import com.telsarel.ai.app.tts.TtsApi;
import com.telsarel.ai.app.tts.TtsRepository;
import com.telsarel.ai.app.tts.VoiceSelectFragment;
import com.telsarel.ai.app.tts.VoiceSelectViewModel;
import com.telsarel.ai.app.tts.VoiceSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Only builder() is reachable from outside. Builder is public and every other nested component and
 * builder is private, so callers see only the TelsarelAIApp_HiltComponents interfaces these
 * classes implement.
 */
public final class DaggerTelsarelAIApp_HiltComponents_SingletonC {
  /**
   * Private and empty, and nothing in this class calls it, so the outer class is never
   * instantiated and serves only as a holder for builder() and the nested classes.
   */
  private DaggerTelsarelAIApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder with nothing cached. Two builds therefore give two separate
   * application graphs, each with its own DoubleCheck caches and so its own TokenStore, database
   * and HTTP clients.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the application component needs. That module is the source of the
   * application Context that many singleton cases below pass to constructors, such as
   * PreferencesSettingsStorage, EncryptedTokenStorage, AppDatabase and OssUploader.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to proceed while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module, so a bad
      // argument fails at this call rather than later when some binding first asks for the
      // Context. Returning this lets the call be chained into build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public TelsarelAIApp_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the setter was never called, so a half-configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The new SingletonCImpl runs initialize() in its constructor, which sets up all provider
      // fields; bound objects such as the database or the OkHttp clients are made later, on their
      // first get().
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component that lives across configuration changes of an activity. It is handed out
   * by SingletonCImpl.retainedComponentBuilder() with the application component already set, so
   * the caller supplies only the SavedStateHandleHolder.
   */
  private static final class ActivityRetainedCBuilder implements TelsarelAIApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; build() checks it before creating the
     * component.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException here; a non-null one is stored and the builder
      // is returned for chaining.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set. The holder is then passed into
      // the constructor of ActivityRetainedCImpl together with the shared application component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(), which fills in both parent
   * components. The caller adds the Activity, and the result is one ActivityCImpl for that
   * activity instance.
   */
  private static final class ActivityCBuilder implements TelsarelAIApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected with NullPointerException; the stored activity is required again at
      // build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException when activity(...) was skipped; otherwise the Activity is
      // passed to the ActivityCImpl constructor along with both parents.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Made by ActivityCImpl.fragmentComponentBuilder(). It carries the application, retained and
   * activity components so the fragment component can reach all three scopes; the caller adds only
   * the Fragment.
   */
  private static final class FragmentCBuilder implements TelsarelAIApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment throws NullPointerException at once, before build() can be reached.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if no fragment was given. The FragmentCImpl built here does
      // not hold the fragment; its inject methods take the instance again as an argument.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Made by ActivityCImpl.viewComponentBuilder() for views attached straight to an activity; it
   * carries the same three parents as the fragment builder but takes a View instead.
   */
  private static final class ViewCBuilder implements TelsarelAIApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected with NullPointerException; the view must be set before build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Made by FragmentCImpl.viewWithFragmentComponentBuilder(), so unlike ViewCBuilder it also
   * carries the fragment component, giving views inside a fragment four parent scopes.
   */
  private static final class ViewWithFragmentCBuilder implements TelsarelAIApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view throws NullPointerException here.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if the view is missing; otherwise all four parents and the
      // view go to ViewWithFragmentCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds one ViewModelCImpl per view model request. Instances come from ActivityCImpl, both
   * through getViewModelComponentBuilder() and inside the factory from
   * getHiltInternalFactoryFactory(), and each of those calls makes a new builder. The builder
   * needs two inputs, where the other builders here need one.
   */
  private static final class ViewModelCBuilder implements TelsarelAIApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException. The handle is later read by the
      // LibraryDetailViewModel and LibraryVoiceViewModel cases.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle throws NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.ViewModelC build() {
      // Both inputs are checked, so setting only one still throws IllegalStateException. When both
      // are missing, the SavedStateHandle check runs first and is the one reported.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services hang directly off the application component with no activity-level parent, so this
   * builder carries only SingletonCImpl and the Service.
   */
  private static final class ServiceCBuilder implements TelsarelAIApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service throws NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TelsarelAIApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called; the service itself is
      // passed to ServiceCImpl, whose inject methods take the instance again.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It stores all four ancestors but declares no inject
   * method, so such views receive no fields from it; shared services stay reachable through the
   * stored parents.
   */
  private static final class ViewWithFragmentCImpl extends TelsarelAIApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The View argument is accepted but no field keeps it; only the parent references are stored.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * One instance per fragment. Its inject methods copy application singletons into fragment fields
   * through the fragments' member injectors; the DigitalHuman fragments differ in getting a
   * repository made new for each injection. Fragments with nothing to inject still have an inject
   * method, which returns the instance unchanged.
   */
  private static final class FragmentCImpl extends TelsarelAIApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * The Fragment argument is not stored; the three parents are kept so inject methods and child
     * builders can reach them.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse the enclosing activity's view model factory, so a fragment can obtain any of
     * the 26 view models listed in ActivityCImpl.getViewModelKeys(), and the factory is built anew
     * by each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component down, so a view inside the fragment reaches fragment,
      // activity and application scopes through the new builder.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * No field of ArticleListFragment is injected here; the method returns the instance as given.
     */
    private ArticleListFragment injectArticleListFragment2(ArticleListFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private ArticleDetailFragment injectArticleDetailFragment2(
        ArticleDetailFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private ArticleSubmissionFragment injectArticleSubmissionFragment2(
        ArticleSubmissionFragment instance) {
      // quotaRepositoryProvider is wrapped in DoubleCheck, so this fragment shares one
      // QuotaRepository with the other quota-using fragments, ProfileViewModel and
      // BatchRenderLauncher.
      ArticleSubmissionFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CloudEditHomeFragment injectCloudEditHomeFragment2(
        CloudEditHomeFragment instance) {
      // PhoneVerifiedGate is an application singleton built from TokenStore, so every fragment
      // given the gate sees the same token state.
      CloudEditHomeFragment_MembersInjector.injectPhoneVerifiedGate(instance, singletonCImpl.phoneVerifiedGateProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ImageGenerationFragment injectImageGenerationFragment2(
        ImageGenerationFragment instance) {
      // The same QuotaRepository instance is written into the text, image and video generation
      // fragments.
      ImageGenerationFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TextGenerationFragment injectTextGenerationFragment2(
        TextGenerationFragment instance) {
      TextGenerationFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VideoGenerationFragment injectVideoGenerationFragment2(
        VideoGenerationFragment instance) {
      VideoGenerationFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      // Two independent singletons are injected. The first get() of AnnouncementPrefs builds it
      // from the application Context; the gate may already exist from another fragment.
      HomeFragment_MembersInjector.injectAnnouncementPrefs(instance, singletonCImpl.announcementPrefsProvider.get());
      HomeFragment_MembersInjector.injectPhoneVerifiedGate(instance, singletonCImpl.phoneVerifiedGateProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CourseCategoryListFragment injectCourseCategoryListFragment2(
        CourseCategoryListFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private LearnFragment injectLearnFragment2(LearnFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveListFragment injectLiveListFragment2(LiveListFragment instance) {
      // LiveRepository is built once from LiveApi, the public OkHttp client, LiveTokenStore and
      // TokenStore. Whichever live fragment or activity asks first pays for building that whole
      // chain, including the live Retrofit and its own OkHttp client.
      LiveListFragment_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveHomeFragment injectLiveHomeFragment2(LiveHomeFragment instance) {
      // Gets the same LiveRepository instance as LiveListFragment and the live activities.
      LiveHomeFragment_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MineFragment injectMineFragment2(MineFragment instance) {
      // Three fields in order. Getting AuthRepository first may build AuthApi, and through it the
      // main Retrofit, the business OkHttp client and TokenStore, so the later TokenStore get()
      // returns the instance already cached during that chain.
      MineFragment_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepositoryProvider.get());
      // UpdateChecker needs VersionApi from the same main Retrofit, which by now is cached from
      // the line above.
      MineFragment_MembersInjector.injectUpdateChecker(instance, singletonCImpl.updateCheckerProvider.get());
      MineFragment_MembersInjector.injectTokenStore(instance, singletonCImpl.tokenStoreProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      // SettingsStore wraps the single PreferencesSettingsStorage, so settings changed here are
      // held by the same object ProfileViewModel receives.
      SettingsFragment_MembersInjector.injectSettingsStore(instance, singletonCImpl.settingsStoreProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectsFragment injectProjectsFragment2(ProjectsFragment instance) {
      // Both fields are singletons shared with other fragments; the quota repository is the one
      // ActivationFragment also receives.
      ProjectsFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      ProjectsFragment_MembersInjector.injectPhoneVerifiedGate(instance, singletonCImpl.phoneVerifiedGateProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DigitalHumanHomeFragment injectDigitalHumanHomeFragment2(
        DigitalHumanHomeFragment instance) {
      // digitalHumanRepository() builds a new repository for this call, so this fragment does not
      // share its DigitalHumanRepository with DigitalHumanWorksFragment, although both wrap the
      // one DigitalHumanApi.
      DigitalHumanHomeFragment_MembersInjector.injectRepository(instance, digitalHumanRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private DigitalHumanWorksFragment injectDigitalHumanWorksFragment2(
        DigitalHumanWorksFragment instance) {
      // Another fresh DigitalHumanRepository, distinct from the one given to
      // DigitalHumanHomeFragment.
      DigitalHumanWorksFragment_MembersInjector.injectRepository(instance, digitalHumanRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private WorkshopFragment injectWorkshopFragment2(WorkshopFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private WorksFragment injectWorksFragment2(WorksFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private LibraryListFragment injectLibraryListFragment2(LibraryListFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private LibraryBgmFragment injectLibraryBgmFragment2(LibraryBgmFragment instance) {
      // BgmRepository is built holding the BgmCloudRepository singleton, so getting it first may
      // already create the cloud repository; the second line then returns that cached instance,
      // and the fragment's two fields refer to objects that are also linked to each other.
      LibraryBgmFragment_MembersInjector.injectBgmRepository(instance, singletonCImpl.bgmRepositoryProvider.get());
      LibraryBgmFragment_MembersInjector.injectBgmCloudRepository(instance, singletonCImpl.bgmCloudRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LibraryDetailFragment injectLibraryDetailFragment2(
        LibraryDetailFragment instance) {
      // Four fields. BatchRenderLauncher is made from the Context, QuotaRepository and
      // RenderQueueManager, and that queue is the same instance RenderService and RenderWorker
      // receive.
      LibraryDetailFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      LibraryDetailFragment_MembersInjector.injectBatchLauncher(instance, singletonCImpl.batchRenderLauncherProvider.get());
      LibraryDetailFragment_MembersInjector.injectLibraryRepository(instance, singletonCImpl.libraryRepositoryProvider.get());
      LibraryDetailFragment_MembersInjector.injectPhoneVerifiedGate(instance, singletonCImpl.phoneVerifiedGateProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LibraryShotsFragment injectLibraryShotsFragment2(LibraryShotsFragment instance) {
      // LibraryRepository combines LibraryDao, from the shared AppDatabase, and LibraryApi, from
      // the main Retrofit; the shots, params and detail fragments share one instance.
      LibraryShotsFragment_MembersInjector.injectLibraryRepository(instance, singletonCImpl.libraryRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LibraryParamsFragment injectLibraryParamsFragment2(LibraryParamsFragment instance) {
      LibraryParamsFragment_MembersInjector.injectLibraryRepository(instance, singletonCImpl.libraryRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LibraryVoiceFragment injectLibraryVoiceFragment2(LibraryVoiceFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private RenderProgressDialogFragment injectRenderProgressDialogFragment2(
        RenderProgressDialogFragment instance) {
      // Receives the same RenderProgressBus instance that RenderService and LibraryDetailViewModel
      // receive.
      RenderProgressDialogFragment_MembersInjector.injectProgressBus(instance, singletonCImpl.renderProgressBusProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VoiceSelectFragment injectVoiceSelectFragment2(VoiceSelectFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private VoicePickBottomSheet injectVoicePickBottomSheet2(VoicePickBottomSheet instance) {
      // TtsRepository is shared with VoiceSelectViewModel, LibraryVoiceViewModel and
      // RenderConfigFragment, all built from one TtsApi.
      VoicePickBottomSheet_MembersInjector.injectTtsRepository(instance, singletonCImpl.ttsRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SequenceEditFragment injectSequenceEditFragment2(SequenceEditFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private UnifiedMaterialFragment injectUnifiedMaterialFragment2(
        UnifiedMaterialFragment instance) {
      return instance;
    }

    @CanIgnoreReturnValue
    private ActivationFragment injectActivationFragment2(ActivationFragment instance) {
      // Same QuotaRepository as the generation fragments and ProjectsFragment.
      ActivationFragment_MembersInjector.injectQuotaRepository(instance, singletonCImpl.quotaRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BindPhoneDialogFragment injectBindPhoneDialogFragment2(
        BindPhoneDialogFragment instance) {
      return instance;
    }

    /**
     * RenderConfigFragment takes BgmRepository, MaterialDao and TtsRepository directly; RenderConfigViewModel is built with no
     * dependencies at all.
     */
    @CanIgnoreReturnValue
    private RenderConfigFragment injectRenderConfigFragment2(RenderConfigFragment instance) {
      RenderConfigFragment_MembersInjector.injectBgmRepository(instance, singletonCImpl.bgmRepositoryProvider.get());
      // MaterialDao comes from the shared AppDatabase and is the same DAO instance held by
      // AigcTaskManager, CloudMaterialRepository and UnifiedMaterialViewModel.
      RenderConfigFragment_MembersInjector.injectMaterialDao(instance, singletonCImpl.provideMaterialDaoProvider.get());
      RenderConfigFragment_MembersInjector.injectTtsRepository(instance, singletonCImpl.ttsRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DigitalHumanRepository digitalHumanRepository() {
      // This method is not scoped: each call constructs a new DigitalHumanRepository around the
      // cached DigitalHumanApi. Its callers are the two DigitalHuman inject methods.
      return new DigitalHumanRepository(singletonCImpl.provideDigitalHumanApiProvider.get());
    }

    @Override
    public void injectArticleListFragment(ArticleListFragment arg0) {
      // Each public inject method is what the fragment's Hilt base calls with itself. It forwards
      // to the private method of the same name with a 2 suffix, whose returned instance is
      // dropped.
      injectArticleListFragment2(arg0);
    }

    @Override
    public void injectArticleDetailFragment(ArticleDetailFragment arg0) {
      injectArticleDetailFragment2(arg0);
    }

    @Override
    public void injectArticleSubmissionFragment(ArticleSubmissionFragment arg0) {
      injectArticleSubmissionFragment2(arg0);
    }

    @Override
    public void injectCloudEditHomeFragment(CloudEditHomeFragment arg0) {
      injectCloudEditHomeFragment2(arg0);
    }

    @Override
    public void injectImageGenerationFragment(ImageGenerationFragment arg0) {
      injectImageGenerationFragment2(arg0);
    }

    @Override
    public void injectTextGenerationFragment(TextGenerationFragment arg0) {
      injectTextGenerationFragment2(arg0);
    }

    @Override
    public void injectVideoGenerationFragment(VideoGenerationFragment arg0) {
      injectVideoGenerationFragment2(arg0);
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
      injectHomeFragment2(arg0);
    }

    /**
     * Empty body: AnnouncementDialog gets no fields from this component.
     */
    @Override
    public void injectAnnouncementDialog(AnnouncementDialog arg0) {
    }

    @Override
    public void injectCourseCategoryListFragment(CourseCategoryListFragment arg0) {
      // CourseCategoryListFragment, LearnFragment, WorkshopFragment, WorksFragment and the other
      // fragments with empty private methods still go through here; the call changes nothing on
      // the instance.
      injectCourseCategoryListFragment2(arg0);
    }

    @Override
    public void injectLearnFragment(LearnFragment arg0) {
      injectLearnFragment2(arg0);
    }

    @Override
    public void injectLiveListFragment(LiveListFragment arg0) {
      injectLiveListFragment2(arg0);
    }

    @Override
    public void injectLiveHomeFragment(LiveHomeFragment arg0) {
      injectLiveHomeFragment2(arg0);
    }

    @Override
    public void injectMineFragment(MineFragment arg0) {
      injectMineFragment2(arg0);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
      injectSettingsFragment2(arg0);
    }

    @Override
    public void injectProjectsFragment(ProjectsFragment arg0) {
      injectProjectsFragment2(arg0);
    }

    @Override
    public void injectDigitalHumanHomeFragment(DigitalHumanHomeFragment arg0) {
      injectDigitalHumanHomeFragment2(arg0);
    }

    @Override
    public void injectDigitalHumanWorksFragment(DigitalHumanWorksFragment arg0) {
      injectDigitalHumanWorksFragment2(arg0);
    }

    @Override
    public void injectWorkshopFragment(WorkshopFragment arg0) {
      injectWorkshopFragment2(arg0);
    }

    @Override
    public void injectWorksFragment(WorksFragment arg0) {
      injectWorksFragment2(arg0);
    }

    @Override
    public void injectLibraryListFragment(LibraryListFragment arg0) {
      injectLibraryListFragment2(arg0);
    }

    @Override
    public void injectLibraryBgmFragment(LibraryBgmFragment arg0) {
      injectLibraryBgmFragment2(arg0);
    }

    @Override
    public void injectLibraryDetailFragment(LibraryDetailFragment arg0) {
      injectLibraryDetailFragment2(arg0);
    }

    @Override
    public void injectLibraryShotsFragment(LibraryShotsFragment arg0) {
      injectLibraryShotsFragment2(arg0);
    }

    @Override
    public void injectLibraryParamsFragment(LibraryParamsFragment arg0) {
      injectLibraryParamsFragment2(arg0);
    }

    @Override
    public void injectLibraryVoiceFragment(LibraryVoiceFragment arg0) {
      injectLibraryVoiceFragment2(arg0);
    }

    @Override
    public void injectRenderProgressDialogFragment(RenderProgressDialogFragment arg0) {
      injectRenderProgressDialogFragment2(arg0);
    }

    @Override
    public void injectVoiceSelectFragment(VoiceSelectFragment arg0) {
      injectVoiceSelectFragment2(arg0);
    }

    @Override
    public void injectVoicePickBottomSheet(VoicePickBottomSheet arg0) {
      injectVoicePickBottomSheet2(arg0);
    }

    @Override
    public void injectSequenceEditFragment(SequenceEditFragment arg0) {
      injectSequenceEditFragment2(arg0);
    }

    @Override
    public void injectUnifiedMaterialFragment(UnifiedMaterialFragment arg0) {
      injectUnifiedMaterialFragment2(arg0);
    }

    @Override
    public void injectActivationFragment(ActivationFragment arg0) {
      injectActivationFragment2(arg0);
    }

    @Override
    public void injectBindPhoneDialogFragment(BindPhoneDialogFragment arg0) {
      injectBindPhoneDialogFragment2(arg0);
    }

    @Override
    public void injectRenderConfigFragment(RenderConfigFragment arg0) {
      // Runs the three field injections listed in the note on injectRenderConfigFragment2.
      injectRenderConfigFragment2(arg0);
    }
  }

  /**
   * Component for views attached to an activity with no fragment between. Like
   * ViewWithFragmentCImpl it keeps its parents and injects nothing.
   */
  private static final class ViewCImpl extends TelsarelAIApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    /**
     * The View argument is not stored; only the three parents are kept.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * One per activity. It injects application singletons into activity fields, builds the view
   * model factory for the activity and its fragments, and hands out fragment and view builders
   * that carry this component.
   */
  private static final class ActivityCImpl extends TelsarelAIApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * The Activity argument is not stored; the two parents are.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      // Forwards to injectMainActivity2, which sets TokenStore and UpdateChecker.
      injectMainActivity2(arg0);
    }

    @Override
    public void injectLearnActivity(LearnActivity arg0) {
    }

    @Override
    public void injectCategoryDetailActivity(CategoryDetailActivity arg0) {
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity arg0) {
      injectChangePasswordActivity2(arg0);
    }

    @Override
    public void injectPhoneLoginActivity(PhoneLoginActivity arg0) {
      injectPhoneLoginActivity2(arg0);
    }

    @Override
    public void injectVideoEditActivity(VideoEditActivity arg0) {
      injectVideoEditActivity2(arg0);
    }

    @Override
    public void injectEditHistoryActivity(EditHistoryActivity arg0) {
    }

    @Override
    public void injectVideoDetailActivity(VideoDetailActivity arg0) {
      injectVideoDetailActivity2(arg0);
    }

    @Override
    public void injectLiveArticleDetailActivity(LiveArticleDetailActivity arg0) {
      injectLiveArticleDetailActivity2(arg0);
    }

    @Override
    public void injectLiveCourseDetailActivity(LiveCourseDetailActivity arg0) {
      injectLiveCourseDetailActivity2(arg0);
    }

    @Override
    public void injectLiveLoginActivity(LiveLoginActivity arg0) {
      injectLiveLoginActivity2(arg0);
    }

    @Override
    public void injectLiveMyCoursesActivity(LiveMyCoursesActivity arg0) {
      injectLiveMyCoursesActivity2(arg0);
    }

    @Override
    public void injectLiveMyOrdersActivity(LiveMyOrdersActivity arg0) {
      injectLiveMyOrdersActivity2(arg0);
    }

    @Override
    public void injectLiveRoomActivity(LiveRoomActivity arg0) {
      injectLiveRoomActivity2(arg0);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      // TokenStore first; its first get() builds EncryptedTokenStorage from the Context.
      // UpdateChecker next needs VersionApi from the main Retrofit, so launching this activity can
      // be where the whole business HTTP stack gets built.
      MainActivity_MembersInjector.injectTokenStore(instance, singletonCImpl.tokenStoreProvider.get());
      MainActivity_MembersInjector.injectUpdateChecker(instance, singletonCImpl.updateCheckerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ChangePasswordActivity injectChangePasswordActivity2(
        ChangePasswordActivity instance) {
      // Same AuthRepository singleton as MineFragment and the login, bind-phone and
      // change-password view models.
      ChangePasswordActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PhoneLoginActivity injectPhoneLoginActivity2(PhoneLoginActivity instance) {
      // InsufficientCreditsHandler is built once from the Context and TokenStore and is shared
      // with ArticleRepository and the generation view models.
      PhoneLoginActivity_MembersInjector.injectInsufficientHandler(instance, singletonCImpl.insufficientCreditsHandlerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VideoEditActivity injectVideoEditActivity2(VideoEditActivity instance) {
      // CloudEditProgressBus is the same instance VideoRenderService receives, so the activity and
      // the service hold one bus object.
      VideoEditActivity_MembersInjector.injectProgressBus(instance, singletonCImpl.cloudEditProgressBusProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VideoDetailActivity injectVideoDetailActivity2(VideoDetailActivity instance) {
      // Same LearnRepository as the learn and home view models.
      VideoDetailActivity_MembersInjector.injectLearnRepository(instance, singletonCImpl.learnRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveArticleDetailActivity injectLiveArticleDetailActivity2(
        LiveArticleDetailActivity instance) {
      // The live activities and live fragments all receive one LiveRepository.
      LiveArticleDetailActivity_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveCourseDetailActivity injectLiveCourseDetailActivity2(
        LiveCourseDetailActivity instance) {
      LiveCourseDetailActivity_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveLoginActivity injectLiveLoginActivity2(LiveLoginActivity instance) {
      LiveLoginActivity_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveMyCoursesActivity injectLiveMyCoursesActivity2(LiveMyCoursesActivity instance) {
      LiveMyCoursesActivity_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveMyOrdersActivity injectLiveMyOrdersActivity2(LiveMyOrdersActivity instance) {
      LiveMyOrdersActivity_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LiveRoomActivity injectLiveRoomActivity2(LiveRoomActivity instance) {
      // LiveRoomActivity takes three singletons; the repository and the token store share the same
      // LiveTokenStore.
      LiveRoomActivity_MembersInjector.injectRepository(instance, singletonCImpl.liveRepositoryProvider.get());
      LiveRoomActivity_MembersInjector.injectTokenStore(instance, singletonCImpl.liveTokenStoreProvider.get());
      // This Moshi instance is the same one both the main and the live Retrofit were built with.
      LiveRoomActivity_MembersInjector.injectMoshi(instance, singletonCImpl.provideMoshiProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the view model key set with a new ViewModelCBuilder. Nothing is cached here, so each
      // call yields a new factory object; fragments reach this method through FragmentCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The set and ViewModelCImpl.getHiltViewModelMap() list the same 26 view models; each key
      // comes from that view model's KeyModule provide() call.
      return ImmutableSet.<String>of(ArticleDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ArticleListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ArticleSubmissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BindPhoneViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CloudEditHomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeCategoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ImageGenerationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LearnViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LibraryDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LibraryListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LibraryVoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RenderConfigViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SequenceEditViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TextGenerationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UnifiedMaterialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoEditViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoGenerationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VoiceSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WorksViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call; the ViewModelCImpl it builds is tied to the application and
      // retained components, not to this activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets a new builder carrying this activity component as its parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views attached to this activity get builders carrying the same three scopes.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Created per view model request through ViewModelCBuilder. It keeps the request's
   * SavedStateHandle and 26 switching providers that are not wrapped in DoubleCheck, so each get()
   * builds a new view model while the services it needs remain shared singletons.
   */
  private static final class ViewModelCImpl extends TelsarelAIApp_HiltComponents.ViewModelC {
    /**
     * Read by cases 13 and 15 of SwitchingProvider (LibraryDetailViewModel and
     * LibraryVoiceViewModel); the other view models do not take it.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ArticleDetailViewModel> articleDetailViewModelProvider;

    private Provider<ArticleListViewModel> articleListViewModelProvider;

    private Provider<ArticleSubmissionViewModel> articleSubmissionViewModelProvider;

    private Provider<BindPhoneViewModel> bindPhoneViewModelProvider;

    private Provider<CategoryDetailViewModel> categoryDetailViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<CloudEditHomeViewModel> cloudEditHomeViewModelProvider;

    private Provider<EditHistoryViewModel> editHistoryViewModelProvider;

    private Provider<HomeCategoriesViewModel> homeCategoriesViewModelProvider;

    private Provider<HomeContentViewModel> homeContentViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<ImageGenerationViewModel> imageGenerationViewModelProvider;

    private Provider<LearnViewModel> learnViewModelProvider;

    private Provider<LibraryDetailViewModel> libraryDetailViewModelProvider;

    private Provider<LibraryListViewModel> libraryListViewModelProvider;

    private Provider<LibraryVoiceViewModel> libraryVoiceViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RenderConfigViewModel> renderConfigViewModelProvider;

    private Provider<SequenceEditViewModel> sequenceEditViewModelProvider;

    private Provider<TextGenerationViewModel> textGenerationViewModelProvider;

    private Provider<UnifiedMaterialViewModel> unifiedMaterialViewModelProvider;

    private Provider<VideoEditViewModel> videoEditViewModelProvider;

    private Provider<VideoGenerationViewModel> videoGenerationViewModelProvider;

    private Provider<VoiceSelectViewModel> voiceSelectViewModelProvider;

    private Provider<WorksViewModel> worksViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // initialize runs after the parent fields are set because each SwitchingProvider receives
      // this.singletonCImpl and this.activityRetainedCImpl by value; called earlier, the providers
      // would hold nulls. savedStateHandle is read later, inside get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The id selects the case in SwitchingProvider.get(). Ids 0 to 25 follow the alphabetical
      // order of the view model simple names, and each field must carry its own type's id, or
      // get() would return a different class under an unchecked cast and fail only where the
      // result is used.
      this.articleDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.articleListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.articleSubmissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bindPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.categoryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cloudEditHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.editHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeCategoriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.homeContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.imageGenerationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.learnViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.libraryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.libraryListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.libraryVoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.renderConfigViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.sequenceEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.textGenerationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.unifiedMaterialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.videoEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.videoGenerationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.voiceSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.worksViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, the form Hilt looks up. The raw Provider casts widen
      // each typed provider to the map's value type. The expected size of 26 equals the number of
      // put calls.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(26).put("com.telsarel.ai.app.feature.article.ArticleDetailViewModel", ((Provider) articleDetailViewModelProvider)).put("com.telsarel.ai.app.feature.article.ArticleListViewModel", ((Provider) articleListViewModelProvider)).put("com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel", ((Provider) articleSubmissionViewModelProvider)).put("com.telsarel.ai.app.auth.BindPhoneViewModel", ((Provider) bindPhoneViewModelProvider)).put("com.telsarel.ai.app.feature.learn.CategoryDetailViewModel", ((Provider) categoryDetailViewModelProvider)).put("com.telsarel.ai.app.auth.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider)).put("com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel", ((Provider) cloudEditHomeViewModelProvider)).put("com.telsarel.ai.app.feature.cloudedit.EditHistoryViewModel", ((Provider) editHistoryViewModelProvider)).put("com.telsarel.ai.app.feature.home.HomeCategoriesViewModel", ((Provider) homeCategoriesViewModelProvider)).put("com.telsarel.ai.app.feature.home.HomeContentViewModel", ((Provider) homeContentViewModelProvider)).put("com.telsarel.ai.app.feature.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.telsarel.ai.app.aigc.image.ImageGenerationViewModel", ((Provider) imageGenerationViewModelProvider)).put("com.telsarel.ai.app.feature.learn.LearnViewModel", ((Provider) learnViewModelProvider)).put("com.telsarel.ai.app.library.LibraryDetailViewModel", ((Provider) libraryDetailViewModelProvider)).put("com.telsarel.ai.app.library.LibraryListViewModel", ((Provider) libraryListViewModelProvider)).put("com.telsarel.ai.app.library.LibraryVoiceViewModel", ((Provider) libraryVoiceViewModelProvider)).put("com.telsarel.ai.app.auth.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.telsarel.ai.app.feature.mine.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.telsarel.ai.app.render.config.RenderConfigViewModel", ((Provider) renderConfigViewModelProvider)).put("com.telsarel.ai.app.feature.sequence.SequenceEditViewModel", ((Provider) sequenceEditViewModelProvider)).put("com.telsarel.ai.app.aigc.text.TextGenerationViewModel", ((Provider) textGenerationViewModelProvider)).put("com.telsarel.ai.app.material.UnifiedMaterialViewModel", ((Provider) unifiedMaterialViewModelProvider)).put("com.telsarel.ai.app.feature.cloudedit.VideoEditViewModel", ((Provider) videoEditViewModelProvider)).put("com.telsarel.ai.app.aigc.video.VideoGenerationViewModel", ((Provider) videoGenerationViewModelProvider)).put("com.telsarel.ai.app.tts.VoiceSelectViewModel", ((Provider) voiceSelectViewModelProvider)).put("com.telsarel.ai.app.feature.works.WorksViewModel", ((Provider) worksViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model here is registered for assisted creation, so all 26 come from the map
      // above.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves all 26 view model bindings. It holds the three component references and an
     * id and constructs a new view model on each get(); it has no caching wrapper.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case pulls its dependencies from singletonCImpl's DoubleCheck providers, so a new
        // view model still shares its repositories with all other users; only the view model
        // object is new.
        switch (id) {
          case 0: // com.telsarel.ai.app.feature.article.ArticleDetailViewModel 
          // ArticleDetailViewModel also receives the application Context from the module.
          // ArticlePoller holds the same ArticleRepository passed alongside it.
          return (T) new ArticleDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.articleRepositoryProvider.get(), singletonCImpl.articlePollerProvider.get());

          case 1: // com.telsarel.ai.app.feature.article.ArticleListViewModel 
          return (T) new ArticleListViewModel(singletonCImpl.articleRepositoryProvider.get());

          case 2: // com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel 
          return (T) new ArticleSubmissionViewModel(singletonCImpl.articleRepositoryProvider.get(), singletonCImpl.articlePollerProvider.get());

          case 3: // com.telsarel.ai.app.auth.BindPhoneViewModel 
          return (T) new BindPhoneViewModel(singletonCImpl.authRepositoryProvider.get());

          case 4: // com.telsarel.ai.app.feature.learn.CategoryDetailViewModel 
          return (T) new CategoryDetailViewModel(singletonCImpl.learnRepositoryProvider.get());

          case 5: // com.telsarel.ai.app.auth.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.authRepositoryProvider.get());

          case 6: // com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel 
          // CloudEditHomeViewModel and EditHistoryViewModel receive the same
          // EditHistoryRepository, backed by the separate EditHistoryDatabase rather than
          // AppDatabase.
          return (T) new CloudEditHomeViewModel(singletonCImpl.editHistoryRepositoryProvider.get());

          case 7: // com.telsarel.ai.app.feature.cloudedit.EditHistoryViewModel 
          return (T) new EditHistoryViewModel(singletonCImpl.editHistoryRepositoryProvider.get());

          case 8: // com.telsarel.ai.app.feature.home.HomeCategoriesViewModel 
          return (T) new HomeCategoriesViewModel(singletonCImpl.learnRepositoryProvider.get());

          case 9: // com.telsarel.ai.app.feature.home.HomeContentViewModel 
          return (T) new HomeContentViewModel(singletonCImpl.learnRepositoryProvider.get(), singletonCImpl.homeRepositoryProvider.get());

          case 10: // com.telsarel.ai.app.feature.home.HomeViewModel 
          return (T) new HomeViewModel(singletonCImpl.homeRepositoryProvider.get());

          case 11: // com.telsarel.ai.app.aigc.image.ImageGenerationViewModel 
          // Five shared services. ImageTaskPoller itself holds the same AigcRepository and
          // AigcTaskManager passed here, so the view model and the poller work on one task
          // manager.
          return (T) new ImageGenerationViewModel(singletonCImpl.aigcRepositoryProvider.get(), singletonCImpl.aigcModelRepositoryProvider.get(), singletonCImpl.aigcTaskManagerProvider.get(), singletonCImpl.imageTaskPollerProvider.get(), singletonCImpl.insufficientCreditsHandlerProvider.get());

          case 12: // com.telsarel.ai.app.feature.learn.LearnViewModel 
          return (T) new LearnViewModel(singletonCImpl.learnRepositoryProvider.get(), singletonCImpl.homeRepositoryProvider.get());

          case 13: // com.telsarel.ai.app.library.LibraryDetailViewModel 
          // viewModelCImpl.savedStateHandle is the handle given to this particular ViewModelCImpl,
          // so each LibraryDetailViewModel reads the saved state of its own request.
          return (T) new LibraryDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.libraryRepositoryProvider.get(), singletonCImpl.renderProgressBusProvider.get(), singletonCImpl.bgmRepositoryProvider.get());

          case 14: // com.telsarel.ai.app.library.LibraryListViewModel 
          return (T) new LibraryListViewModel(singletonCImpl.libraryRepositoryProvider.get());

          case 15: // com.telsarel.ai.app.library.LibraryVoiceViewModel 
          // Six arguments, starting with the per-request SavedStateHandle; the other five are
          // singletons shared with the generation view models.
          return (T) new LibraryVoiceViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.ttsRepositoryProvider.get(), singletonCImpl.bgmRepositoryProvider.get(), singletonCImpl.aigcRepositoryProvider.get(), singletonCImpl.aigcModelRepositoryProvider.get(), singletonCImpl.insufficientCreditsHandlerProvider.get());

          case 16: // com.telsarel.ai.app.auth.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.authRepositoryProvider.get());

          case 17: // com.telsarel.ai.app.feature.mine.ProfileViewModel 
          // Ten dependencies. Four DAOs come from the one AppDatabase, and WorksRepository wraps
          // WorkDao from it as well, so a first profile screen can be what opens the database and
          // builds the main HTTP stack.
          return (T) new ProfileViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.quotaRepositoryProvider.get(), singletonCImpl.tokenStoreProvider.get(), singletonCImpl.worksRepositoryProvider.get(), singletonCImpl.provideMaterialDaoProvider.get(), singletonCImpl.provideLibraryDaoProvider.get(), singletonCImpl.provideBgmDaoProvider.get(), singletonCImpl.provideDygrabTaskDaoProvider.get(), singletonCImpl.defaultRenderStateStoreProvider.get(), singletonCImpl.settingsStoreProvider.get());

          case 18: // com.telsarel.ai.app.render.config.RenderConfigViewModel 
          return (T) new RenderConfigViewModel();

          case 19: // com.telsarel.ai.app.feature.sequence.SequenceEditViewModel 
          // SequenceEditViewModel receives the application Context, not an activity one, along
          // with the shared BgmRepository.
          return (T) new SequenceEditViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bgmRepositoryProvider.get());

          case 20: // com.telsarel.ai.app.aigc.text.TextGenerationViewModel 
          return (T) new TextGenerationViewModel(singletonCImpl.aigcRepositoryProvider.get(), singletonCImpl.aigcModelRepositoryProvider.get(), singletonCImpl.aigcTaskManagerProvider.get(), singletonCImpl.insufficientCreditsHandlerProvider.get());

          case 21: // com.telsarel.ai.app.material.UnifiedMaterialViewModel 
          // MaterialDao is given here directly and is also held inside CloudMaterialRepository;
          // both are the same DAO instance.
          return (T) new UnifiedMaterialViewModel(singletonCImpl.provideMaterialDaoProvider.get(), singletonCImpl.cloudMaterialRepositoryProvider.get());

          case 22: // com.telsarel.ai.app.feature.cloudedit.VideoEditViewModel 
          // Built with no arguments; VideoEditActivity gets CloudEditProgressBus through field
          // injection.
          return (T) new VideoEditViewModel();

          case 23: // com.telsarel.ai.app.aigc.video.VideoGenerationViewModel 
          // Same pattern as the image case, using VideoTaskPoller, which shares AigcRepository and
          // AigcTaskManager with ImageTaskPoller.
          return (T) new VideoGenerationViewModel(singletonCImpl.aigcRepositoryProvider.get(), singletonCImpl.aigcModelRepositoryProvider.get(), singletonCImpl.aigcTaskManagerProvider.get(), singletonCImpl.videoTaskPollerProvider.get(), singletonCImpl.insufficientCreditsHandlerProvider.get());

          case 24: // com.telsarel.ai.app.tts.VoiceSelectViewModel 
          return (T) new VoiceSelectViewModel(singletonCImpl.ttsRepositoryProvider.get());

          case 25: // com.telsarel.ai.app.feature.works.WorksViewModel 
          return (T) new WorksViewModel(singletonCImpl.worksRepositoryProvider.get());

          // Only initialize() creates these providers, with ids 0 to 25, so any other id throws
          // AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives across configuration changes of an activity and is the parent of both the activity and
   * view model components. Its one binding of its own is the ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends TelsarelAIApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize runs after singletonCImpl is assigned, because the SwitchingProvider made there
      // receives that field by value.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapped in DoubleCheck, so getActivityRetainedLifecycle() returns one lifecycle object for
      // this retained component however often it is called.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder, and every activity component built from it shares this
      // retained component and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // First call creates the lifecycle through the Hilt module; later calls return the cached
      // object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same dispatch scheme as the other switching providers, with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever passed in; any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for the three render services. Each inject method writes application singletons into
   * service fields.
   */
  private static final class ServiceCImpl extends TelsarelAIApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is not stored; only the application component is kept.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @CanIgnoreReturnValue
    private VideoRenderService injectVideoRenderService2(VideoRenderService instance) {
      // EditHistoryRepository, WorksRepository and CloudEditProgressBus; the bus is the instance
      // VideoEditActivity also receives.
      VideoRenderService_MembersInjector.injectHistoryRepository(instance, singletonCImpl.editHistoryRepositoryProvider.get());
      VideoRenderService_MembersInjector.injectWorksRepository(instance, singletonCImpl.worksRepositoryProvider.get());
      VideoRenderService_MembersInjector.injectProgressBus(instance, singletonCImpl.cloudEditProgressBusProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SequenceRenderService injectSequenceRenderService2(SequenceRenderService instance) {
      // Only WorksRepository, the same instance RenderService and VideoRenderService receive.
      SequenceRenderService_MembersInjector.injectWorksRepository(instance, singletonCImpl.worksRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RenderService injectRenderService2(RenderService instance) {
      // Seven fields. RenderPipeline, RenderQueueManager and DefaultRenderStateStore are the same
      // instances passed to RenderWorker_Factory in initialize(), so the service and the worker
      // share pipeline, queue and state.
      RenderService_MembersInjector.injectPipeline(instance, singletonCImpl.renderPipelineProvider.get());
      RenderService_MembersInjector.injectQueue(instance, singletonCImpl.renderQueueManagerProvider.get());
      RenderService_MembersInjector.injectStateStore(instance, singletonCImpl.defaultRenderStateStoreProvider.get());
      RenderService_MembersInjector.injectWorksRepository(instance, singletonCImpl.worksRepositoryProvider.get());
      // BatchRenderLauncher holds the same RenderQueueManager injected two lines above.
      RenderService_MembersInjector.injectBatchLauncher(instance, singletonCImpl.batchRenderLauncherProvider.get());
      RenderService_MembersInjector.injectLibraryRepository(instance, singletonCImpl.libraryRepositoryProvider.get());
      RenderService_MembersInjector.injectProgressBus(instance, singletonCImpl.renderProgressBusProvider.get());
      return instance;
    }

    @Override
    public void injectVideoRenderService(VideoRenderService arg0) {
      injectVideoRenderService2(arg0);
    }

    @Override
    public void injectSequenceRenderService(SequenceRenderService arg0) {
      injectSequenceRenderService2(arg0);
    }

    @Override
    public void injectRenderService(RenderService arg0) {
      injectRenderService2(arg0);
    }
  }

  /**
   * Application-wide component. Every singleton binding here is wrapped in DoubleCheck, so each
   * such type is created at most once per component, on the first get().
   */
  private static final class SingletonCImpl extends TelsarelAIApp_HiltComponents.SingletonC {
    /**
     * Kept for the component's lifetime. Each case that needs a Context calls provideContext on it
     * when that object is first built.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider and child builder; it refers to this same object.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<AigcModelRepository> aigcModelRepositoryProvider;

    private Provider<AigcRepository> aigcRepositoryProvider;

    private Provider<AigcTaskManager> aigcTaskManagerProvider;

    private Provider<AnnouncementPrefs> announcementPrefsProvider;

    private Provider<ArticlePoller> articlePollerProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<AuthEventBus> authEventBusProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<BatchRenderLauncher> batchRenderLauncherProvider;

    private Provider<BgmCloudRepository> bgmCloudRepositoryProvider;

    private Provider<BgmRepository> bgmRepositoryProvider;

    /**
     * Not a DoubleCheck provider; it is built in initialize() from five providers and handed to
     * BgmUploadWorker_AssistedFactory_Impl.
     */
    private BgmUploadWorker_Factory bgmUploadWorkerProvider;

    /**
     * Looked up in hiltWorkerFactory() under the BgmUploadWorker class name.
     */
    private Provider<BgmUploadWorker_AssistedFactory> bgmUploadWorker_AssistedFactoryProvider;

    private Provider<CloudEditProgressBus> cloudEditProgressBusProvider;

    private Provider<CloudMaterialRepository> cloudMaterialRepositoryProvider;

    private Provider<DefaultRenderStateStore> defaultRenderStateStoreProvider;

    private Provider<EditHistoryRepository> editHistoryRepositoryProvider;

    private Provider<EncryptedTokenStorage> encryptedTokenStorageProvider;

    private Provider<ErrorInterceptor> errorInterceptorProvider;

    private Provider<HomeRepository> homeRepositoryProvider;

    private Provider<ImageTaskPoller> imageTaskPollerProvider;

    private Provider<InsufficientCreditsHandler> insufficientCreditsHandlerProvider;

    private Provider<LearnRepository> learnRepositoryProvider;

    private Provider<LibraryRepository> libraryRepositoryProvider;

    private Provider<LiveRepository> liveRepositoryProvider;

    private Provider<LiveTokenStore> liveTokenStoreProvider;

    private Provider<OssUploader> ossUploaderProvider;

    private Provider<PhoneVerifiedGate> phoneVerifiedGateProvider;

    private Provider<PreferencesSettingsStorage> preferencesSettingsStorageProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<AigcApi> provideAigcApiProvider;

    private Provider<AnnouncementApi> provideAnnouncementApiProvider;

    private Provider<ApiClient> provideApiClientProvider;

    private Provider<ArticleApi> provideArticleApiProvider;

    private Provider<AuthApi> provideAuthApiProvider;

    private Provider<BgmDao> provideBgmDaoProvider;

    /**
     * One of three OkHttpClient providers told apart here by field. This one (case 5) is built
     * with AuthInterceptor, ErrorInterceptor and RefreshAuthenticator and backs the main Retrofit.
     */
    private Provider<OkHttpClient> provideBusinessOkHttpClientProvider;

    private Provider<CloudBgmApi> provideCloudBgmApiProvider;

    private Provider<CloudBgmSource> provideCloudBgmSourceProvider;

    private Provider<CloudMaterialApi> provideCloudMaterialApiProvider;

    /**
     * One AppDatabase backs five DAOs: DygrabTaskDao, BgmDao, LibraryDao, MaterialDao and WorkDao.
     */
    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<DigitalHumanApi> provideDigitalHumanApiProvider;

    private Provider<DygrabTaskDao> provideDygrabTaskDaoProvider;

    private Provider<EditHistoryDao> provideEditHistoryDaoProvider;

    /**
     * A second database, used only for the edit history DAO.
     */
    private Provider<EditHistoryDatabase> provideEditHistoryDatabaseProvider;

    private Provider<FFmpegEngineWrapper> provideFFmpegEngineWrapperProvider;

    private Provider<HomeApi> provideHomeApiProvider;

    private Provider<LearnApi> provideLearnApiProvider;

    private Provider<LibraryApi> provideLibraryApiProvider;

    private Provider<LibraryDao> provideLibraryDaoProvider;

    private Provider<LiveApi> provideLiveApiProvider;

    /**
     * The live client (case 26) is built with a LiveAuthInterceptor and backs only the live
     * Retrofit.
     */
    private Provider<OkHttpClient> provideLiveOkHttpClientProvider;

    /**
     * The live Retrofit (case 25) is separate from provideRetrofitProvider but uses the same
     * Moshi.
     */
    private Provider<Retrofit> provideLiveRetrofitProvider;

    private Provider<MaterialDao> provideMaterialDaoProvider;

    private Provider<MediaProbeWrapper> provideMediaProbeWrapperProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<ProfileApi> provideProfileApiProvider;

    /**
     * The public client (case 11) has ErrorInterceptor only; RefreshAuthenticator receives its
     * provider and LiveRepository receives an instance.
     */
    private Provider<OkHttpClient> providePublicOkHttpClientProvider;

    private Provider<QuotaApi> provideQuotaApiProvider;

    /**
     * The main Retrofit (case 4); most Api bindings here are created from it.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<TtsApi> provideTtsApiProvider;

    private Provider<VersionApi> provideVersionApiProvider;

    private Provider<WorkDao> provideWorkDaoProvider;

    private Provider<QuotaRepository> quotaRepositoryProvider;

    private Provider<RefreshAuthenticator> refreshAuthenticatorProvider;

    private Provider<RenderPipeline> renderPipelineProvider;

    private Provider<RenderProgressBus> renderProgressBusProvider;

    private Provider<RenderQueueManager> renderQueueManagerProvider;

    /**
     * Plain factory built from the pipeline, queue and state store providers, then wrapped by
     * RenderWorker_AssistedFactory_Impl.
     */
    private RenderWorker_Factory renderWorkerProvider;

    private Provider<RenderWorker_AssistedFactory> renderWorker_AssistedFactoryProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<SliceComposer> sliceComposerProvider;

    private Provider<TokenStore> tokenStoreProvider;

    private Provider<TtsRepository> ttsRepositoryProvider;

    private Provider<UpdateChecker> updateCheckerProvider;

    private Provider<VideoTaskPoller> videoTaskPollerProvider;

    private Provider<WorksRepository> worksRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // initialize() itself calls no get(); it only fills provider fields, so nothing is built
      // until a caller asks.
      initialize(applicationContextModuleParam);

    }

    /**
     * The worker map holds the assisted factories of BgmUploadWorker and RenderWorker, keyed by
     * class name, which is how the factory finds the worker that WorkManager asks for. A new
     * factory is created each time the app instance is injected.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      // The raw Provider casts widen each typed assisted-factory provider to the map's value type.
      // The map holds exactly two worker class names, and a name not in it has no factory here.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>of("com.telsarel.ai.app.core.upload.BgmUploadWorker", ((Provider) bgmUploadWorker_AssistedFactoryProvider), "com.telsarel.ai.app.render.work.RenderWorker", ((Provider) renderWorker_AssistedFactoryProvider)));
    }

    private LiveAuthInterceptor liveAuthInterceptor() {
      // Not scoped: each call builds a new LiveAuthInterceptor around the single LiveTokenStore.
      // Its one caller is case 26, whose client is cached, so one interceptor ends up per
      // component.
      return new LiveAuthInterceptor(liveTokenStoreProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Fields are set with dependencies before their users, while ids follow another numbering.
      // SwitchingProvider reads fields only inside get(), so for it the order is not needed, but
      // the plain factories at the end capture provider references at creation and do need it.
      this.authEventBusProvider = DoubleCheck.provider(new SwitchingProvider<AuthEventBus>(singletonCImpl, 0));
      // PreferencesSettingsStorage (id 2) comes before SettingsStore (id 1): ids only choose the
      // case in get(), and the order follows dependencies.
      this.preferencesSettingsStorageProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesSettingsStorage>(singletonCImpl, 2));
      this.settingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<SettingsStore>(singletonCImpl, 1));
      this.encryptedTokenStorageProvider = DoubleCheck.provider(new SwitchingProvider<EncryptedTokenStorage>(singletonCImpl, 8));
      // TokenStore follows EncryptedTokenStorage and AuthEventBus, the two things case 7 uses.
      this.tokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<TokenStore>(singletonCImpl, 7));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 6));
      this.errorInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ErrorInterceptor>(singletonCImpl, 9));
      this.providePublicOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 11));
      // RefreshAuthenticator is set after the public client because case 10 passes that provider
      // field by value into the authenticator.
      this.refreshAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<RefreshAuthenticator>(singletonCImpl, 10));
      // The business client comes after all three of its parts: AuthInterceptor, ErrorInterceptor
      // and RefreshAuthenticator.
      this.provideBusinessOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 12));
      // The main Retrofit comes after the business client and Moshi.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.provideApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(singletonCImpl, 3));
      // The database is set before the first DAO that reads it.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 14));
      this.provideDygrabTaskDaoProvider = DoubleCheck.provider(new SwitchingProvider<DygrabTaskDao>(singletonCImpl, 13));
      this.provideVersionApiProvider = DoubleCheck.provider(new SwitchingProvider<VersionApi>(singletonCImpl, 16));
      this.updateCheckerProvider = DoubleCheck.provider(new SwitchingProvider<UpdateChecker>(singletonCImpl, 15));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 18));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 17));
      this.insufficientCreditsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<InsufficientCreditsHandler>(singletonCImpl, 19));
      this.cloudEditProgressBusProvider = DoubleCheck.provider(new SwitchingProvider<CloudEditProgressBus>(singletonCImpl, 20));
      this.provideLearnApiProvider = DoubleCheck.provider(new SwitchingProvider<LearnApi>(singletonCImpl, 22));
      this.learnRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LearnRepository>(singletonCImpl, 21));
      // The live chain is set from its base up: LiveTokenStore, live OkHttp client, live Retrofit,
      // LiveApi, then LiveRepository.
      this.liveTokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<LiveTokenStore>(singletonCImpl, 27));
      this.provideLiveOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 26));
      this.provideLiveRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 25));
      this.provideLiveApiProvider = DoubleCheck.provider(new SwitchingProvider<LiveApi>(singletonCImpl, 24));
      this.liveRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LiveRepository>(singletonCImpl, 23));
      this.provideQuotaApiProvider = DoubleCheck.provider(new SwitchingProvider<QuotaApi>(singletonCImpl, 29));
      this.quotaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuotaRepository>(singletonCImpl, 28));
      this.phoneVerifiedGateProvider = DoubleCheck.provider(new SwitchingProvider<PhoneVerifiedGate>(singletonCImpl, 30));
      this.provideDigitalHumanApiProvider = DoubleCheck.provider(new SwitchingProvider<DigitalHumanApi>(singletonCImpl, 31));
      this.announcementPrefsProvider = DoubleCheck.provider(new SwitchingProvider<AnnouncementPrefs>(singletonCImpl, 32));
      this.provideBgmDaoProvider = DoubleCheck.provider(new SwitchingProvider<BgmDao>(singletonCImpl, 34));
      this.provideCloudBgmApiProvider = DoubleCheck.provider(new SwitchingProvider<CloudBgmApi>(singletonCImpl, 37));
      this.provideCloudBgmSourceProvider = DoubleCheck.provider(new SwitchingProvider<CloudBgmSource>(singletonCImpl, 36));
      this.bgmCloudRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BgmCloudRepository>(singletonCImpl, 35));
      // BgmRepository comes last in its group, after BgmDao, CloudBgmApi, CloudBgmSource and
      // BgmCloudRepository.
      this.bgmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BgmRepository>(singletonCImpl, 33));
      this.renderQueueManagerProvider = DoubleCheck.provider(new SwitchingProvider<RenderQueueManager>(singletonCImpl, 39));
      // BatchRenderLauncher follows RenderQueueManager and the earlier QuotaRepository.
      this.batchRenderLauncherProvider = DoubleCheck.provider(new SwitchingProvider<BatchRenderLauncher>(singletonCImpl, 38));
      this.provideLibraryDaoProvider = DoubleCheck.provider(new SwitchingProvider<LibraryDao>(singletonCImpl, 41));
      this.provideLibraryApiProvider = DoubleCheck.provider(new SwitchingProvider<LibraryApi>(singletonCImpl, 42));
      this.libraryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LibraryRepository>(singletonCImpl, 40));
      this.renderProgressBusProvider = DoubleCheck.provider(new SwitchingProvider<RenderProgressBus>(singletonCImpl, 43));
      this.provideTtsApiProvider = DoubleCheck.provider(new SwitchingProvider<TtsApi>(singletonCImpl, 45));
      this.ttsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TtsRepository>(singletonCImpl, 44));
      this.provideArticleApiProvider = DoubleCheck.provider(new SwitchingProvider<ArticleApi>(singletonCImpl, 47));
      this.articleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticleRepository>(singletonCImpl, 46));
      this.articlePollerProvider = DoubleCheck.provider(new SwitchingProvider<ArticlePoller>(singletonCImpl, 48));
      this.provideEditHistoryDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<EditHistoryDatabase>(singletonCImpl, 51));
      this.provideEditHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<EditHistoryDao>(singletonCImpl, 50));
      this.editHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EditHistoryRepository>(singletonCImpl, 49));
      this.provideHomeApiProvider = DoubleCheck.provider(new SwitchingProvider<HomeApi>(singletonCImpl, 53));
      this.provideAnnouncementApiProvider = DoubleCheck.provider(new SwitchingProvider<AnnouncementApi>(singletonCImpl, 54));
      this.homeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepository>(singletonCImpl, 52));
      this.provideAigcApiProvider = DoubleCheck.provider(new SwitchingProvider<AigcApi>(singletonCImpl, 56));
      this.aigcRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AigcRepository>(singletonCImpl, 55));
      this.aigcModelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AigcModelRepository>(singletonCImpl, 57));
      this.provideMaterialDaoProvider = DoubleCheck.provider(new SwitchingProvider<MaterialDao>(singletonCImpl, 59));
      // AigcTaskManager follows MaterialDao, which it wraps.
      this.aigcTaskManagerProvider = DoubleCheck.provider(new SwitchingProvider<AigcTaskManager>(singletonCImpl, 58));
      this.imageTaskPollerProvider = DoubleCheck.provider(new SwitchingProvider<ImageTaskPoller>(singletonCImpl, 60));
      this.provideProfileApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(singletonCImpl, 62));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonCImpl, 61));
      this.provideWorkDaoProvider = DoubleCheck.provider(new SwitchingProvider<WorkDao>(singletonCImpl, 64));
      this.worksRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WorksRepository>(singletonCImpl, 63));
      this.defaultRenderStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<DefaultRenderStateStore>(singletonCImpl, 65));
      this.provideCloudMaterialApiProvider = DoubleCheck.provider(new SwitchingProvider<CloudMaterialApi>(singletonCImpl, 67));
      this.cloudMaterialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CloudMaterialRepository>(singletonCImpl, 66));
      this.videoTaskPollerProvider = DoubleCheck.provider(new SwitchingProvider<VideoTaskPoller>(singletonCImpl, 68));
      this.provideFFmpegEngineWrapperProvider = DoubleCheck.provider(new SwitchingProvider<FFmpegEngineWrapper>(singletonCImpl, 70));
      this.provideMediaProbeWrapperProvider = DoubleCheck.provider(new SwitchingProvider<MediaProbeWrapper>(singletonCImpl, 71));
      this.sliceComposerProvider = DoubleCheck.provider(new SwitchingProvider<SliceComposer>(singletonCImpl, 72));
      // RenderPipeline follows its three parts: the FFmpeg wrapper, the media probe wrapper and
      // SliceComposer.
      this.renderPipelineProvider = DoubleCheck.provider(new SwitchingProvider<RenderPipeline>(singletonCImpl, 69));
      // The workers are unscoped: each create() of an assisted factory builds a new worker, taking
      // its other arguments from the providers above. OssUploader (73) is used only by
      // BgmUploadWorker.
      this.ossUploaderProvider = DoubleCheck.provider(new SwitchingProvider<OssUploader>(singletonCImpl, 73));
      // create() captures these provider references as they are now, so each must already be
      // assigned above; moving this line earlier would hand the factory null providers.
      this.bgmUploadWorkerProvider = BgmUploadWorker_Factory.create(provideCloudBgmApiProvider, bgmCloudRepositoryProvider, provideBgmDaoProvider, ossUploaderProvider, tokenStoreProvider);
      this.bgmUploadWorker_AssistedFactoryProvider = BgmUploadWorker_AssistedFactory_Impl.createFactoryProvider(bgmUploadWorkerProvider);
      // The raw cast adapts the DefaultRenderStateStore provider to the factory's parameter type.
      // The three providers are the ones RenderService is injected from.
      this.renderWorkerProvider = RenderWorker_Factory.create(renderPipelineProvider, renderQueueManagerProvider, ((Provider) defaultRenderStateStoreProvider));
      this.renderWorker_AssistedFactoryProvider = RenderWorker_AssistedFactory_Impl.createFactoryProvider(renderWorkerProvider);
    }

    @Override
    public AuthEventBus authEventBus() {
      // Entry point for code outside injection; returns the cached AuthEventBus, creating it on
      // first call.
      return authEventBusProvider.get();
    }

    @Override
    public void injectTelsarelAIApp(TelsarelAIApp telsarelAIApp) {
      // Called with the application instance; forwards to injectTelsarelAIApp2.
      injectTelsarelAIApp2(telsarelAIApp);
    }

    @Override
    public SettingsStore settingsStore() {
      // Entry points return DoubleCheck-cached instances, so callers get the same object field
      // injection hands out.
      return settingsStoreProvider.get();
    }

    @Override
    public ApiClient apiClient() {
      // Asking for ApiClient can build the main Retrofit and the whole business HTTP stack on
      // first use.
      return provideApiClientProvider.get();
    }

    @Override
    public TokenStore tokenStore() {
      return tokenStoreProvider.get();
    }

    @Override
    public DygrabTaskDao dygrabTaskDao() {
      // First call can open AppDatabase through case 14.
      return provideDygrabTaskDaoProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set: no module contributes a Boolean to this Hilt flag, so Hilt's default
      // behavior applies.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new retained-component builder bound to this application component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get builders bound to this component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The app receives the factory from hiltWorkerFactory() and the render state store.
     */
    @CanIgnoreReturnValue
    private TelsarelAIApp injectTelsarelAIApp2(TelsarelAIApp instance) {
      TelsarelAIApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      // Same DefaultRenderStateStore as RenderService, RenderWorker and ProfileViewModel receive.
      TelsarelAIApp_MembersInjector.injectStateStore(instance, defaultRenderStateStoreProvider.get());
      return instance;
    }

    /**
     * One class serves all 74 singleton bindings (ids 0 to 73) and dispatches on id. Caching comes
     * from the DoubleCheck wrapper around each instance, not from this class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds one object with an unchecked cast to T; the field's declared type and
        // the id must match, as noted in initialize().
        switch (id) {
          case 0: // com.telsarel.ai.app.core.api.AuthEventBus 
          return (T) new AuthEventBus();

          case 1: // com.telsarel.ai.app.core.settings.SettingsStore 
          // SettingsStore is built on the cached PreferencesSettingsStorage from case 2.
          return (T) new SettingsStore(singletonCImpl.preferencesSettingsStorageProvider.get());

          case 2: // com.telsarel.ai.app.core.settings.PreferencesSettingsStorage 
          return (T) new PreferencesSettingsStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.telsarel.ai.app.core.api.ApiClient 
          // ApiClient wraps the main Retrofit of case 4.
          return (T) ApiModule_ProvideApiClientFactory.provideApiClient(singletonCImpl.provideRetrofitProvider.get());

          case 4: // retrofit2.Retrofit 
          // The first call builds the business client (case 5) and Moshi (case 12). Moshi is
          // reused later by the live Retrofit.
          return (T) ApiModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideBusinessOkHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 5: // okhttp3.OkHttpClient 
          // Building this client first builds AuthInterceptor (case 6, needing TokenStore, case 7,
          // needing EncryptedTokenStorage, case 8), then ErrorInterceptor (case 9), then
          // RefreshAuthenticator (case 10), whose TokenStore get() returns the instance cached
          // moments earlier.
          return (T) ApiModule_ProvideBusinessOkHttpClientFactory.provideBusinessOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.errorInterceptorProvider.get(), singletonCImpl.refreshAuthenticatorProvider.get());

          case 6: // com.telsarel.ai.app.core.api.AuthInterceptor 
          // AuthInterceptor holds the TokenStore instance, the same one AuthRepository and the
          // other token users hold.
          return (T) new AuthInterceptor(singletonCImpl.tokenStoreProvider.get());

          case 7: // com.telsarel.ai.app.core.auth.TokenStore 
          // TokenStore receives authEventBusProvider itself rather than an instance, so building
          // TokenStore does not create AuthEventBus here.
          return (T) new TokenStore(singletonCImpl.encryptedTokenStorageProvider.get(), singletonCImpl.authEventBusProvider);

          case 8: // com.telsarel.ai.app.core.auth.EncryptedTokenStorage 
          return (T) new EncryptedTokenStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.telsarel.ai.app.core.api.ErrorInterceptor 
          return (T) new ErrorInterceptor();

          case 10: // com.telsarel.ai.app.core.api.RefreshAuthenticator 
          // RefreshAuthenticator gets the public client's provider, not a client, so no public
          // client is built at this point.
          return (T) new RefreshAuthenticator(singletonCImpl.tokenStoreProvider.get(), singletonCImpl.providePublicOkHttpClientProvider);

          case 11: // okhttp3.OkHttpClient 
          // The public client shares the one cached ErrorInterceptor with the business client.
          return (T) ApiModule_ProvidePublicOkHttpClientFactory.providePublicOkHttpClient(singletonCImpl.errorInterceptorProvider.get());

          case 12: // com.squareup.moshi.Moshi 
          return (T) ApiModule_ProvideMoshiFactory.provideMoshi();

          case 13: // com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao 
          // The first DAO request opens AppDatabase through case 14; later DAO cases reuse it.
          return (T) DatabaseModule_ProvideDygrabTaskDaoFactory.provideDygrabTaskDao(singletonCImpl.provideDatabaseProvider.get());

          case 14: // com.telsarel.ai.app.core.db.AppDatabase 
          // Built once from the application Context and shared by all five DAO cases.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.telsarel.ai.app.feature.update.UpdateChecker 
          // Receives the application Context and VersionApi from the main Retrofit.
          return (T) new UpdateChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideVersionApiProvider.get());

          case 16: // com.telsarel.ai.app.feature.update.data.VersionApi 
          return (T) ApiModule_ProvideVersionApiFactory.provideVersionApi(singletonCImpl.provideRetrofitProvider.get());

          case 17: // com.telsarel.ai.app.auth.AuthRepository 
          // AuthRepository holds AuthApi and the shared TokenStore.
          return (T) new AuthRepository(singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 18: // com.telsarel.ai.app.auth.AuthApi 
          return (T) ApiModule_ProvideAuthApiFactory.provideAuthApi(singletonCImpl.provideRetrofitProvider.get());

          case 19: // com.telsarel.ai.app.core.credits.InsufficientCreditsHandler 
          // Built from the application Context and TokenStore.
          return (T) new InsufficientCreditsHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.tokenStoreProvider.get());

          case 20: // com.telsarel.ai.app.feature.cloudedit.render.CloudEditProgressBus 
          return (T) new CloudEditProgressBus();

          case 21: // com.telsarel.ai.app.feature.learn.LearnRepository 
          return (T) new LearnRepository(singletonCImpl.provideLearnApiProvider.get());

          case 22: // com.telsarel.ai.app.feature.learn.LearnApi 
          return (T) ApiModule_ProvideLearnApiFactory.provideLearnApi(singletonCImpl.provideRetrofitProvider.get());

          case 23: // com.telsarel.ai.app.feature.live.LiveRepository 
          // Four arguments: LiveApi, the public OkHttp client and both token stores, so the live
          // repository reaches the live and the main login state.
          return (T) new LiveRepository(singletonCImpl.provideLiveApiProvider.get(), singletonCImpl.providePublicOkHttpClientProvider.get(), singletonCImpl.liveTokenStoreProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 24: // com.telsarel.ai.app.feature.live.data.LiveApi 
          return (T) LiveApiModule_ProvideLiveApiFactory.provideLiveApi(singletonCImpl.provideLiveRetrofitProvider.get());

          case 25: // retrofit2.Retrofit 
          // The live Retrofit takes the live client and the same Moshi as the main Retrofit.
          return (T) LiveApiModule_ProvideLiveRetrofitFactory.provideLiveRetrofit(singletonCImpl.provideLiveOkHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 26: // okhttp3.OkHttpClient 
          // liveAuthInterceptor() makes a new interceptor, but this case runs once per component
          // because of DoubleCheck.
          return (T) LiveApiModule_ProvideLiveOkHttpClientFactory.provideLiveOkHttpClient(singletonCImpl.liveAuthInterceptor());

          case 27: // com.telsarel.ai.app.feature.live.LiveTokenStore 
          // LiveTokenStore needs only the application Context.
          return (T) new LiveTokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.telsarel.ai.app.quota.QuotaRepository 
          return (T) new QuotaRepository(singletonCImpl.provideQuotaApiProvider.get());

          case 29: // com.telsarel.ai.app.quota.QuotaApi 
          return (T) ApiModule_ProvideQuotaApiFactory.provideQuotaApi(singletonCImpl.provideRetrofitProvider.get());

          case 30: // com.telsarel.ai.app.core.auth.PhoneVerifiedGate 
          // PhoneVerifiedGate is built from TokenStore alone.
          return (T) new PhoneVerifiedGate(singletonCImpl.tokenStoreProvider.get());

          case 31: // com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi 
          return (T) ApiModule_ProvideDigitalHumanApiFactory.provideDigitalHumanApi(singletonCImpl.provideRetrofitProvider.get());

          case 32: // com.telsarel.ai.app.core.settings.AnnouncementPrefs 
          return (T) new AnnouncementPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // com.telsarel.ai.app.library.BgmRepository 
          // Four arguments: the Context, BgmDao, BgmCloudRepository and TokenStore. The cloud
          // repository holds the same BgmDao.
          return (T) new BgmRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBgmDaoProvider.get(), singletonCImpl.bgmCloudRepositoryProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 34: // com.telsarel.ai.app.library.data.BgmDao 
          return (T) DatabaseModule_ProvideBgmDaoFactory.provideBgmDao(singletonCImpl.provideDatabaseProvider.get());

          case 35: // com.telsarel.ai.app.library.cloud.BgmCloudRepository 
          // Holds CloudBgmSource, BgmDao and TokenStore, all singletons.
          return (T) new BgmCloudRepository(singletonCImpl.provideCloudBgmSourceProvider.get(), singletonCImpl.provideBgmDaoProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 36: // com.telsarel.ai.app.library.cloud.CloudBgmSource 
          // CloudBgmSource wraps CloudBgmApi, which comes from the main Retrofit.
          return (T) ApiModule_ProvideCloudBgmSourceFactory.provideCloudBgmSource(singletonCImpl.provideCloudBgmApiProvider.get());

          case 37: // com.telsarel.ai.app.library.cloud.CloudBgmApi 
          return (T) ApiModule_ProvideCloudBgmApiFactory.provideCloudBgmApi(singletonCImpl.provideRetrofitProvider.get());

          case 38: // com.telsarel.ai.app.quota.BatchRenderLauncher 
          // BatchRenderLauncher combines the Context, QuotaRepository and the single
          // RenderQueueManager.
          return (T) new BatchRenderLauncher(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.quotaRepositoryProvider.get(), singletonCImpl.renderQueueManagerProvider.get());

          case 39: // com.telsarel.ai.app.render.service.RenderQueueManager 
          // No arguments; one queue per component, shared by BatchRenderLauncher, RenderService
          // and RenderWorker.
          return (T) new RenderQueueManager();

          case 40: // com.telsarel.ai.app.library.LibraryRepository 
          // LibraryRepository pairs the local LibraryDao with the remote LibraryApi.
          return (T) new LibraryRepository(singletonCImpl.provideLibraryDaoProvider.get(), singletonCImpl.provideLibraryApiProvider.get());

          case 41: // com.telsarel.ai.app.library.data.LibraryDao 
          return (T) DatabaseModule_ProvideLibraryDaoFactory.provideLibraryDao(singletonCImpl.provideDatabaseProvider.get());

          case 42: // com.telsarel.ai.app.library.cloud.LibraryApi 
          return (T) ApiModule_ProvideLibraryApiFactory.provideLibraryApi(singletonCImpl.provideRetrofitProvider.get());

          case 43: // com.telsarel.ai.app.render.service.RenderProgressBus 
          // One RenderProgressBus is shared by RenderService, LibraryDetailViewModel and
          // RenderProgressDialogFragment.
          return (T) new RenderProgressBus();

          case 44: // com.telsarel.ai.app.tts.TtsRepository 
          return (T) new TtsRepository(singletonCImpl.provideTtsApiProvider.get());

          case 45: // com.telsarel.ai.app.tts.TtsApi 
          return (T) ApiModule_ProvideTtsApiFactory.provideTtsApi(singletonCImpl.provideRetrofitProvider.get());

          case 46: // com.telsarel.ai.app.feature.article.ArticleRepository 
          // ArticleRepository also takes InsufficientCreditsHandler, the same instance the
          // generation view models get.
          return (T) new ArticleRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideArticleApiProvider.get(), singletonCImpl.insufficientCreditsHandlerProvider.get());

          case 47: // com.telsarel.ai.app.feature.article.data.ArticleApi 
          return (T) ApiModule_ProvideArticleApiFactory.provideArticleApi(singletonCImpl.provideRetrofitProvider.get());

          case 48: // com.telsarel.ai.app.feature.article.ArticlePoller 
          // ArticlePoller holds the same ArticleRepository that the article view models receive
          // directly.
          return (T) new ArticlePoller(singletonCImpl.articleRepositoryProvider.get());

          case 49: // com.telsarel.ai.app.feature.cloudedit.EditHistoryRepository 
          // EditHistoryRepository wraps EditHistoryDao from the separate EditHistoryDatabase.
          return (T) new EditHistoryRepository(singletonCImpl.provideEditHistoryDaoProvider.get());

          case 50: // com.telsarel.ai.app.feature.cloudedit.EditHistoryDao 
          return (T) CloudEditModule_ProvideEditHistoryDaoFactory.provideEditHistoryDao(singletonCImpl.provideEditHistoryDatabaseProvider.get());

          case 51: // com.telsarel.ai.app.feature.cloudedit.EditHistoryDatabase 
          // Built from the application Context; it is independent of AppDatabase.
          return (T) CloudEditModule_ProvideEditHistoryDatabaseFactory.provideEditHistoryDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 52: // com.telsarel.ai.app.feature.home.HomeRepository 
          // HomeRepository combines HomeApi and AnnouncementApi, both from the main Retrofit.
          return (T) new HomeRepository(singletonCImpl.provideHomeApiProvider.get(), singletonCImpl.provideAnnouncementApiProvider.get());

          case 53: // com.telsarel.ai.app.feature.home.data.HomeApi 
          return (T) ApiModule_ProvideHomeApiFactory.provideHomeApi(singletonCImpl.provideRetrofitProvider.get());

          case 54: // com.telsarel.ai.app.feature.home.data.AnnouncementApi 
          return (T) ApiModule_ProvideAnnouncementApiFactory.provideAnnouncementApi(singletonCImpl.provideRetrofitProvider.get());

          case 55: // com.telsarel.ai.app.aigc.AigcRepository 
          // AigcRepository and AigcModelRepository (case 57) wrap the same AigcApi instance.
          return (T) new AigcRepository(singletonCImpl.provideAigcApiProvider.get());

          case 56: // com.telsarel.ai.app.aigc.AigcApi 
          return (T) ApiModule_ProvideAigcApiFactory.provideAigcApi(singletonCImpl.provideRetrofitProvider.get());

          case 57: // com.telsarel.ai.app.aigc.AigcModelRepository 
          return (T) new AigcModelRepository(singletonCImpl.provideAigcApiProvider.get());

          case 58: // com.telsarel.ai.app.aigc.AigcTaskManager 
          // AigcTaskManager holds MaterialDao from AppDatabase.
          return (T) new AigcTaskManager(singletonCImpl.provideMaterialDaoProvider.get());

          case 59: // com.telsarel.ai.app.core.db.dao.MaterialDao 
          return (T) DatabaseModule_ProvideMaterialDaoFactory.provideMaterialDao(singletonCImpl.provideDatabaseProvider.get());

          case 60: // com.telsarel.ai.app.aigc.ImageTaskPoller 
          // ImageTaskPoller and VideoTaskPoller (case 68) share one AigcRepository and one
          // AigcTaskManager.
          return (T) new ImageTaskPoller(singletonCImpl.aigcRepositoryProvider.get(), singletonCImpl.aigcTaskManagerProvider.get());

          case 61: // com.telsarel.ai.app.feature.mine.ProfileRepository 
          // ProfileRepository takes the Context, ProfileApi and TokenStore.
          return (T) new ProfileRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideProfileApiProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 62: // com.telsarel.ai.app.feature.mine.data.ProfileApi 
          return (T) ApiModule_ProvideProfileApiFactory.provideProfileApi(singletonCImpl.provideRetrofitProvider.get());

          case 63: // com.telsarel.ai.app.feature.works.WorksRepository 
          // WorksRepository wraps WorkDao from AppDatabase and is shared by the three render
          // services and two view models.
          return (T) new WorksRepository(singletonCImpl.provideWorkDaoProvider.get());

          case 64: // com.telsarel.ai.app.feature.works.data.WorkDao 
          return (T) DatabaseModule_ProvideWorkDaoFactory.provideWorkDao(singletonCImpl.provideDatabaseProvider.get());

          case 65: // com.telsarel.ai.app.render.service.DefaultRenderStateStore 
          // Built from the application Context; the app, RenderService, RenderWorker and
          // ProfileViewModel share it.
          return (T) new DefaultRenderStateStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 66: // com.telsarel.ai.app.material.CloudMaterialRepository 
          // CloudMaterialRepository pairs CloudMaterialApi with the shared MaterialDao.
          return (T) new CloudMaterialRepository(singletonCImpl.provideCloudMaterialApiProvider.get(), singletonCImpl.provideMaterialDaoProvider.get());

          case 67: // com.telsarel.ai.app.material.CloudMaterialApi 
          return (T) ApiModule_ProvideCloudMaterialApiFactory.provideCloudMaterialApi(singletonCImpl.provideRetrofitProvider.get());

          case 68: // com.telsarel.ai.app.aigc.VideoTaskPoller 
          return (T) new VideoTaskPoller(singletonCImpl.aigcRepositoryProvider.get(), singletonCImpl.aigcTaskManagerProvider.get());

          case 69: // com.telsarel.ai.app.render.core.RenderPipeline 
          // RenderPipeline is built from the FFmpeg wrapper, the media probe wrapper and
          // SliceComposer, each cached on its own.
          return (T) new RenderPipeline(singletonCImpl.provideFFmpegEngineWrapperProvider.get(), singletonCImpl.provideMediaProbeWrapperProvider.get(), singletonCImpl.sliceComposerProvider.get());

          case 70: // com.telsarel.ai.app.render.core.FFmpegEngineWrapper 
          // The FFmpeg and probe wrappers come from RenderModule methods with no arguments.
          return (T) RenderModule_ProvideFFmpegEngineWrapperFactory.provideFFmpegEngineWrapper();

          case 71: // com.telsarel.ai.app.render.core.MediaProbeWrapper 
          return (T) RenderModule_ProvideMediaProbeWrapperFactory.provideMediaProbeWrapper();

          case 72: // com.telsarel.ai.app.render.core.SliceComposer 
          // SliceComposer takes no arguments.
          return (T) new SliceComposer();

          case 73: // com.telsarel.ai.app.core.upload.OssUploader 
          // OssUploader takes the application Context; BgmUploadWorker is its only consumer.
          return (T) new OssUploader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // initialize() uses ids 0 to 73, so any other id throws AssertionError with the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
