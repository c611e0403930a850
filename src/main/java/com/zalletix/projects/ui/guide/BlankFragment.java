/*
 * Shows one guide image full screen as a page of a pager. The image resource, the page index and
 * the page count travel in the arguments bundle: newInstance writes them, onCreate reads them into
 * fields, and onViewCreated uses them. Only the last page (current == total - 1) reacts to a tap.
 * The tap stores a true flag under the app's version code, opens MainActivity and finishes the
 * host activity.
 */
package com.zalletix.projects.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.util.SharePreferencesUtil;

public class BlankFragment extends Fragment {
    private static final String ARG_IMAGE_ID = "imageId";
    private static final String ARG_CURRENT = "curcent";
    private static final String ARG_TOTAL = "total";
    private int imageId;
    private int current;
    private int total;

    /**
     * Values go into the arguments bundle rather than a constructor, because the system rebuilds
     * fragments with the no-argument constructor and restores only the arguments.
     */
    public static BlankFragment newInstance(int resId, int current, int total) {
        BlankFragment fragment = new BlankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_IMAGE_ID, resId);
        bundle.putInt(ARG_CURRENT, current);
        bundle.putInt(ARG_TOTAL, total);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay 0, so the page shows resource 0 and is never
        // treated as last (0 != -1).
        if (getArguments() != null) {
            imageId = getArguments().getInt(ARG_IMAGE_ID);
            current = getArguments().getInt(ARG_CURRENT);
            total = getArguments().getInt(ARG_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set on the host activity's window, so full screen stays on after this page
        // is gone.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(imageId);
        // With total 3, only the page at index 2 gets the click handler.
        if (current == total - 1) {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is the version code as a string, the same key GuidePageActivity
                    // checks with contains, so the guide counts as seen once per version.
                    int versioncode = SharePreferencesUtil.getVersionCode(getActivity());
                    SharePreferencesUtil.commitBoolean(getActivity(),
                            versioncode + "", true);
                    Intent intent = new Intent(getActivity(),
                            MainActivity.class);
                    getActivity().startActivity(intent);
                    // Finishing the host means Back from MainActivity does not return to the
                    // guide.
                    getActivity().finish();

                }
            });

        }
    }

}
