/*
 * Root Dagger component assembled from ApplicationModule and NetworkModule. It injects the
 * application object, CalendarService, BeaconService and NetworkReceiver, and creates the activity
 * subcomponent.
 */
package pl.evtario.medicover.d2;

import dagger.Component;

import pl.evtario.medicover.BeaconService;
import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.MedicoverApplication;
import pl.evtario.medicover.utils.NetworkReceiver;

@Component(modules = {ApplicationModule.class, NetworkModule.class})
@ApplicationLevel
public interface ApplicationComponent {
    // Each call returns a new ActivityComponent that shares this component's @ApplicationLevel
    // instances.
    ActivityComponent extendToActivity(ActivityModule activityModule);
    void inject(CalendarService calendarService);
    void inject(MedicoverApplication medicoverApplication);
    void inject(BeaconService beaconService);

    void inject(NetworkReceiver networkReceiver);
}
