/*
 * Inflates view_login_top into itself and wraps its radio group: callers attach a listener and ask
 * whether mrb_psw is the checked button.
 */
package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;

public class LoginTopView extends ConstraintLayout {
    private final RadioGroup rgLoginType;

    public LoginTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_login_top, this);
        rgLoginType = (RadioGroup) findViewById(R.id.rg_login_type);
    }

    /**
     * The check runs after the listener is set, so if mrb_psw was not already checked the new
     * listener is called at once.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        rgLoginType.setOnCheckedChangeListener(listener);

        rgLoginType.check(R.id.mrb_psw);
    }

    public boolean isPswLogin() {
        return rgLoginType.getCheckedRadioButtonId() == R.id.mrb_psw;
    }
}
