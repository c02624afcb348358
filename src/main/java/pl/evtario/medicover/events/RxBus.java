package pl.evtario.medicover.events;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Application-wide event bus on RxJava 1. An event posted reaches only the subscribers present at
 * that moment; nothing is replayed to later ones. Posting from any thread is safe.
 */
public class RxBus {

    private final Subject<Object, Object> bus;

    private RxBus(Subject<Object, Object> bus) {
        this.bus = bus;
    }

    /**
     * A bus that hands every event to its current subscribers, in posting order.
     */
    public static RxBus createSimple() {
        return new RxBus(new SerializedSubject<>(PublishSubject.create()));
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The posted events that are instances of eventClass, as that type. Events are delivered on
     * the posting thread.
     */
    public <T> Observable<T> observeEvents(Class<T> eventClass) {
        return bus.ofType(eventClass);
    }
}
