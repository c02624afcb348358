/*
 * Supplies the application-wide bindings: the application Context under @ForApplication, the
 * account objects, settings, profiles, the event bus, notification status and Firebase Analytics.
 * Each @ApplicationLevel method runs at most once per ApplicationComponent, so all injection
 * through that component shares one instance of each. Every method reads from the
 * MedicoverApplication passed in at construction.
 */
package pl.evtario.medicover.d2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AccountManager;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.TouchIDApiService;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.utils.NotificationsStatus;

@dagger.Module
@ApplicationLevel
public class ApplicationModule {
    private MedicoverApplication application;

    public ApplicationModule(MedicoverApplication application) {
        this.application = application;
    }

    @Provides
    @ForApplication
    Context provideAppContext() {
        return application.getApplicationContext();
    }

    /**
     * Because this binding is scoped, AccountManager receives this same instance through its
     * loginManager parameter.
     */
    @Provides
    @ApplicationLevel
    public AccountContainer provideAccountContainer() {
        return new AccountContainer();
    }

    /**
     * Dagger resolves all seven arguments from the graph before calling this, so a missing binding
     * for any of them fails at compile time.
     */
    @Provides
    @ApplicationLevel
    public AccountManager provideAccountManager(MedicoverApiService medicoverApiService,
                                                MobileApiService mobileApiService,
                                                AccountContainer loginManager,
                                                TouchIDApiService touchIDApiService,
                                                RxBus rxBus,
                                                Profiles profiles,
                                                BasketDrugManager basketDrugManager) {
        return new AccountManager(medicoverApiService, mobileApiService, loginManager, touchIDApiService, rxBus, profiles, basketDrugManager);
    }

    @Provides
    @ApplicationLevel
    public Settings provideSettings(@ForApplication Context context) {
        return new Settings(context);
    }

    @Provides
    @ApplicationLevel
    public Profiles provideProfiles(@ForApplication Context context) {
        return new Profiles(context);
    }

    @Provides
    @ApplicationLevel
    public RxBus provideRxBus() {
        return RxBus.createSimple();
    }

    @Provides
    @ApplicationLevel
    public NotificationsStatus provideNotificationsStatus() {
        return new NotificationsStatus();
    }

    @Provides
    @ApplicationLevel
    FirebaseAnalytics provideFirebaseAnalytics() {
        // Receives the application object; scoping limits this to one call per component.
        return FirebaseAnalytics.getInstance(application);
    }
}
