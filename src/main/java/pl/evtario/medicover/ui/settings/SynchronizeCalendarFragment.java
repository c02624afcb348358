/*
 * Lets the user turn calendar sync on or off and pick one device calendar to sync into. When the
 * view is created, the switch shows the stored IS_CALENDAR_SYNC value only if both calendar
 * permissions are already granted. Toggling the switch requests both permissions through
 * RxPermissions; on a grant it stores the choice and either loads the calendar list or hides it,
 * and on a denial or error disableCalendar turns everything off. Calendars are read from
 * CalendarContract into calendarList and shown by a TypedViewHolderAdapter. Tapping a row stores
 * its id as SELECTED_CALENDAR_ID. Both loading the list and tapping a row start CalendarService
 * with needDelete set to true.
 */
package pl.evtario.medicover.ui.settings;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.CalendarService;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Settings;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.settings.holder.CalendarItem;
import pl.evtario.medicover.ui.settings.holder.CalendarItemViewHolder;
import pl.evtario.medicover.ui.settings.holder.CalendarViewItem;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderAdapter;

import rx.Subscriber;

public class SynchronizeCalendarFragment extends BaseFragment implements CalendarItemViewHolder.CalendarItemClickListener {

    public static final String FRAGMENT_TAG = "SynchronizeCalendarFragment";
    /**
     * Key under which checkPermissions registers its subscription with addSubscription.
     */
    private static final String RX_PERMISSIONS_CHECK = "RX_PERMISSIONS_CHECK";
    Switch calendarSyncSwitch;
    LinearLayout calendarLayout;
    RecyclerView recyclerView;
    View loadingIndicator;
    private TypedViewHolderAdapter<CalendarViewItem> adapter;
    /**
     * getCalendars replaces this list with a new object on each load, while
     * onCalendarItemBttClicked changes the selection of its items in place.
     */
    private List<CalendarViewItem> calendarList = new ArrayList<>();
    @Inject
    Settings settings;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public SynchronizeCalendarFragment() {
        viewResId = R.layout.fragment_synchronize_calendar;
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.choose_calendar_title))
                .uuid(uuid)
                .build();
    }

    public static SynchronizeCalendarFragment newInstance() {
        return new SynchronizeCalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeRecyclerView();
        // checkCallingOrSelfPermission only reads the current grants and never prompts; if either
        // permission is missing, the switch shows off and the stored IS_CALENDAR_SYNC value is
        // left as it was.
        if (getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            calendarSyncSwitch.setChecked(settings.IS_CALENDAR_SYNC.read());
            if (settings.IS_CALENDAR_SYNC.read()) {
                calendarLayout.setVisibility(View.VISIBLE);
                getCalendars();
            } else {
                calendarLayout.setVisibility(View.GONE);
            }
        } else {
            calendarSyncSwitch.setChecked(false);
            calendarLayout.setVisibility(View.GONE);
        }
        // The listener is attached only after the initial setChecked, so restoring the stored
        // state does not fire a permission request.
        calendarSyncSwitch.setOnCheckedChangeListener(calendarSwitchListener);
    }

    /**
     * Must run before getCalendars, which calls setData on the adapter created here.
     */
    private void initializeRecyclerView() {
        adapter = createAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private TypedViewHolderAdapter<CalendarViewItem> createAdapter() {
        return new TypedViewHolderAdapter.Builder<CalendarViewItem>()
                .addFactory(CalendarItemViewHolder.factory(this))
                .build();
    }

    /**
     * Selection is matched by calendar id, not object identity. Example with rows 1, 3 and 5:
     * tapping 3 writes "3" to SELECTED_CALENDAR_ID and leaves 3 selected, 1 and 5 unselected. If
     * the tapped id matches no row, nothing is written and every row ends up unselected.
     */
    @Override
    public void onCalendarItemBttClicked(CalendarViewItem item) {
        for (CalendarViewItem calendarItem : calendarList) {
            if (calendarItem.getItem().getCalId().equals(item.getItem().getCalId())) {
                settings.SELECTED_CALENDAR_ID.write(item.getItem().getCalId());
                calendarItem.setSelected(true);
            } else {
                calendarItem.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        // The service is started on every tap, even when the already selected calendar is tapped
        // again.
        startCalendarService();
    }

    private CompoundButton.OnCheckedChangeListener calendarSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            // Turning the switch off also goes through the permission request first. isChecked is
            // final so the callback, which runs when the result arrives, sees the value from this
            // toggle.
            checkPermissions(new PermissionResultCalendar() {
                @Override
                void onPermissionGranted() {
                    settings.IS_CALENDAR_SYNC.write(isChecked);
                    if (!isChecked) {
                        calendarLayout.setVisibility(View.GONE);
                        disableCalendar();
                    } else {
                        calendarLayout.setVisibility(View.VISIBLE);
                        getCalendars();
                    }
                }
            });
        }
    };

    /**
     * Called only for the granted case; denial and errors are handled inside checkPermissions.
     */
    abstract class PermissionResultCalendar {
        abstract void onPermissionGranted();
    }

    /**
     * request asks for both permissions together and emits a single Boolean that is true only if
     * both are granted; false or an error ends in disableCalendar.
     */
    private void checkPermissions(final PermissionResultCalendar permissionResult) {
        addSubscription(RX_PERMISSIONS_CHECK, RxPermissions
                .getInstance(getContext())
                .request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        disableCalendar();
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            permissionResult.onPermissionGranted();
                        } else {
                            disableCalendar();
                        }
                    }
                }));
    }

    private void disableCalendar() {
        // The listener is detached while the switch is turned off, so no second permission
        // request is made.
        calendarSyncSwitch.setOnCheckedChangeListener(null);
        calendarSyncSwitch.setChecked(false);
        calendarSyncSwitch.setOnCheckedChangeListener(calendarSwitchListener);
        // The stored flag and the list visibility are reset as well, so a later onViewCreated also
        // shows sync as off.
        settings.IS_CALENDAR_SYNC.write(false);
        calendarLayout.setVisibility(View.GONE);
    }

    private void startCalendarService() {
        Intent service = new Intent(getContext(), CalendarService.class);
        service.putExtra("needDelete", true);
        getContext().startService(service);
    }

    /**
     * Queries every calendar on the device, with no selection filter and no sort order. It builds
     * one CalendarViewItem per row, gives the new list to the adapter and starts CalendarService.
     * The column indexes 0 to 4 used by getString follow the order of arr.
     */
    private void getCalendars() {
        ContentResolver cr = getContext().getContentResolver();
        String[] arr = new String[]{
                CalendarContract.Calendars._ID, CalendarContract.Calendars.NAME,
                CalendarContract.Calendars.VISIBLE, CalendarContract.Calendars.OWNER_ACCOUNT, CalendarContract.Calendars.IS_PRIMARY};
        String selection = null;
        String[] selectionArgs = null;

        calendarList = new ArrayList<>();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        Log.d("CALENDARS", "URI = " + uri);
        Cursor cur = cr.query(uri, arr, selection, selectionArgs, null);
        CalendarItem calendarItem;
        // Calendar id "1" is treated as the default selection
        boolean wasSelectedCalendarForSync = settings.SELECTED_CALENDAR_ID.read().equals("1");
        while (cur.moveToNext()) {
            try {
                calendarItem = new CalendarItem();
                calendarItem.setCalId(cur.getString(0));
                calendarItem.setDisplayName(cur.getString(1));
                // The calendar's VISIBLE column fills the inner selected flag, and any value other
                // than "0" counts as visible. A null value throws inside the try, which ends the
                // loop.
                calendarItem.setSelected(!cur.getString(2).equals("0"));
                calendarItem.setAccountName(cur.getString(3));
                calendarItem.setPrimary(false);

                Log.d("CALENDARS", "Calendar: Id: " + calendarItem.getCalId() + " Display Name: " + calendarItem.getDisplayName() + " Selected: " +
                        calendarItem.isSelected() + " Name " + calendarItem.getAccountName() + " IsPrimary: " + calendarItem.isPrimary());
                CalendarViewItem item = new CalendarViewItem();
                item.setItem(calendarItem);
                // The row wrapper's selection follows the stored id. For a stored "1" only the row
                // with _ID 1 is selected; for a stored "4" only the row with _ID 4 is selected,
                // and if no such row exists none is.
                if (wasSelectedCalendarForSync) {
                    if (calendarItem.getCalId().equals("1")) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                } else {
                    item.setSelected(calendarItem.getCalId().equals(settings.SELECTED_CALENDAR_ID.read()));
                }
                calendarList.add(item);
            } catch (Exception e) {
                break;
            }
        }
        // Reached after the loop ends normally or through the break in the catch.
        cur.close();
        // Needed after every load because calendarList is a new object each time getCalendars
        // runs.
        adapter.setData(calendarList);
        adapter.notifyDataSetChanged();
        startCalendarService();
    }
}
