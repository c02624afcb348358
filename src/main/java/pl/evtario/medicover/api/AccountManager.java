/*
 * Manages a signed-in session: it turns a login result into stored account state, then starts
 * background requests that fill in personal data, avatar, agreements, tags, web addresses and
 * dependent profiles. Each request runs as an RxJava observable composed with the shared
 * schedulers. Results are written into the shared AccountContainer and announced as events on
 * RxBus, so callers listen for events rather than receiving return values. Most fetches need a
 * login method to have stored credentials and a login response first. Several read the container's
 * dependent-profile mode to pick which MRN or storage slot to use. Logout clears the drug basket,
 * the container and WebView cookies.
 */
package pl.evtario.medicover.api;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;

import pl.evtario.medicover.Profiles;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.medicover.request.UserCredentials;
import pl.evtario.medicover.api.medicover.response.AvatarResponse;
import pl.evtario.medicover.api.medicover.response.LoginResponse;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.medicover.response.WebAddress;
import pl.evtario.medicover.api.mobile.request.GetDependentPatientProfilesRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonalDataRequest;
import pl.evtario.medicover.api.mobile.response.DependentPatientProfile;
import pl.evtario.medicover.api.mobile.response.GetDependentPatientProfilesResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonalDataResponse;
import pl.evtario.medicover.api.mobile.response.TouchIDRegisterResponse;
import pl.evtario.medicover.api.mobile.response.UserTags;
import pl.evtario.medicover.api.patients.request.GetAnemicTokenRequest;
import pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse;
import pl.evtario.medicover.base.BaseActivity;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ApplicationLevel;
import pl.evtario.medicover.events.DependentProfileChangedEvent;
import pl.evtario.medicover.events.LoadingAvatarFinished;
import pl.evtario.medicover.events.LoadingDependentPatientProdilesFinished;
import pl.evtario.medicover.events.LoadingPersonalDataFinished;
import pl.evtario.medicover.events.LoginFinishedEvent;
import pl.evtario.medicover.events.RxBus;
import pl.evtario.medicover.events.TouchIDCheckedChanged;
import pl.evtario.medicover.ui.drugs.New.BasketDrugManager;
import pl.evtario.medicover.utils.JacksonMapper;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Single entry point for session actions; it holds no session data itself, reading and writing
 * everything through accountContainer so other components see the same state.
 */
@ApplicationLevel
public class AccountManager {
    private static final String TAG = "AccountManager";
    private MedicoverApiService medicoverApiService;
    private MobileApiService mobileApiService;
    /**
     * Shared session store read and written by nearly every method here; which MRN and which
     * personal-data slot are used depends on its dependent-profile mode.
     */
    private AccountContainer accountContainer;
    private TouchIDApiService touchIDApiService;
    /**
     * Outcomes are delivered as bus events, including failures posted as events carrying null.
     */
    private RxBus rxBus;
    private Profiles profiles;
    private BasketDrugManager basketDrugManager;


    @Inject
    public AccountManager(MedicoverApiService medicoverApiService, MobileApiService mobileApiService,
                          AccountContainer accountContainer, TouchIDApiService touchIDApiService,
                          RxBus rxBus, Profiles profiles, BasketDrugManager basketDrugManager) {
        this.medicoverApiService = medicoverApiService;
        this.mobileApiService = mobileApiService;
        this.accountContainer = accountContainer;
        this.touchIDApiService = touchIDApiService;
        this.rxBus = rxBus;
        this.profiles = profiles;
        this.basketDrugManager = basketDrugManager;
    }

