/*
 * Shows the app regulations in a full-screen, untitled dialog and records the user's answer. On
 * each start it polls the shared account container once a second until the regulations address for
 * the current language exists. It then loads that address into the web view, labels the controls
 * in the same language and swaps the loading indicator for the page. Accepting stores the
 * acceptance flag and posts a ProceedWithLoginEvent for the login screen; refusing or failing to
 * load closes the activity with a toast.
 */
package pl.evtario.medicover.ui.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.events.ProceedWithLoginEvent;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RulesFragment extends BaseFragment {
    public static final String TAG = "RulesFragment";
    public static final String RX_WAIT_FOR_WEB_ADDRESSES = "RX_WAIT_FOR_WEB_ADDRESSES";

    /**
     * RULES_KEY is used when the current language is Polish, RULES_EN_KEY for any other language.
     */
    private static final String RULES_EN_KEY = "MobileApplicationRegulationsEn";
    private static final String RULES_KEY = "MobileApplicationRegulations";

    WebView webView;
    TextView title;
    TextView refuse;
    TextView accept;
    FrameLayout loadingIndicator;

    /**
     * Declared here as well, so this field hides the inherited one of the same name; the members
     * injector sets both.
     */
    @Inject
    AccountContainer accountContainer;
    @Inject
    Settings settings;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    {
        viewResId = R.layout.fragment_rules;
        transitionAnimationDisabled = true;
    }

    public static RulesFragment newInstance() {
        return new RulesFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        waitForWebAddresses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized each time the fragment resumes, so the dialog window fills the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // as the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void waitForWebAddresses() {

        // Emits one null item and completes; the item only serves as a tick for the check in
        // onNext.
        final Observable.OnSubscribe<Void> loader = new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        };

        // Polls every second until the regulations address is available
        Observable<Void> observable = Observable.create(loader)
                .compose(ObservableTransformations.<Void>applySchedulers())
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // Each completion re-subscribes one second later, so onNext runs once at
                        // start and then about every second.
                        return observable.delay(1, TimeUnit.SECONDS);
                    }
                });

        addSubscription(RX_WAIT_FOR_WEB_ADDRESSES, observable
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The rules cannot be shown, so the activity closes as on refusal; the
                        // rules stay unaccepted and are asked for on the next start.
                        dismiss();
                        getActivity().finish();
                        Toast.makeText(getContext(), getString(R.string.error_general), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        String key = LanguageUtils.isCurrentPL() ? RULES_KEY : RULES_EN_KEY;
                        if (accountContainer.getWebAddressByKey(key) != null) {
                            // Unsubscribing first stops further ticks, so bindData runs only once
                            // per subscription.
                            unsubscribe();
                            bindData();
                        }
                    }
                }));
    }

    private void bindData() {
        webView.getSettings().setDefaultFontSize(14);
        // Repeats the language choice made during polling, so the address loaded is the one found
        // non-null there.
        String key = LanguageUtils.isCurrentPL() ? RULES_KEY : RULES_EN_KEY;
        webView.loadUrl(accountContainer.getWebAddressByKey(key));

        title.setText(getString(LanguageUtils.isCurrentPL() ? R.string.regulations_title_pl
                : R.string.regulations_title_en));
        refuse.setText(getString(LanguageUtils.isCurrentPL() ? R.string.regulations_refuse_pl
                : R.string.regulations_refuse_en));
        accept.setText(getString(LanguageUtils.isCurrentPL() ? R.string.regulations_accept_pl
                : R.string.regulations_accept_en));

        hideLoading();
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }


    void onAcceptClick() {
        dismiss();
        // The flag is written before the event is posted, so the login screen's replayed click
        // passes the rules check.
        settings.IS_RULES_ACCEPTED.write(true);
        rxBus.post(new ProceedWithLoginEvent());
    }

    void onRefuseClick() {
        // Nothing is stored on refusal, so the next login click shows the rules again.
        dismiss();
        getActivity().finish();
        Toast.makeText(getContext(), getString(R.string.you_must_accept_rules), Toast.LENGTH_LONG).show();
    }


}
