/*
 * Provides an abstract MVP fragment base that inflates the subclass layout, can wrap it with a
 * status-bar view and a StatePlus state view, binds ButterKnife views and can register on the
 * default EventBus before running the subclass event hooks. Subclasses opt in or out through the
 * support hooks, which are read both when the view is created and when it is destroyed, so they
 * should give the same answer both times. Presenter callbacks drive the state view (onData,
 * onLoad, onError) and a progress dialog built on first use (onShow, onDismiss), and toasts also
 * close that dialog.
 */
package com.telvito.qyyz.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.StatePlus;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * Fragment基类（mvp）
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends PermissionFragment<T> {

    /**
     * Assigned in onCreateView and released in onDestroyView, so onDestroyView relies on
     * onCreateView having run first.
     */
    private Unbinder unbinder;
    /**
     * Stays null when supportStateController returns false, which is why every state setter checks
     * it first.
     */
    private StatePlus statePlus;
    protected Activity mActivity;
    /**
     * Built on the first showDialog call and reused after that; it is package-visible, and
     * BaseListFragment declares its own field with the same name.
     */
    DialogLayer dialogLayer;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflating without attaching leaves placement to the fragment manager; the tag marks the
        // subclass root before any wrapping.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        contentView.setTag("ContentView");
        // Each wrapper returns a new root, so contentView is reassigned, and the state wrapper
        // ends up outermost when both are enabled.
        if (supportStatusBar()) {
            contentView = initStatusBar(contentView);
        }
        if (supportStateController()) {
            statePlus = new StatePlus();
            statePlus.setOnStateControllerListener(new StatePlus.OnStateControllerListener() {
                @Override
                public void onStateController(int state) {
                    // 3: reload requested from the error view
                    if(state == 3){
                        onReload();
                    }
                }
            });
            contentView = statePlus.init(contentView);
        }
        // Binding happens after wrapping, so it searches the whole tree that is returned.
        unbinder = ButterKnife.bind(this,contentView);
        if(supportEventBus()){
            registerEventBus();
        }
        // Both event hooks run before the view is returned, so initViews in onViewCreated always
        // comes after them.
        initEvents(contentView);
        initEvents();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseEvents();
        if(supportEventBus()){
            unregisterEventBus();
        }
        // Unbinding clears the ButterKnife-bound views so they are not held past the view's
        // lifetime.
        unbinder.unbind();
    }

    /**
     * Resets the state view to state 0 and closes the progress dialog when the view goes away.
     */
    protected void releaseEvents(){
        onData();
        onDismiss();
    }

    @Override
    public void onShow() {
        showDialog();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    protected abstract int getLayoutId();

    protected void initEvents(View contentView){};

    protected abstract void initEvents();

    protected View initStatusBar(View contentView) {
        return StatusBarPlus.setColor(contentView,-1);
    }

    protected boolean supportStatusBar() {
        return false;
    }

    protected boolean supportEventBus(){
        return false;
    }

    protected boolean supportStateController(){
        return true;
    }

    protected void registerEventBus(){
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus(){
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void toast(String message) {
        AppUtil.getInstance().showToast(message);
        dismiss();
    }

    @Override
    public void toast(int message) {
        AppUtil.getInstance().showToast(message);
        dismiss();
    }

    @Override
    public void onData() {
        // These state numbers are the ones the listener in onCreateView receives; only state 3
        // triggers onReload.
        if (statePlus != null) statePlus.setState(0);
    }

    @Override
    public void onLoad() {
        if (statePlus != null) statePlus.setState(1);
    }

    @Override
    public void onError() {
        if (statePlus != null) statePlus.setState(3);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public <E> LifecycleTransformer<E> bindToLife() {
        // Streams composed with this transformer end at DESTROY_VIEW rather than DESTROY, matching
        // the view-scoped bindings released in onDestroyView.
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * Creates the dialog once with the progress layout, which cannot be closed by an outside touch
     * or the back key; when the layer binds its view, the binder loads the loading GIF into ivLoad
     * with Glide, and requireNonNull fails fast if the layout lacks that view.
     */
    public void showDialog() {
        if (dialogLayer == null) {
            dialogLayer = (DialogLayer) AnyLayer.dialog(requireActivity())
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            RequestBuilder<GifDrawable> builder = Glide.with(requireActivity()).asGif()
                                    .load(R.drawable.loading);
                            View view = layer.getView(R.id.ivLoad);
                            Objects.requireNonNull(view);
                            builder.into((ImageView) view);
                        }
                    });
        }
        dialogLayer.show();
    }

    /**
     * Does nothing until showDialog has built the dialog.
     */
    public void dismiss() {
        if (null != dialogLayer) {
            dialogLayer.dismiss();
        }
    }
}
