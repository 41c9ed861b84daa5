/*
 * Declares the app's dependency-injection graph as nested Hilt components, one per Android
 * lifetime. SingletonC is the root, and its builder modules make ActivityRetainedC and ServiceC
 * its children. ActivityRetainedC is the parent of ActivityC and ViewModelC, ActivityC is the
 * parent of FragmentC and ViewC, and FragmentC is the parent of ViewWithFragmentC, so each child
 * sees every binding of its ancestors. Each component implements the injector interfaces of the
 * Android classes it injects. It also implements the entry points through which Hilt's component
 * managers fetch the builder one level down. ViewModels are wired in two halves: key modules in
 * ActivityRetainedC and binds modules in ViewModelC.
 */
package com.telsarel.ai.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.telsarel.ai.app.aigc.image.ImageGenerationFragment_GeneratedInjector;
import com.telsarel.ai.app.aigc.image.ImageGenerationViewModel_HiltModules;
import com.telsarel.ai.app.aigc.text.TextGenerationFragment_GeneratedInjector;
import com.telsarel.ai.app.aigc.text.TextGenerationViewModel_HiltModules;
import com.telsarel.ai.app.aigc.video.VideoGenerationFragment_GeneratedInjector;
import com.telsarel.ai.app.aigc.video.VideoGenerationViewModel_HiltModules;
import com.telsarel.ai.app.auth.BindPhoneViewModel_HiltModules;
import com.telsarel.ai.app.auth.ChangePasswordViewModel_HiltModules;
import com.telsarel.ai.app.auth.LoginViewModel_HiltModules;
import com.telsarel.ai.app.auth.ui.BindPhoneDialogFragment_GeneratedInjector;
import com.telsarel.ai.app.auth.ui.ChangePasswordActivity_GeneratedInjector;
import com.telsarel.ai.app.auth.ui.PhoneLoginActivity_GeneratedInjector;
import com.telsarel.ai.app.core.api.ApiModule;
import com.telsarel.ai.app.core.auth.AuthModule;
import com.telsarel.ai.app.core.db.DatabaseModule;
import com.telsarel.ai.app.core.settings.SettingsModule;
import com.telsarel.ai.app.feature.article.ArticleDetailFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.article.ArticleDetailViewModel_HiltModules;
import com.telsarel.ai.app.feature.article.ArticleListFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.article.ArticleListViewModel_HiltModules;
import com.telsarel.ai.app.feature.article.ArticleSubmissionFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.article.ArticleSubmissionViewModel_HiltModules;
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.cloudedit.CloudEditHomeViewModel_HiltModules;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.cloudedit.EditHistoryViewModel_HiltModules;
import com.telsarel.ai.app.feature.cloudedit.VideoEditActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.cloudedit.VideoEditViewModel_HiltModules;
import com.telsarel.ai.app.feature.cloudedit.di.CloudEditModule;
import com.telsarel.ai.app.feature.cloudedit.render.VideoRenderService_GeneratedInjector;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanHomeFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.digitalhuman.DigitalHumanWorksFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.dygrab.DygrabApiEntryPoint;
import com.telsarel.ai.app.feature.dygrab.DygrabAuthEntryPoint;
import com.telsarel.ai.app.feature.dygrab.DygrabDaoEntryPoint;
import com.telsarel.ai.app.feature.home.AnnouncementDialog_GeneratedInjector;
import com.telsarel.ai.app.feature.home.HomeCategoriesViewModel_HiltModules;
import com.telsarel.ai.app.feature.home.HomeContentViewModel_HiltModules;
import com.telsarel.ai.app.feature.home.HomeFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.home.HomeViewModel_HiltModules;
import com.telsarel.ai.app.feature.learn.CategoryDetailActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.learn.CategoryDetailViewModel_HiltModules;
import com.telsarel.ai.app.feature.learn.CourseCategoryListFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.learn.LearnActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.learn.LearnFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.learn.LearnViewModel_HiltModules;
import com.telsarel.ai.app.feature.learn.VideoDetailActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveArticleDetailActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveCourseDetailActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveHomeFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveListFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveLoginActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveMyCoursesActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveMyOrdersActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.LiveRoomActivity_GeneratedInjector;
import com.telsarel.ai.app.feature.live.di.LiveApiModule;
import com.telsarel.ai.app.feature.mine.MineFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.mine.ProfileViewModel_HiltModules;
import com.telsarel.ai.app.feature.mine.SettingsFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.projects.ProjectsFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.sequence.SequenceEditFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.sequence.SequenceEditViewModel_HiltModules;
import com.telsarel.ai.app.feature.sequence.SequenceRenderService_GeneratedInjector;
import com.telsarel.ai.app.feature.works.WorksFragment_GeneratedInjector;
import com.telsarel.ai.app.feature.works.WorksViewModel_HiltModules;
import com.telsarel.ai.app.feature.workshop.WorkshopFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryBgmFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryDetailFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryDetailViewModel_HiltModules;
import com.telsarel.ai.app.library.LibraryListFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryListViewModel_HiltModules;
import com.telsarel.ai.app.library.LibraryParamsFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryShotsFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryVoiceFragment_GeneratedInjector;
import com.telsarel.ai.app.library.LibraryVoiceViewModel_HiltModules;
import com.telsarel.ai.app.library.RenderProgressDialogFragment_GeneratedInjector;
import com.telsarel.ai.app.library.VoicePickBottomSheet_GeneratedInjector;
import com.telsarel.ai.app.material.MaterialModule;
import com.telsarel.ai.app.material.UnifiedMaterialFragment_GeneratedInjector;
import com.telsarel.ai.app.material.UnifiedMaterialViewModel_HiltModules;
import com.telsarel.ai.app.quota.ActivationFragment_GeneratedInjector;
import com.telsarel.ai.app.render.config.RenderConfigFragment_GeneratedInjector;
import com.telsarel.ai.app.render.config.RenderConfigViewModel_HiltModules;
import com.telsarel.ai.app.render.core.RenderBindingModule;
import com.telsarel.ai.app.render.core.RenderModule;
import com.telsarel.ai.app.render.service.RenderService_GeneratedInjector;
import com.telsarel.ai.app.tts.VoiceSelectFragment_GeneratedInjector;
import com.telsarel.ai.app.tts.VoiceSelectViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Top-level Hilt components holder. Hilt processor generates concrete component classes
 * for each component type defined in the project.
 */
