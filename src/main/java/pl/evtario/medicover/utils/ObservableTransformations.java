package pl.evtario.medicover.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers shared by the screens' Rx chains.
 */
public class ObservableTransformations {

    /**
     * Subscribes (does the work) on the IO scheduler and delivers the results on Android's main
     * thread, so subscribers may touch views.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
