/*
 * Renders one question whose sub-questions appear as a CheckBox list in a nested RecyclerView. The
 * factory builds one holder for each build call. bind sets the question text and then refills the
 * holder's own SubQuestionAdapter with the item's sub-questions. Each row's CheckBox is tagged
 * with its position. One shared listener uses that tag to flip the answer on the matching
 * SubQuestion object and redraw only that row. Because the adapter holds the same SubQuestion
 * objects the item's question returns, toggles change that question's data directly.
 */
package pl.evtario.medicover.ui.pfm.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.QuestionareResponse;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class QuestionComplexViewHolder extends TypedViewHolder<QustionWithSubQuestionsItem> {

    private Context context;
    /**
     * Created once per holder and reused on every bind, which is why bind clears it before adding
     * the new item's sub-questions.
     */
    private SubQuestionAdapter adapter;
    private QustionWithSubQuestionsItem model;

    TextView question;

    RecyclerView recyclerView;

    public static TypedViewHolderFactory<QustionWithSubQuestionsItem> factory() {
        // Passes the item class to TypedViewHolderFactory; build creates a fresh holder inside
        // parent each time it is called.
        return new TypedViewHolderFactory<QustionWithSubQuestionsItem>(QustionWithSubQuestionsItem.class) {
            @Override
            public TypedViewHolder<QustionWithSubQuestionsItem> build(ViewGroup parent) {
                return new QuestionComplexViewHolder(parent);
            }
        };
    }

    public QuestionComplexViewHolder(ViewGroup itemView) {
        super(R.layout.item_question_subquestions, itemView);
        this.context = itemView.getContext();
        // Must run before any bind, because question and recyclerView are set only by the
        // generated binder.
        ButterKnife.bind(this, this.itemView);


        adapter = new SubQuestionAdapter();
    }

    @Override
    public void bind(QustionWithSubQuestionsItem item) {


        this.model = item;
        if (model != null) {
            question.setText(model.question.getQuestion());
        }

        // Clearing first removes the sub-questions of the item previously shown in this recycled
        // holder. addAll then starts at position 0; for example, three sub-questions are reported
        // as inserted at 0 to 2.
        adapter.clear();
        adapter.addAll(model.question.getSubQuestions());

        // A new LinearLayoutManager is created and the same adapter is attached again on each
        // bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


    }




    public class SubQuestionAdapter extends RecyclerView.Adapter<SubQuestionAdapter.CustomViewHolder> {
        // Toggles the answer of the sub-question whose position is stored in the view tag
        private final View.OnClickListener checkedListener = view -> {
            // The tag is the Integer position stored in onBindViewHolder, unboxed back to int
            // here.
            int position = (int) view.getTag();

            // newList refers to the same list as items, so the flip is written straight into the
            // SubQuestion object shared with the bound item's question.
            List<QuestionareResponse.SubQuestion> newList = this.items;
            newList.get(position).setAnswer(!this.items.get(position).isAnswer());
            items = newList;

            // Redraws just this row, so the CheckBox reflects the stored answer.
            notifyItemChanged(position);


        };


        private List<QuestionareResponse.SubQuestion> items = new ArrayList<>();


        public SubQuestionAdapter() {
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subquestion, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomViewHolder holder, int position) {

            QuestionareResponse.SubQuestion item = items.get(position);

            holder.answer.setText(item.getQuestion());
            // The position is refreshed on every bind because recycled rows move between
            // positions, and the shared listener relies on this tag.
            holder.answer.setTag(position);
            // Any exception here is ignored, so the row keeps whatever checked state it already
            // had.
            try {
                holder.answer.setChecked(item.isAnswer());
            } catch (Exception e) {

            }

        }


        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }


        /**
         * Appends one sub-question and reports it at the new last index; for example, a list of
         * size 2 grows to 3 and index 2 is reported.
         */
        public void add(QuestionareResponse.SubQuestion item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        /**
         * The parameter shadows the field, so items.size() is the count being added. With 4
         * existing and 3 new entries, rows 4 to 6 are reported as inserted.
         */
        public void addAll(List<QuestionareResponse.SubQuestion> items) {
            int position = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(position, items.size());
        }

        /**
         * Empties the list and tells the RecyclerView that the whole data set changed, rather than
         * reporting specific ranges.
         */
        public void clear() {
            this.items.clear();
            notifyDataSetChanged();
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {

            CheckBox answer;


            CustomViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // This must come after ButterKnife.bind, since answer is null until the generated
                // binder sets it. Every row shares the adapter's single listener.
                answer.setOnClickListener(checkedListener);
            }

        }


    }
}