public final class TelsarelAIApp_HiltComponents {
  /**
   * The holder has only nested types, and the private constructor keeps it from being instantiated
   * from outside.
   */
  private TelsarelAIApp_HiltComponents() {
  }

  /**
   * Component for views bound to a fragment. It declares no modules and no injector interfaces, so
   * it only passes through what FragmentC and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The view component manager gets this builder through the
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC, passes in the view and builds one
     * component for that view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Activity-lifetime component. Each listed activity is injected by casting this component to
   * that activity's injector interface and calling its inject method. The two builder modules make
   * FragmentC and ViewC its children, and the builder entry points below are how fragment and view
   * managers reach those builders. Removing either module would break fragment or view injection
   * in every activity. The default-factories module and ActivityEntryPoint give activities Hilt's
   * ViewModel factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ChangePasswordActivity_GeneratedInjector,
      PhoneLoginActivity_GeneratedInjector,
      EditHistoryActivity_GeneratedInjector,
      VideoEditActivity_GeneratedInjector,
      CategoryDetailActivity_GeneratedInjector,
      LearnActivity_GeneratedInjector,
      VideoDetailActivity_GeneratedInjector,
      LiveArticleDetailActivity_GeneratedInjector,
      LiveCourseDetailActivity_GeneratedInjector,
      LiveLoginActivity_GeneratedInjector,
      LiveMyCoursesActivity_GeneratedInjector,
      LiveMyOrdersActivity_GeneratedInjector,
      LiveRoomActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager gets this builder from the ActivityComponentBuilderEntryPoint on
    // ActivityRetainedC, supplies the activity and builds one component per activity instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that lives across configuration changes and is the parent of ActivityC and
   * ViewModelC. Each KeyModule adds its ViewModel class to the keys that HiltViewModelFactory
   * recognises. Adding a ViewModel therefore means adding its KeyModule here and its BindsModule
   * to ViewModelC. The saved-state and lifecycle wrapper modules provide what the retained scope
   * and its ViewModels need.
   */
  @Subcomponent(
      modules = {
          ArticleDetailViewModel_HiltModules.KeyModule.class,
          ArticleListViewModel_HiltModules.KeyModule.class,
          ArticleSubmissionViewModel_HiltModules.KeyModule.class,
          BindPhoneViewModel_HiltModules.KeyModule.class,
          CategoryDetailViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CloudEditHomeViewModel_HiltModules.KeyModule.class,
          EditHistoryViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeCategoriesViewModel_HiltModules.KeyModule.class,
          HomeContentViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ImageGenerationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          LearnViewModel_HiltModules.KeyModule.class,
          LibraryDetailViewModel_HiltModules.KeyModule.class,
          LibraryListViewModel_HiltModules.KeyModule.class,
          LibraryVoiceViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RenderConfigViewModel_HiltModules.KeyModule.class,
          SequenceEditViewModel_HiltModules.KeyModule.class,
          TextGenerationViewModel_HiltModules.KeyModule.class,
          UnifiedMaterialViewModel_HiltModules.KeyModule.class,
          VideoEditViewModel_HiltModules.KeyModule.class,
          VideoGenerationViewModel_HiltModules.KeyModule.class,
          VoiceSelectViewModel_HiltModules.KeyModule.class,
          WorksViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through the ActivityRetainedComponentBuilderEntryPoint on SingletonC, so one
    // retained component serves an activity across its recreations.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Fragment-lifetime component that injects each listed fragment, dialog and bottom sheet. As a
   * child of ActivityC, a fragment can also receive any binding of its host activity's component
   * and of SingletonC. ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and
   * FragmentEntryPoint supplies fragments with the default ViewModel factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ImageGenerationFragment_GeneratedInjector,
      TextGenerationFragment_GeneratedInjector,
      VideoGenerationFragment_GeneratedInjector,
      BindPhoneDialogFragment_GeneratedInjector,
      ArticleDetailFragment_GeneratedInjector,
      ArticleListFragment_GeneratedInjector,
      ArticleSubmissionFragment_GeneratedInjector,
      DigitalHumanHomeFragment_GeneratedInjector,
      DigitalHumanWorksFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      CourseCategoryListFragment_GeneratedInjector,
      CloudEditHomeFragment_GeneratedInjector,
      LearnFragment_GeneratedInjector,
      LiveHomeFragment_GeneratedInjector,
      LiveListFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ProjectsFragment_GeneratedInjector,
      SequenceEditFragment_GeneratedInjector,
      WorkshopFragment_GeneratedInjector,
      WorksFragment_GeneratedInjector,
      AnnouncementDialog_GeneratedInjector,
      LibraryBgmFragment_GeneratedInjector,
      LibraryDetailFragment_GeneratedInjector,
      LibraryListFragment_GeneratedInjector,
      LibraryParamsFragment_GeneratedInjector,
      LibraryShotsFragment_GeneratedInjector,
      LibraryVoiceFragment_GeneratedInjector,
      RenderProgressDialogFragment_GeneratedInjector,
      VoicePickBottomSheet_GeneratedInjector,
      UnifiedMaterialFragment_GeneratedInjector,
      ActivationFragment_GeneratedInjector,
      RenderConfigFragment_GeneratedInjector,
      VoiceSelectFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentManager reaches this builder through the FragmentComponentBuilderEntryPoint
    // on ActivityC and builds one component per fragment instance.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached directly to an activity. It lists no modules and no injector
   * interfaces, so it only passes through bindings from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Obtained through the ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One component is built per ViewModel instance. Each BindsModule adds its ViewModel's creation
   * binding to the map that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. As a
   * child of ActivityRetainedC, a ViewModel can inject retained-scope and singleton bindings but
   * nothing from ActivityC or FragmentC, because those sit on a different branch.
   */
  @Subcomponent(
      modules = {
          ArticleDetailViewModel_HiltModules.BindsModule.class,
          ArticleListViewModel_HiltModules.BindsModule.class,
          ArticleSubmissionViewModel_HiltModules.BindsModule.class,
          BindPhoneViewModel_HiltModules.BindsModule.class,
          CategoryDetailViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CloudEditHomeViewModel_HiltModules.BindsModule.class,
          EditHistoryViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeCategoriesViewModel_HiltModules.BindsModule.class,
          HomeContentViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          ImageGenerationViewModel_HiltModules.BindsModule.class,
          LearnViewModel_HiltModules.BindsModule.class,
          LibraryDetailViewModel_HiltModules.BindsModule.class,
          LibraryListViewModel_HiltModules.BindsModule.class,
          LibraryVoiceViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RenderConfigViewModel_HiltModules.BindsModule.class,
          SequenceEditViewModel_HiltModules.BindsModule.class,
          TextGenerationViewModel_HiltModules.BindsModule.class,
          UnifiedMaterialViewModel_HiltModules.BindsModule.class,
          VideoEditViewModel_HiltModules.BindsModule.class,
          VideoGenerationViewModel_HiltModules.BindsModule.class,
          VoiceSelectViewModel_HiltModules.BindsModule.class,
          WorksViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory reaches this builder through the ActivityCreatorEntryPoint on ActivityC
    // and builds one component for each ViewModel it constructs.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service-lifetime component and a direct child of SingletonC, injecting the three render
   * services. It has no modules of its own, so each service sees only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements VideoRenderService_GeneratedInjector,
      SequenceRenderService_GeneratedInjector,
      RenderService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager gets this builder from the ServiceComponentBuilderEntryPoint on
     * SingletonC and builds one component per service instance.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          AuthModule.class,
          CloudEditModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          LiveApiModule.class,
          MaterialModule.class,
          RenderBindingModule.class,
          RenderModule.class,
          SettingsModule.class
      }
  )
  public abstract static class SingletonC implements TelsarelAIApp_GeneratedInjector,
      AuthEventEntryPoint,
      DygrabApiEntryPoint,
      DygrabDaoEntryPoint,
      DygrabAuthEntryPoint,
      SettingsStoreEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Installed in FragmentC, so the ViewWithFragmentComponentBuilder requested through
     * FragmentC's entry point resolves to ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint on ActivityC return FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes ViewC a child of the activity component.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentBuilderEntryPoint on ActivityC return ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC sits beside ActivityC rather than under it, and
   * ViewModels outlive activity recreation.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Resolves the ViewModelComponentBuilder that HiltViewModelFactory fetches through ActivityC,
     * which can see it as a child of ActivityRetainedC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentBuilderEntryPoint on ActivityRetainedC return ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets the ActivityRetainedComponentBuilderEntryPoint on SingletonC return
     * ActivityRetainedC.Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentBuilderEntryPoint on SingletonC return ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
