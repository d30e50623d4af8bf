/*
 * Dagger component for the whole app, and it exposes its bindings to dependent components.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.di.module.AppModule;
import com.telvito.qyyz.di.scope.AppScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Component;

/**
 * The application-wide component, built once in App. Activity and fragment components depend on
 * it for the application context and the DataManager.
 */
@AppScope
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * The qualifier separates this Context from the activity and fragment contexts, so consumers
     * must ask for the "Application" one explicitly.
     */
    @ContextLife("Application")
    Context getApplicationContext();

    DataManager getDataManager();
}
