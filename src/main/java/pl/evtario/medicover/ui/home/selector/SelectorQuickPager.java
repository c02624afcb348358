/*
 * Builds a screen of booking cards from a selected-group response and keeps those cards current
 * with several background requests. Sections are sorted by their order, and only sections of type
 * 1 produce cards. Each setting becomes one card chosen by its medical problem type: symptom
 * checker, chat or video, telemedicine booking, last-minute visit, or phone call. Once the cards
 * exist, availability and free-slot requests find them in mainLayout by tag or by id and fill them
 * in. A Book tap prices the stored slot, then runs a chain of limit checks over the person's
 * existing appointments to choose between rescheduling one of them and a plain booking
 * confirmation. Fields such as channelsAvailability, lastFreeSlot, teleFreeSlot, firstEndDate,
 * personData and conscienceDoctors carry data between these asynchronous steps.
 */
package pl.evtario.medicover.ui.home.selector;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.util.ISO8601DateFormat;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.medicover.request.AppointmentDailyLimitRequest;
import pl.evtario.medicover.api.medicover.request.PriceForServiceRequest;
import pl.evtario.medicover.api.medicover.request.RescheduleRequest;
import pl.evtario.medicover.api.medicover.request.RescheduleSearchRequest;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.ChannelsAvailabilityResponse;
import pl.evtario.medicover.api.medicover.response.GetChatAvailabilityResponse;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.mobile.request.GetFreeSlotsRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.request.LoadPersonDataRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.ConscienceDoctor;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.base.BackPressHandler;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.activity.MainActivity;
import pl.evtario.medicover.ui.dialogs.YesNoMessageDialog;
import pl.evtario.medicover.ui.home.New.ChannelType;
import pl.evtario.medicover.ui.pfm.MolWebViewFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookAdHocFragment;
import pl.evtario.medicover.ui.visits.ConfirmBookFragment;
import pl.evtario.medicover.ui.visits.PlanVisitListFragment;
import pl.evtario.medicover.ui.visits.RescheduleFragment;
import pl.evtario.medicover.ui.visits.holder.ExceededModel;
import pl.evtario.medicover.utils.ConfigUtils;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.utils.ObservableTransformations;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SelectorQuickPager extends BaseFragment implements BackPressHandler {

    private static final String TAG = "SelectorQuickPager";

    /**
     * Read from the "keyword" argument in onCreate.
     */
    private String keyword;
    /**
     * Region chosen by the caller. It is the only region in the last-minute search and the first
     * region in the telemedicine search. The other-term screens get it as a long and, cast to int,
     * in their Filters. The new-slot limit checks get it as a decimal string.
     */
    private long regionId;
    /**
     * Sent as the group name in every analytics bundle this screen builds, so each card's
     * analytics events can be grouped by the screen they came from.
     */
    private String toolbarTitle;
    /**
     * Unwrapped from the arguments in onCreate and passed to bindData on every onStart. bindData
     * sorts its section and setting lists in place, so this object is changed by rendering.
     */
    private GetSelectedGroupResponse currentSelectedGroupResponse;
    /**
     * Written by getConscienceClauseDoctors, which stores null if the request fails. Both
     * confirmation screens receive it, so it may still be null if the user books before the
     * request answers.
     */
    private List<ConscienceDoctor> conscienceDoctors;
    private LayoutInflater layoutInflater;
    /**
     * Set only when loadPersonData succeeds. It is passed unchanged to the confirmation fragments
     * and can still be null at that point.
     */
    private PersonData personData;
    private String chatBaseName = "", chatBaseNameOther = "";
    /**
     * End of the first telemedicine search window, set by the three-argument getFreeSlot. The
     * paging search measures its stop bound from this value, so it has to be set before any paged
     * window runs.
     */
    private Date firstEndDate = new Date();
    /**
     * Starts as today's midnight when the fragment is built. Each paged telemedicine search then
     * overwrites it with the start of its own window.
     */
    private Date startingDate = getDateWithoutTimeUsingCalendar();
    /**
     * Stays null until getAdditionalInfoForPopups answers, and is set back to null when that
     * request fails.
     */
    private AppointmentBookNotificationsResponse[] popupsList = null;
    /**
     * Rebuilt on every other-term tap from the second button's specialties, for example
     * ["101","205"] gives {101, 205}, and then handed to PlanVisitListFragment. A later tap on
     * another card replaces the whole array.
     */
    private long[] mappedSpecialties = new long[0];
    /**
     * Set by onPlanClicked: true for the telemedicine Book button and false for the last-minute
     * one. tryDoRescheduleVisit reads it later to choose the dialog strings, and it is passed to
     * the confirmation and reschedule fragments.
     */
    boolean isPhoneVisit;
    /**
     * First slot returned by the last-minute search. The last-minute Book button passes it to
     * onPlanClicked. It stays null until a search returns at least one slot.
     */
    GetFreeSlotsResponse lastFreeSlot;
    /**
     * First slot found by either telemedicine search, the direct one or any paged window. The
     * telemedicine Book button hands it to onPlanClicked.
     */
    GetFreeSlotsResponse teleFreeSlot;
    private SurveyStatusResponse surveyStatusResponse = null;
    /**
     * Channel availability of every section of type 1, newest first. The chat card's Book button
     * looks its channel up here by telemedicine speciality id.
     */
    ChannelsAvailabilityResponse channelsAvailability;


    /**
     * Parent of every card. bindData empties and refills it, and the asynchronous callbacks look
     * cards up inside it by view id or by tag, so the cards must be added before those answers
     * arrive.
     */
    LinearLayout mainLayout;
    /**
     * showLoading hides this whole list and hideLoading shows it again, so it is hidden while any
     * of the screen-wide requests is running.
     */
    ScrollView scrollView;
    /**
     * Screen-wide progress view that works with scrollView. The paged telemedicine search uses a
     * separate indicator inside its own card instead.
     */
    View loadingIndicator;
    SelectorQuickPager currentFragment;
    /**
     * Holds only the most recently shown tooltip. onDestroy and backPressed dismiss through this
     * field.
     */
    SimpleTooltip simpleTooltip = null;
    /**
     * Subscription of the chain built in tryDoRescheduleVisit. It is kept here directly rather
     * than registered with addSubscription. Each call replaces the previous value.
     */
    private Subscription rescheduleCheck;

    /**
     * Both services are filled by component.inject(this) in inject(). mobileApiService serves free
     * slots, appointments, person data and doctor lists; the other service serves channel
     * availability, prices, limits and synchronized appointment search.
     */
    @Inject MobileApiService mobileApiService;
    @Inject MedicoverApiService medicoverApiService;


    /**
     * Public no-argument constructor used by newInstance. It sets the layout resource and turns
     * off the transition animation through fields inherited from BaseFragment.
     */
    public SelectorQuickPager() {
        super();
        this.viewResId = R.layout.pager_quick_selector;
        this.transitionAnimationDisabled = true;

    }

    /**
     * Packs the four inputs into the argument Bundle. The group response is wrapped with Parcels,
     * so the fragment can be rebuilt from its arguments. The keys written here must match the ones
     * onCreate reads.
     */
    public static SelectorQuickPager newInstance(String keyword, long regionId, String toolbarTitle, GetSelectedGroupResponse selectedGroupResponse) {
        SelectorQuickPager selectorPager = new SelectorQuickPager();

        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putLong("regionId", regionId);
        args.putString("toolbarTitle", toolbarTitle);
        args.putParcelable("selectedGroup", Parcels.wrap(selectedGroupResponse));

        selectorPager.setArguments(args);

        return selectorPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Self-reference stored on creation.
        currentFragment = this;

        // Precondition: the fragment was created through newInstance. Without arguments, args is
        // null and the reads below fail.
        Bundle args = getArguments();
        keyword = args.getString("keyword");
        regionId = args.getLong("regionId");
        toolbarTitle = args.getString("toolbarTitle");
        // Parcels.unwrap reverses the wrap done in newInstance and gives back the group response
        // object.
        currentSelectedGroupResponse = Parcels.unwrap(args.getParcelable("selectedGroup"));

        // Single inflater used by bindData for every card, taken from the context that is
        // available by onCreate.
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Three independent requests start here. Their results only fill fields that are read at
        // booking time (popupsList, conscienceDoctors, personData), so their order does not matter
        // and none of them touches the cards.
        getAdditionalInfoForPopups();
        getConscienceClauseDoctors();
        loadPersonData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including a return from the back stack. bindData clears mainLayout
        // first, so the cards are not duplicated, but every availability and free-slot request is
        // sent again.
        bindData(currentSelectedGroupResponse);
    }

    /**
     * Renders every type-1 section into mainLayout and starts the background lookups that fill the
     * cards. A setting with problem type 0 becomes a symptom checker card, 1 a chat/video card, 3
     * a telemedicine booking card, 4 a last-minute card, and 2 or 5 a call-now card. Any other
     * type produces nothing.
     */
    private void bindData(GetSelectedGroupResponse data) {
        // Clears the previous cards before rebuilding, so each onStart leaves one card per
        // setting.
        mainLayout.removeAllViews();


        // Sorts the response's own section list in place by ascending order. Sorting again on a
        // later onStart keeps the same order, because the list is already sorted.
        Collections.sort(data.getSections(), new Comparator<GetSelectedGroupResponse.Section>() {
            @Override
            public int compare(GetSelectedGroupResponse.Section o1, GetSelectedGroupResponse.Section o2) {
                return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });

        // Sections of every type get their settings sorted, but only type 1 is rendered below.
        for (final GetSelectedGroupResponse.Section section : data.getSections()) {

            // Settings are sorted only when the list exists and is not empty. Cards are then added
            // in this order, so the setting order is also the order on screen.
            if (section.getSectionSettings() != null && section.getSectionSettings().size() > 0) {
                Collections.sort(section.getSectionSettings(), new Comparator<GetSelectedGroupResponse.SectionSetting>() {
                    @Override
                    public int compare(GetSelectedGroupResponse.SectionSetting o1, GetSelectedGroupResponse.SectionSetting o2) {
                        return Integer.compare(o1.getOrder(), o2.getOrder());
                    }
                });
            }
            // Reset for each section. A type-2 setting stores its number here, and the number goes
            // with the tag list to getChannelAvailabilityNew. With several type-2 settings the
            // last one wins.
            String phoneToCall = "";
            if (section.getSectionTypeId() == 1) {

                // Collects the telemedicine speciality ids of the chat and type-2 phone cards in
                // this section, comma-separated. For example, ids 12 then 7 give "12,7". The
                // string is the channel parameter of the availability request and also part of its
                // subscription key.
                final StringBuilder chatTagBuilder = new StringBuilder();

                for (final GetSelectedGroupResponse.SectionSetting sectionSetting : section.getSectionSettings()) {

                    // symptom checker
                    if (sectionSetting.getMedicalProblemTypeId() == 0) {
                        // Inflated with attachToRoot false and added explicitly at the end of this
                        // branch, so cards appear in setting order after they are fully
                        // configured.
                        FrameLayout checkerFl = (FrameLayout) layoutInflater.inflate(R.layout.item_symptom_checker, mainLayout, false);

                        Button checkSymptoms = checkerFl.findViewById(R.id.check_button);
                        TextView title = checkerFl.findViewById(R.id.title);
                        TextView description = checkerFl.findViewById(R.id.description);
                        TextView badge = checkerFl.findViewById(R.id.badge);

                        title.setText(sectionSetting.getTitle());
                        description.setText(sectionSetting.getDescription());

                        // Only the first button setting is read. Its URL is captured for the click
                        // handler.
                        GetSelectedGroupResponse.ButtonSetting symptomCheckerBtt = sectionSetting.getButtonSettings().get(0);
                        final String url = symptomCheckerBtt.getUrl();

                        checkSymptoms.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The activity's goToWebAddress decides through the Action1
                                // callback. The URL is opened with ACTION_VIEW only when the
                                // answer is true.
                                getBaseActivity().goToWebAddress(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean answer) {
                                        if (answer) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(i);
                                        }
                                    }
                                });
                            }
                        });

                        // Badge colour codes: 1 red, 2 yellow, 3 blue, 4 green. Any other non-null
                        // code falls back to the red background. A null colour leaves whatever
                        // background the layout defines.
                        if (sectionSetting.isBadgeEnabled()) {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(sectionSetting.getBadge());

                            if (sectionSetting.getBadgeColor() != null) {
                                switch (sectionSetting.getBadgeColor()) {
                                    case 1:
                                        // red
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                    case 2:
                                        // yellow
                                        badge.setBackgroundResource(R.drawable.badge_warning_bg);
                                        break;
                                    case 3:
                                        // blue
                                        badge.setBackgroundResource(R.drawable.badge_info_bg);
                                        break;
                                    case 4:
                                        // green
                                        badge.setBackgroundResource(R.drawable.badge_success_bg);
                                        break;
                                    default:
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                }
                            }
                        } else {
                            badge.setVisibility(View.GONE);
                        }

                        // Added only after its text, listener and badge are set up.
                        mainLayout.addView(checkerFl);
                        // Each setting creates at most one card. The continue skips the remaining
                        // type tests.
                        continue;
                    }

                    // telemedicine chat / video
                    if (sectionSetting.getMedicalProblemTypeId() == 1) {
                        FrameLayout chatSelectorFl = (FrameLayout) layoutInflater.inflate(R.layout.item_selector_chat, mainLayout, false);

                        // The tag is the first button's telemedicine speciality id.
                        // getChannelAvailabilityNew finds this card with findViewWithTag(channel
                        // id), which compares with equals, so the boxed type and the value of both
                        // ids must match.
                        chatSelectorFl.setTag(sectionSetting.getButtonSettings().get(0).getTelemedicineSpecialityId());

                        Button book = chatSelectorFl.findViewById(R.id.book);
                        Button other_term = chatSelectorFl.findViewById(R.id.other_term);
                        TextView description = chatSelectorFl.findViewById(R.id.description);
                        TextView title = chatSelectorFl.findViewById(R.id.title);
                        TextView badge = chatSelectorFl.findViewById(R.id.badge);

                        // The first button is always Book. The Other term button is shown only
                        // when a second button setting exists and is hidden otherwise.
                        book.setText(sectionSetting.getButtonSettings().get(0).getButtonName());
                        if (sectionSetting.getButtonSettings().size() > 1) {
                            other_term.setText(sectionSetting.getButtonSettings().get(1).getButtonName());
                        } else {
                            other_term.setVisibility(View.GONE);
                        }

                        description.setText(sectionSetting.getDescription());
                        title.setText(sectionSetting.getTitle());

                        book.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Fallback Channel used when no stored channel has this card's id.
                                // It keeps its default type and name and still opens the web view.
                                ChannelsAvailabilityResponse.Channel channel = new ChannelsAvailabilityResponse.Channel();

                                // Linear search over the accumulated channel list, stopping at the
                                // first id match.
                                for (ChannelsAvailabilityResponse.Channel item : channelsAvailability.getChannels()) {
                                    if (item.getTelemedicineSpecialityId() == sectionSetting.getButtonSettings().get(0).getTelemedicineSpecialityId()) {
                                        channel = item;
                                        break;
                                    }
                                }


                                // Channel type 0 maps to "Video" and 2 to "Chat". Any other type
                                // leaves an empty redirect string.
                                String redirectType = "";
                                switch (channel.getChannelType()) {
                                    case 0: {
                                        redirectType = "Video";
                                        break;
                                    }
                                    case 2: {
                                        redirectType = "Chat";
                                        break;
                                    }
                                }


                                // Analytics bundle for the chat card's Book action: group name,
                                // quick-chat path, quick path type and the begin operation. It is
                                // sent before permissions are checked, so it is recorded even if
                                // the user then denies them.
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                                bundle.putString(getString(R.string.fb_selector_path), getString(R.string.fb_selector_quick_chat));
                                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_quick_path));
                                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_begin));
                                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);


                                // Final copies so the anonymous Runnables below can capture the
                                // chosen channel and redirect type.
                                final ChannelsAvailabilityResponse.Channel finalChannel = channel;
                                final String finalredirectType = redirectType;

                                // Video (type 0) needs the audio/video permission check, and every
                                // other type goes through the files permission check. Both
                                // Runnables open MolWebViewFragment with the channel's name and
                                // redirect type and add it to the back stack under
                                // "MolWebViewFragment".
                                if (channel.getChannelType() == 0) {
                                    ConfigUtils.checkAudioVideoPermissions(((MainActivity) getActivity()).getBaseContext(), ((MainActivity) getActivity()), new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MainActivity) SelectorQuickPager.this.getActivity()).replaceFragment(MolWebViewFragment.newInstance(finalChannel.getName(), finalredirectType), true, "MolWebViewFragment");
                                        }
                                    });
                                } else {
                                    ConfigUtils.checkFilesPermissions(((MainActivity) getActivity()).getBaseContext(), ((MainActivity) getActivity()), new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MainActivity) SelectorQuickPager.this.getActivity()).replaceFragment(MolWebViewFragment.newInstance(finalChannel.getName(), finalredirectType), true, "MolWebViewFragment");
                                        }
                                    });
                                }
                            }
                        });

                        other_term.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Joins the second button's CIS specialty ids with '|' and then
                                // cuts the trailing separator. For example, "101" and "205" become
                                // "101|205|" and then "101|205".
                                String chatSpecialistCisIDs = "";

                                for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : sectionSetting.getButtonSettings().get(1).getSpecialties()) {
                                    chatSpecialistCisIDs += buttonSpecialty.getCisSpecId() + "|";
                                }

                                chatSpecialistCisIDs = chatSpecialistCisIDs.substring(0, chatSpecialistCisIDs.length() - 1);

                                // Filters for the plan list: the region cast to int, booking type
                                // 2, the first specialty as the main specialization, and the
                                // joined id string as the selected specialties.
                                Action.Filters filters = new Action.Filters();
                                filters.setRegionId((int) regionId);
                                filters.setBookingTypeId(2);
                                filters.setSpecializationId(Integer.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(0).getCisSpecId()));
                                filters.setSelectedSpecialties(chatSpecialistCisIDs);
                                // The first specialty id is parsed twice: as an Integer for the
                                // Filters and as a long for the plan list arguments.
                                long firstSpecialtyId = Long.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(0).getCisSpecId());
                                Date date = new Date();
                                mappedSpecialties = new long[sectionSetting.getButtonSettings().get(1).getSpecialties().size()];

                                for (int i = 0; i < sectionSetting.getButtonSettings().get(1).getSpecialties().size(); i++) {
                                    mappedSpecialties[i] = Long.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(i).getCisSpecId());
                                }

                                // The plan list gets a one-region array holding just the screen's
                                // region.
                                long[] selectedRegions = new long[]{regionId};

                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                                bundle.putString(getString(R.string.fb_selector_path), getString(R.string.fb_selector_quick_chat));
                                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_quick_path));
                                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_other_term));
                                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                                // The three other-term handlers call
                                // PlanVisitListFragment.newInstance with the same argument layout.
                                // Chat passes false as the 11th argument, telemedicine passes true
                                // there, and last-minute instead passes true as the 14th.
                                getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(0, 0, 0, regionId, 0, firstSpecialtyId, date, false, mappedSpecialties, selectedRegions, false, filters, false, false, true, null), true, "PlanVisitListFragment");
                            }
                        });

                        // The info icon and its background appear only when the tooltip text is
                        // non-null, non-empty and enabled. Tapping the background anchors the
                        // tooltip on the icon, not on the tapped view.
                        ImageView infoBcg = chatSelectorFl.findViewById(R.id.info_bcg);
                        ImageView info = chatSelectorFl.findViewById(R.id.info);

                        if (sectionSetting.getTooltip() != null &&
                                sectionSetting.getTooltip().length() > 0 &&
                                sectionSetting.isTooltipEnabled()) {

                            infoBcg.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);

                            infoBcg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    displayPopupWindow(info, sectionSetting.getTooltip());
                                }
                            });
                        } else {
                            infoBcg.setVisibility(View.GONE);
                            info.setVisibility(View.GONE);
                        }

                        if (sectionSetting.isBadgeEnabled()) {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(sectionSetting.getBadge());

                            if (sectionSetting.getBadgeColor() != null) {
                                switch (sectionSetting.getBadgeColor()) {
                                    case 1:
                                        // red
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                    case 2:
                                        // yellow
                                        badge.setBackgroundResource(R.drawable.badge_warning_bg);
                                        break;
                                    case 3:
                                        // blue
                                        badge.setBackgroundResource(R.drawable.badge_info_bg);
                                        break;
                                    case 4:
                                        // green
                                        badge.setBackgroundResource(R.drawable.badge_success_bg);
                                        break;
                                    default:
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                }
                            }
                        } else {
                            badge.setVisibility(View.GONE);
                        }

                        // The card is added before its id is recorded, so it is already in
                        // mainLayout when the availability answer looks it up by tag.
                        mainLayout.addView(chatSelectorFl);

                        // Comma only between entries, so no leading separator.
                        if (chatTagBuilder.length() == 0) {
                            chatTagBuilder.append(sectionSetting.getButtonSettings().get(0).getTelemedicineSpecialityId());
                        } else {
                            chatTagBuilder.append(",").append(sectionSetting.getButtonSettings().get(0).getTelemedicineSpecialityId());
                        }

                        continue;
                    }

                    // telemedicine visit booking
                    if (sectionSetting.getMedicalProblemTypeId() == 3) {
                        // Telemedicine booking card. Its date, doctor and buttons are filled later
                        // by getFreeSlot, which finds it by the view id
                        // selector_book_telemedicine.
                        FrameLayout bookTeleFl = (FrameLayout) layoutInflater.inflate(R.layout.item_selector_book_telemedicine, mainLayout, false);

                        TextView title = bookTeleFl.findViewById(R.id.title);
                        Button other_term = bookTeleFl.findViewById(R.id.other_term);
                        Button book = bookTeleFl.findViewById(R.id.book);
                        TextView badge = bookTeleFl.findViewById(R.id.badge);

                        book.setText(sectionSetting.getButtonSettings().get(0).getButtonName());
                        if (sectionSetting.getButtonSettings().size() > 1) {
                            other_term.setText(sectionSetting.getButtonSettings().get(1).getButtonName());
                        } else {
                            other_term.setVisibility(View.GONE);
                        }

                        title.setText(sectionSetting.getTitle());

                        // Same list-building as the chat card's other-term handler. Only the
                        // analytics path (phone consultation) and the 11th plan-list argument
                        // (true) differ.
                        other_term.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String teleSpecialistCisIDs = "";

                                for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : sectionSetting.getButtonSettings().get(1).getSpecialties()) {
                                    teleSpecialistCisIDs += buttonSpecialty.getCisSpecId() + "|";
                                }

                                teleSpecialistCisIDs = teleSpecialistCisIDs.substring(0, teleSpecialistCisIDs.length() - 1);

                                Action.Filters filters = new Action.Filters();
                                filters.setRegionId((int) regionId);
                                filters.setBookingTypeId(2);
                                filters.setSpecializationId(Integer.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(0).getCisSpecId()));
                                filters.setSelectedSpecialties(teleSpecialistCisIDs);
                                long firstSpecialtyId = Long.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(0).getCisSpecId());
                                Date date = new Date();
                                mappedSpecialties = new long[sectionSetting.getButtonSettings().get(1).getSpecialties().size()];

                                for (int i = 0; i < sectionSetting.getButtonSettings().get(1).getSpecialties().size(); i++) {
                                    mappedSpecialties[i] = Long.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(i).getCisSpecId());
                                }

                                long[] selectedRegions = new long[]{regionId};

                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                                bundle.putString(getString(R.string.fb_selector_path), getString(R.string.fb_selector_quick_phone_consultation));
                                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_quick_path));
                                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_other_term));
                                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                                getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(0, 0, 0, regionId, 0, firstSpecialtyId, date, false, mappedSpecialties, selectedRegions, true, filters, false, false, true, null), true, "PlanVisitListFragment");
                            }
                        });

                        // Sends the book analytics event, then prices and books teleFreeSlot as a
                        // televisit.
                        book.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                                bundle.putString(getString(R.string.fb_selector_path), getString(R.string.fb_selector_quick_phone_consultation));
                                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_quick_path));
                                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_book));
                                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                                onPlanClicked(teleFreeSlot, true);
                            }
                        });

                        ImageView infoBcg = bookTeleFl.findViewById(R.id.info_bcg);
                        ImageView info = bookTeleFl.findViewById(R.id.info);

                        if (sectionSetting.getTooltip() != null &&
                                sectionSetting.getTooltip().length() > 0 &&
                                sectionSetting.isTooltipEnabled()) {

                            infoBcg.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);

                            infoBcg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    displayPopupWindow(info, sectionSetting.getTooltip());
                                }
                            });
                        } else {
                            infoBcg.setVisibility(View.GONE);
                            info.setVisibility(View.GONE);
                        }

                        if (sectionSetting.isBadgeEnabled()) {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(sectionSetting.getBadge());

                            if (sectionSetting.getBadgeColor() != null) {
                                switch (sectionSetting.getBadgeColor()) {
                                    case 1:
                                        // red
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                    case 2:
                                        // yellow
                                        badge.setBackgroundResource(R.drawable.badge_warning_bg);
                                        break;
                                    case 3:
                                        // blue
                                        badge.setBackgroundResource(R.drawable.badge_info_bg);
                                        break;
                                    case 4:
                                        // green
                                        badge.setBackgroundResource(R.drawable.badge_success_bg);
                                        break;
                                    default:
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                }
                            }
                        } else {
                            badge.setVisibility(View.GONE);
                        }

                        mainLayout.addView(bookTeleFl);

                        // The first button's specialties, parsed to Long, make up the search's
                        // specialty list. The first one is also passed on its own as the main
                        // specialty.
                        List<Long> teleSpecialties = new ArrayList<>();
                        for (GetSelectedGroupResponse.ButtonSpecialty specialty : sectionSetting.getButtonSettings().get(0).getSpecialties()) {
                            teleSpecialties.add(Long.valueOf(specialty.getCisSpecId()));
                        }

                        // Starts the telemedicine slot search as soon as the card exists. The
                        // callback finds the card with findViewById, which returns the first view
                        // in mainLayout with that id.
                        getFreeSlot(regionId, Long.valueOf(sectionSetting.getButtonSettings().get(0).getSpecialties().get(0).getCisSpecId()), teleSpecialties);
                        continue;
                    }

                    // last minute visit
                    if (sectionSetting.getMedicalProblemTypeId() == 4) {
                        // Last-minute card. getLastMinuteVisit fills its slot details and enables
                        // or disables its buttons by the number of slots found.
                        FrameLayout lastMinuteFl = (FrameLayout) layoutInflater.inflate(R.layout.item_selector_last_minute, mainLayout, false);

                        TextView title = lastMinuteFl.findViewById(R.id.title);
                        Button other_term = lastMinuteFl.findViewById(R.id.other_term);
                        Button book = lastMinuteFl.findViewById(R.id.book);
                        TextView badge = lastMinuteFl.findViewById(R.id.badge);
                        TextView ad_hoc_title = lastMinuteFl.findViewById(R.id.ad_hoc_title);

                        // The ad hoc heading stays hidden until a returned slot is marked ad hoc.
                        ad_hoc_title.setVisibility(View.GONE);

                        book.setText(sectionSetting.getButtonSettings().get(0).getButtonName());
                        if (sectionSetting.getButtonSettings().size() > 1) {
                            other_term.setText(sectionSetting.getButtonSettings().get(1).getButtonName());
                        } else {
                            other_term.setVisibility(View.GONE);
                        }

                        title.setText(sectionSetting.getTitle());

                        // Same list-building as the other other-term handlers. The analytics path
                        // is last-minute, and the 14th plan-list argument is true.
                        other_term.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String lastMinuteCisIDs = "";

                                for (GetSelectedGroupResponse.ButtonSpecialty buttonSpecialty : sectionSetting.getButtonSettings().get(1).getSpecialties()) {
                                    lastMinuteCisIDs += buttonSpecialty.getCisSpecId() + "|";
                                }

                                lastMinuteCisIDs = lastMinuteCisIDs.substring(0, lastMinuteCisIDs.length() - 1);

                                Action.Filters filters = new Action.Filters();
                                filters.setRegionId((int) regionId);
                                filters.setBookingTypeId(2);
                                filters.setSpecializationId(Integer.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(0).getCisSpecId()));
                                filters.setSelectedSpecialties(lastMinuteCisIDs);
                                long firstSpecialtyId = Long.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(0).getCisSpecId());
                                Date date = new Date();
                                mappedSpecialties = new long[sectionSetting.getButtonSettings().get(1).getSpecialties().size()];

                                for (int i = 0; i < sectionSetting.getButtonSettings().get(1).getSpecialties().size(); i++) {
                                    mappedSpecialties[i] = Long.valueOf(sectionSetting.getButtonSettings().get(1).getSpecialties().get(i).getCisSpecId());
                                }

                                long[] selectedRegions = new long[]{regionId};

                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                                bundle.putString(getString(R.string.fb_selector_path), getString(R.string.fb_selector_quick_last_minute));
                                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_quick_path));
                                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_other_term));
                                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                                getBaseActivity().replaceFragment(PlanVisitListFragment.newInstance(0, 0, 0, regionId, 0, firstSpecialtyId, date, false, mappedSpecialties, selectedRegions, false, filters, false, true, true, null), true, "PlanVisitListFragment");
                            }
                        });

                        // Sends the book analytics event and then starts pricing lastFreeSlot as a
                        // non-televisit booking.
                        book.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString(getString(R.string.fb_selector_group_name), toolbarTitle);
                                bundle.putString(getString(R.string.fb_selector_path), getString(R.string.fb_selector_quick_last_minute));
                                bundle.putString(getString(R.string.fb_selector_path_type), getString(R.string.fb_selector_quick_path));
                                bundle.putString(getString(R.string.fb_selector_operation_type), getString(R.string.fb_selector_operation_type_book));
                                trackFirebaseEvent(getString(R.string.fb_selector_path_operation), bundle);

                                onPlanClicked(lastFreeSlot, false);
                            }
                        });

                        ImageView infoBcg = lastMinuteFl.findViewById(R.id.info_bcg);
                        ImageView info = lastMinuteFl.findViewById(R.id.info);

                        if (sectionSetting.getTooltip() != null &&
                                sectionSetting.getTooltip().length() > 0 &&
                                sectionSetting.isTooltipEnabled()) {

                            infoBcg.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);

                            infoBcg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    displayPopupWindow(info, sectionSetting.getTooltip());
                                }
                            });
                        } else {
                            infoBcg.setVisibility(View.GONE);
                            info.setVisibility(View.GONE);
                        }

                        if (sectionSetting.isBadgeEnabled()) {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(sectionSetting.getBadge());

                            if (sectionSetting.getBadgeColor() != null) {
                                switch (sectionSetting.getBadgeColor()) {
                                    case 1:
                                        // red
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                    case 2:
                                        // yellow
                                        badge.setBackgroundResource(R.drawable.badge_warning_bg);
                                        break;
                                    case 3:
                                        // blue
                                        badge.setBackgroundResource(R.drawable.badge_info_bg);
                                        break;
                                    case 4:
                                        // green
                                        badge.setBackgroundResource(R.drawable.badge_success_bg);
                                        break;
                                    default:
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                }
                            }
                        } else {
                            badge.setVisibility(View.GONE);
                        }

                        mainLayout.addView(lastMinuteFl);

                        // The first button's specialties are collected the same way as for the
                        // telemedicine card and passed to the last-minute search.
                        List<Long> lastMinuteSpecialties = new ArrayList<>();
                        for (GetSelectedGroupResponse.ButtonSpecialty specialty : sectionSetting.getButtonSettings().get(0).getSpecialties()) {
                            lastMinuteSpecialties.add(Long.valueOf(specialty.getCisSpecId()));
                        }

                        getLastMinuteVisit(regionId, Long.valueOf(sectionSetting.getButtonSettings().get(0).getSpecialties().get(0).getCisSpecId()), lastMinuteSpecialties);
                        continue;
                    }

                    // phone specialist / call now
                    if (sectionSetting.getMedicalProblemTypeId() == 2 ||
                            sectionSetting.getMedicalProblemTypeId() == 5) {
                        // Types 2 and 5 share this layout, so several call-now cards in mainLayout
                        // can carry the same view ids.
                        FrameLayout callNowFl = (FrameLayout) layoutInflater.inflate(R.layout.item_selector_call_now, mainLayout, false);


                        TextView title = callNowFl.findViewById(R.id.title);
                        TextView description = callNowFl.findViewById(R.id.description);
                        TextView phone = callNowFl.findViewById(R.id.phone);
                        TextView badge = callNowFl.findViewById(R.id.badge);


                        title.setText(sectionSetting.getTitle());
                        description.setText(sectionSetting.getDescription());
                        // The displayed number comes straight from the setting. Type 5 also dials
                        // this number, while type 2 dials the number passed through phoneToCall.
                        phone.setText(sectionSetting.getTelephoneNumber());

                        ImageView infoBcg = callNowFl.findViewById(R.id.info_bcg);
                        ImageView info = callNowFl.findViewById(R.id.info);

                        if (sectionSetting.getTooltip() != null &&
                                sectionSetting.getTooltip().length() > 0 &&
                                sectionSetting.isTooltipEnabled()) {

                            infoBcg.setVisibility(View.VISIBLE);
                            info.setVisibility(View.VISIBLE);

                            infoBcg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unlike the other cards, this tooltip is anchored on the
                                    // tapped background view itself.
                                    displayPopupWindow(view, sectionSetting.getTooltip());
                                }
                            });
                        } else {
                            infoBcg.setVisibility(View.GONE);
                            info.setVisibility(View.GONE);
                        }

                        if (sectionSetting.isBadgeEnabled()) {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(sectionSetting.getBadge());

                            if (sectionSetting.getBadgeColor() != null) {
                                switch (sectionSetting.getBadgeColor()) {
                                    case 1:
                                        // red
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                    case 2:
                                        // yellow
                                        badge.setBackgroundResource(R.drawable.badge_warning_bg);
                                        break;
                                    case 3:
                                        // blue
                                        badge.setBackgroundResource(R.drawable.badge_info_bg);
                                        break;
                                    case 4:
                                        // green
                                        badge.setBackgroundResource(R.drawable.badge_success_bg);
                                        break;
                                    default:
                                        badge.setBackgroundResource(R.drawable.badge_danger_bg);
                                        break;
                                }
                            }
                        } else {
                            badge.setVisibility(View.GONE);
                        }

                        // Added before its availability is known. Type 2 gets its status and click
                        // handler from getChannelAvailabilityNew, and type 5 gets them right here.
                        mainLayout.addView(callNowFl);

                        // A type-2 card joins the availability request: its speciality id goes
                        // into the tag list and its number becomes the number to dial.
                        if (sectionSetting.getMedicalProblemTypeId() == 2) {
                            if (chatTagBuilder.length() == 0) {
                                chatTagBuilder.append(sectionSetting.getTelemedicineSpecialityId());
                            } else {
                                chatTagBuilder.append(",").append(sectionSetting.getTelemedicineSpecialityId());
                            }

                            phoneToCall = sectionSetting.getTelephoneNumber();
                        } else if (sectionSetting.getMedicalProblemTypeId() == 5) {

                            // A type-5 card makes no availability request. It is labelled
                            // available straight away and gets its dial handler here.
                            TextView avail_test = callNowFl.findViewById(R.id.availability);

                            avail_test.setText(getString(R.string.call_now_available));
                            avail_test.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));


                            callNowFl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    boolean isAvailable = true;
                                    if (!isAvailable) return;

                                    // Asks the user to confirm calling the formatted number, then
                                    // requests CALL_PHONE. The dialog is registered under the key
                                    // "RX_CALL_YES_NO", which every call-now handler on this
                                    // screen also uses.
                                    addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(
                                            getBaseActivity(),
                                            null,
                                            String.format(getString(R.string.call_number_question), sectionSetting.getTelephoneNumber()),
                                            getString(R.string.yes),
                                            getString(R.string.no)
                                    ).compose(ObservableTransformations.<Boolean>applySchedulers())
                                            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                @Override
                                                public Observable<Boolean> call(Boolean confirmed) {
                                                    if (confirmed) {
                                                        // RxPermissions emits whether CALL_PHONE was
                                                        // granted, which becomes onNext's argument.
                                                        return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                                    }

                                                    // A declined dialog completes without an item, so
                                                    // onNext never runs and no toast appears.
                                                    return Observable.empty();
                                                }
                                            })
                                            .subscribe(new Subscriber<Boolean>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Any error in the dialog or permission stream shows
                                                    // the permission-not-granted toast.
                                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onNext(Boolean callPhone) {
                                                    if (callPhone) {

                                                        // ACTION_CALL dials directly and needs CALL_PHONE.
                                                        // The SecurityException catch covers a launch while
                                                        // the permission is missing.
                                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                                        intent.setData(Uri.parse("tel:" + sectionSetting.getTelephoneNumber()));

                                                        try {
                                                            getContext().startActivity(intent);
                                                        } catch (SecurityException e) {
                                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        // Permission refused: only the toast appears and no
                                                        // call is placed.
                                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                    }

                                                }
                                            }));
                                }
                            });
                        }
                    }
                }

                // Called once per type-1 section after all its settings are rendered, so every
                // card named in the tag list already exists when the answer arrives.
                getChannelAvailabilityNew(chatTagBuilder.toString(), phoneToCall);

            }
        }

    }

    /**
     * Fetches availability for a comma-separated id list and updates the matching cards.
     * Chat/video channels (types 0 and 2) update the card tagged with their id. A phone channel
     * (type 1) updates the first call-now card and installs its dial handler with phoneNo.
     */
    private void getChannelAvailabilityNew(final String channel, final String phoneNo) {
        showLoading();
        // The subscription key includes the id list, so each section's request is registered under
        // its own key.
        addSubscription("RX_CHANNELS_" + channel, medicoverApiService.getChannelAvailabilityNew(channel)
                .compose(ObservableTransformations.<ChannelsAvailabilityResponse>applySchedulers())
                .subscribe(new Subscriber<ChannelsAvailabilityResponse>() {
                    @Override
                    public void onCompleted() {
                        // The loader is cleared on completion or error. After an error the cards
                        // keep their layout defaults and no stored channel is added.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(ChannelsAvailabilityResponse channelsAvailabilityResponse) {

                        // Stored before the cards update, because the chat card's Book click reads
                        // this field to pick its channel. Each answer's channels go ahead of those
                        // answered before, so a lookup finds the newest state of its id.
                        if (channelsAvailability == null) channelsAvailability = channelsAvailabilityResponse;
                        else channelsAvailability.getChannels().addAll(0, channelsAvailabilityResponse.getChannels());

                        // Only this answer's channels are applied to the cards, not the whole
                        // accumulated list.
                        for (final ChannelsAvailabilityResponse.Channel channel : channelsAvailabilityResponse.getChannels()) {


                            String availText;
                            final boolean finalIsAvailable;


                            // Waiting-time text: exactly 0 means available now, under 60 shows
                            // whole minutes (42.7 becomes 42), and anything from 60 up shows the
                            // over-60 text with 60. An unavailable channel's text is replaced
                            // below.
                            if (channel.getAwaitingTime() == (double) 0) {
                                availText = getString(R.string.call_now_available);
                            } else if (channel.getAwaitingTime() < 60) {
                                availText = getString(R.string.ewt_below_60_min, (int) channel.getAwaitingTime());
                            } else {
                                availText = getString(R.string.ewt_over_60_min, 60);

                            }

                            // Final copy for use in the switch branches.
                            final String finalAvailText = availText;


                            // Types 0 and 2 share the chat/video card update. Type 1 is the phone
                            // card. Other types change nothing.
                            switch (channel.getChannelType()) {
                                case 0:
                                case 2: {
                                    if (channelsAvailabilityResponse != null) {
                                        // Finds the card tagged in bindData with this speciality
                                        // id.
                                        final FrameLayout current = mainLayout.findViewWithTag(channel.getTelemedicineSpecialityId());

                                        TextView avail = current.findViewById(R.id.availability);
                                        Button book = current.findViewById(R.id.book);


                                        // Unavailable: red badge, not-available text, and a Book
                                        // button dimmed to half opacity and disabled. Available
                                        // reverses all three, so repeated answers can switch the
                                        // card either way.
                                        if (!channel.isAvailable()) {
                                            avail.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));
                                            avail.setText(getString(R.string.call_now_not_available));
                                            book.setAlpha(.5f);
                                            book.setEnabled(false);

                                        } else {
                                            avail.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));
                                            avail.setText(finalAvailText);
                                            book.setAlpha(1f);
                                            book.setEnabled(true);
                                        }
                                    }
                                    break;
                                }
                                case 1: {
                                    // Types 2 and 5 inflate the same layout, so this gets the
                                    // first call-now card in mainLayout. Which card that is
                                    // depends on setting order.
                                    FrameLayout callNow = mainLayout.findViewById(R.id.item_selector_call_now);
                                    // onNext has already stored this answer in the field above, so
                                    // this check passes here.
                                    if (channelsAvailability != null) {

                                        callNow.findViewById(R.id.indicator);
                                        TextView avail = callNow.findViewById(R.id.availability);

                                        // Captured for the click handler. A tap on an unavailable
                                        // card returns before any dialog.
                                        finalIsAvailable = channel.isAvailable();

                                        if (finalIsAvailable) {
                                            avail.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));
                                            avail.setText(finalAvailText);
                                        } else {
                                            avail.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));
                                            avail.setText(getString(R.string.call_now_not_available));
                                        }

                                        // Replaces any earlier listener. The number is the
                                        // section's phoneToCall value, not one from the channel.
                                        callNow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View view) {
                                                if (!finalIsAvailable) return;

                                                addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(
                                                        getBaseActivity(),
                                                        null,
                                                        String.format(getString(R.string.call_number_question), phoneNo),
                                                        getString(R.string.yes),
                                                        getString(R.string.no)
                                                ).compose(ObservableTransformations.<Boolean>applySchedulers())
                                                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                            @Override
                                                            public Observable<Boolean> call(Boolean confirmed) {
                                                                if (confirmed) {
                                                                    return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                                                }

                                                                return Observable.empty();
                                                            }
                                                        })
                                                        .subscribe(new Subscriber<Boolean>() {
                                                            @Override
                                                            public void onCompleted() {

                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onNext(Boolean callPhone) {
                                                                if (callPhone) {

                                                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                                                    intent.setData(Uri.parse("tel:" + phoneNo));

                                                                    try {
                                                                        getContext().startActivity(intent);
                                                                    } catch (SecurityException e) {
                                                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                                }

                                                            }
                                                        }));
                                            }
                                        });

                                    }
                                    break;
                                }
                            }
                        }
                        // Called after every card is updated. onCompleted calls hideLoading again,
                        // which is harmless.
                        hideLoading();


                    }
                }));
    }

    /**
     * Searches the earliest free slots across today for the last-minute card and stores the first
     * one in lastFreeSlot. With page size 2, the result count tells the cases apart: none disables
     * both buttons, one enables only Book, two enable both.
     */
    private void getLastMinuteVisit(long selectedRegion, long speciality, List<Long> mappedSpecialities) {
        showLoading();

        // The last-minute search covers only the screen's region. The telecentre region is never
        // added here.
        long[] regionIds = new long[]{selectedRegion};
        long[] specialtyIds = new long[mappedSpecialities.size()];

        for (int i = 0; i < mappedSpecialities.size(); i++) {
            specialtyIds[i] = mappedSpecialities.get(i);
        }

        // A local variable that shadows the startingDate field, so the field is left unchanged.
        Date startingDate = getDateWithoutTimeUsingCalendar();
        // The window runs from today 00:00 to today 23:59:00, so a slot starting in the final
        // minute of the day is outside it.
        Date endingDate = GetDateMidnight();

        // The doctor language filter is empty when LanguageUtils.isCurrentPL() is true, and a
        // one-element list otherwise. The ticket and person id come from the logged-in account.
        final GetFreeSlotsRequest request = GetFreeSlotsRequest.builder()
                .clinicIds(null)
                .doctorIds(null)
                .doctorLanguagesIds(LanguageUtils.isCurrentPL() ? new long[]{} : new long[]{6})
                .regionIds(regionIds)
                .serviceIds(new long[]{})
                .serviceId(0)
                .specialtyIds(specialtyIds)
                .startDate(startingDate)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .pageNo(0)
                .pageSize(2)
                .personId(getPersonIdBasedOnMode())
                .endDate(endingDate)
                .languageId(LanguageUtils.getApiLangId())
                .sysApplicationTypeId(33)
                .build();


        // Failures go through the base retry logic before the base ErrorHandlingSubscriber.onError
        // runs. The loader is hidden only in onError and onNext.
        addSubscription("GET_LAST_MINUTE", mobileApiService.getFreeSlots(request)
                .compose(ObservableTransformations.<List<GetFreeSlotsResponse>>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<GetFreeSlotsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<GetFreeSlotsResponse> response) {
                        // Branches on the returned list: non-empty fills the card from the first
                        // slot, null or empty shows the unavailable state.
                        if (response != null && response.size() > 0) {

                            // Exactly one slot: Book is enabled and Other term is dimmed and
                            // disabled.
                            if (response.size() == 1) {
                                GetFreeSlotsResponse freeSlot = response.get(0);

                                // Stored before the card is filled, so Book always books the slot
                                // shown.
                                lastFreeSlot = freeSlot;


                                // findViewById gets the first view in mainLayout with this id.
                                FrameLayout layout = mainLayout.findViewById(R.id.selector_last_minute);

                                TextView date = layout.findViewById(R.id.date);
                                TextView specialty = layout.findViewById(R.id.specialty);
                                TextView doctor = layout.findViewById(R.id.doctor);
                                TextView centre = layout.findViewById(R.id.centre);
                                Button book = layout.findViewById(R.id.book);
                                Button other = layout.findViewById(R.id.other_term);
                                TextView ad_hoc_title = layout.findViewById(R.id.ad_hoc_title);


                                // Both formatters use the default locale. The date part is
                                // upper-cased and joined to a weekday and 24-hour time with "  |
                                // ".
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");

                                DateFormat formatter = new SimpleDateFormat("EEE HH:mm");


                                date.setText(dateFormatter.format(freeSlot.getAppointmentDate()).toUpperCase() + "  |  " + formatter.format(freeSlot.getAppointmentDate()));
                                date.setTextColor(getResources().getColor(R.color.navy_blue));
                                date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


                                specialty.setText(freeSlot.getSpecialtyName());

                                // Ad hoc slot: the ad hoc heading is shown and the doctor line is
                                // hidden. Otherwise the doctor's name is shown in the regular font
                                // and black.
                                if (freeSlot.isAdHocYN()) {
                                    doctor.setTextColor(getResources().getColor(R.color.navy_blue));
                                    // The font is applied first, then setTypeface(null, BOLD) sets
                                    // the style on the current typeface.
                                    CalligraphyUtils.applyFontToTextView(getContext(), doctor, "fonts/OpenSans-Bold.ttf");
                                    doctor.setTypeface(null, Typeface.BOLD);
                                    doctor.setText(getString(R.string.ad_hoc_visit_label));

                                    ad_hoc_title.setVisibility(View.VISIBLE);
                                    doctor.setVisibility(View.GONE);
                                } else {
                                    doctor.setTextColor(getResources().getColor(R.color.black));
                                    CalligraphyUtils.applyFontToTextView(getContext(), doctor, "fonts/OpenSans-Regular.ttf");
                                    doctor.setTypeface(null, Typeface.NORMAL);
                                    doctor.setText(freeSlot.getDoctorName());

                                    ad_hoc_title.setVisibility(View.GONE);
                                    doctor.setVisibility(View.VISIBLE);
                                }
                                centre.setText(freeSlot.getClinicPublicName());

                                specialty.setVisibility(View.VISIBLE);
                                centre.setVisibility(View.VISIBLE);

                                book.setAlpha(1f);
                                book.setEnabled(true);
                                // With only one slot, the other-term list is dimmed and cannot be
                                // opened.
                                other.setAlpha(.5f);
                                other.setEnabled(false);

                            } else if (response.size() > 1) {
                                // Two slots (the page size caps it at two): same display as one
                                // slot, but Other term is enabled as well.
                                GetFreeSlotsResponse freeSlot = response.get(0);

                                lastFreeSlot = freeSlot;


                                FrameLayout layout = mainLayout.findViewById(R.id.selector_last_minute);

                                TextView date = layout.findViewById(R.id.date);
                                TextView specialty = layout.findViewById(R.id.specialty);
                                TextView doctor = layout.findViewById(R.id.doctor);
                                TextView centre = layout.findViewById(R.id.centre);
                                Button book = layout.findViewById(R.id.book);
                                Button other = layout.findViewById(R.id.other_term);
                                TextView ad_hoc_title = layout.findViewById(R.id.ad_hoc_title);


                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");

                                DateFormat formatter = new SimpleDateFormat("EEE HH:mm");


                                date.setText(dateFormatter.format(freeSlot.getAppointmentDate()).toUpperCase() + "  |  " + formatter.format(freeSlot.getAppointmentDate()));
                                date.setTextColor(getResources().getColor(R.color.navy_blue));
                                date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


                                specialty.setText(freeSlot.getSpecialtyName());

                                if (freeSlot.isAdHocYN()) {
                                    doctor.setTextColor(getResources().getColor(R.color.navy_blue));
                                    CalligraphyUtils.applyFontToTextView(getContext(), doctor, "fonts/OpenSans-Bold.ttf");
                                    doctor.setTypeface(null, Typeface.BOLD);
                                    doctor.setText(getString(R.string.ad_hoc_visit_label));

                                    ad_hoc_title.setVisibility(View.VISIBLE);
                                    doctor.setVisibility(View.GONE);
                                } else {
                                    doctor.setTextColor(getResources().getColor(R.color.black));
                                    CalligraphyUtils.applyFontToTextView(getContext(), doctor, "fonts/OpenSans-Regular.ttf");
                                    doctor.setTypeface(null, Typeface.NORMAL);
                                    doctor.setText(freeSlot.getDoctorName());

                                    ad_hoc_title.setVisibility(View.GONE);
                                    doctor.setVisibility(View.VISIBLE);
                                }
                                centre.setText(freeSlot.getClinicPublicName());

                                specialty.setVisibility(View.VISIBLE);
                                centre.setVisibility(View.VISIBLE);

                                book.setAlpha(1f);
                                book.setEnabled(true);
                                other.setAlpha(1f);
                                other.setEnabled(true);
                            }

                        } else {
                            // no free visits
                            FrameLayout layout = mainLayout.findViewById(R.id.selector_last_minute);

                            TextView date = layout.findViewById(R.id.date);
                            TextView specialty = layout.findViewById(R.id.specialty);
                            TextView doctor = layout.findViewById(R.id.doctor);
                            TextView centre = layout.findViewById(R.id.centre);
                            Button book = layout.findViewById(R.id.book);
                            Button other = layout.findViewById(R.id.other_term);
                            TextView ad_hoc_title = layout.findViewById(R.id.ad_hoc_title);

                            // No slot today: the date line shows unavailable text in the smaller
                            // normal style, and every slot detail is hidden.
                            date.setText(getString(R.string.selector_last_minute_unavailable));
                            date.setTextColor(getResources().getColor(R.color.color_font));
                            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                            specialty.setVisibility(View.GONE);
                            doctor.setVisibility(View.GONE);
                            ad_hoc_title.setVisibility(View.GONE);
                            centre.setVisibility(View.GONE);

                            // Both buttons are dimmed and disabled. lastFreeSlot keeps any earlier
                            // value.
                            book.setAlpha(.5f);
                            book.setEnabled(false);
                            other.setAlpha(.5f);
                            other.setEnabled(false);
                        }
                        hideLoading();
                    }
                }));

    }

    /**
     * Today at 00:00:00.000 in the default time zone and locale of Calendar.getInstance().
     */
    public static Date  getDateWithoutTimeUsingCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Today at 23:59:00.000 in the default time zone. Seconds and milliseconds are zeroed, so the
     * last minute of the day is not included.
     */
    public static Date GetDateMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Now plus 7 days, keeping the current time of day. The first telemedicine window ends here.
     */
    public static Date GetDate7DayAfter() {
        Calendar calendar = Calendar.getInstance();
        int days = 7;
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Now plus 4 days, keeping the current time of day.
     */
    public static Date GetDate4DaysAfter() {
        Calendar calendar = Calendar.getInstance();
        int days = 4;
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Adds 7 days to the given date. Calendar.add carries over month and year ends, for example
     * the 28th of a 31-day month plus 7 is the 4th of the next month.
     */
    public static Date Add7Days(Date start_date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start_date);

        int day_to_add = 7;


        calendar.add(Calendar.DAY_OF_YEAR, day_to_add);
        return calendar.getTime();
    }

    /**
     * Adds 4 days to the given date, carrying over month and year ends the same way as Add7Days.
     */
    public static Date Add4Days(Date start_date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start_date);

        int day_to_add = 4;


        calendar.add(Calendar.DAY_OF_YEAR, day_to_add);
        return calendar.getTime();
    }

    /**
     * First telemedicine search: from today's midnight to now plus 7 days, one slot per page. If
     * the first window is empty, it hands over to the four-argument overload, which pages forward
     * from this window's end.
     */
    private void getFreeSlot(long selectedRegion, long specialty, List<Long> mappedSpecialities) {
        showLoading();

        // Copies the list into the primitive array the request builder takes.
        long[] specialtyIds = new long[mappedSpecialities.size()];

        for (int i = 0; i < mappedSpecialities.size(); i++) {
            specialtyIds[i] = mappedSpecialities.get(i);
        }

        // If any specialty id is in Utils.telecentre_ids_to_add, the search also covers
        // Utils.telecentre_id as a second region.
        Boolean isTelecentreSpecialty = false;

        for (long id : specialtyIds) {
            if (Arrays.asList(Utils.telecentre_ids_to_add).contains(id)) {
                isTelecentreSpecialty = true;
                break;
            }
        }

        long[] allSelectedRegion;

        if (isTelecentreSpecialty) {
            allSelectedRegion = new long[]{selectedRegion, Utils.telecentre_id};
        } else {
            allSelectedRegion = new long[]{selectedRegion};
        }

        long[] regionIds = allSelectedRegion;

        Date startingDate = getDateWithoutTimeUsingCalendar();
        Date endingDate = GetDate7DayAfter();

        // Saved so the paged search can measure its stop bound from this first window's end.
        firstEndDate = endingDate;

        final GetFreeSlotsRequest request = GetFreeSlotsRequest.builder()
                .clinicIds(null)
                .doctorIds(null)
                .doctorLanguagesIds(LanguageUtils.isCurrentPL() ? new long[]{} : new long[]{6})
                .regionIds(regionIds)
                .serviceIds(new long[]{})
                .serviceId(0)
                .specialtyIds(specialtyIds)
                .startDate(startingDate)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .pageNo(0)
                .pageSize(1)
                .personId(getPersonIdBasedOnMode())
                .endDate(endingDate)
                .languageId(LanguageUtils.getApiLangId())
                .sysApplicationTypeId(33)
                .build();


        addSubscription("GET_FREE_SLOTS", mobileApiService.getFreeSlots(request)
                .compose(ObservableTransformations.<List<GetFreeSlotsResponse>>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<GetFreeSlotsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<GetFreeSlotsResponse> response) {
                        // The first slot fills the card and becomes teleFreeSlot, and both buttons
                        // are enabled.
                        if (response != null && response.size() > 0) {

                            GetFreeSlotsResponse freeSlot = response.get(0);

                            teleFreeSlot = freeSlot;

                            FrameLayout layout = mainLayout.findViewById(R.id.selector_book_telemedicine);

                            TextView date = layout.findViewById(R.id.date);
                            TextView specialty = layout.findViewById(R.id.specialty);
                            TextView doctor = layout.findViewById(R.id.doctor);
                            Button book = layout.findViewById(R.id.book);
                            Button other = layout.findViewById(R.id.other_term);


                            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");

                            DateFormat formatter = new SimpleDateFormat("EEE HH:mm");


                            date.setText(dateFormatter.format(freeSlot.getAppointmentDate()).toUpperCase() + "  |  " + formatter.format(freeSlot.getAppointmentDate()));
                            date.setTextColor(getResources().getColor(R.color.navy_blue));
                            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


                            specialty.setText(freeSlot.getSpecialtyName());
                            doctor.setText(freeSlot.getDoctorName());


                            specialty.setVisibility(View.VISIBLE);
                            doctor.setVisibility(View.VISIBLE);


                            book.setAlpha(1f);
                            book.setEnabled(true);
                            other.setAlpha(1f);
                            other.setEnabled(true);
                        } else {
                            // The empty-window case switches to the card's own loader. hideLoading
                            // below then shows the list again while paging runs.
                            getFreeSlot(selectedRegion, specialty, mappedSpecialities, endingDate);
                        }
                        hideLoading();
                    }
                }));


    }

    /**
     * Paged telemedicine search over a 7-day window starting at startingDateTemp. While the card's
     * own loader is visible, an empty window starts the next one at its end, until the stop bound
     * is reached. Each step is a new request started from the previous callback, not a loop.
     */
    private void getFreeSlot(final long selectedRegion, final long specialty, final List<Long> mappedSpecialities, final Date startingDateTemp) {

        // The card is found once and captured. Every callback below works on this same view.
        final FrameLayout layout = mainLayout.findViewById(R.id.selector_book_telemedicine);
        LinearLayout content = layout.findViewById(R.id.content);
        View loadingIndicator = layout.findViewById(R.id.loading_indicator);

        // Only the card's content is swapped for its loader. The rest of the list stays usable.
        loadingIndicator.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);

        long[] specialtyIds = new long[mappedSpecialities.size()];

        for (int i = 0; i < mappedSpecialities.size(); i++) {
            specialtyIds[i] = mappedSpecialities.get(i);
        }

        // Same telecentre rule as the first search: any matching specialty adds
        // Utils.telecentre_id as a region.
        Boolean isTelecentreSpecialty = false;

        for (long id : specialtyIds) {
            if (Arrays.asList(Utils.telecentre_ids_to_add).contains(id)) {
                isTelecentreSpecialty = true;
                break;
            }
        }

        long[] allSelectedRegion;

        if (isTelecentreSpecialty) {
            allSelectedRegion = new long[]{selectedRegion, Utils.telecentre_id};
        } else {
            allSelectedRegion = new long[]{selectedRegion};
        }

        long[] regionIds = allSelectedRegion;

        Date startingDate = startingDateTemp;
        // Records the current window's start in the field.
        this.startingDate = startingDateTemp;
        // End is start plus 7 days. It is final because the callback compares it with the stop
        // bound and uses it as the next start.
        final Date endingDate = Add7Days(startingDate);

        final GetFreeSlotsRequest request = GetFreeSlotsRequest.builder()
                .clinicIds(null)
                .doctorIds(null)
                .doctorLanguagesIds(LanguageUtils.isCurrentPL() ? new long[]{} : new long[]{6})
                .regionIds(regionIds)
                .serviceIds(new long[]{})
                .serviceId(0)
                .specialtyIds(specialtyIds)
                .startDate(startingDate)
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .pageNo(0)
                .pageSize(1)
                .personId(getPersonIdBasedOnMode())
                .endDate(endingDate)
                .languageId(LanguageUtils.getApiLangId())
                .sysApplicationTypeId(33)
                .build();


        // Same subscription key as the first search.
        addSubscription("GET_FREE_SLOTS", mobileApiService.getFreeSlots(request)
                .compose(ObservableTransformations.<List<GetFreeSlotsResponse>>applySchedulers())
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<GetFreeSlotsResponse>>() {
                    // onCompleted and onError both swap the loader back for the content, so the
                    // card never stays on its spinner after a request ends.
                    @Override
                    public void onCompleted() {
                        LinearLayout content = layout.findViewById(R.id.content);
                        View loadingIndicator = layout.findViewById(R.id.loading_indicator);

                        loadingIndicator.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        LinearLayout content = layout.findViewById(R.id.content);
                        View loadingIndicator = layout.findViewById(R.id.loading_indicator);

                        loadingIndicator.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(List<GetFreeSlotsResponse> response) {
                        if (response != null && response.size() > 0) {

                            GetFreeSlotsResponse freeSlot = response.get(0);

                            // A slot found in any window replaces teleFreeSlot, and the card shows
                            // it with both buttons enabled.
                            teleFreeSlot = freeSlot;

                            LinearLayout content = layout.findViewById(R.id.content);
                            View loadingIndicator = layout.findViewById(R.id.loading_indicator);

                            loadingIndicator.setVisibility(View.GONE);
                            content.setVisibility(View.VISIBLE);

                            TextView date = layout.findViewById(R.id.date);
                            TextView specialty = layout.findViewById(R.id.specialty);
                            TextView doctor = layout.findViewById(R.id.doctor);
                            Button book = layout.findViewById(R.id.book);
                            Button other = layout.findViewById(R.id.other_term);


                            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy");

                            DateFormat formatter = new SimpleDateFormat("EEE HH:mm");


                            date.setText(dateFormatter.format(freeSlot.getAppointmentDate()).toUpperCase() + "  |  " + formatter.format(freeSlot.getAppointmentDate()));
                            date.setTextColor(getResources().getColor(R.color.navy_blue));
                            date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);


                            specialty.setText(freeSlot.getSpecialtyName());
                            doctor.setText(freeSlot.getDoctorName());


                            specialty.setVisibility(View.VISIBLE);
                            doctor.setVisibility(View.VISIBLE);


                            book.setAlpha(1f);
                            book.setEnabled(true);
                            other.setAlpha(1f);
                            other.setEnabled(true);
                        } else {
                            // give up once the search window reaches 100 days past the first one
                            if (endingDate.getTime() >= firstEndDate.getTime() + Utils.MS_100_DAYS) {
                                LinearLayout content = layout.findViewById(R.id.content);
                                View loadingIndicator = layout.findViewById(R.id.loading_indicator);

                                loadingIndicator.setVisibility(View.GONE);
                                content.setVisibility(View.VISIBLE);
                                TextView date = layout.findViewById(R.id.date);
                                TextView specialty = layout.findViewById(R.id.specialty);
                                TextView doctor = layout.findViewById(R.id.doctor);
                                Button book = layout.findViewById(R.id.book);
                                Button other = layout.findViewById(R.id.other_term);

                                // Final empty state: unavailable text in the smaller normal style,
                                // specialty and doctor hidden, and both buttons dimmed and
                                // disabled.
                                date.setText(getString(R.string.selector_tele_visit_unavailable));
                                date.setTextColor(getResources().getColor(R.color.color_font));
                                date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                                specialty.setVisibility(View.GONE);
                                doctor.setVisibility(View.GONE);

                                book.setAlpha(.5f);
                                book.setEnabled(false);
                                other.setAlpha(.5f);
                                other.setEnabled(false);
                                return;
                            } else {
                                // Windows step forward 7 days at a time. For example, if the bound
                                // were 14 days past a first end at day 7, the next window would
                                // end at day 14 and continue, and the one after would end at day
                                // 21 and stop.
                                getFreeSlot(selectedRegion, specialty, mappedSpecialities, endingDate);
                            }
                        }
                    }
                }));


    }

    /**
     * Per-channel availability lookup for one card. PHONE updates the first call-now card and
     * installs a dial handler. CHAT and VIDEO update the card tagged with chatTag and store the
     * returned name on the section setting.
     */
    private void getChannelAvailability(final ChannelType channelType, final Long id, final GetSelectedGroupResponse.SectionSetting sectionSetting, final int chatTag, final String phoneNo) {
        showLoading();
        // The key combines the id and the channel label, so every channel/card pair has its own
        // subscription.
        addSubscription("RX_CHANNEL_" + id + "_" + channelType.label, medicoverApiService.getChannelAvailability(channelType.label, id)
                .compose(ObservableTransformations.<GetChatAvailabilityResponse>applySchedulers())
                .subscribe(new Subscriber<GetChatAvailabilityResponse>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the matching card is marked unavailable.
                        hideLoading();

                        switch (channelType) {

                            case PHONE: {
                                final FrameLayout current = mainLayout.findViewById(R.id.item_selector_call_now);
                                TextView availability = current.findViewById(R.id.availability);
                                availability.setText(SelectorQuickPager.this.getString(R.string.call_now_not_available));
                                availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));


                                // The installed listener returns at once, so tapping the card
                                // after a failed lookup does nothing.
                                current.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        boolean isAvailable = false;
                                        if (!isAvailable) return;

                                        addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(
                                                getBaseActivity(),
                                                null,
                                                String.format(getString(R.string.call_number_question), phoneNo),
                                                getString(R.string.yes),
                                                getString(R.string.no)
                                        ).compose(ObservableTransformations.<Boolean>applySchedulers())
                                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                    @Override
                                                    public Observable<Boolean> call(Boolean confirmed) {
                                                        if (confirmed) {
                                                            return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                                        }

                                                        return Observable.empty();
                                                    }
                                                })
                                                .subscribe(new Subscriber<Boolean>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onNext(Boolean callPhone) {
                                                        if (callPhone) {

                                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                                            intent.setData(Uri.parse("tel:" + phoneNo));

                                                            try {
                                                                getContext().startActivity(intent);
                                                            } catch (SecurityException e) {
                                                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                        }

                                                    }
                                                }));
                                    }
                                });


                                break;
                            }

                            case CHAT:
                            case VIDEO: {
                                // Looks up the chat or video card by its int tag, so the tag set
                                // in bindData must box to an equal value.
                                FrameLayout current = mainLayout.findViewWithTag(chatTag);
                                TextView availability = current.findViewById(R.id.availability);
                                Button book = current.findViewById(R.id.book);
                                // Failure state: not-available text, red background, and Book
                                // dimmed and disabled.
                                availability.setText(getString(R.string.call_now_not_available));
                                availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));
                                book.setAlpha(.5f);
                                book.setEnabled(false);

                                break;
                            }
                        }


                    }

                    @Override
                    public void onNext(GetChatAvailabilityResponse response) {

                        String ewt;
                        switch (channelType) {

                            case PHONE: {
                                FrameLayout current = mainLayout.findViewById(R.id.item_selector_call_now);

                                // A null id is treated like a failed lookup: not-available text
                                // and a listener that returns at once.
                                if (id == null) {
                                    final boolean isAvailable = false;

                                    TextView availability = current.findViewById(R.id.availability);
                                    availability.setText(SelectorQuickPager.this.getString(R.string.call_now_not_available));
                                    availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));


                                    current.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            if (!isAvailable) return;

                                            addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(
                                                    getBaseActivity(),
                                                    null,
                                                    String.format(getString(R.string.call_number_question), phoneNo),
                                                    getString(R.string.yes),
                                                    getString(R.string.no)
                                            ).compose(ObservableTransformations.<Boolean>applySchedulers())
                                                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                        @Override
                                                        public Observable<Boolean> call(Boolean confirmed) {
                                                            if (confirmed) {
                                                                return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                                            }

                                                            return Observable.empty();
                                                        }
                                                    })
                                                    .subscribe(new Subscriber<Boolean>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onNext(Boolean callPhone) {
                                                            if (callPhone) {

                                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                                intent.setData(Uri.parse("tel:" + phoneNo));

                                                                try {
                                                                    getContext().startActivity(intent);
                                                                } catch (SecurityException e) {
                                                                    Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    }));
                                        }
                                    });

                                } else {

                                    // When the answer is available, the same waiting-time
                                    // thresholds apply as in getChannelAvailabilityNew: 0 is
                                    // available now, under 60 shows minutes, and 60 or more shows
                                    // the over-60 text.
                                    if (response != null) {
                                        TextView availability = current.findViewById(R.id.availability);


                                        final boolean isAvailable = response.isAvailable();

                                        if (isAvailable) {
                                            if (response.getAwaitingTime() == (double) 0) {
                                                availability.setText(SelectorQuickPager.this.getString(R.string.call_now_available));
                                                availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));


                                            } else if (response.getAwaitingTime() < 60) {
                                                ewt = getString(R.string.ewt_below_60_min, (int) response.getAwaitingTime());
                                                availability.setText(ewt);
                                                availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));

                                            } else {
                                                ewt = getString(R.string.ewt_over_60_min, 60);
                                                availability.setText(ewt);
                                                availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));
                                            }

                                        } else {
                                            availability.setText(SelectorQuickPager.this.getString(R.string.call_now_not_available));
                                            availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));
                                        }

                                        // The listener captures isAvailable, so a tap on an
                                        // unavailable card returns before any dialog.
                                        current.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View view) {
                                                if (!isAvailable) return;

                                                addSubscription("RX_CALL_YES_NO", YesNoMessageDialog.getObservable(
                                                        getBaseActivity(),
                                                        null,
                                                        String.format(getString(R.string.call_number_question), phoneNo),
                                                        getString(R.string.yes),
                                                        getString(R.string.no)
                                                ).compose(ObservableTransformations.<Boolean>applySchedulers())
                                                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                            @Override
                                                            public Observable<Boolean> call(Boolean confirmed) {
                                                                if (confirmed) {
                                                                    return RxPermissions.getInstance(getContext()).request(Manifest.permission.CALL_PHONE);
                                                                }

                                                                return Observable.empty();
                                                            }
                                                        })
                                                        .subscribe(new Subscriber<Boolean>() {
                                                            @Override
                                                            public void onCompleted() {

                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onNext(Boolean callPhone) {
                                                                if (callPhone) {

                                                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                                                    intent.setData(Uri.parse("tel:" + phoneNo));

                                                                    try {
                                                                        getContext().startActivity(intent);
                                                                    } catch (SecurityException e) {
                                                                        Toast.makeText(getContext(), R.string.call_phone_permission_not_granted, Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }

                                                            }
                                                        }));
                                            }
                                        });

                                    }

                                }

                                break;
                            }

                            case CHAT:
                            case VIDEO: {
                                FrameLayout current = mainLayout.findViewWithTag(chatTag);


                                if (response != null) {

                                    TextView availability = current.findViewById(R.id.availability);
                                    Button book = current.findViewById(R.id.book);

                                    // The returned channel name is stored on the section setting
                                    // itself.
                                    sectionSetting.setChatBaseName(response.getName());

                                    // Available: green with the waiting-time text, and Book at
                                    // full opacity and enabled. Otherwise red, dimmed and
                                    // disabled.
                                    if (response.isAvailable()) {

                                        if (response.getAwaitingTime() == (double) 0) {
                                            availability.setText(SelectorQuickPager.this.getString(R.string.call_now_available));
                                            availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));
                                            book.setAlpha(1f);
                                            book.setEnabled(true);

                                        } else if (response.getAwaitingTime() < 60) {
                                            availability.setText(getString(R.string.ewt_below_60_min, (int) response.getAwaitingTime()));
                                            availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));
                                            book.setAlpha(1f);
                                            book.setEnabled(true);

                                        } else {
                                            availability.setText(SelectorQuickPager.this.getString(R.string.ewt_over_60_min, 60));
                                            availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_green));
                                            book.setAlpha(1f);
                                            book.setEnabled(true);
                                        }

                                    } else {
                                        availability.setText(getString(R.string.call_now_not_available));
                                        availability.setBackground(getResources().getDrawable(R.drawable.availability_bg_red));
                                        book.setAlpha(.5f);
                                        book.setEnabled(false);
                                    }
                                }

                                break;
                            }
                        }
                    }
                }));
    }

    /**
     * Hides the whole list. Several requests call this, and each one's answer calls hideLoading,
     * so the first answer shows the list again even if others are still running.
     */
    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Null checks let this run after the views are gone.
     */
    private void hideLoading() {
        if (loadingIndicator != null) loadingIndicator.setVisibility(View.GONE);
        if (scrollView != null) scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * First step of a booking: looks up the price of the chosen slot, then hands the slot and
     * price to tryDoRescheduleVisit. If the price request fails, a price marked as an error is
     * passed on, so booking continues either way.
     */
    private void onPlanClicked(GetFreeSlotsResponse freeSlot, boolean isTelevisit) {
        showLoading();
        // Set before any asynchronous step, so the later dialogs and fragments read the value for
        // this booking.
        isPhoneVisit = isTelevisit;

        // Date and time are formatted separately and joined with "T", giving local wall-clock text
        // in the form yyyy-MM-dd'T'HH:mm:ss with no zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");


        List<Long> serviceIds = new ArrayList<>();

        // A positive specialty id is priced as service type 2. Otherwise the service id is priced
        // as type 1. For example, specialty 0 and service 55 send [55] with type 1.
        serviceIds.add(freeSlot.getSpecialtyId() > 0 ? freeSlot.getSpecialtyId() : freeSlot.getServiceId());

        final GetFreeSlotsResponse finalFreeSlot = freeSlot;

        PriceForServiceRequest request = PriceForServiceRequest.builder()
                .clinicId(freeSlot.getClinicId())
                .serviceDeliveryDate(sdf.format(freeSlot.getAppointmentDate()) + "T" + sdfTime.format(freeSlot.getAppointmentDate()))
                .serviceIds(serviceIds)
                .serviceType(freeSlot.getSpecialtyId() > 0 ? 2 : 1)
                .build();

        addSubscription("GET_PRICE_FOR_SERVICE", medicoverApiService.getPriceForService(request)
                .compose(ObservableTransformations.<List<PriceForServiceResponse>>applySchedulers())
                .subscribe(new Subscriber<List<PriceForServiceResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error flag travels with the price into the confirmation screens.
                        // tryDoRescheduleVisit runs on both paths.
                        PriceForServiceResponse priceForServiceResponse = new PriceForServiceResponse();
                        priceForServiceResponse.setError(true);
                        tryDoRescheduleVisit(finalFreeSlot, priceForServiceResponse);
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<PriceForServiceResponse> priceOfService) {
                        // Only the first price of the list is used.
                        tryDoRescheduleVisit(finalFreeSlot, priceOfService.get(0));
                        hideLoading();
                    }
                }));

    }

    /**
     * Decides how a slot is booked. It loads up to 25 of the person's appointments for the same
     * specialty, keeps those with an exceeded limit, and finds them in the synchronized
     * appointment search. Then it checks the new slot's own limits: if both are exceeded the user
     * chooses, otherwise the reschedule path opens. Any failure, or no synchronized match, opens
     * the plain confirmation.
     */
    private void tryDoRescheduleVisit(final GetFreeSlotsResponse freeSlot, final PriceForServiceResponse priceForService) {

        // Shared across the chain. The first step fills it and the second step removes entries in
        // place.
        final List<Appointment> userAppointments = new ArrayList<>();
        // Filled with the synchronized matches. They are passed to the reschedule screens, and the
        // ad hoc path uses the first one.
        final List<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsList = new ArrayList<>();

        showLoading();
        rescheduleCheck = Observable.just(freeSlot).flatMap(new Func1<GetFreeSlotsResponse, Observable<ArrayList<Appointment>>>() {
            @Override
            public Observable<ArrayList<Appointment>> call(GetFreeSlotsResponse g) {
                // The speciality filter is the slot's specialty id, or its service id when the
                // specialty id is 0. The page size of 25 caps how many appointments are checked.
                final GetPersonAppointmentsFilteredRequest request = GetPersonAppointmentsFilteredRequest.builder()
                        .appointmentType(0)
                        .personId((getPersonIdBasedOnMode()))
                        .specialityId(g.getSpecialtyId() == 0 ? g.getServiceId() : g.getSpecialtyId())
                        .ticketId(accountContainer.getLoginResponse().getTicketId())
                        .useUTCYN(true)
                        .pageNo(0)
                        .pageSize(25)
                        .build();
                return mobileApiService.getPersonalAppointmentsFiltered(request)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Func1<Throwable, GetPersonAppointmentsFilteredResponse>() {
                            @Override
                            public GetPersonAppointmentsFilteredResponse call(Throwable throwable) {
                                return null;
                            }
                        }).flatMap(new Func1<GetPersonAppointmentsFilteredResponse, Observable<ArrayList<Appointment>>>() {
                            @Override
                            public Observable<ArrayList<Appointment>> call(GetPersonAppointmentsFilteredResponse getPersonAppointmentsFilteredResponse) {
                                ArrayList<Appointment> appointment = new ArrayList<>();
                                appointment.addAll(getPersonAppointmentsFilteredResponse.getPaginatedAppointments());
                                // Sorts by ascending start time.
                                Collections.sort(appointment, new Comparator<Appointment>() {
                                    @Override
                                    public int compare(Appointment o1, Appointment o2) {
                                        return o1.getStartTime().compareTo(o2.getStartTime());
                                    }
                                });
                                return Observable.just(appointment);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ArrayList<Appointment>, Observable<List<ExceededModel>>>() {
                    @Override
                    public Observable<List<ExceededModel>> call(ArrayList<Appointment> appointments) {
                        // The loaded appointments go into the shared list, and both limit checks
                        // then run for each of them.
                        if (appointments != null) {
                            userAppointments.addAll(appointments);
                        }
                        if (userAppointments != null) return getAppointmentsToSearch(appointments);
                        else return Observable.empty();
                    }
                })
                .flatMap(new Func1<List<ExceededModel>, Observable<List<Appointment>>>() {
                    @Override
                    public Observable<List<Appointment>> call(List<ExceededModel> exceededModels) {
                        // Keeps only appointments with at least one exceeded limit. For example,
                        // daily false and whole false is removed, while daily true and whole false
                        // is kept. A failed daily check counts as exceeded, so that appointment is
                        // kept.
                        Iterator<Appointment> iterator = userAppointments.iterator();
                        while (iterator.hasNext()) {
                            Appointment appointment = iterator.next();
                            for (ExceededModel exceededModel : exceededModels) {
                                // Matches by comparing the appointment id as a string with the id
                                // stored on the model.
                                if (String.valueOf(appointment.getAppointmentId()).equals(exceededModel.getAppointmentId())) {
                                    if (!exceededModel.isDailyLimitExceeded() && !exceededModel.isWholeLimitExceeded()) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }

                        // Emits the same shared list after the removals.
                        return Observable.just(userAppointments);
                    }
                })
                .flatMap(new Func1<List<Appointment>, Observable<List<AppointmentGetSynchronizedResponse.SynchroAppointment>>>() {
                    @Override
                    public Observable<List<AppointmentGetSynchronizedResponse.SynchroAppointment>> call(List<Appointment> appointmentList) {
                        return checkAreAppointmentsInHub(appointmentList);
                    }
                })
                .flatMap(new Func1<List<AppointmentGetSynchronizedResponse.SynchroAppointment>, Observable<ExceededModel>>() {
                    @Override
                    public Observable<ExceededModel> call(List<AppointmentGetSynchronizedResponse.SynchroAppointment> synchroAppointments) {
                        // For each synchronized match, reads its AppointmentId attribute and
                        // copies clinic, doctor and specialty descriptions from the user
                        // appointment with that id. After the loops it holds the id from the last
                        // match.
                        String apppointmentId = null;
                        if (synchroAppointments != null && synchroAppointments.size() > 0) {


                            for (AppointmentGetSynchronizedResponse.SynchroAppointment item : synchroAppointments) {
                                for (Appointment item2 : userAppointments) {
                                    for (int i = 0; i < item.getAttributes().size(); i++) {
                                        if (item.getAttributes().get(i).getName().equals("AppointmentId")) {
                                            apppointmentId = item.getAttributes().get(i).getValue();
                                            break;
                                        }
                                    }

                                    if (apppointmentId.equals(String.valueOf(item2.getAppointmentId()))) {
                                        item.getClinic().setDescription(item2.getClinicPublicName());
                                        item.getDoctor().setDescription(item2.getDoctorName());
                                        item.getSpecialty().setDescription(item2.getSpecialtyNameTranslated());
                                    }
                                }
                            }
                            // All matches are kept for the reschedule screens, whether or not
                            // their descriptions were filled.
                            appointmentsList.addAll(synchroAppointments);
                            // Checks the new slot's limits in the screen's region, passing the id
                            // read last.
                            return getNewSlotExceeded(freeSlot, String.valueOf(regionId), Long.parseLong(apppointmentId));
                        } else {
                            // With no matches, null is emitted. The next step turns that into an
                            // error, which leads to the plain confirmation.
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<ExceededModel, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ExceededModel exceededModel) {
                        // The loader is hidden before any dialog appears.
                        hideLoading();
                        if (exceededModel != null) {
                            // Only when both limits are exceeded for the new slot is the user
                            // asked. Televisits use the advice wording for the question and the
                            // first button.
                            if (exceededModel.isDailyLimitExceeded() && exceededModel.isWholeLimitExceeded()) {
                                String question;
                                String btt1;
                                if (isPhoneVisit) {
                                    question = getString(R.string.reschedule_new_or_change_question_advice);
                                    btt1 = getString(R.string.reschedule_old_btt_advice);
                                } else {
                                    question = getString(R.string.reschedule_new_or_change_question);
                                    btt1 = getString(R.string.reschedule_old_btt);
                                }
                                return YesNoMessageDialog.getObservable(
                                        getBaseActivity(),
                                        null,
                                        question,
                                        btt1,
                                        getString(R.string.reschedule_new_btt)
                                );
                            } else {
                                // If at least one limit is not exceeded, the result is true and
                                // the reschedule path opens without a dialog.
                                return Observable.just(true);
                            }
                        } else {
                            // A missing model becomes an error, so the final onErrorReturn shows
                            // the plain confirmation.
                            return Observable.error(new Throwable());
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        // Every error in the chain ends here, including failed requests and thrown
                        // exceptions, and opens the plain confirmation with the slot and price.
                        showConfirmVisitDialog(freeSlot, priceForService);
                        return null;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean reszedulate) {
                        // True means reschedule. An ad hoc slot opens the ad hoc confirmation in
                        // reschedule mode with the first match, and any other slot opens
                        // RescheduleFragment with all matches.
                        if (reszedulate) {
                            if (freeSlot.isAdHocYN()) {
                                showConfirmVisitDialogRescheduleAdHoc(freeSlot, priceForService, appointmentsList.get(0), appointmentsList, regionId);
                            } else {
                                getBaseActivity().replaceFragment(RescheduleFragment.newInstance(appointmentsList, freeSlot, regionId, false, isPhoneVisit), true);
                            }
                        } else {
                            // False opens the plain confirmation for the slot and price.
                            showConfirmVisitDialog(freeSlot, priceForService);
                        }
                    }
                });
    }

    /**
     * Runs the daily and whole limit checks for each appointment together, each check excluding
     * the appointment itself, and gathers one ExceededModel per appointment. An empty input emits
     * an empty list. flatMap can merge results in finishing order rather than input order.
     */
    private Observable<List<ExceededModel>> getAppointmentsToSearch(final List<Appointment> userAppointments) {

        // Local holder that pairs the two zipped flags with the appointment id they belong to.
        class MergedExceeds {
            public boolean dailyLimitExceeded;
            public boolean wholeLimitExceeded;
            String appointmentId;

            MergedExceeds(boolean dailyLimitExceeded, boolean wholeLimitExceeded, String appointmentId) {
                this.dailyLimitExceeded = dailyLimitExceeded;
                this.wholeLimitExceeded = wholeLimitExceeded;
                this.appointmentId = appointmentId;
            }

        }

        return Observable.from(userAppointments).flatMap(new Func1<Appointment, Observable<MergedExceeds>>() {
            @Override
            public Observable<MergedExceeds> call(final Appointment appointment) {

                // zip emits only once both checks have answered. If either stream is empty, no
                // item is produced for that appointment.
                return Observable.zip(
                        checkDailyLimitForAppointment(appointment, true),
                        checkAppointmentsWholeLimit(appointment, true),
                        new Func2<Boolean, Boolean, MergedExceeds>() {
                            @Override
                            public MergedExceeds call(Boolean aBoolean, Boolean aBoolean2) {
                                // The id is stored as a string. The filter step compares it with
                                // the same String.valueOf form.
                                return new MergedExceeds(aBoolean, aBoolean2, String.valueOf(appointment.getAppointmentId()));
                            }
                        }
                );
            }
        }).flatMap(new Func1<MergedExceeds, Observable<ExceededModel>>() {
            @Override
            public Observable<ExceededModel> call(MergedExceeds mergedExceeds) {
                // Copies the merged flags into an ExceededModel for the caller's filter step.
                ExceededModel exceed = new ExceededModel();
                exceed.setAppointmentId(mergedExceeds.appointmentId);
                exceed.setDailyLimitExceeded(mergedExceeds.dailyLimitExceeded);
                exceed.setWholeLimitExceeded(mergedExceeds.wholeLimitExceeded);

                return Observable.just(exceed);
            }
        }).toList();
    }

    /**
     * Checks the daily limit for an existing appointment. The true branch also sends the
     * appointment's own id as appointmentIdToIgnore. A failed request counts as exceeded (true),
     * and a null appointment gives an empty stream.
     */
    private Observable<Boolean> checkDailyLimitForAppointment(final Appointment appointment, final boolean ignoreAppointmentToReschedule) {
        if (appointment == null) {
            return Observable.empty();
        } else {
            return Observable.just(appointment).flatMap(new Func1<Appointment, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Appointment appointment) {
                    AppointmentDailyLimitRequest request;
                    if (ignoreAppointmentToReschedule) {
                        // MRN and person id are parsed with Long.parseLong inside flatMap. A
                        // non-numeric value throws there, outside the inner onErrorReturn, so it
                        // becomes an error of this stream.
                        request = AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId(appointment.getSpecialtyId())
                                .regionId(appointment.getRegionId())
                                .appointmentDate(appointment.getAppointmentDateForReschedule())
                                .appointmentIdToIgnore(appointment.getAppointmentId())
                                .build();
                    } else {
                        request = AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId(appointment.getSpecialtyId())
                                .regionId(appointment.getRegionId())
                                .appointmentDate(appointment.getAppointmentDateForReschedule())
                                .build();
                    }

                    return medicoverApiService.checkAppointmentDailyLimit(request)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(new Func1<Throwable, Boolean>() {
                                @Override
                                public Boolean call(Throwable throwable) {
                                    // A failed daily-limit request answers true, which the caller
                                    // treats as exceeded.
                                    return true;
                                }
                            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    return Observable.just(aBoolean);
                                }
                            });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        }
    }

    /**
     * Daily limit check for a new slot. The specialty id is cast to int, and the region comes from
     * a string through Long.decode, which reads "10" as 10, "0x10" as 16 and "010" as 8. A failed
     * request answers true.
     */
    private Observable<Boolean> checkDailyLimitForAppointment(final GetFreeSlotsResponse appointment, final String regionId) {
        if (appointment == null) {
            return Observable.empty();
        } else {
            return Observable.just(appointment).flatMap(new Func1<GetFreeSlotsResponse, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(GetFreeSlotsResponse appointmentResponse) {

                    final AppointmentDailyLimitRequest request;

                    request = AppointmentDailyLimitRequest.builder()
                            .ticketId(accountContainer.getLoginResponse().getTicketId())
                            .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                            .personId(Long.parseLong(getPersonIdBasedOnMode()))
                            .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                            .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                            .specialityId((int) appointmentResponse.getSpecialtyId())
                            .regionId(Long.decode(regionId))
                            .appointmentDate(appointmentResponse.getAppointmentDateForReschedule())
                            .build();


                    return medicoverApiService.checkAppointmentDailyLimit(request)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(new Func1<Throwable, Boolean>() {
                                @Override
                                public Boolean call(Throwable throwable) {
                                    // Same rule as for existing appointments: a failed request
                                    // counts as exceeded.
                                    return true;
                                }
                            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    return Observable.just(aBoolean);
                                }
                            });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        }
    }

    /**
     * Whole-limit check for an existing appointment, built like the daily one. A failed request
     * answers false (not exceeded), the opposite of the daily check's fallback.
     */
    private Observable<Boolean> checkAppointmentsWholeLimit(final Appointment appointment, final boolean ignoreAppointmentToReschedule) {
        if (appointment == null) {
            return Observable.empty();
        } else {
            return Observable.just(appointment).flatMap(new Func1<Appointment, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Appointment appointment) {
                    AppointmentDailyLimitRequest request;
                    if (ignoreAppointmentToReschedule) {
                        request = AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId(appointment.getSpecialtyId())
                                .regionId(appointment.getRegionId())
                                .appointmentDate(appointment.getAppointmentDateForReschedule())
                                .appointmentIdToIgnore(appointment.getAppointmentId())
                                .build();
                    } else {
                        request = AppointmentDailyLimitRequest.builder()
                                .ticketId(accountContainer.getLoginResponse().getTicketId())
                                .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                                .personId(Long.parseLong(getPersonIdBasedOnMode()))
                                .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                                .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                                .specialityId(appointment.getSpecialtyId())
                                .regionId(appointment.getRegionId())
                                .appointmentDate(appointment.getAppointmentDateForReschedule())
                                .build();
                    }
                    return medicoverApiService.checkAppointmentsWholeLimit(request)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(new Func1<Throwable, Boolean>() {
                                @Override
                                public Boolean call(Throwable throwable) {
                                    // Failure here counts as not exceeded.
                                    return false;
                                }
                            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    return Observable.just(aBoolean);
                                }
                            });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        }
    }

    /**
     * Whole-limit check for a new slot, with the same int cast and Long.decode region as its daily
     * counterpart. A failed request answers false.
     */
    private Observable<Boolean> checkAppointmentsWholeLimit(final GetFreeSlotsResponse appointment, final String regionId) {
        if (appointment == null) {
            return Observable.empty();
        } else {
            return Observable.just(appointment).flatMap(new Func1<GetFreeSlotsResponse, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(GetFreeSlotsResponse appointmentResponse) {

                    final AppointmentDailyLimitRequest request;

                    request = AppointmentDailyLimitRequest.builder()
                            .ticketId(accountContainer.getLoginResponse().getTicketId())
                            .mrn(Long.parseLong(getPatientMRNBasedOnMode()))
                            .personId(Long.parseLong(getPersonIdBasedOnMode()))
                            .secTicket(accountContainer.getLoginResponse().getSec_ticketId())
                            .isMediPartnerUser(accountContainer.getLoginResponse().isMediPartner())
                            .specialityId((int) appointmentResponse.getSpecialtyId())
                            .regionId(Long.decode(regionId))
                            .appointmentDate(appointmentResponse.getAppointmentDateForReschedule())
                            .build();

                    return medicoverApiService.checkAppointmentsWholeLimit(request)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(new Func1<Throwable, Boolean>() {
                                @Override
                                public Boolean call(Throwable throwable) {
                                    // Failure here counts as not exceeded.
                                    return false;
                                }
                            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                @Override
                                public Observable<Boolean> call(Boolean aBoolean) {
                                    return Observable.just(aBoolean);
                                }
                            });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        }
    }

    /**
     * Zips the daily and whole limit checks for the new slot into a single ExceededModel. No
     * appointment id is set on it. A null slot makes both checks empty, so nothing is emitted.
     */
    private Observable<ExceededModel> getNewSlotExceeded(final GetFreeSlotsResponse freeSlot, final String regionId, final long appoint) {

        // Local holder for the two zipped flags.
        class MergedExceeds {
            public boolean dailyLimitExceeded;
            public boolean wholeLimitExceeded;

            MergedExceeds(boolean dailyLimitExceeded, boolean wholeLimitExceeded) {
                this.dailyLimitExceeded = dailyLimitExceeded;
                this.wholeLimitExceeded = wholeLimitExceeded;
            }
        }

        return Observable.just(freeSlot).flatMap(new Func1<GetFreeSlotsResponse, Observable<MergedExceeds>>() {
            @Override
            public Observable<MergedExceeds> call(final GetFreeSlotsResponse appointment) {

                // Both checks run against the given region string. zip pairs their first answers.
                return Observable.zip(
                        checkDailyLimitForAppointment(appointment, regionId),
                        checkAppointmentsWholeLimit(appointment, regionId),
                        new Func2<Boolean, Boolean, MergedExceeds>() {
                            @Override
                            public MergedExceeds call(Boolean aBoolean, Boolean aBoolean2) {
                                return new MergedExceeds(aBoolean, aBoolean2);
                            }
                        }
                );
            }
        }).flatMap(new Func1<MergedExceeds, Observable<ExceededModel>>() {
            @Override
            public Observable<ExceededModel> call(MergedExceeds mergedExceeds) {
                // The model carries only the two flags.
                ExceededModel exceed = new ExceededModel();
                exceed.setDailyLimitExceeded(mergedExceeds.dailyLimitExceeded);
                exceed.setWholeLimitExceeded(mergedExceeds.wholeLimitExceeded);

                return Observable.just(exceed);
            }
        });
    }

    /**
     * For each appointment, searches the synchronized appointments in a window from one day before
     * to one day after its start. The search filters on the appointment's id, the Reserved state
     * and the patient's MRN, and the first hit of each search is collected. A null or empty input
     * emits null instead of a list.
     */
    private Observable<List<AppointmentGetSynchronizedResponse.SynchroAppointment>> checkAreAppointmentsInHub(List<Appointment> userAppointments) {
        if (userAppointments != null && userAppointments.size() > 0) {


            return Observable.from(userAppointments).flatMap(new Func1<Appointment, Observable<RescheduleSearchResponse>>() {
                @Override
                public Observable<RescheduleSearchResponse> call(Appointment appointment) {

                    // Jackson's ISO8601DateFormat formats in UTC.
                    Format format = new ISO8601DateFormat();

                    // The window is two days wide, centred on the start time, found with
                    // Utils.shiftDateByDays.
                    String startDate = format.format(Utils.shiftDateByDays(appointment.getStartTime(), -1));
                    String endDate = format.format(Utils.shiftDateByDays(appointment.getStartTime(), 1));


                    // A single attribute filters on this appointment's id.
                    RescheduleRequest.AttributeModel[] attributeModels = new RescheduleRequest.AttributeModel[1];


                    attributeModels[0] = new RescheduleRequest.AttributeModel("AppointmentId", String.valueOf(appointment.getAppointmentId()));

                    RescheduleRequest.PatientIdentifier[] identifiers1 = new RescheduleRequest.PatientIdentifier[1];


                    // A single patient identifier holding the MRN from getPatientMRNBasedOnMode.
                    identifiers1[0] = new RescheduleRequest.PatientIdentifier("Medicover_MemberNumber", getPatientMRNBasedOnMode());

                    // Up to 25 results, hidden slots included, masking mode "All". Only the first
                    // hit is used below.
                    final RescheduleSearchRequest request = RescheduleSearchRequest.builder()
                            .targetVendors(new String[]{"Medicover"})
                            .startDate(startDate)
                            .endDate(endDate)
                            .appointmentState(new String[]{"Reserved"})
                            .patient(new RescheduleRequest.PatientModel(identifiers1))
                            .dictionaryBasedCriteria(null)
                            .attributes(attributeModels)
                            .pageNumber(0)
                            .pageSize(25)
                            .includeHiddenSlots(true)
                            .maskingMode("All")
                            .build();


                    return medicoverApiService.searchSynchronizedAppointments(request)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(new Func1<Throwable, RescheduleSearchResponse>() {
                                @Override
                                public RescheduleSearchResponse call(Throwable throwable) {
                                    // A failed search becomes null and is handled in the next
                                    // step.
                                    return null;
                                }
                            }).flatMap(new Func1<RescheduleSearchResponse, Observable<RescheduleSearchResponse>>() {
                                @Override
                                public Observable<RescheduleSearchResponse> call(RescheduleSearchResponse rescheduleResponse) {
                                    if (rescheduleResponse != null) {
                                        return Observable.just(rescheduleResponse);
                                    } else {
                                        return Observable.just(null);
                                    }
                                }
                            });


                }
            }).flatMap(new Func1<RescheduleSearchResponse, Observable<AppointmentGetSynchronizedResponse.SynchroAppointment>>() {
                @Override
                public Observable<AppointmentGetSynchronizedResponse.SynchroAppointment> call(RescheduleSearchResponse rescheduleResponse) {
                    // Only the first match per appointment is used. A failed or empty search adds
                    // nothing for that appointment.
                    if (rescheduleResponse != null && rescheduleResponse.getAppointments() != null && !rescheduleResponse.getAppointments().isEmpty())
                        return Observable.just(rescheduleResponse.getAppointments().get(0));
                    else return null;
                }
            }).toList();

        } else
            return Observable.just(null);
    }

    /**
     * Opens the ad hoc confirmation in reschedule mode with the chosen match, the full match list
     * and the region.
     */
    private void showConfirmVisitDialogRescheduleAdHoc(final GetFreeSlotsResponse value, PriceForServiceResponse priceForService, AppointmentGetSynchronizedResponse.SynchroAppointment singleVisit, List<AppointmentGetSynchronizedResponse.SynchroAppointment> appointmentsList, long regionID) {

        getBaseActivity().replaceFragment(ConfirmBookAdHocFragment.newInstance(
                        value,
                        isPhoneVisit,
                        true,
                        true,
                        conscienceDoctors,
                        personData,
                        true,
                        singleVisit,
                        regionID,
                        appointmentsList
                )
                , true);
    }

    /**
     * An ad hoc slot opens ConfirmBookAdHocFragment, and any other slot opens ConfirmBookFragment.
     * Both get the televisit flag, conscience doctors, person data and price, and are added to the
     * back stack.
     */
    private void showConfirmVisitDialog(final GetFreeSlotsResponse value, PriceForServiceResponse priceForService) {
        if (value.isAdHocYN()) {
            getBaseActivity().replaceFragment(ConfirmBookAdHocFragment.newInstance(value, isPhoneVisit, true, conscienceDoctors, personData, priceForService), true);
        } else {
            getBaseActivity().replaceFragment(ConfirmBookFragment.newInstance(value, isPhoneVisit, false, conscienceDoctors, personData, priceForService), true);
        }

    }

    /**
     * Loads the person's data by MRN and login ticket into personData, which the confirmation
     * screens receive later.
     */
    private void loadPersonData() {

        final LoadPersonDataRequest request = LoadPersonDataRequest.builder()
                .mrn(getPatientMRNBasedOnMode())
                .ticketId(accountContainer.getLoginResponse().getTicketId())
                .build();

        // Errors go to the base handler only, and personData keeps its previous value.
        addSubscription("GET_PERSON_DATA",
                mobileApiService.loadPersonData(request)
                        .compose(ObservableTransformations.<PersonData>applySchedulers())
                        .subscribe(new ErrorHandlingSubscriber<PersonData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(PersonData personData1) {
                                personData = personData1;
                            }
                        }));
    }

    /**
     * Removes the '#' markers from a string resource and spans the text between the first and last
     * marker. For example, "Go #here# now" gives first index 3, last index 8 minus 1 = 7, and text
     * "Go here now" with the span over [3,7), which is "here". Precondition: exactly two markers.
     */
    public SpannableString getSpannedText(int resId, Object object) {

        String text = getString(resId);

        int spanPos1 = text.indexOf('#');
        int spanPos2 = text.lastIndexOf('#');

        // The end index moves back one to account for the removed first marker.
        spanPos2 -= 1;
        text = text.replaceAll("#", "");

        SpannableString spannable = new SpannableString(text);

        spannable.setSpan(object, spanPos1, spanPos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }


    /**
     * Same marker handling as the resource overload, applied to a given string, with the same
     * two-marker precondition.
     */
    public SpannableString getSpannedText(String text, Object object) {

        int spanPos1 = text.indexOf('#');
        int spanPos2 = text.lastIndexOf('#');

        spanPos2 -= 1;
        text = text.replaceAll("#", "");

        SpannableString spannable = new SpannableString(text);

        spannable.setSpan(object, spanPos1, spanPos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Loads the conscience-clause doctor list into conscienceDoctors. onErrorReturn sits before
     * retryWhen, so a failed request emits null and completes, and onNext stores that null.
     */
    private void getConscienceClauseDoctors() {
        addSubscription("GET_CONSCIENCE_DOCTORS", mobileApiService.getDoctorsConscienceList()
                .compose(ObservableTransformations.<List<ConscienceDoctor>>applySchedulers())
                .onErrorReturn(new Func1<Throwable, List<ConscienceDoctor>>() {
                    @Override
                    public List<ConscienceDoctor> call(Throwable throwable) {
                        conscienceDoctors = null;
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<List<ConscienceDoctor>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ConscienceDoctor> doctorsList) {
                        conscienceDoctors = doctorsList;
                    }

                }));
    }

    /**
     * Loads booking notifications into popupsList. As with the doctor list, onErrorReturn comes
     * before retryWhen, so a failure ends with popupsList set to null.
     */
    private void getAdditionalInfoForPopups() {
        addSubscription("SHOW_ADDITIONAL_INFO", medicoverApiService.getAppointmentBookNotifications()
                .compose(ObservableTransformations.<AppointmentBookNotificationsResponse[]>applySchedulers())
                .onErrorReturn(new Func1<Throwable, AppointmentBookNotificationsResponse[]>() {
                    @Override
                    public AppointmentBookNotificationsResponse[] call(Throwable throwable) {
                        popupsList = null;
                        return null;
                    }
                })
                .retryWhen(getRetryLogic(getBaseActivity()))
                .subscribe(new ErrorHandlingSubscriber<AppointmentBookNotificationsResponse[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(AppointmentBookNotificationsResponse[] popupList) {
                        popupsList = popupList;
                    }
                }));
    }

    /**
     * Shows a tooltip above the anchor view with this screen's custom layout and arrow. Each tap
     * builds a new tooltip, and the field then refers only to that one.
     */
    private void displayPopupWindow(View anchorView, String text) {
        simpleTooltip = null;

        // Built with the fragment's context, no animation, a transparent overlay and a 4-pixel
        // corner radius.
        simpleTooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(anchorView)
                .text(text)
                .gravity(Gravity.TOP)
                .animated(false)
                .transparentOverlay(true)
                .cornerRadius(4f)
                .contentView(R.layout.tooltip_bg_new)
                .arrowDrawable(R.drawable.arrow_down_tooltip)
                .build();

        simpleTooltip.show();
    }

    /**
     * Dismisses an open tooltip so it does not outlive the fragment, and drops a booking check
     * still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only the tooltip held in the field.
        if(simpleTooltip != null){
            simpleTooltip.dismiss();
        }
        if(rescheduleCheck != null){
            rescheduleCheck.unsubscribe();
        }
    }

    @Override
    public boolean backPressed() {
        // Dismisses the current tooltip if there is one and returns false in every case.
        if (simpleTooltip != null) {
            simpleTooltip.dismiss();
        }
        return false;
    }

    /**
     * Picks one of four waiting times with equal chance: 0, 10, 60 or 90. Under the display
     * thresholds these would read as available now, 10 minutes, and the over-60 text for both 60
     * and 90.
     */
    private double getRandomEwt(){
            int rnd = new Random().nextInt(4);
            switch (rnd){
                case 1:{
                    return 10;
                }

                case 2: {
                    return 60;
                }

                case 3:{
                    return 90;
                }

                default: return 0;

            }

    }
}
