/*
 * Shows the about screen. Once the base activity has inflated activity_about_us, initViews marks
 * loading as finished, adds the app's version name to the version label, sets the app icon and the
 * title, and makes the back button close the screen with a slide-out-to-the-right animation.
 * initViews needs the annotated view fields to be bound already.
 */
package com.zalletix.projects.ui;

import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.util.AppUtils;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.AppIcon)
    ImageView AppIcon;
    @BindView(R.id.AppVersionName)
    TextView AppVersionName;


    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_about_us, null);
    }

    @Override
    public void initViews() {
        setLoadResult(LoadingPage.LoadResult.success);
        // This builds on the label's own layout text, so a label reading "Version" becomes
        // "Version v 1.2" for version name 1.2. Running initViews a second time would add a second
        // suffix.
        AppVersionName.setText(AppVersionName.getText().toString().trim() + " v " + AppUtils.getAppVersionName(this));
        AppIcon.setImageDrawable(AppUtils.getAppIcon(AboutUsActivity.this));
        imagebtn_back.setVisibility(View.VISIBLE);
        title_name.setText("关于我们");
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // finishAfterTransition plays any exit transition where the platform supports one.
                // The override swaps the window exit animation for a slide to the right, and
                // finish ends the activity.
                ActivityCompat.finishAfterTransition(AboutUsActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });
    }


}
