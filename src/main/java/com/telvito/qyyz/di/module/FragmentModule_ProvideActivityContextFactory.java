/*
 * Supplies the Context held by a FragmentModule to the dependency graph. get() and the static
 * provideActivityContext both call the module, and a null result makes
 * Preconditions.checkNotNullFromProvides throw. No value is cached, so every get() asks the module
 * again.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideActivityContextFactory implements Factory<Context> {
    private final FragmentModule module;

    public FragmentModule_ProvideActivityContextFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideActivityContext(module);
    }

    public static FragmentModule_ProvideActivityContextFactory create(FragmentModule module) {
        return new FragmentModule_ProvideActivityContextFactory(module);
    }

    public static Context provideActivityContext(FragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
    }
}
