/*
 * Dagger module for one fragment, supplying the fragment itself and its host activity as the
 * "Fragment" Context.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvito.qyyz.di.scope.ContextLife;
import com.telvito.qyyz.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of one fragment's component: the fragment and its host activity as the context.
 */
@Module
public class FragmentModule {
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @FragmentScope
    @Provides
    @ContextLife("Fragment")
    public Context provideActivityContext() {
        // getActivity() is null before the fragment is attached, so resolving this binding too
        // early fails Dagger's non-null check.
        return mFragment.getActivity();
    }

    @FragmentScope
    @Provides
    public Fragment provideFragment() {
        // Returns the fragment given to the constructor; FragmentScope keeps it the same object
        // for the component's life.
        return mFragment;
    }
}
