/*
 * Shows a retry page with one hint line and a retry button. The two-argument constructor fixes
 * which hint appears and which listener hears about a retry. onCreateView inflates the layout,
 * picks the text and wires the button to that listener, and the fragment does no network work of
 * its own.
 */
package com.zalletix.projects.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

/**
 * 网络不可用时的重试页面，点击重试回调RetryListener
 */
public class NetWorkResultFragment extends Fragment {

    /**
     * True means the network was reachable, so the hint reads as a failed search instead of no
     * network.
     */
    private boolean networkAvailable;
    private RetryListener retryListener;

    public NetWorkResultFragment() {
    }

    @SuppressLint("ValidFragment")
    public NetWorkResultFragment(boolean networkAvailable, RetryListener retryListener) {
        this.networkAvailable = networkAvailable;
        this.retryListener = retryListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_network_result, container, false);
        ((TextView) view.findViewById(R.id.tv_network_hint)).setText(networkAvailable ? R.string.search_failed : R.string.network_unavailable);
        view.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.onRetry();
            }
        });
        return view;
    }

    public interface RetryListener {
        void onRetry();
    }
}
