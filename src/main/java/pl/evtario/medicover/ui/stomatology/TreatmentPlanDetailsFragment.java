/*
 * Shows one treatment plan: a header with document data, doctors, comment and totals, followed by
 * a list of stages, each holding its own list of services. Every onStart hides the content, then
 * zips the status list and the plan details for planId into one MergedResult. onNext numbers the
 * stages, gives the statuses to the stage adapter and calls bindData. bindData fills the header,
 * replaces the stage items and shows the content one second later. The stage adapter builds a
 * fresh service adapter for each stage row it binds, passing on its statuses and numbering that
 * stage's services first.
 */
package pl.evtario.medicover.ui.stomatology;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import butterknife.Bind;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.medicover.response.StomatologyPlanDetailsResponse;
import pl.evtario.medicover.api.medicover.response.StomatologyPlansStatus;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ObservableTransformations;
import pl.evtario.medicover.utils.ToolbarConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * Supplies the hooks the base fragment calls (inject, toolbarConfiguration) and uses its
 * addSubscription and getRetryLogic for the single load this screen performs.
 */
public class TreatmentPlanDetailsFragment extends BaseFragment
{

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.loading_indicator)
    View loadingIndicator;

    /**
     * bindData hides the goal label and goal every time it runs and never shows them.
     */
    @Bind(R.id.treatment_goal_label)
    TextView treatmentGoalLabel;
    @Bind(R.id.treatment_goal)
    TextView treatmentGoal;
    @Bind(R.id.treatment_document_date)
    TextView treatmentDocumentDate;
    @Bind(R.id.document_number)
    TextView documentNumber;
    @Bind(R.id.treatment_date_validity)
    TextView treatmentDateValidity;
    @Bind(R.id.treatment_doctor)
    TextView treatmentDoctor;
    @Bind(R.id.treatment_centre)
    TextView treatmentCentre;
    @Bind(R.id.treatment_leading_doctor_label)
    TextView treatmentLeadingDoctorLabel;
    @Bind(R.id.treatment_leading_doctor)
    TextView treatmentLeadingDoctor;
    @Bind(R.id.treatment_patient_caregiver_label)
    TextView treatmentPatientCaregiverLabel;
    @Bind(R.id.treatment_patient_caregiver)
    TextView treatmentPatientCaregiver;
    @Bind(R.id.grand_price_my_label)
    TextView grandPriceMyLabel;
    @Bind(R.id.grand_price_regular_label)
    TextView grandPriceRegularLabel;
    @Bind(R.id.grand_doctor_comment_label)
    TextView grandDoctorCommentLabel;
    @Bind(R.id.grand_doctor_comment)
    TextView grandDoctorComment;
    @Bind(R.id.treatment_cost_comment)
    TextView treatmentCostComment;

    /**
     * Filled by inject(ActivityComponent) and read only in initialDataLoad, so it must be set
     * before onStart triggers the first load.
     */
    @Inject
    MedicoverApiService medicoverApiService;

    /**
     * Created once in onCreate and kept across view re-creation; onViewCreated attaches it to each
     * new RecyclerView.
     */
    private TreatmentStageAdapter treatmentStageAdapter;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private long planId;
    /**
     * Status list from the latest successful load, also handed to the stage adapter.
     */
    private List<StomatologyPlansStatus> planStatuses;

    public TreatmentPlanDetailsFragment()
    {
        // Stores the layout resource in the inherited viewResId field. Build instances through
        // newInstance so the "id" argument that onCreate reads is present.
        viewResId = R.layout.fragment_treatment_plan_details;
    }

    @Override
    protected void inject( ActivityComponent component )
    {
        component.inject( this );
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration()
    {
        return ToolbarConfiguration.builder()
                .title( getString( R.string.treatment_plan_details_title ) )
                .uuid( uuid )
                .build();
    }

    public static TreatmentPlanDetailsFragment newInstance( long id )
    {
        final Bundle args = new Bundle();
        // The "id" key must match the one read in onCreate. Arguments kept in the Bundle survive
        // the framework re-creating the fragment.
        args.putLong( "id", id );
        final TreatmentPlanDetailsFragment fragment = new TreatmentPlanDetailsFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Without arguments, planId keeps its default of 0 and that value is requested from the
        // API.
        if ( getArguments() != null )
        {
            planId = getArguments().getLong( "id" );
        }
        treatmentStageAdapter = new TreatmentStageAdapter();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        // Attached on every view creation because the RecyclerView is a new instance each time,
        // while the adapter is reused.
        recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
        recyclerView.setAdapter( treatmentStageAdapter );

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, not only the first, so returning to the fragment reloads the plan
        // and shows the loading state again.
        initialDataLoad();
    }

    private void initialDataLoad()
    {
        showLoading();
        // zip pairs the first item of each request into one MergedResult and emits nothing until
        // both have answered. A failure of either request goes through the retry logic, and
        // whatever it passes on reaches onError.
        addSubscription( "LOAD_STATUSES_AND_PLANS", Observable
                .zip( medicoverApiService.getStomatologyPlansStatuses(), medicoverApiService.getStomatologyPlanDetails( planId ), new Func2<List<StomatologyPlansStatus>, StomatologyPlanDetailsResponse, MergedResult>()
                {
                    @Override
                    public MergedResult call( List<StomatologyPlansStatus> statuses, StomatologyPlanDetailsResponse details )
                    {
                        return new MergedResult( statuses, details );
                    }
                } )
                .compose( ObservableTransformations.<MergedResult>applySchedulers() )
                .retryWhen( getRetryLogic( getBaseActivity() ) )
                .subscribe( new Subscriber<MergedResult>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError( Throwable e )
                    {
                        // On failure the loading indicator is removed and the content is shown
                        // anyway. The content holds whatever bindData last wrote, or the layout's
                        // initial values if nothing was bound yet.
                        showData();
                    }

                    @Override
                    public void onNext( MergedResult mergedResult )
                    {
                        // The statuses are set before bindData so that the service adapters
                        // created while stage rows bind receive them.
                        planStatuses = mergedResult.statuses;
                        treatmentStageAdapter.setStatuses( planStatuses );

                        // Stages are numbered 1-based in response order: index 0 gets count 1 and
                        // index 2 gets count 3. The stage list must be non-null here, since size()
                        // is called on it.
                        for( int i = 0; i < mergedResult.details.getTreatmentPlanStages().size(); i++ )
                        {
                            mergedResult.details.getTreatmentPlanStages().get( i ).setCount( i + 1 );
                        }

                        bindData( mergedResult.details );
                    }
                } )
        );
    }

    /**
     * Fills the header from the response and replaces the listed stages with its own. With null
     * details it returns before showData, so the loading indicator stays visible.
     */
    private void bindData( StomatologyPlanDetailsResponse details )
    {
        if ( details == null )
        {
            return;
        }

        treatmentGoalLabel.setVisibility( View.GONE );
        treatmentGoal.setVisibility( View.GONE );

        treatmentCentre.setText( details.getClinicName() );
        // Without a doctor the text view keeps what it showed before, since no branch clears it.
        if ( details.getDoctor() != null )
        {
            treatmentDoctor.setText( details.getDoctor().getFirstName() + " " + details.getDoctor().getLastName() );
        }

        documentNumber.setText( details.getStomatologyTreatmentPlanNumber() );

        // Fresh formatters are made on each call; both use the device's default locale and time
        // zone.
        SimpleDateFormat input = new SimpleDateFormat( "yyyy-MM-dd" );
        SimpleDateFormat output = new SimpleDateFormat( "dd-MM-yyyy" );

        // Each date defaults to the current moment, which is what gets shown if its parse does not
        // run or fails.
        Date validity = new Date();
        Date created = new Date();
        try
        {
            // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time suffix
            // is dropped. Both strings must be non-null and at least ten characters long, since
            // only ParseException is caught. If the expiration date fails to parse, the creation
            // date is never attempted, and both show the current day.
            validity = input.parse( details.getExpirationDate().substring( 0, 10 ) );
            created = input.parse( details.getCreationDate().substring( 0, 10 ) );
        }
        catch ( ParseException e )
        {
            e.printStackTrace();
        }

        // Each optional pair sets visibility in both branches, so a repeated bind after the data
        // changes shows or hides the label and value correctly.
        if( details.getAttendingDoctor() != null )
        {
            treatmentLeadingDoctorLabel.setVisibility( View.VISIBLE );
            treatmentLeadingDoctor.setVisibility( View.VISIBLE );
            treatmentLeadingDoctor .setText( details.getAttendingDoctor().getFirstName() + " " + details.getAttendingDoctor().getLastName() );
        }
        else
        {
            treatmentLeadingDoctorLabel.setVisibility( View.GONE );
            treatmentLeadingDoctor.setVisibility( View.GONE );
        }

        if( details.getAssignee() != null )
        {
            treatmentPatientCaregiverLabel.setVisibility( View.VISIBLE );
            treatmentPatientCaregiver.setVisibility( View.VISIBLE );
            treatmentPatientCaregiver.setText( details.getAssignee().getFirstName() + " " + details.getAssignee().getLastName() );
        }
        else
        {
            treatmentPatientCaregiverLabel.setVisibility( View.GONE );
            treatmentPatientCaregiver.setVisibility( View.GONE );
        }

        // Null and empty comments are treated alike: both hide the label and the text.
        if( details.getDoctorComments() != null && ! details.getDoctorComments().isEmpty() )
        {
            grandDoctorCommentLabel.setVisibility( View.VISIBLE );
            grandDoctorComment.setVisibility( View.VISIBLE );
            grandDoctorComment.setText( details.getDoctorComments() );
        }
        else
        {
            grandDoctorCommentLabel.setVisibility( View.GONE );
            grandDoctorComment.setVisibility( View.GONE );
        }

        // Totals are the getter's value joined to the currency suffix by plain string
        // concatenation, with no number formatting.
        grandPriceMyLabel.setText( details.getPatientPriceTotal() + " zł" );
        grandPriceRegularLabel.setText( details.getRegularPriceTotal() + " zł" );
        treatmentDateValidity.setText( output.format( validity ) );
        treatmentDocumentDate.setText( output.format( created ) );

        // Replaces the adapter's existing items with the stages from this response.
        treatmentStageAdapter.clear();
        // After clear the item list is empty, so the inserted range starts at position 0 and
        // covers the whole stage list.
        treatmentStageAdapter.addAll( details.getTreatmentPlanStages() );

        // Refresh the stage list and reveal the content after a one second delay
        new Handler().postDelayed( new Runnable()
        {
            // The Handler uses the looper of the thread running bindData. The runnable keeps the
            // fragment reachable, so if the views are unbound within that second, showData's null
            // checks keep it off the cleared fields.
            @Override
            public void run()
            {
                treatmentStageAdapter.notifyDataSetChanged();
                showData();
            }
        }, 1000 );
    }

    /**
     * Can run from the delayed runnable after the views were unbound, so each view is checked for
     * null before use.
     */
    private void showData()
    {
        if ( content != null )
        {
            content.setVisibility( View.VISIBLE );
        }
        if ( loadingIndicator != null )
        {
            loadingIndicator.setVisibility( View.GONE );
        }
    }

    /**
     * The reverse of showData; called at the start of every load.
     */
    private void showLoading()
    {
        if ( content != null )
        {
            content.setVisibility( View.GONE );
        }
        if ( loadingIndicator != null )
        {
            loadingIndicator.setVisibility( View.VISIBLE );
        }
    }



    /**
     * One row per stage of the current plan. Each row hosts a nested list of that stage's services
     * and shows the stage's regular and patient totals.
     */
    public class TreatmentStageAdapter extends RecyclerView.Adapter<TreatmentStageAdapter.CustomViewHolder>
    {
        private List<StomatologyPlanDetailsResponse.TreatmentPlanStage> items;
        private List<StomatologyPlansStatus> statuses;

        public TreatmentStageAdapter()
        {
            // items is assigned only here and is never replaced, so getItemCount always finds a
            // list.
            this.items = new ArrayList<>();
        }

        @Override
        public CustomViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
        {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_treatment_stage, parent, false );
            return new CustomViewHolder( view );
        }

        @Override
        public int getItemCount()
        {
            return ( items != null ? items.size() : 0 );
        }

        public void addAll( List<StomatologyPlanDetailsResponse.TreatmentPlanStage> toAdd )
        {
            // addFrom is the old size, so adding 2 stages to 3 existing ones reports an insertion
            // at positions 3 and 4. toAdd must be non-null.
            int addFrom = items.size();
            items.addAll( toAdd );
            notifyItemRangeInserted( addFrom, toAdd.size() );
        }

        public void setStatuses( List<StomatologyPlansStatus> statuses )
        {
            this.statuses = statuses;
        }

        public void clear()
        {
            items.clear();
            // Reports a full change because every row disappears at once.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder( CustomViewHolder holder, int position )
        {
            final StomatologyPlanDetailsResponse.TreatmentPlanStage item = items.get( position );

            // Services are renumbered 1-based on every bind. The counts are written into the model
            // objects that the service rows later read.
            for ( int i = 0; i < item.getTreatmentPlanServices().size(); i++ )
            {
                item.getTreatmentPlanServices().get( i ).setCount( i + 1 );
            }

            // The name is appended only when it is non-null and non-empty; otherwise the heading
            // holds just the stage number set in onNext.
            if ( item.getStomatologyTreatmentPlanStageName() != null && ( item.getStomatologyTreatmentPlanStageName() == null || ! item.getStomatologyTreatmentPlanStageName().isEmpty() ) )
            {
                holder.stageName.setText( getString( R.string.treatment_count_stage, item.getCount() ) + " " + item.getStomatologyTreatmentPlanStageName() );
            }
            else
            {
                holder.stageName.setText( getString( R.string.treatment_count_stage, item.getCount() ) );
            }
            holder.priceRegular.setText( item.getRegularPriceTotal() + " zł" );
            holder.priceMy.setText( item.getPatientPriceTotal() + " zł" );

            // A new service adapter per bind means a recycled row never shows the services of the
            // stage it held before. It takes the statuses currently set on this adapter.
            TreatmentServiceAdapter treatmentServiceAdapter = new TreatmentServiceAdapter();
            treatmentServiceAdapter.setStatuses( statuses );

            holder.recyclerViewStage.setLayoutManager( new LinearLayoutManager( getContext() ) );
            holder.recyclerViewStage.setAdapter( treatmentServiceAdapter );
            // Added after setAdapter, so the insertion notification reaches the adapter already
            // attached to the list.
            treatmentServiceAdapter.addAll( item.getTreatmentPlanServices() );
        }

        /**
         * Looks up each child view once per inflated row; later binds reuse these references.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder
        {
            protected TextView stageName;
            protected RecyclerView recyclerViewStage;
            protected TextView priceRegular;
            protected TextView priceMy;

            public CustomViewHolder( View view )
            {
                super( view );
                stageName = (TextView) view.findViewById( R.id.stage_name );
                recyclerViewStage = (RecyclerView) view.findViewById( R.id.recycler_view_stage );
                priceRegular = (TextView) view.findViewById( R.id.price_regular_label );
                priceMy = (TextView) view.findViewById( R.id.price_my_label );
            }
        }
    }

    /**
     * Shows one stage's services. It is created and filled once, through addAll, by the stage row
     * that owns it.
     */
    public class TreatmentServiceAdapter extends RecyclerView.Adapter<TreatmentServiceAdapter.CustomViewHolder>
    {
        private List<StomatologyPlanDetailsResponse.TreatmentPlanService> items;
        private List<StomatologyPlansStatus> statuses;

        public TreatmentServiceAdapter()
        {
            this.items = new ArrayList<>();
        }

        @Override
        public CustomViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
        {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_treatment_service, parent, false );
            return new CustomViewHolder( view );
        }

        @Override
        public int getItemCount()
        {
            return ( items != null ? items.size() : 0 );
        }

        public void addAll( List<StomatologyPlanDetailsResponse.TreatmentPlanService> toAdd )
        {
            int addFrom = items.size();
            items.addAll( toAdd );
            notifyItemRangeInserted( addFrom, toAdd.size() );
        }

        public void setStatuses( List<StomatologyPlansStatus> statuses )
        {
            this.statuses = statuses;
        }

        public void clear()
        {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder( CustomViewHolder holder, int position )
        {
            StomatologyPlanDetailsResponse.TreatmentPlanService item = items.get( position );
            // getCount returns the number the stage row assigned before filling this adapter, so
            // the first service is labelled as procedure 1.
            holder.goalLabel.setText( getString( R.string.treatment_count_procedure, item.getCount() ) );
            // getService must be non-null here, since its name is read directly.
            holder.serviceGoal.setText( item.getService().getName() );
            // Both branches set visibility because rows are recycled and would otherwise keep the
            // state of an earlier service.
            if ( item.getToothNumber() != null )
            {
                holder.toothLabel.setVisibility( View.VISIBLE );
                holder.tooth.setVisibility( View.VISIBLE );
                holder.tooth.setText( item.getToothNumber() );
            }
            else
            {
                holder.toothLabel.setVisibility( View.GONE );
                holder.tooth.setVisibility( View.GONE );
            }
            holder.myPrice.setText( item.getPatientPrice() + " zł" );
            holder.regularPrice.setText( item.getRegularPrice() + " zł" );

            if ( item.getVisitDate() != null )
            {
                // Parsed like the plan dates in bindData: the first ten characters as yyyy-MM-dd,
                // shown as dd-MM-yyyy. If parsing fails, it falls back to the current day.
                SimpleDateFormat input = new SimpleDateFormat( "yyyy-MM-dd" );
                SimpleDateFormat output = new SimpleDateFormat( "dd-MM-yyyy" );

                Date visitDate = new Date();
                try
                {
                    visitDate = input.parse( item.getVisitDate().substring( 0, 10 ) );
                }
                catch ( ParseException e )
                {
                    e.printStackTrace();
                }

                holder.visitDateLabel.setVisibility( View.VISIBLE );
                holder.visitDate.setVisibility( View.VISIBLE );
                holder.visitDate.setText( output.format( visitDate ) );
            }
            else
            {
                holder.visitDateLabel.setVisibility( View.GONE );
                holder.visitDate.setVisibility( View.GONE );
            }

            // The undelivered branch resets the colour and removes the icon, so a recycled row
            // does not keep the delivered look.
            if( item.isDeliveredYN() )
            {
                holder.status.setText( getString( R.string.treatment_status_realized ) );
                holder.status.setTextColor( getResources().getColor( R.color.green_dark ) );
                holder.status.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable( R.drawable.ic_check_circle ), null, null, null );
            }
            else
            {
                holder.status.setText( getString( R.string.treatment_status_unrealized ) );
                holder.status.setTextColor( getResources().getColor( R.color.color_font ) );
                holder.status.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
            }

            // Null and empty comments both hide the comment text and its label.
            if( item.getComments() != null && ! item.getComments().isEmpty() )
            {
                holder.doctorComment.setVisibility( View.VISIBLE );
                holder.doctorCommentLabel.setVisibility( View.VISIBLE );
                holder.doctorComment.setText( item.getComments() );
            }
            else
            {
                holder.doctorComment.setVisibility( View.GONE );
                holder.doctorCommentLabel.setVisibility( View.GONE );
            }
        }

        public class CustomViewHolder extends RecyclerView.ViewHolder
        {
            protected TextView goalLabel;
            protected TextView serviceGoal;
            protected TextView toothLabel;
            protected TextView tooth;
            protected TextView myPriceLabel;
            protected TextView myPrice;
            protected TextView regularPriceLabel;
            protected TextView regularPrice;
            protected TextView visitDateLabel;
            protected TextView visitDate;
            protected TextView statusLabel;
            protected TextView status;
            protected TextView doctorCommentLabel;
            protected TextView doctorComment;

            /**
             * Looks up every row view once, by id, when the row is inflated.
             */
            public CustomViewHolder( View view )
            {
                super( view );
                goalLabel = (TextView) view.findViewById( R.id.goal_label );
                serviceGoal = (TextView) view.findViewById( R.id.service_goal );
                toothLabel = (TextView) view.findViewById( R.id.tooth_label );
                tooth = (TextView) view.findViewById( R.id.tooth );
                myPriceLabel = (TextView) view.findViewById( R.id.my_price_label );
                myPrice = (TextView) view.findViewById( R.id.my_price );
                regularPriceLabel = (TextView) view.findViewById( R.id.regular_price_label );
                regularPrice = (TextView) view.findViewById( R.id.regular_price );
                visitDateLabel = (TextView) view.findViewById( R.id.visit_date_label );
                visitDate = (TextView) view.findViewById( R.id.visit_date );
                statusLabel = (TextView) view.findViewById( R.id.status_label );
                status = (TextView) view.findViewById( R.id.status );
                doctorCommentLabel = (TextView) view.findViewById( R.id.doctor_comment_label );
                doctorComment = (TextView) view.findViewById( R.id.doctor_comment );
            }
        }
    }


    /**
     * Pairs the two zipped responses so a single onNext receives both. Its fields are read
     * directly there.
     */
    class MergedResult
    {
        public List<StomatologyPlansStatus> statuses;
        public StomatologyPlanDetailsResponse details;

        public MergedResult( List<StomatologyPlansStatus> statuses, StomatologyPlanDetailsResponse details )
        {
            this.statuses = statuses;
            this.details = details;
        }
    }

}