    /**
     * Completes a login from a callback string of key=value pairs, checks its state against the
     * expected one, then stores claims from the access token. On any exception, including a
     * missing state key making the comparison throw, the catch posts LoginFinishedEvent(null) so
     * listeners always get an answer.
     */
    public void loginUser(final BaseActivity baseActivity, String callbackParams, String state) {
        try {
            String accessToken;
            String sub;
            String personId;
            String ticketId;
            String sec_ticket;
            boolean isMediPartner;
            String iss;
            String aud;
            // Parse key=value pairs of the login callback
            HashMap<String, String> params = new HashMap<>();
            // For "a=1&state=xy&access_token=t" the map becomes {a=1, state=xy, access_token=t};
            // values are not URL-decoded, an empty value is kept as "", and a repeated key keeps
            // its last value.
            Matcher matcher = Pattern.compile("([^&=]+)=([^&]*)").matcher(callbackParams);
            while (matcher.find())
                params.put(matcher.group(1), matcher.group(2));

            if (!params.get("state").equals(state)) {
                Log.e(TAG, "wrong state value");
                rxBus.post(new LoginFinishedEvent(null));
                return;
            }

            accessToken = params.get("access_token");

            // The builder here only decodes the token into its claims; the claims are then read by
            // name.
            JwtClaims claims = new JwtConsumerBuilder()
                    .setSkipSignatureVerification()
                    .setSkipDefaultAudienceValidation()
                    .setSkipAllValidators()
                    .build()
                    .processToClaims(accessToken);
            sub = claims.getStringClaimValue("sub");
            personId = claims.getStringClaimValue("cis_personid");
            ticketId = claims.getStringClaimValue("cis_ticketid");
            sec_ticket = claims.getStringClaimValue("cis_sec_ticketid");
            String mp = claims.getStringClaimValue("cis_is_medipartner");
            // Any value other than the exact string "False" counts as a MediPartner; for example
            // "false" gives true.
            isMediPartner = !mp.equals("False");
            iss = claims.getStringClaimValue("iss");
            aud = claims.getStringClaimValue("aud");
            String simpleLogin = claims.getStringClaimValue("cis_is_simple_login");


            // The value is lower-cased and trimmed, so " True " counts as simple login. A simple
            // login posts success with the token and returns before the token, login response or
            // credentials are stored and before any follow-up fetch.
            accountContainer.setSimpleLogin(simpleLogin.toLowerCase().trim().equals("true"));
            if (this.accountContainer.isSimpleLogin()) {
                rxBus.post(new LoginFinishedEvent(accessToken));
                return;
            }

            String cis_must_change_pwd = claims.getStringClaimValue("cis_must_change_pwd");
            accountContainer.setMustChangePassword(cis_must_change_pwd.toLowerCase().trim().equals("true"));

            LoginResponse loginResponse = new LoginResponse();
            // Credentials are built from the token's subject with an empty second value; the
            // subject is also the MRN passed to getPersonalData below.
            UserCredentials userCredentials = new UserCredentials(sub, "");
            loginResponse.setPersonId(personId);
            loginResponse.setSec_ticketId(sec_ticket);
            loginResponse.setMediPartner(isMediPartner);
            loginResponse.setTicketId(ticketId);
            loginResponse.setIss(iss);
            loginResponse.setAud(aud);

            // These three values must be stored before the fetches below, which check for
            // credentials and a login response and read the ticket ID and MRN from them.
            accountContainer.setToken(accessToken);
            accountContainer.setLoginResponse(loginResponse);
            accountContainer.setUserCredentials(userCredentials);

            // Success is posted before the follow-up fetches, which complete later and post their
            // own events.
            rxBus.post(new LoginFinishedEvent(accessToken));
            getPersonalData(sub);
            getAvatar();
            getPersonalAgreements();
            getUserTags();
            getWebAddressesRestricted();
            getDependentPatientProfiles();
            // The basket is cleared for the MRN chosen by the current profile mode, so this reads
            // dependent-mode state already in the container.
            basketDrugManager.clearBasketItems(this.getPatientMRNBasedOnMode());
            Utils.trackAFEvent(baseActivity, "af_login", null);
        } catch (Exception e) {
            e.printStackTrace();
            rxBus.post(new LoginFinishedEvent(null));
        }
    }

