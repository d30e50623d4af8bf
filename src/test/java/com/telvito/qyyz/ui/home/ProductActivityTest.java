/*
 * Opens the box detail screen directly with a box fetched from the reset backend. It then checks
 * the level and goods lists and the cap on the count in the buy dialog. The box comes from the
 * app's data manager through blockingFirst, so it exists before the intent is built.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.litepal.LitePal;

import backend.Backend;

/** The older box detail (nothing routes to it) shows the box's levels and goods and its buy options. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    @Test
    public void showsTheBoxAndItsBuyOptions() {
        Backend.shared().reset();
        AppFlow.login("13800000001", "123456");
        // getBox("0") answers a list; its first box is the one shown.
        BoxEntity box = App.getInstance().getAppComponent().getDataManager().getBox("0")
                .compose(RxUtil.transformer()).blockingFirst().get(0);
        // App.onCreate sets LitePal up only in the manifest's process, which the test JVM is not.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra(ProductActivity.BOX_DATA, box);
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        RecyclerView goods = product.findViewById(R.id.rvProduct);
        // The goods list fills after the screen is built, so counts are read only once it has
        // rows.
        AppFlow.await(() -> goods.getAdapter().getItemCount() > 0);
        AppFlow.print("product", product.getWindow().getDecorView());
        // Three level rows and four goods are what the reset backend holds for this box.
        assertEquals(3, ((RecyclerView) product.findViewById(R.id.rvType)).getAdapter().getItemCount());
        assertEquals(4, goods.getAdapter().getItemCount());

        product.findViewById(R.id.btnGet).performClick();
        // The buy dialog is a fragment tagged BoxDialog; its view is read only after the fragment
        // is found.
        AppFlow.await(() -> product.getSupportFragmentManager().findFragmentByTag("BoxDialog") != null);
        EditText count = product.getSupportFragmentManager().findFragmentByTag("BoxDialog").getView().findViewById(R.id.etCount);
        // A count too long for an int is capped to what the money limit buys: 1000 yuan buys 25
        // boxes at 39.90.
        count.setText("99999999999");
        // At 39.90 each, 25 boxes cost 997.50, which is within 1000, while 26 cost 1037.40, which
        // is over; hence 25.
        assertEquals("25", count.getText().toString());
        assertEquals("单次购买金额不能超过1000元", ShadowToast.getTextOfLatestToast());
    }
}
