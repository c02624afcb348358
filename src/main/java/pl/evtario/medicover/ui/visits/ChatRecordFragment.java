/*
 * Shows a saved chat transcript for one appointment. newInstance puts the transcript JSON and the
 * appointment into the arguments, onCreate reads them back and creates the adapter, and
 * onViewCreated attaches that adapter to the list. onStart parses the JSON into a ChatRecord,
 * fills the header views from the appointment and loads the messages into the adapter; any failure
 * shows an error dialog and goes back if the user declines to retry. The adapter reads the parsed
 * record held by the fragment, and it formats and colours each message by its source.
 */
package pl.evtario.medicover.ui.visits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import butterknife.Bind;
import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.ChatRecord;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.ui.dialogs.ErrorHandlingDialog;
import pl.evtario.medicover.utils.JacksonMapper;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.functions.Action1;

public class ChatRecordFragment extends BaseFragment {
        public static String TAG = "ChatRecordFragment";
        /**
         * Raw JSON from the arguments, parsed again on every onStart.
         */
        private String chatRecord;
        private Appointment appointment;
        /**
         * Parsed record read by ChatAdapter.updateItems, so updateItems may only run after a
         * successful parse.
         */
        private ChatRecord data;

        @Bind(R.id.speciality) TextView specialty;
        @Bind(R.id.doctor) TextView doctor;
        @Bind(R.id.date) TextView date;
        @Bind(R.id.clinic) TextView clinic;
        @Bind(R.id.recycler_view)
        RecyclerView recyclerView;

        private ChatAdapter chatAdapter;

        /**
         * Sets the layout resource and turns off the transition animation through inherited
         * fields.
         */
        public ChatRecordFragment() {
            viewResId = R.layout.fragment_chat_record;
            transitionAnimationDisabled = true;

        }

        @Override
        protected void inject(ActivityComponent component) {
            component.inject(this);
        }

        @Override
        protected ToolbarConfiguration toolbarConfiguration() {
            return ToolbarConfiguration.builder()
                    .title(getString(R.string.chat_record_title))
                    .uuid(uuid)
                    .build();
        }

        /**
         * Both values go into the arguments so they survive fragment recreation; the appointment
         * is wrapped with Parceler so it can be stored in the Bundle.
         */
        public static ChatRecordFragment newInstance(String chatRecord,Appointment appointment) {
            ChatRecordFragment fragment = new ChatRecordFragment();
            Bundle args = new Bundle();
            args.putString("chatRecord", chatRecord);
            args.putParcelable("appointment", Parcels.wrap(appointment));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires creation through newInstance: without arguments getArguments returns null
            // and the next line throws.
            Bundle args = getArguments();
            chatRecord = args.getString("chatRecord");
            appointment = Parcels.unwrap(args.getParcelable("appointment"));
            // The adapter lives as long as the fragment, not the view, so it is kept across view
            // recreation.
            chatAdapter = new ChatAdapter();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The list shows nothing until a layout manager is set.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(chatAdapter);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The adapter outlives the view, so it must let go of the holders that belong to the
            // destroyed view.
            chatAdapter.viewHolders.clear();
        }

