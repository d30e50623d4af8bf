/*
 * Drives the share-gift screen through three stages of one button: share first, then claim, then
 * use. shareMode is read from the intent before the layout is bound and picks the poster, the
 * screen title and the shared title. Each onResume asks the presenter whether the share has been
 * counted, until a gift is held. loadShareState, loadShareGift and loadTargetBox then update the
 * text, the button and the next step.
 */
package com.telvito.qyyz.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ShareContract;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.presenter.SharePresenter;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ShareUtil;

/**
 * 分享有礼：shows the share poster ("shareMode" 1 surprise, 2 flash sale), shares it to WeChat
 * friends or moments, and once the server counts the share, lets the user claim the share gift (a
 * coupon) and use it on its box.
 */
public class ShareActivity extends BaseActivity<SharePresenter> implements ShareContract.View {

    /**
     * Only the value 2 is ever tested, so every other value behaves as the surprise mode,
     * including the default of 1 for a missing extra.
     */
    private int shareMode;
    private ImageView ivShare;
    private TextView tvGift;
    private TextView btnGift;
    /**
     * null: state not known yet; true: the share counts and the gift can be claimed.
     */
    private Boolean shared;
    /**
     * The claimed gift, after which the button leads to its box.
     */
    private DiscountEntity gift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public String getTitles() {
        // Depends on shareMode, which initBeforeBindLayout sets from the intent.
        return shareMode == 2 ? "秒杀分享" : "分享有礼";
    }

    @Override
    protected void initBeforeBindLayout() {
        shareMode = getIntent().getIntExtra("shareMode", 1);
    }

    @Override
    protected boolean supportStateController() {
        return false;
    }

    @Override
    protected void initEvents() {
        ivShare = findViewById(R.id.ivShare);
        tvGift = findViewById(R.id.tvGift);
        btnGift = findViewById(R.id.btnGift);
        String url = shareMode == 2 ? SPManager.getShareSeckillImags() : SPManager.getShareImage();
        ImageLoader.load(this, ivShare, url);
        // All three buttons share one handler, which branches on the view id.
        findViewById(R.id.btnFriend).setOnClickListener(this::onClick);
        findViewById(R.id.btnMoment).setOnClickListener(this::onClick);
        btnGift.setOnClickListener(this::onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from WeChat (or first shown): ask whether the share has been counted.
        if (gift == null) {
            mPresenter.getShareInfo();
        }
    }

    @Override
    public void onClicks(View v) {
        int id = v.getId();
        if (id == R.id.btnFriend) {
            share(1);
        } else if (id == R.id.btnMoment) {
            share(2);
        } else if (id == R.id.btnGift) {
            // The order matters: a held gift wins, then a counted share. If shared is still null
            // (no answer yet), the tap falls through to the toast, just as it does for false.
            if (gift != null) {
                mPresenter.getTargetBox(gift.getTargetId());
            } else if (Boolean.TRUE.equals(shared)) {
                mPresenter.getShareGift();
            } else {
                toast("分享成功后即可领取");
            }
        }
    }

    /**
     * @param type 1 WeChat friend, otherwise moments (as ShareUtil.shareWeb)
     */
    private void share(int type) {
        Bitmap bitmap = null;
        Drawable drawable = ivShare.getDrawable();
        // The poster is shared as it is shown. Before it has loaded, the drawable may be missing
        // or may not be a BitmapDrawable, and then the app logo is sent instead.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        }
        String title = shareMode == 2 ? "限时秒杀，先抢先得" : "惊喜福利，分享领好礼";
        ShareUtil.shareWeb(type, bitmap, title, getString(R.string.app_name));
    }

    @Override
    public void loadShareState(Boolean shared) {
        this.shared = shared;
        // TRUE.equals treats a null state the same as false.
        if (Boolean.TRUE.equals(shared)) {
            tvGift.setText("分享成功，快来领取您的分享礼包");
            btnGift.setText("立即领取");
        } else {
            tvGift.setText("分享给好友，即可领取分享礼包");
            btnGift.setText("分享后领取");
        }
    }

    @Override
    public void loadShareGift(DiscountEntity data) {
        // A null gift leaves the gift field and the texts unchanged, so the button still asks the
        // user to claim.
        if (data == null) {
            return;
        }
        gift = data;
        tvGift.setText("恭喜获得 " + data.getName() + "（￥" + data.getDiscountVal() + "）");
        btnGift.setText("去使用");
    }

    @Override
    public void loadTargetBox(CaseEntity data) {
        // Only an isOnSale of 1 opens the box; any other value shows the offline text.
        if (data.getIsOnSale() == 1) {
            Navigator.openBoxDetail(this, data.getId());
        } else {
            toast(getString(R.string.text_box_offline));
        }
    }
}
