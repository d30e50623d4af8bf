/*
 * Rule panel for group booking that inflates its layout into itself and caches its child views.
 * The host switches it between the PK and normal group variants, and between activity-list and
 * detail modes. The detail-rule link opens the rules as an image, and the fast-join link opens the
 * join-room dialog.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.utils.DialogUtils;

public class GroupBookingRuleView extends ConstraintLayout {

    private TextView tvStep2;
    private TextView tvStep3;
    private Group groupRuleAward;
    private StyleTextView stvAward;
    /**
     * Read at click time, so it can be set any time after construction; it stays null if never
     * set.
     */
    private String ruleImgUrl;
    private View sivLabelRule1;
    private View sivLabelRule2;
    private View sivLabelRule3;
    private TextView tvDetailRule;
    private TextView tvFastJoinTeam;

    public GroupBookingRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_group_booking_rule, this);
        initView();
    }

    public void setRuleImgUrl(String ruleImgUrl) {
        this.ruleImgUrl = ruleImgUrl;
    }

    public void setIsPkGroup(boolean isPkGroup) {
        // PK mode clears the activated/selected state on the award and rule labels and uses the PK
        // step texts, while normal mode sets that state and uses the group texts.
        stvAward.setActivated(!isPkGroup);
        tvDetailRule.setSelected(!isPkGroup);
        sivLabelRule1.setSelected(!isPkGroup);
        sivLabelRule2.setSelected(!isPkGroup);
        sivLabelRule3.setSelected(!isPkGroup);
        tvStep2.setText(isPkGroup ? "好友参与PK" : "好友参与拼团");
        tvStep3.setText(isPkGroup ? "幸运者获得额外奖品" : "团长获得额外奖品");
    }

    public void setIsActivityList(boolean isActivityList) {
        // The award group and the fast-join button are shown one at a time, never together.
        groupRuleAward.setVisibility(isActivityList ? GONE : VISIBLE);
        tvFastJoinTeam.setVisibility(isActivityList ? VISIBLE : GONE);
    }

    public void setAward(String award) {
        stvAward.setText(award);
    }


    private void initView() {
        tvStep2 = findViewById(R.id.tv_step2);
        tvStep3 = findViewById(R.id.tv_step3);
        groupRuleAward = findViewById(R.id.group_rule_award);
        stvAward = findViewById(R.id.stv_award);
        sivLabelRule1 = findViewById(R.id.siv_label_rule1);
        sivLabelRule2 = findViewById(R.id.siv_label_rule2);
        sivLabelRule3 = findViewById(R.id.siv_label_rule3);
        tvDetailRule = findViewById(R.id.tv_detail_rule);
        tvFastJoinTeam = findViewById(R.id.tv_fast_join_team);
        findViewById(R.id.tv_detail_rule).setOnClickListener(view -> Navigator.openImage(getContext(), "拼团规则", ruleImgUrl));
        // Passes an empty string as the second argument of showJoinRoom.
        findViewById(R.id.tv_fast_join_team).setOnClickListener(v -> new DialogUtils().showJoinRoom(getContext(), ""));
    }
}
