/*
 * Lists the user's questions with a title and a localized status label. Status codes are mapped to
 * text in onBindViewHolder. Each row's tap goes to QuestionItemClickListener along with this
 * adapter and the bound question. The list is held by reference, so the caller's changes show once
 * the adapter is notified.
 */
package app.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.QuestionItemClickListener;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMMyQuestionListBean;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    public List<OMMyQuestionListBean.DataBean> questions;
    /**
     * Stored for use outside this class; QuestionClickListener declares no methods, so the adapter
     * never calls it.
     */
    public QuestionClickListener listener;

    public QuestionAdapter(List<OMMyQuestionListBean.DataBean> questions, QuestionClickListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    public interface QuestionClickListener {

    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView statusText;
        public QuestionViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.question_title);
            statusText = itemView.findViewById(R.id.question_status);
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_view_my_question_list_item, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
        OMMyQuestionListBean.DataBean question = questions.get(position);
        String title = question.getTitle();
        questionHolder.titleText.setText(title);


        String status;
        // Status 0 shows the open label and 1 the ended label; any other value, for example 2 or
        // -1, shows the processed label.
        if (question.getStatus() == 0) {
            status = questionHolder.itemView.getContext().getString(R.string.m_my_question_status_open);
        } else if (question.getStatus() == 1) {
            status = questionHolder.itemView.getContext().getString(R.string.m_my_question_status_end);
        }else {
            status = questionHolder.itemView.getContext().getString(R.string.m_my_question_status_processed);
        }
        questionHolder.statusText.setText(status);

        // Rebound on every bind, so a recycled row passes its current question.
        questionHolder.itemView.setOnClickListener(new QuestionItemClickListener(this, question));
    }
}
