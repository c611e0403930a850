/*
 * Shows a dialog with no title. Its message joins three string resources with wx_number in double
 * quotes in the middle, and its copy button puts that same wx_number string on the clipboard along
 * with a success message.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.AppUtils;

public class WX_DialogFragment extends AppCompatDialogFragment {

    private View rootView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This is called in onCreateView, before the dialog's content is set, because window
        // features must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with a null parent, so layout params on its root element are not
        // applied.
        rootView = inflater.inflate(R.layout.wx_dialog, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        TextView tv_message = (TextView) rootView.findViewById(R.id.tv_message);
        TextView copy = (TextView) rootView.findViewById(R.id.copy_wx_number);
        tv_message.setText(getResources().getString(R.string.service_messagme) + "\"" + getResources().getString(R.string.wx_number) + "\""
                + getResources().getString(R.string.give_red_packets));
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.copyToClipboard(getContext(), getResources().getString(R.string.wx_number),
                        getResources().getString(R.string.copy_succeed));
            }
        });
    }
}
