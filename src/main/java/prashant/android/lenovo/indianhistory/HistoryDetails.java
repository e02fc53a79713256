package prashant.android.lenovo.indianhistory;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The detail dialog of one card. It shows the topic whose number, from 1 to 16, HistoryNames
 * sends under key "s". It is shown not cancelable, so only its Close button dismisses it.
 */
public class HistoryDetails extends DialogFragment {

    public HistoryDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_details, container, false);
        int s = getArguments().getInt("s");
        TextView topic = rootView.findViewById(R.id.topic);
        topic.setText(getResources().getStringArray(R.array.topics)[s - 1]);
        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }
}
