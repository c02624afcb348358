// Stand-in for the RxPermissions library (RxJava 1 form), which no registry serves: written from
// the app's calls, it asks Android for the permissions and emits whether all of them are granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsRequest";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits one value, true when every permission is granted, then completes. Permissions not yet
     * granted are asked for through the activity behind the context; the answer is read back from
     * the platform once the request returns. Without an activity nothing can be asked, and the
     * current state is emitted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final FragmentActivity activity = findActivity(context);
                if (allGranted(context, permissions) || activity == null) {
                    subscriber.onNext(allGranted(context, permissions));
                    subscriber.onCompleted();
                    return;
                }
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        requestFragment(activity).ask(permissions, subscriber);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ask.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(ask);
                }
            }
        });
    }

    static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static RequestFragment requestFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that carries the requests and receives their answers. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<Subscriber<? super Boolean>> pending = new SparseArray<>();
        private final SparseArray<String[]> asked = new SparseArray<>();
        private int nextRequestCode = 1;

        void ask(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xFF + 1;
            pending.put(requestCode, subscriber);
            asked.put(requestCode, permissions);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An interrupted request comes back with empty arrays, so the permissions asked for are
            // checked again rather than the ones reported.
            Subscriber<? super Boolean> subscriber = pending.get(requestCode);
            String[] requested = asked.get(requestCode);
            pending.remove(requestCode);
            asked.remove(requestCode);
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.onNext(allGranted(requireContext(), requested));
                subscriber.onCompleted();
            }
        }
    }
}
