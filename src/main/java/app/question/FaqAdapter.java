/*
 * Lists FAQ entries as single-title rows, and hands each row's click to FaqItemClickListener along
 * with this adapter and the bound entry.
 */
package app.question;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.FaqItemClickListener;

import com.meltatec.sdk.R;
import com.meltatec.sdk.bean.OMFaqListBean;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter {

    public List<OMFaqListBean.DataBean> faqs;
    /**
     * Stored for use outside this class; FaqClickListener declares no methods here, so the adapter
     * never calls it itself.
     */
    public FaqClickListener listener;

    public FaqAdapter(List<OMFaqListBean.DataBean> faqs, FaqClickListener listener) {
        this.faqs = faqs;
        this.listener = listener;
    }

    public interface FaqClickListener {

    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public FaqViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.question_title);
        }
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_question_list_item, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder faqHolder = (FaqViewHolder) holder;
        OMFaqListBean.DataBean faq = faqs.get(position);
        String title = faq.getTitle();
        faqHolder.titleText.setText(title);


        // A new listener is set on each bind, so a recycled row reports its current entry.
        faqHolder.itemView.setOnClickListener(new FaqItemClickListener(this, faq));
    }
}
