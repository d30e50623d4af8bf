/*
 * Checks that ClickUtil, given two back-key presses in a row through isExit, calls the listener's
 * single-click callback on the first press and the double-click one on the second, in that order.
 */
package com.telvito.util;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickUtilTest {

    @Test
    public void secondBackPressWithinTheWindowIsADoubleClick() {
        List<String> calls = new ArrayList<>();
        ClickUtil.ClickSumListener listener = new ClickUtil.ClickSumListener() {
            @Override
            public void onSingleClick() {
                calls.add("single");
            }

            @Override
            public void onDoubleClick() {
                calls.add("double");
            }
        };
        ClickUtil click = ClickUtil.build(7);
        click.isExit(KeyEvent.KEYCODE_BACK, listener);
        click.isExit(KeyEvent.KEYCODE_BACK, listener);
        assertEquals(List.of("single", "double"), calls);
    }
}
