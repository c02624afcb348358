// Stand-in for the RxPhoto library, which no registry serves: written from the app's calls, it
// starts the camera or the gallery and emits the Uri of the photo that comes back.
package com.github.syvanex.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.syvanex.lib.shared.TypeRequest;

import rx.Observable;
import rx.Subscriber;

public class RxPhoto {

    private static final String FRAGMENT_TAG = "RxPhotoRequest";

    private RxPhoto() {
    }

    /**
     * Emits the photo's Uri and completes, or completes empty when the user cancels. The camera
     * writes into a new MediaStore image, whose Uri is emitted; the gallery returns the picked
     * image's Uri. The context must belong to an activity, which receives the result.
     */
    public static Observable<Uri> requestUri(final Context context, final TypeRequest typeRequest) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(final Subscriber<? super Uri> subscriber) {
                final FragmentActivity activity = findActivity(context);
                if (activity == null) {
                    subscriber.onError(new IllegalStateException("RxPhoto needs an activity's context"));
                    return;
                }
                Runnable start = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            requestFragment(activity).start(typeRequest, subscriber);
                        } catch (RuntimeException e) {
                            subscriber.onError(e);
                        }
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    start.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(start);
                }
            }
        });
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

    /** Headless fragment that starts the camera or gallery and receives the result. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<Subscriber<? super Uri>> pending = new SparseArray<>();
        private final SparseArray<Uri> outputs = new SparseArray<>();
        private int nextRequestCode = 1;

        void start(TypeRequest typeRequest, Subscriber<? super Uri> subscriber) {
            Intent intent;
            Uri output = null;
            if (typeRequest == TypeRequest.CAMERA) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                output = requireContext().getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (output == null) {
                    throw new IllegalStateException("No place for the camera's photo");
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xFF + 1;
            pending.put(requestCode, subscriber);
            outputs.put(requestCode, output);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            Subscriber<? super Uri> subscriber = pending.get(requestCode);
            Uri output = outputs.get(requestCode);
            pending.remove(requestCode);
            outputs.remove(requestCode);
            if (output != null && resultCode != Activity.RESULT_OK) {
                // No photo was taken: the empty image made for it goes.
                requireContext().getContentResolver().delete(output, null, null);
            }
            if (subscriber == null || subscriber.isUnsubscribed()) {
                return;
            }
            Uri uri = output != null ? output : (data != null ? data.getData() : null);
            if (resultCode == Activity.RESULT_OK && uri != null) {
                subscriber.onNext(uri);
            }
            subscriber.onCompleted();
        }
    }
}
