/*
 * Shows a list of actions: one header row rendered from HTML, followed by one card per action.
 * newInstance packs the actions, header HTML and toolbar title into the arguments. onCreate
 * unpacks them and builds the adapter, and onViewCreated attaches that adapter to the bound
 * RecyclerView. Each card shows a label, headline, image and an optional tip popup. Its buttons
 * pass either the action or one of its sub-actions to the inherited processAction along with the
 * title.
 */
package pl.evtario.medicover.ui.pfm;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.Action;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class PfmStageTwoFragment extends ActionProcessor {
    private Adapter adapter;
    /**
     * Left non-private so PfmStageTwoFragment$$ViewBinder can assign it. It must be bound before
     * onViewCreated uses it.
     */
    RecyclerView recyclerView;
    private List<Action> actions;
    private String headerHtml;

    private String title;

    /**
     * Created in onCreate from the fragment's context and used to inflate the card buttons during
     * binding.
     */
    private LayoutInflater layoutInflater;

    /**
     * Tells the base fragment which layout to inflate.
     */
    public PfmStageTwoFragment() {
        viewResId = R.layout.fragment_pfm_stage_two;
    }

    /**
     * Reads the title that onCreate took from the arguments, so the toolbar title is null if this
     * runs before onCreate.
     */
    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(title)
                .uuid(uuid)
                .build();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Wraps the list in an ArrayList because the bundle needs a Serializable object and List
     * itself is not one. A null actions list throws here. The keys "arg", "hh" and "title" must
     * match those read in onCreate.
     */
    public static PfmStageTwoFragment newInstance(List<Action> actions, String headerHtml, String title) {
        PfmStageTwoFragment f = new PfmStageTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg", new ArrayList<>(actions));
        args.putString("hh", headerHtml);
        args.putString("title", title);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast is unchecked. A fragment created without newInstance has no arguments and fails
        // on this line.
        actions = (List<Action>) getArguments().getSerializable("arg");
        headerHtml = getArguments().getString("hh");
        // The adapter keeps the same list object, so the row count comes from this list.
        adapter = new Adapter(actions);
        layoutInflater = LayoutInflater.from(getContext());
        title = getArguments().getString("title");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A vertical list. The adapter is attached here because recyclerView is only bound once
        // the view exists.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Action> actions;
        /**
         * The header always sits at position 0 and every other position is an action card.
         */
        private final static int TYPE_HEADER = 0;
        private final static int TYPE_ITEM = 1;

        public Adapter(List<Action> actions) {
            this.actions = actions;
        }


        /**
         * TYPE_ITEM inflates an action card. Any other view type, which here can only be
         * TYPE_HEADER, inflates the header row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_action, parent, false);
                vh = new CustomViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tile_header, parent, false);
                vh = new CustomHeaderViewHolder(v);
            }
            return vh;
        }

        /**
         * Html.fromHtml output for paragraphs can end in newlines. For example, "Tip\n\n" has
         * length 5: i steps back past 4 and 3 and stops at 2 ('p'), so the result is "Tip". An
         * all-whitespace input ends with i = -1 and yields an empty sequence, and null yields "".
         */
        public CharSequence trimTrailingWhitespace(CharSequence source) {

            if (source == null)
                return "";

            int i = source.length();

            // loop back to the first non-whitespace character
            while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
            }

            return source.subSequence(0, i + 1);
        }

        /**
         * Shows the tip HTML in a wrap-content popup that can be dismissed by touching outside it.
         * It is placed at the anchor's screen position, or pinned to the bottom of the screen when
         * it would overflow.
         */
        private void displayPopupWindow(View anchorView, String html) {
            PopupWindow popup = new PopupWindow(getActivity());
            View layout = LayoutInflater.from(getContext())
                    .inflate(R.layout.popup_content, null);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            TextView message = layout.findViewById(R.id.message);
            message.setText(trimTrailingWhitespace(Html.fromHtml(html, null, new HtmlTagHandler())));
            popup.setContentView(layout);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // A non-null background lets outside touches dismiss the popup on older platform
            // versions.
            popup.setBackgroundDrawable(new BitmapDrawable());

            // The popup has not been laid out yet, so it is measured by hand. Width is capped at
            // the fragment view's width and height is unbounded, which makes getMeasuredHeight
            // below meaningful.
            layout.measure(View.MeasureSpec.makeMeasureSpec(getView().getMeasuredWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

// Displaying the popup at the anchor, or at the bottom if it would not fit below.
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int fy = location[1];
            int fx = location[0];

            // For example, on a 1920-pixel-tall screen, a 500-pixel popup anchored at y=1500 gives
            // 2000 > 1920, so it is pinned to the bottom edge at the anchor's x. With the anchor
            // at y=1000 it opens with its top-left corner at the anchor's top-left.
            if (layout.getMeasuredHeight() + fy > dm.heightPixels) {
                popup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, fx, 0);
            } else {
                popup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, fx, fy);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof CustomViewHolder) {
                // Position 0 is the header, so card position 1 maps to actions[0].
                final Action action = actions.get(position - 1);
                CustomViewHolder myHolder = (CustomViewHolder) holder;
                myHolder.title.setText(fromHtml(action.getLabel()));
                if (action.getHeadline() != null) {
                    myHolder.subtitle.setText(fromHtml(action.getHeadline()));
                } else {
                    myHolder.subtitle.setText(null);
                }
                myHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                myHolder.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
                Picasso.get().load(action.getTileImageUrl()).into(myHolder.image);

                // Recycled holders still hold the previous card's buttons. Without this step,
                // buttons would pile up.
                myHolder.buttonContainer.removeAllViews();

                // The three contact action codes get a navy card with white text, and every other
                // action gets the reverse. Every branch sets each colour, so a recycled holder
                // never keeps the last card's scheme.
                if (action.getActionCd().equals("Contact_BookPhone") || action.getActionCd().equals("Contact_TPM") || action.getActionCd().equals("Contact_Telemedicine")) {
                    myHolder.cardView.setBackgroundColor(getResources().getColor(R.color.navy_blue));
                    myHolder.title.setTextColor(getResources().getColor(R.color.white));
                    myHolder.subtitle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    myHolder.cardView.setBackgroundColor(getResources().getColor(R.color.white));
                    myHolder.title.setTextColor(getResources().getColor(R.color.navy_blue));
                    if (action.getHeadline() != null) {

                        // A headline containing either of these two phrases is shown in red
                        // instead of navy.
                        if (action.getHeadline().contains("od lekarza okulisty") || action.getHeadline().contains("from an ophthalmologist")) {
                            myHolder.subtitle.setTextColor(getResources().getColor(R.color.red_corona));
                        } else {
                            myHolder.subtitle.setTextColor(getResources().getColor(R.color.navy_blue));
                        }
                    } else {
                        myHolder.subtitle.setTextColor(getResources().getColor(R.color.navy_blue));
                    }
                }

                // A null or empty tip hides the tip area. The old click listener stays attached
                // but cannot be reached while the area is hidden.
                if (action.getTip() == null || action.getTip().isEmpty()) {
                    myHolder.tipLayout.setVisibility(View.GONE);
                } else {
                    myHolder.tipLayout.setVisibility(View.VISIBLE);
                    myHolder.tipLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            displayPopupWindow(v, action.getTip());
                        }
                    });
                }
                // With no sub-actions, the card gets a single button from view_pfm_button_one. It
                // uses a white background for the contact codes above and the selector drawable
                // otherwise. A "call" action shows its phone number as the button text.
                if (action.getActions() == null || (action.getActions() != null && action.getActions().isEmpty())) {
                    TextView button = (TextView) layoutInflater.inflate(R.layout.view_pfm_button_one, myHolder.buttonContainer, false);
                    if (action.getActionCd().equals("Contact_BookPhone") || action.getActionCd().equals("Contact_TPM") || action.getActionCd().equals("Contact_Telemedicine")) {
                        button.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        button.setBackground(getResources().getDrawable(R.drawable.selector_big_btn_bcg));
                    }
                    if (action.getActionType().equals("call")) {
                        button.setText(action.getCallPhoneNumber());
                    } else {
                        button.setText(action.getButtonLabel());
                    }

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the card's own action to the inherited processAction, together
                            // with 2 and the toolbar title.
                            processAction(action, 2, title);
                        }
                    });
                    myHolder.buttonContainer.addView(button);
                } else {
                    // One view_pfm_button per sub-action, in list order. Each click processes that
                    // sub-action, not the parent.
                    for (final Action subAction : action.getActions()) {
                        TextView button = (TextView) layoutInflater.inflate(R.layout.view_pfm_button, myHolder.buttonContainer, false);

                        button.setText(subAction.getButtonLabel());
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                processAction(subAction, 2, title);
                            }
                        });
                        myHolder.buttonContainer.addView(button);
                    }
                }
            } else if (holder instanceof CustomHeaderViewHolder) {
                CustomHeaderViewHolder header = (CustomHeaderViewHolder) holder;
                header.header.setMovementMethod(LinkMovementMethod.getInstance());
                header.header.setLinksClickable(true);
                header.header.setAutoLinkMask(Linkify.ALL);
                if (headerHtml != null) {
                    header.header.setText(fromHtml(headerHtml));
                }
            }
        }

        /**
         * On API 24 and above this uses the flagged overload with legacy mode. Older versions use
         * the single-argument form, which behaves the same way.
         */
        @SuppressWarnings("deprecation")
        public Spanned fromHtml(String html) {
            Spanned result;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
            return result;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header. An empty list still shows the header, but a null list
            // shows nothing at all.
            return (actions != null ? (actions.size() + 1) : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }


        /**
         * Fields are left non-private for the ViewBinder. ButterKnife.bind in the constructor
         * fills all seven before the holder is bound.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            ImageView tipImage;
            FrameLayout tipLayout;
            ImageView image;
            TextView title;
            TextView subtitle;
            LinearLayout buttonContainer;

            CardView cardView;

            CustomViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds only the header text, bound in the same way.
         */
        class CustomHeaderViewHolder extends RecyclerView.ViewHolder {
            TextView header;

            CustomHeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
