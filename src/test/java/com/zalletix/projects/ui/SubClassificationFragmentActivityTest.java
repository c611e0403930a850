package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.shownList;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;

import android.content.Intent;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The second-level category page as a category grid cell opens it (sub-category 11: 1001..1003). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SubClassificationFragmentActivityTest {

    @Test
    public void sortTabsListTheSubCategoryAndThePriceTabFlips() throws Exception {
        ApiServer.startShared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubClassificationFragmentActivity.class);
        intent.putExtra("name", "连衣裙");
        intent.putExtra("subIconUrl", "11");
        final SubClassificationFragmentActivity activity = Robolectric.buildActivity(SubClassificationFragmentActivity.class, intent).setup().get();
        waitFor("the default order", () -> "碎花 雪纺 连衣裙 夏季 新款".equals(titleAt(shownList(activity), 0)));
        activity.findViewById(R.id.sub_rb2).performClick();
        waitFor("by volume", () -> "针织 收腰 连衣裙 秋冬".equals(titleAt(shownList(activity), 0)));
        activity.findViewById(R.id.sub_rb3).performClick();
        waitFor("price high to low", () -> "法式 复古 长款 连衣裙".equals(titleAt(shownList(activity), 0)));
        activity.findViewById(R.id.sub_rb3).performClick();
        waitFor("price low to high", () -> "碎花 雪纺 连衣裙 夏季 新款".equals(titleAt(shownList(activity), 0))
                && "针织 收腰 连衣裙 秋冬".equals(titleAt(shownList(activity), 1)));
    }
}
