package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meltatec.sdk.R;

/**
 * Tells the player they were taken offline, with the message in the "message" argument. It
 * cannot be cancelled; its button reports to the hosting activity's OnTipActionListener.
 */
public class OfflineTipDialog extends DialogFragment {

    public interface OnTipActionListener {
        void onOkClicked();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        View view = inflater.inflate(R.layout.m_dialog_offline_tip, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(requireArguments().getString("message"));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (getActivity() instanceof OnTipActionListener) {
                ((OnTipActionListener) getActivity()).onOkClicked();
            }
        });
        return view;
    }
}