    /**
     * Logs in with credentials through the API and expects a JWT string back. Unlike the callback
     * login, it does not fetch dependent profiles or clear the basket; retries are governed by the
     * activity's shared retry logic.
     */
    public void loginUser(final BaseActivity baseActivity, UserCredentials userCredentials) {
        accountContainer.setUserCredentials(userCredentials);

        medicoverApiService.login(accountContainer.getUserCredentials())
                .compose(ObservableTransformations.<String>applySchedulers())
                .retryWhen(BaseFragment.getRetryLogic(baseActivity))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoginFinishedEvent(null));
                    }

                    @Override
                    public void onNext(String token) {
                        try {
                            // For a token "h.p.s", split[1] is the payload "p", decoded as
                            // URL-safe Base64 and mapped as JSON to a LoginResponse. A token with
                            // no dot throws here and is reported as a failed login.
                            String[] split = token.split("\\.");
                            String segment = split[1];
                            byte[] bytes = Base64.decode(segment, Base64.URL_SAFE);
                            String login_response = new String(bytes, "UTF-8");
                            // The token is stored before the payload is mapped, so it stays stored
                            // even if mapping fails and the failure event is posted.
                            accountContainer.setToken(token);
                            accountContainer.setLoginResponse(JacksonMapper.fromString(login_response, LoginResponse.class));
                        } catch (Exception e) {
                            rxBus.post(new LoginFinishedEvent(null));
                            return;
                        }
                        rxBus.post(new LoginFinishedEvent(token));
                        // Personal data is requested for the MRN from the credentials passed in,
                        // which were stored before the request was sent.
                        getPersonalData(accountContainer.getUserCredentials().getMrn());
                        getAvatar();
                        getPersonalAgreements();
                        getUserTags();
                        getWebAddressesRestricted();
                    }
                });
    }

    /**
     * Registers the device for fingerprint login; only a response with a non-null, non-empty UUID
     * links it to the current user's MRN and posts a checked-changed event, and errors are
     * dropped.
     */
    public void registerTouchIDForDevice(final String deviceId) {
        touchIDApiService.registerTouchIDForDevice(deviceId).compose(ObservableTransformations.<TouchIDRegisterResponse>applySchedulers())
                .subscribe(new Subscriber<TouchIDRegisterResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TouchIDRegisterResponse touchIDRegisterResponse) {
                        if (touchIDRegisterResponse.getUuid() != null && !touchIDRegisterResponse.getUuid().isEmpty()) {
                            profiles.linkTouchIDToProfile(accountContainer.getUserCredentials().getMrn());
                            rxBus.post(new TouchIDCheckedChanged(true));
                        }
                    }
                });
    }

    /**
     * Unregisters the device and unlinks fingerprint login from the profile whenever onNext runs;
     * showToast only decides whether the unchecked event is posted. Errors are dropped.
     */
    public void unregisterTouchIDForDevice(String deviceId, final boolean showToast) {
        touchIDApiService.unregisterTouchIDForDevice(deviceId).compose(ObservableTransformations.<Void>applySchedulers())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        profiles.unlinkTouchID();
                        if (showToast)
                            rxBus.post(new TouchIDCheckedChanged(false));
                    }
                });
    }

    /**
     * Switches the session to a dependent profile by fetching a token for it and updating the
     * container and the passed views. A null profile does nothing at all, leaving the loading
     * indicators as they are.
     */
    public void getAnemicTokenForDependentProfile(final DependentPatientProfile dependentPatientProfile, final View menuProfilLayout,
                                                  final BaseActivity activity, final View loadingIndicator, final View loadingIndicatiorLayout,
                                                  final RecyclerView dependentProfilesList, final View dependentProfilesLayout) {
        if (dependentPatientProfile != null) {
            GetAnemicTokenRequest getAnemicTokenRequest = GetAnemicTokenRequest.builder()
                    .userName(Long.toString(dependentPatientProfile.getProfileDependent()))
                    .realm("CIS_MCOV")
                    .build();
            touchIDApiService.getAnemnicToken(getAnemicTokenRequest).compose(ObservableTransformations.<GetAnemicTokenResponse>applySchedulers())
                    .retryWhen(BaseFragment.getRetryLogic(activity))
                    .subscribe(new Subscriber<GetAnemicTokenResponse>() {
                        @Override
                        public void onCompleted() {
                            // The indicators are hidden on completion, error and next alike, so
                            // they never stay on screen after the request ends.
                            loadingIndicator.setVisibility(View.GONE);
                            loadingIndicatiorLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "error changing profile", e);
                            loadingIndicator.setVisibility(View.GONE);
                            loadingIndicatiorLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(GetAnemicTokenResponse anemicTokenResponse) {
                            // The token, dependent mode and selected profile are all set before
                            // the event is posted, so listeners already see the new profile when
                            // they react.
                            accountContainer.setAnemicToken(anemicTokenResponse.getUserToken());
                            accountContainer.setDependentProfileMode(true);
                            accountContainer.setSelectedDependentProfile(dependentPatientProfile);
                            // With one item the profile list is hidden and with two or more it is
                            // shown, based on the adapter's current item count.
                            if (dependentProfilesList.getAdapter().getItemCount() <= 1) {
                                dependentProfilesLayout.setVisibility(View.GONE);
                            } else {
                                dependentProfilesLayout.setVisibility(View.VISIBLE);
                            }
                            dependentProfilesList.invalidate();

                            loadingIndicator.setVisibility(View.GONE);
                            loadingIndicatiorLayout.setVisibility(View.GONE);
                            rxBus.post(new DependentProfileChangedEvent());
                        }
                    });

        }
    }

    /**
     * Fetches a token for every stored dependent profile, then that profile's avatar. It returns
     * at once when no profiles response is stored or its list is null or empty.
     */
    public void getAllAnemicTokens() {
        if (this.accountContainer.getGetDependentPatientProfilesResponse() == null)
            return;

        if (this.accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles() == null ||
                this.accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles().size() <= 0)
            return;

        // Profiles are handled concurrently through flatMap, and a profile whose request keeps
        // failing emits nothing without stopping the others.
        Observable.from(this.accountContainer.getGetDependentPatientProfilesResponse().getPatientProfiles())
                .flatMap(new Func1<DependentPatientProfile, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final DependentPatientProfile dependentPatientProfile) {
                        GetAnemicTokenRequest getAnemicTokenRequest = GetAnemicTokenRequest.builder()
                                .userName(Long.toString(dependentPatientProfile.getProfileDependent()))
                                .realm("CIS_MCOV")
                                .build();

                        // Each attempt times out after 2000 ms and retry(5) resubscribes up to
                        // five more times, so one profile makes at most six attempts before its
                        // error becomes null.
                        return touchIDApiService.getAnemnicToken(getAnemicTokenRequest)
                                .timeout(2000, TimeUnit.MILLISECONDS)
                                .retry(5)
                                .onErrorReturn(new Func1<Throwable, GetAnemicTokenResponse>() {
                                    @Override
                                    public GetAnemicTokenResponse call(Throwable throwable) {
                                        return null;
                                    }
                                })
                                .filter(new Func1<GetAnemicTokenResponse, Boolean>() {
                                    @Override
                                    public Boolean call(GetAnemicTokenResponse getAnemicTokenResponse) {
                                        // Drops the null that stands for a failed profile, so
                                        // later steps only see real responses.
                                        return getAnemicTokenResponse != null;
                                    }
                                })
                                .flatMap(new Func1<GetAnemicTokenResponse, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(GetAnemicTokenResponse getAnemicTokenResponse) {
                                        // The token is written onto the profile object held in the
                                        // container's list, changing that shared list in place.
                                        dependentPatientProfile.setAnemicToken(getAnemicTokenResponse.getUserToken());
                                        getAvatarForDependentProfile(getAnemicTokenResponse.getUserToken(), dependentPatientProfile);
                                        return Observable.just(true);
                                    }
                                });
                    }
                })
                .compose(ObservableTransformations.<Boolean>applySchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The finished event is posted once per profile that got a token, not once
                        // for the whole batch.
                        rxBus.post(new LoadingDependentPatientProdilesFinished());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Loads the user's dependent profiles and then their tokens. Without credentials or a login
     * response it posts the finished event immediately, so waiting screens are not left hanging.
     */
    public void getDependentPatientProfiles() {
        if (accountContainer.getUserCredentials() == null || accountContainer.getLoginResponse() == null) {
            rxBus.post(new LoadingDependentPatientProdilesFinished());
            return;
        }

        GetDependentPatientProfilesRequest getDependentPatientProfilesRequest =
                GetDependentPatientProfilesRequest.builder()
                        .notes(null)
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .mrn(Long.parseLong(accountContainer.getUserCredentials().getMrn()))
                        .build();
        mobileApiService.getDependentPatientProfiles(getDependentPatientProfilesRequest)
                .compose(ObservableTransformations.<GetDependentPatientProfilesResponse>applySchedulers())
                .subscribe(new Subscriber<GetDependentPatientProfilesResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoadingDependentPatientProdilesFinished());

                    }

                    @Override
                    public void onNext(GetDependentPatientProfilesResponse getDependentPatientProfilesResponse) {
                        // The response is stored first because getAllAnemicTokens reads the
                        // profiles back from the container.
                        accountContainer.setGetDependentPatientProfilesResponse(getDependentPatientProfilesResponse);
                        getAllAnemicTokens();
                        rxBus.post(new LoadingDependentPatientProdilesFinished());
                    }
                });
    }

    /**
     * Loads personal data for the MRN of the current mode and stores it in the dependent slot
     * whatever the mode. Nothing is posted, and errors are dropped.
     */
    public void getDependentPersonalDataResponse() {
        mobileApiService.getPersonalData(new GetPersonalDataRequest("", this.getPatientMRNBasedOnMode(),
                accountContainer.getLoginResponse().getTicketId(), true))
                .compose(ObservableTransformations.<GetPersonalDataResponse>applySchedulers())
                .subscribe(new Subscriber<GetPersonalDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetPersonalDataResponse getPersonalDataResponse) {
                        accountContainer.setGetDependentPersonalDataResponse(getPersonalDataResponse);
                        if (getPersonalDataResponse != null) {
                            // The dependent's date of birth is turned into milliseconds and
                            // checked against the container's over-18 rule.
                            accountContainer.setDependentOver18(accountContainer.checkAgeOver18(getPersonalDataResponse.getDateOfBirth().getTime()));
                        }
                    }
                });
    }

    /**
     * In dependent mode this needs a selected profile and returns its dependent number as a
     * string, for example 12345 gives "12345"; otherwise it returns the MRN from the stored
     * credentials.
     */
    public String getPatientMRNBasedOnMode() {
        if (accountContainer.isDependentProfileMode())
            return Long.toString(accountContainer.getSelectedDependentProfile().getProfileDependent());
        else
            return accountContainer.getUserCredentials().getMrn();
    }

    /**
     * Loads personal data for the given MRN; the event carries the response, or null when login
     * data is missing or the request fails.
     */
    public void getPersonalData(String mrn) {
        if (accountContainer.getUserCredentials() == null || accountContainer.getLoginResponse() == null) {
            rxBus.post(new LoadingPersonalDataFinished(null));
            return;
        }
        mobileApiService.getPersonalData(new GetPersonalDataRequest("", mrn,
                accountContainer.getLoginResponse().getTicketId(), true))
                .compose(ObservableTransformations.<GetPersonalDataResponse>applySchedulers())
                .subscribe(new Subscriber<GetPersonalDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoadingPersonalDataFinished(null));
                    }

                    @Override
                    public void onNext(GetPersonalDataResponse getPersonalDataResponse) {
                        // The slot is chosen by the mode when the response arrives, not when the
                        // request was sent.
                        if (accountContainer.isDependentProfileMode()) {
                            accountContainer.setGetDependentPersonalDataResponse(getPersonalDataResponse);
                        } else {
                            accountContainer.setGetPersonalDataResponse(getPersonalDataResponse);
                        }
                        rxBus.post(new LoadingPersonalDataFinished(getPersonalDataResponse));
                    }
                });
    }

    /**
     * Fetches the avatar for a dependent using that dependent's token, then sets its URL on the
     * profile object in place and posts the profiles event so lists can redraw. Errors are
     * dropped.
     */
    public void getAvatarForDependentProfile(String anemicToken, final DependentPatientProfile dependentPatientProfile) {
        if (anemicToken == null && dependentPatientProfile == null)
            return;

        this.medicoverApiService.getDependentAvatar(anemicToken)
                .compose(ObservableTransformations.<AvatarResponse>applySchedulers())
                .subscribe(new Subscriber<AvatarResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AvatarResponse avatarResponse) {
                        dependentPatientProfile.setAvatarUrl(avatarResponse.getUrl());
                        rxBus.post(new LoadingDependentPatientProdilesFinished());
                    }
                });
    }

    public void getAvatar() {
        if (accountContainer.getUserCredentials() == null) {
            rxBus.post(new LoadingAvatarFinished(null, false));
            return;
        }
        medicoverApiService.getAvatar().compose(ObservableTransformations.<AvatarResponse>applySchedulers())
                .subscribe(new Subscriber<AvatarResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoadingAvatarFinished(null, false));
                    }

                    @Override
                    public void onNext(AvatarResponse avatarResponse) {
                        // Listeners are notified when there was no earlier avatar, it had no
                        // last-modified value, or the value changed; an equal last-modified gives
                        // false. The old response must be read before the next line replaces it.
                        boolean shouldNotifyObservers = accountContainer.getAvatarResponse() == null || accountContainer.getAvatarResponse().getLastModified() == null || !accountContainer.getAvatarResponse().getLastModified().equals(avatarResponse.getLastModified());
                        accountContainer.setAvatarResponse(avatarResponse);
                        rxBus.post(new LoadingAvatarFinished(avatarResponse, shouldNotifyObservers));
                    }
                });
    }
    /**
     * Loads the user's agreements into the container. When no credentials are stored it returns
     * quietly, without posting any event.
     */
    public void getPersonalAgreements() {
        if (accountContainer.getUserCredentials() == null) {
            return;
        }
        medicoverApiService.getPersonalAgreements()
                .compose(ObservableTransformations.<List<PersonalAgreement>>applySchedulers())
                .subscribe(new Subscriber<List<PersonalAgreement>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoadingAvatarFinished(null, false));
                    }

                    @Override
                    public void onNext(List<PersonalAgreement> personalAgreements) {
                        accountContainer.setPersonalAgreements(personalAgreements);
                    }
                });
    }

    /**
     * Loads the user's tag assignment into the container. It is skipped quietly without
     * credentials, and errors are dropped.
     */
    public void getUserTags() {
        if (accountContainer.getUserCredentials() == null) {
            return;
        }
        medicoverApiService.getTagAssignment().compose(ObservableTransformations.<UserTags>applySchedulers())
                .subscribe(new Subscriber<UserTags>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserTags userTags) {
                        accountContainer.setUserTags(userTags);
                    }
                });
    }

    /**
     * Fetches web addresses at most once per stored list: any non-null list, even an empty one,
     * counts as already loaded.
     */
    public void getWebAddresses() {
        if (accountContainer.getWebAddresses() != null) {
            return;
        }
        this.medicoverApiService
                .getWebAddresses()
                .compose(ObservableTransformations.<List<WebAddress>>applySchedulers())
                .subscribe(new Subscriber<List<WebAddress>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoadingAvatarFinished(null, false));
                    }

                    @Override
                    public void onNext(List<WebAddress> webAddresses) {
                        accountContainer.setWebAddresses(webAddresses);
                    }
                });
    }

    /**
     * Same once-only caching as getWebAddresses, applied to the restricted address list.
     */
    public void getWebAddressesRestricted() {
        if (accountContainer.getWebAddressesRestricted() != null) {
            return;
        }
        this.medicoverApiService
                .getWebAddressesRestricted()
                .compose(ObservableTransformations.<List<WebAddress>>applySchedulers())
                .subscribe(new Subscriber<List<WebAddress>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBus.post(new LoadingAvatarFinished(null, false));
                    }

                    @Override
                    public void onNext(List<WebAddress> webAddresses) {
                        accountContainer.setWebAddressesRestricted(webAddresses);
                    }
                });
    }

    /**
     * Clears the basket before the container's logout runs, because the MRN lookup reads the
     * container; cookies are cleared last.
     */
    @SuppressWarnings("deprecation")
    public void logoutUser(Context context) {
        if (basketDrugManager != null) {
            basketDrugManager.clearBasketItems(this.getPatientMRNBasedOnMode());
        }
        accountContainer.logout();
        clearCookies(context);
    }

    /**
     * Removes all WebView cookies. It is static, so it can run without an AccountManager instance.
     */
    public static void clearCookies(Context context) {
        // From API 22 the async remove plus flush writes the change to storage; older versions
        // wrap the removal in CookieSyncManager start, stop and sync calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
