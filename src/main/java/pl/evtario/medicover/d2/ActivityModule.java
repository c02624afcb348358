package pl.evtario.medicover.d2;

import pl.evtario.medicover.base.BaseActivity;

/**
 * Activity-scope module of ActivityComponent, built around the BaseActivity passed to the
 * constructor. It binds nothing yet; the component keeps it for the activity's lifetime.
 */
@dagger.Module
@ActivityLevel
public class ActivityModule {
    private BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }
}
