/*
 * Shows one question as a TextView above a RadioGroup with positive, negative and dunno buttons.
 * bind restores the checked button from the item's stored answer and shows dunno only for the sick
 * leave question text. It then installs click listeners that write the chosen code into the item
 * and forward it to the RadioClickListener. The factory hands the same listener to every holder it
 * builds.
 */
package pl.evtario.medicover.ui.pfm.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class QuestionSimpleItemViewHolder extends TypedViewHolder<QuestionSimpleItem> {

    private Context context;
    private QuestionSimpleItem model;
    /**
     * Called on every choice, after the model has already been updated with the new answer.
     */
    private RadioClickListener radioListener;

    TextView question;

    RadioGroup answerRadioGroup;

    RadioButton positive;

    RadioButton negative;

    RadioButton dunno;


    public static TypedViewHolderFactory<QuestionSimpleItem> factory(RadioClickListener radioListener) {
        return new TypedViewHolderFactory<QuestionSimpleItem>(QuestionSimpleItem.class) {
            @Override
            public TypedViewHolder<QuestionSimpleItem> build(ViewGroup parent) {
                return new QuestionSimpleItemViewHolder(parent, radioListener);
            }
        };
    }

    public QuestionSimpleItemViewHolder(ViewGroup itemView, RadioClickListener radioListener) {
        super(R.layout.item_question_simple, itemView);
        this.context = itemView.getContext();
        ButterKnife.bind(this, this.itemView);
        this.radioListener = radioListener;



    }

    @Override
    public void bind(QuestionSimpleItem item) {


        this.model = item;
        if (model != null) {
            question.setText(model.question.getQuestion());

            // The "don't know" option is offered only for the sick leave question
            if (model.question.getQuestion().contains("Czy potrzebujesz zwolnienia lekarskiego?") || model.question.getQuestion().contains("Do you need sick leave?")) {
                dunno.setVisibility(View.VISIBLE);
            } else {
                dunno.setVisibility(View.GONE);
            }

            // The group shows the item's stored answer, not the one left over from a recycled holder.
            if (model.isAnswered()) {
                // The codes map 1 to positive and 2 to dunno, and any other value to negative; for
                // example, answer 0 checks negative.
                answerRadioGroup.check(model.getAnswer() == 1 ? R.id.positive : model.getAnswer() == 2 ? R.id.dunno : R.id.negative);
            } else {
                answerRadioGroup.clearCheck();
            }
        }

        // Listeners are replaced on each bind so they act on this holder's current model. Each one
        // stores the code, marks the item answered, and only then notifies the listener.
        positive.setOnClickListener(view -> {
            model.setAnswer(1);
            model.setAnswered(true);
            radioListener.onRadioBttClicked(model, 1);
        });
        negative.setOnClickListener(view -> {
            model.setAnswer(0);
            model.setAnswered(true);
            radioListener.onRadioBttClicked(model, 0);
        });

        dunno.setOnClickListener(view -> {
            model.setAnswer(2);
            model.setAnswered(true);
            radioListener.onRadioBttClicked(model, 2);
        });


    }

    public interface RadioClickListener {

        /**
         * choice repeats the code already stored in model: 1 for positive, 0 for negative, 2 for
         * dunno.
         */
        void onRadioBttClicked(QuestionSimpleItem model, int choice);

    }


}
