/*
 * Shows welfare privilege entries as a banner that does not auto-scroll, with a circle indicator.
 * setData must supply the list and starting index before the views are built. With nothing to
 * show, the dialog closes itself during setup.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.ui.adapter.WelfarePrivilegeDialogBannerAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class WelfarePrivilegeDialog extends BaseDialog {

    private int selectPos;
    private List<WelfarePrivilegeEntity> dataList;
    
    @BindView(R.id.dwp_banner)
    Banner banner;
    @BindView(R.id.dwp_indicator)
    CircleIndicator circleIndicator;

    /**
     * pos is an index into list and is kept as given; the offset is added only when the banner is
     * set up.
     */
    public void setData(List<WelfarePrivilegeEntity> list,int pos){
        this.dataList   = list;
        selectPos       = pos;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_welfare_privilege;
    }

    @Override
    protected void initEvents() {

        LogUtils.d("--WelfarePrivilegeDialog--initEvents---"+selectPos);

        // Null or empty data dismisses the dialog at once instead of showing an empty banner.
        if(dataList!=null && dataList.size()>0){

            // The start position is the list index plus one; for example selectPos 0 passes 1.
            banner.setStartPosition(selectPos+1);
            banner.setAdapter(new WelfarePrivilegeDialogBannerAdapter(getActivity(),dataList))
                    .isAutoLoop(false);
            //设置指示器
            banner.setIndicator(circleIndicator,false);
            // 设置指示器宽度
            int indicatorWidth= AppUtil.dp2px(getActivity(),7.0F);
            banner.setIndicatorWidth(indicatorWidth,indicatorWidth);
        }else{
            dismiss();
        }

    }

    @OnClick(R.id.dwp_close_btn)
    public void OnClick(View view){
        dismiss();
    }
}
