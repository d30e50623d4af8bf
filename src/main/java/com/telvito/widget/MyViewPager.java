/*
 * A ViewPager subclass that only passes its context to ViewPager's own constructor.
 */
package com.telvito.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager TabViewPager uses when it is nested in another scrolling view.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }
}
