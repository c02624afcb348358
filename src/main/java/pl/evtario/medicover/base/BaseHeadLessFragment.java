/*
 * Base dialog fragment that injects itself from its host activity's component on attach and keeps
 * a name-keyed map of RxJava subscriptions. Subclasses implement inject to pull their
 * dependencies, and the host must be a BaseActivity or attach throws. Adding a subscription under
 * a name unsubscribes and replaces any earlier one with that name. onStop unsubscribes and forgets
 * all of them, so work started in onStart lasts only while the fragment is started.
 */
package pl.evtario.medicover.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.RxBus;

import rx.Subscription;

public abstract class BaseHeadLessFragment extends DialogFragment {
    @Inject
    protected RxBus rxBus;
    @Inject
    AccountContainer accountContainer;
    private Map<String, Subscription> subscriptions = new HashMap<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            inject(((BaseActivity) context).getComponent());
        } else {
            throw new IllegalStateException("This view should be attached to Activity instance implementing ActivityComponentProvider");
        }
    }

    protected abstract void inject(ActivityComponent component);

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeAllSubscriptions();
    }

    protected void removeAllSubscriptions() {
        try {
            // If any unsubscribe throws, the loop stops, the exception is dropped and the map
            // keeps its entries.
            for (Subscription sub : subscriptions.values()) {
                sub.unsubscribe();
            }
            subscriptions.clear();
        } catch (Exception ignore) {
        }
    }

    public void addSubscription(String name, Subscription subscription){

        Subscription current = subscriptions.get(name);

        if(current != null) {
            current.unsubscribe();
            subscriptions.remove(name);
        }

        subscriptions.put(name, subscription);
    }

    protected void cancelSubscription(String name){
        Subscription sub = subscriptions.get(name);

        if(sub != null) {
            sub.unsubscribe();
            subscriptions.remove(name);
        }
    }

    /**
     * Reports only whether the name has an entry; an entry leaves the map only through
     * cancelSubscription, replacement by addSubscription or removeAllSubscriptions.
     */
    protected boolean isSubscribed(String name){
        Subscription subscription = subscriptions.get(name);

        return subscription != null;
    }


}
