/*
 * Decides when to ask for an app rating and shows that request as a full-screen dialog whose popup
 * slides up from the bottom. shouldBeDisplayed reads three persisted settings, creating the dialog
 * restamps the prompt time and zeroes the launch counter, and each button writes settings before
 * dismissing.
 */
package pl.evtario.medicover.ui.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.RxBus;

public class RatingDialog extends BaseFragment {

    private static final int LAUNCHES_TO_NEXT_PROMPT = 5;
    private static final int DAYS_TO_NEXT_PROMPT = 2;


    private Settings settings;
    private View popup;

    /**
     * All three conditions must hold: the flag is set, now is strictly after the last prompt plus
     * two calendar days, and at least five launches were counted since then. A prompt stored at
     * 10:00 with 5 launches gives false at 09:59 two days later and true at 10:01. With only 4
     * launches the result stays false.
     */
    public static boolean shouldBeDisplayed(Context context) {
        Settings settings = new Settings(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(settings.LAST_RATING_PROMPT.read()));
        calendar.add(Calendar.DAY_OF_YEAR, DAYS_TO_NEXT_PROMPT);
        return settings.APP_NEEDS_RATING.read()
                && new Date().after(calendar.getTime())
                && settings.LAUNCHES_COUNT_SINCE_LAST_PROMPT.read() >= LAUNCHES_TO_NEXT_PROMPT;
    }

    public static final String TAG = "RatingDialog";

    @Inject
    RxBus rxBus;

    public static RatingDialog getInstance() {
        return new RatingDialog();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new Settings(getContext());
        // Both values are reset on creation, so every shown dialog restarts both waits, however it
        // is later closed.
        settings.LAST_RATING_PROMPT.write(Calendar.getInstance().getTimeInMillis());
        settings.LAUNCHES_COUNT_SINCE_LAST_PROMPT.write(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating, container);
        // The window gets no title bar, a transparent background and no dimming, and outside taps
        // are ignored, so only the inflated layout shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setDimAmount(0f);

        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarket();
                dismiss();
            }
        });

        view.findViewById(R.id.later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts the two-day wait from the moment of the tap rather than from when the
                // dialog was created.
                settings.LAST_RATING_PROMPT.write(Calendar.getInstance().getTimeInMillis());
                dismiss();
            }
        });

        view.findViewById(R.id.no_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag false, shouldBeDisplayed returns false whatever the time and
                // count.
                settings.APP_NEEDS_RATING.write(false);
                dismiss();
            }
        });

        popup = view.findViewById(R.id.popup);
        return view;
    }

    /**
     * Clears the flag first. It then tries the store app's market: link, and if no activity
     * handles it, opens the same package id as a web page.
     */
    private void openMarket() {
        settings.APP_NEEDS_RATING.write(false);
        String appPackageName = getContext().getApplicationContext().getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View sizes exist only after layout. The listener removes itself so that later layout
        // passes don't restart the slide-in.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Utils.removeOnGlobalLayoutListener(view, this);
                proceedWithAnimation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void proceedWithAnimation() {
        // Starts the popup's top at the root's bottom edge. With a root 1920 px high and the popup
        // at y 600, the offset is 1320, animated to 0 over 500 ms after a 200 ms delay. The
        // overshoot carries it briefly past its rest position.
        float popupTranslationY = getView().getHeight() - popup.getY();
        popup.setTranslationY(popupTranslationY);
        popup.animate().translationY(0).setDuration(500).setStartDelay(200).setInterpolator(new OvershootInterpolator()).start();
    }
}
