/*
 * Shows a reward popup whose description and icon URL getInstance stores in the fragment
 * arguments; initEvents reads them back, sets the text and loads the icon through ImageLoader.
 * Both buttons only dismiss it.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.utils.ImageLoader;
import com.xm.cxmkj.R;

public class GiftDialog extends BaseDialog {

    /**
     * These ids come from the com.telvito.qyyz R class. The close id and import come from
     * com.xm.cxmkj.R, so both resource sets must define the ids used.
     */
    @BindView(com.telvito.qyyz.R.id.tv_award_name)
    TextView tvGift;
    @BindView(com.telvito.qyyz.R.id.iv_award_icon)
    ImageView ivGift;
    @BindView(R.id.close)
    View close;

    private static final String GIFT_DESCRIPTION = "giftDescription";
    private static final String GIFT_ICON = "giftIcon";

    /**
     * Because the values live in the arguments bundle, they are still there when the fragment is
     * recreated.
     */
    public static GiftDialog getInstance(String description, String giftIcon) {
        Bundle args = new Bundle();
        args.putString(GIFT_DESCRIPTION, description);
        args.putString(GIFT_ICON, giftIcon);
        GiftDialog fragment = new GiftDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return com.telvito.qyyz.R.layout.dialog_sign_award_pop;
    }

    @Override
    protected void initEvents() {
        Bundle arguments = getArguments();
        // With no arguments the views keep their layout defaults; a missing description key gives
        // null, which setText shows as empty text.
        if (null != arguments) {
            String description = arguments.getString(GIFT_DESCRIPTION);
            tvGift.setText(description);
            String giftIcon = arguments.getString(GIFT_ICON);
            ImageLoader.load(requireActivity(), ivGift, giftIcon);
        }
    }

    /**
     * Both ids lead to dismiss, and taking the award reports nothing back to the caller.
     */
    @OnClick({com.telvito.qyyz.R.id.iv_take_award, R.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.telvito.qyyz.R.id.iv_take_award) {
            dismiss();
        }
        if (id == R.id.close) {
            dismiss();
        }
    }
}
