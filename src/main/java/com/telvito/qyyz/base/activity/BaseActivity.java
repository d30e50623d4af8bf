/*
 * Base for the app's screens. onCreate fixes the setup order: orientation, the pre-layout hook,
 * inflation with optional StatePlus wrapping, the content view, the registry push, view binding,
 * optional EventBus, the status bar, the title bar and finally subclass events; onDestroy undoes
 * these steps. Presenter callbacks such as onLoad, onError, onShow and toast drive two pieces of
 * shared state, the StatePlus wrapper and a loading dialog built on first use. The class also
 * hides the soft keyboard on taps outside a focused EditText, debounces clicks routed through
 * onClick, and calls onRenderFinish once on the first window focus.
 */
package com.telvito.qyyz.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.StatePlus;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * @功能描述：所有Activity的基类
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends PermissionActivity<T> {

    private static final int FAST_CLICK_DELAY_TIME = 1000;

    private Unbinder unbinder;

    private long lastClickTime = 0;

    /**
     * Cleared on the first window focus gain so onRenderFinish fires once per instance.
     */
    private boolean isFirstRender = true;

    /**
     * Stays null when supportStateController returns false; onData, onLoad and onError each check
     * for that.
     */
    private StatePlus statePlus;

    protected Activity mActivity;

    DialogLayer dialogLayer;

    abstract protected int getLayoutId();

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the requested orientation is set before the window is
        // created.
        setScreenOrientation();
        super.onCreate(savedInstanceState);
        initBeforeBindLayout();

        // Inflated without a parent so StatePlus can wrap it before it becomes the content view.
        View rootView = LayoutInflater.from(this).inflate(getLayoutId(), null, false);
        if (supportStateController()) {
            rootView.setTag("ContentView");
            statePlus = new StatePlus();
            statePlus.setOnStateControllerListener(new StatePlus.OnStateControllerListener() {
                @Override
                public void onStateController(int itemType) {
                    // 3: reload requested from the state layout
                    if (itemType == 3) {
                        onReload();
                    }
                }
            });
            rootView = statePlus.init(rootView);
        }
        setContentView(rootView);
        mActivity = this;
        AppUtil.getInstance().push(this);
        // Must follow setContentView, since ButterKnife looks up the bound views in the content
        // hierarchy.
        unbinder = ButterKnife.bind(this);
        if (supportEventBus()) {
            registerEventBus();
        }
        initStatusBar();
        // tvAction and ivBack are optional; the null checks let layouts without a title bar skip
        // this setup.
        initTitle();
        initEvents();
    }

    void initTitle() {
        TextView tvAction = findViewById(R.id.tvAction);
        if (tvAction != null) {
            tvAction.setText(getTitles());
        }
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(v -> finish());
        }
    }

    public String getTitles() {
        return getTitle().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseEvents resets the state view and hides the loading dialog before the view
        // bindings are released.
        releaseEvents();
        if (supportEventBus()) {
            unregisterEventBus();
        }
        unbinder.unbind();
        AppUtil.getInstance().pop(mActivity);
    }

    protected void releaseEvents() {
        onData();
        onDismiss();
    }

    protected void initBeforeBindLayout() {
    }

    protected boolean supportEventBus() {
        return false;
    }

    protected void registerEventBus() {
        // The isRegistered check makes a repeated call do nothing.
        if (!EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void setScreenOrientation() {
    }

    protected void initStatusBar() {
        StatusBarPlus.setColor(this, getResources().getColor(R.color.color_ffffff), true);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    abstract protected void initEvents();

    protected boolean supportStateController() {
        return true;
    }

    @Override
    public void toast(String data) {
        // Any toast also closes the loading dialog.
        AppUtil.getInstance().showToast(data);
        dismiss();
    }

    @Override
    public void toast(int data) {
        AppUtil.getInstance().showToast(data);
        dismiss();
    }

    @Override
    public void onData() {
        if (statePlus != null) {
            statePlus.setState(0);
        }
    }

    @Override
    public void onLoad() {
        if (statePlus != null) {
            statePlus.setState(1);
        }
    }

    @Override
    public void onShow() {
        showDialog();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onError() {
        dismiss();
        if (statePlus != null) {
            statePlus.setState(3);
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * 触摸事件把软键盘隐藏掉
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true and clears focus when the focused view is an EditText and the touch falls
     * outside the rectangle built from getLocationInWindow and the view size. Example: left 100,
     * top 200, width 300, height 50 gives x 100 to 400 and y 200 to 250, so a touch at (150, 300)
     * hides the keyboard. The bounds are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    protected void hideKeyboard(View view) {
        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (im != null) {
            im.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showDialog() {
        if (dialogLayer == null) {
            // Outside taps and Back cannot cancel the dialog, so only dismiss() closes it. When
            // the layer binds its view, the binder loads the loading GIF into ivLoad, and
            // requireNonNull throws if the layout lacks that view.
            dialogLayer = (DialogLayer) AnyLayer.dialog(this)
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            Glide.with(BaseActivity.this).asGif().load(R.drawable.loading).into((ImageView) Objects.requireNonNull(layer.getView(R.id.ivLoad)));
                        }
                    });
        }
        dialogLayer.show();
    }

    public void dismiss() {
        if (dialogLayer != null) {
            dialogLayer.dismiss(false);
        }
    }

    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Example: a click at 5000 ms sets lastClickTime. A click at 5600 ms is dropped (600 <
        // 1000) without updating it, so a click at 6100 ms passes. The first click always passes
        // because lastClickTime starts at 0.
        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        onClicks(v);
    }

    public void onClicks(View v) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus returns after dialogs and other screens; the flag limits onRenderFinish to
        // the first gain.
        if (hasFocus && isFirstRender) {
            isFirstRender = false;
            onRenderFinish();
        }
    }

    public void onRenderFinish() {
    }
}
