/*
 * Supplies the Fragment held by a FragmentModule. get() and the static provideFragment both call
 * the module's provideFragment, and Preconditions.checkNotNullFromProvides throws when it returns
 * null. Each call goes to the module again.
 */
package com.telvito.qyyz.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
    private final FragmentModule module;

    public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Fragment get() {
        return provideFragment(module);
    }

    public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
        return new FragmentModule_ProvideFragmentFactory(module);
    }

    public static Fragment provideFragment(FragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFragment());
    }
}
