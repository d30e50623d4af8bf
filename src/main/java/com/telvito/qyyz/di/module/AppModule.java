/*
 * Declares the application-wide bindings: the app Context, the DataApi created by RetrofitManager,
 * the two helper interfaces bound to their implementations, and a DataManager built from those
 * helpers. Every binding is @AppScope, so one instance is shared within the scoped component.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.db.DatabaseHelperImpl;
import com.telvito.qyyz.core.http.DataApi;
import com.telvito.qyyz.core.http.HttpHelper;
import com.telvito.qyyz.core.http.HttpHelperImpl;
import com.telvito.qyyz.core.http.RetrofitManager;
import com.telvito.qyyz.di.scope.AppScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @ContextLife("Application")
    @AppScope
    @Provides
    public Context provideApplicationContext() {
        // Hands out the application's context rather than the App object that was passed in.
        return application.getApplicationContext();
    }

    @AppScope
    @Provides
    public DataApi provideApi() {
        return RetrofitManager.getInstance().create(DataApi.class);
    }

    @AppScope
    @Provides
    public HttpHelper provideHttpHelper(HttpHelperImpl helper) {
        return helper;
    }

    @AppScope
    @Provides
    public DatabaseHelper provideDatabaseHelper(DatabaseHelperImpl helper) {
        return helper;
    }

    @AppScope
    @Provides
    public DataManager provideDataManager(HttpHelper httpHelper, DatabaseHelper databaseHelper) {
        return new DataManager(httpHelper, databaseHelper);
    }


}
