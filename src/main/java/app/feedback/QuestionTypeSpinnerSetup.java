/*
 * Runnable that fills the question-type spinner of OMSubmitQuestionActivity from the given list.
 * It also keeps the activity's questionTypeIndex in step with the user's selection.
 */
package app.feedback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.person.OMSubmitQuestionActivity;

import java.util.List;

public class QuestionTypeSpinnerSetup implements Runnable {
    public final OMSubmitQuestionActivity activity;
    public final List types;

    @Override
    public void run() {
        // The raw ArrayAdapter shows each element's toString() in R.id.text1 of the default item
        // layout. The open dropdown uses the m_submit_question_type_item layout.
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.m_submit_question_type_default_item, R.id.text1, types);
        adapter.setDropDownViewResource(R.layout.m_submit_question_type_item);
        activity.questionSpinner.setAdapter(adapter);
        activity.questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is stored, not the item, so questionTypeIndex indexes the types
                // list in the order it was passed in.
                activity.questionTypeIndex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public QuestionTypeSpinnerSetup(OMSubmitQuestionActivity activity, List types) {
        this.activity = activity;
        this.types = types;
    }
}
