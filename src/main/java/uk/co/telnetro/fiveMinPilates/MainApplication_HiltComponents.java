/*
 * Declares the tree of Dagger components that Hilt uses to inject this app. The singleton root
 * sits at the top and parents the activity-retained and service components. The activity-retained
 * component parents the activity and view-model components, and the activity component parents the
 * fragment and view components. Each parent reaches a child only through that child's Builder. A
 * small module lists the child in `subcomponents` and binds its Builder to the matching Hilt
 * builder type, so Hilt's component managers can request it by that type. Each component also
 * extends the injector interfaces of the Android classes it injects, and the entry points those
 * managers call on it.
 */
package uk.co.telnetro.fiveMinPilates;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import uk.co.telnetro.fiveMinPilates.account.AccountActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.account.AccountViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderBroadcastReceiver_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.api.reminder.work.ReminderWork_HiltModule;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.base.BaseFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.home.dialog.StreakDialogFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.home.fragments.challenges.ChallengeTreeFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.home.fragments.challenges.ChallengesFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.home.fragments.daily.DailyFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.home.fragments.daily.DailySessionsFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.menu.MenuActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.menu.MenuViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.menu.fragments.DebugFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.menu.fragments.SupportFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.menu.notifications.NotificationsFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.menu.notifications.NotificationsViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.menu.pro.ProFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.menu.pro.ProViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseDialogFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseOfferFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseUpgradeFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.session.SessionActivity_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel_HiltModules;
import uk.co.telnetro.fiveMinPilates.session.fragments.EndFragment_GeneratedInjector;
import uk.co.telnetro.fiveMinPilates.session.fragments.SessionFragment_GeneratedInjector;

/**
 * The Hilt component hierarchy of the application and the modules that bind their builders.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the class serves only as a namespace for the nested component types and is never
   * instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Leaf component for views created under a fragment, one per such view. It installs no modules
   * and extends no injectors, so it only offers bindings inherited from FragmentC and that
   * component's ancestors.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder. Because FragmentC exposes
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, ViewComponentManager can
     * fetch the builder as ViewWithFragmentComponentBuilder and build one component per view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance per fragment. Its only child is ViewWithFragmentC, through
   * ViewWithFragmentCBuilderModule. It extends the _GeneratedInjector interface of each of the
   * fifteen fragment classes it injects, so a fragment whose injector is not listed here cannot be
   * injected by it. DefaultViewModelFactories.FragmentEntryPoint is how a fragment obtains Hilt's
   * view-model factory from this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
      BaseFragment_GeneratedInjector, StreakDialogFragment_GeneratedInjector,
      ChallengeTreeFragment_GeneratedInjector, ChallengesFragment_GeneratedInjector,
      DailyFragment_GeneratedInjector, DailySessionsFragment_GeneratedInjector,
      DebugFragment_GeneratedInjector, SupportFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector, ProFragment_GeneratedInjector,
      PurchaseDialogFragment_GeneratedInjector, PurchaseOfferFragment_GeneratedInjector,
      PurchaseUpgradeFragment_GeneratedInjector, EndFragment_GeneratedInjector,
      SessionFragment_GeneratedInjector {
    /**
     * ActivityC exposes FragmentComponentManager.FragmentComponentBuilderEntryPoint, and that is
     * how FragmentComponentManager reaches this builder to create each fragment's component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for views attached straight to an activity, a child of ActivityC through
   * ViewCBuilderModule. Unlike ViewWithFragmentC, it cannot see fragment-scoped bindings.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached by ViewComponentManager through ActivityC's
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One instance per view model. It is a child of ActivityRetainedC, not of ActivityC, so view
   * models can use activity-retained and singleton bindings but never activity or fragment ones.
   * Each BindsModule listed here pairs with a KeyModule of the same view model in
   * ActivityRetainedC; the two lists name the same ten view models. HiltViewModelFactory reads the
   * view-model bindings through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          CancelViewModel_HiltModules.BindsModule.class,
          ConcessionViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OnboardViewModel_HiltModules.BindsModule.class,
          ProViewModel_HiltModules.BindsModule.class,
          PurchaseViewModel_HiltModules.BindsModule.class,
          SessionViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Made available to ActivityRetainedC by ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per activity. It parents FragmentC and ViewC through their builder modules, and
   * HiltWrapper_ActivityModule supplies the activity-level bindings. It extends the injectors of
   * eight activity classes, and it exposes the entry points that the fragment manager, the view
   * manager and the view-model factory code use to reach builders and factories.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      AccountActivity_GeneratedInjector, BaseActivity_GeneratedInjector,
      ConcessionActivity_GeneratedInjector, HomeActivity_GeneratedInjector,
      MenuActivity_GeneratedInjector, OnboardActivity_GeneratedInjector,
      CancelActivity_GeneratedInjector, SessionActivity_GeneratedInjector {
    // ActivityComponentManager reaches this builder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint, so every activity component is built under an
    // activity-retained one.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the singleton root and both ActivityC and ViewModelC, with a lifetime bounded by
   * ActivityRetainedScoped. It holds a KeyModule for each view model, pairing with the
   * BindsModules in ViewModelC. LifecycleModule supplies the retained lifecycle that
   * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint exposes.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          CancelViewModel_HiltModules.KeyModule.class,
          ConcessionViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OnboardViewModel_HiltModules.KeyModule.class,
          ProViewModel_HiltModules.KeyModule.class,
          PurchaseViewModel_HiltModules.KeyModule.class,
          SessionViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached through SingletonC's ActivityRetainedComponentBuilderEntryPoint. This is the one
    // path from the root down to every activity, fragment, view and view-model component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of the root for services. It extends no injector interfaces, so no service class is
   * injected through it.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager obtains this builder through SingletonC's
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_RepositoryModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          MainModule.class, ReminderWork_HiltModule.class})
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, MainApplication_GeneratedInjector, ReminderBroadcastReceiver_GeneratedInjector {
  }

  /**
   * Its `subcomponents` entry makes ViewWithFragmentC a child of whichever component installs this
   * module, which is FragmentC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * An abstract alias: whoever asks for ViewWithFragmentComponentBuilder receives Dagger's
     * implementation of ViewWithFragmentC.Builder, with no method body run.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components are children of activity components.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC beside FragmentCBuilderModule, so ViewC and FragmentC are siblings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which is why ViewModelC cannot reach activity bindings.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ServiceC a direct child of the root.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
