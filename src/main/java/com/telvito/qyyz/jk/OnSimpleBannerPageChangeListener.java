/*
 * Abstract but without abstract methods, so it is used as an anonymous subclass, and any callback
 * left alone ignores its event.
 */
package com.telvito.qyyz.jk;

import com.youth.banner.listener.OnPageChangeListener;

/**
 * Banner page listener with empty bodies, so a caller overrides only the callbacks it needs.
 */
public abstract class OnSimpleBannerPageChangeListener implements OnPageChangeListener {

    /**
     * Called many times during one scroll; the empty body costs nothing unless overridden.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