        @Override
        public void onStart() {
            super.onStart();
            // trim strips surrounding whitespace before Jackson parses the string; any exception,
            // including one from bindData, lands in the catch.
            try {
                data = JacksonMapper.fromString(chatRecord.trim(), new TypeReference<ChatRecord>() {
                });
                bindData();
            } catch (Exception e) {
                // The dialog subscription is registered under a fixed key; a false result leaves
                // the screen, and a true result leaves the fragment as it is, without parsing
                // again.
                addSubscription("WEBVIEW_ERROR", ErrorHandlingDialog.getObservable(getBaseActivity(),getString(R.string.warning),getString(R.string.error_general)
                ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean retry) {
                        if(!retry){
                            getBaseActivity().onBackPressed();
                        }
                    }
                }));
            }
        }

        private void bindData() {
            // The date line is the formatted teleconsultation date and its time, joined by a comma
            // and a space.
            date.setText(Utils.extractDateWithShortCapsMonth(getContext(),appointment.getTeleconsultationDate())+", "+Utils.extractSimpleTime(appointment.getTeleconsultationDate()));
            clinic.setText(appointment.getClinicPublicName());
            specialty.setText(appointment.getSpecialtyNameTranslated());
            doctor.setText(appointment.getDoctorName());
            chatAdapter.updateItems();
        }

        public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.CustomViewHolder> {
            /**
             * Starts empty, so getItemCount returns 0 until updateItems runs.
             */
            private List<ChatRecord.ChatMessage> items = new ArrayList<>();
            /**
             * Holders are kept only so onDestroyView can clear them.
             */
            private List<CustomViewHolder> viewHolders= new ArrayList<>();
            public ChatAdapter() {
            }
            public void updateItems(){
                // Copies the parsed list, so later changes to the record do not reach the adapter,
                // then redraws every row.
                items= new ArrayList<>(data.getChatMessages().getChatMessage());
                notifyDataSetChanged();
            }

            @Override
            public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_record, parent, false);
                CustomViewHolder customViewHolder = new CustomViewHolder(view);
                viewHolders.add(customViewHolder);
                return customViewHolder;
            }

            @Override
            public void onBindViewHolder(CustomViewHolder holder, int position) {
                // The resource lookups below need a Context, so binding is skipped while the
                // fragment is detached.
                if (getContext() == null) return;
                ChatRecord.ChatMessage item = items.get(position);
                String dateStr = item.getDate();
                // Expects day, month and four-digit year separated by slashes, then 24-hour time
                // with seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                // If parsing fails, this fallback keeps the header on the current time instead of
                // leaving it empty.
                Date teleconsultationDate = new Date();

                try {
                    teleconsultationDate = sdf.parse(dateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Header text is date, time and source joined by ", ".
                String dateSimplified = Utils.extractDateWithShortCapsMonth(getContext(), teleconsultationDate)
                        + ", " + Utils.extractSimpleTime(teleconsultationDate)
                        + ", " + item.getSource();

                holder.header.setText(dateSimplified);
                // Removes every "{noformat}" marker from the message body.
                holder.body.setText(item.getBody().replace("{noformat}", ""));

                // Holders are recycled, so each branch sets both background and text colour to
                // reset what an earlier message left. Exactly "Service" gives gray; a source that
                // contains the patient MRN in parentheses, for example "X (123)" when the MRN is
                // 123, gives blue with white text; anything else gives gray.
                if(item.getSource().equals("Service")) {
                    holder.body.setBackground(getContext().getResources().getDrawable(R.drawable.adnotation_gray_bg));
                    holder.body.setTextColor(getContext().getResources().getColor(R.color.black));
                }
                else if(item.getSource().contains("("+getPatientMRNBasedOnMode()+")")) {
                    holder.body.setBackground(getContext().getResources().getDrawable(R.drawable.adnotation_blue_bg));
                    holder.body.setTextColor(getContext().getResources().getColor(R.color.white));
                }
                else {
                    holder.body.setBackground(getContext().getResources().getDrawable(R.drawable.adnotation_gray_bg));
                    holder.body.setTextColor(getContext().getResources().getColor(R.color.black));
                }

            }

            @Override
            public int getItemCount() {
                // Guards against a null list, returning 0.
                return items != null ? items.size() : 0;
            }

            public class CustomViewHolder extends RecyclerView.ViewHolder {

                /**
                 * Looked up once per holder, so binding does not search the view tree again.
                 */
                protected TextView header, body;

                public CustomViewHolder(View view) {
                    super(view);
                    header = (TextView) view.findViewById(R.id.header);
                    body = (TextView) view.findViewById(R.id.body);
                }
            }
        }
    }
