/*
 * Loads the menu type tabs cache-first: rows stored through LitePal are shown at once, then the
 * DataManager's tab list is fetched and replaces the stored rows, and network errors reach the
 * view only when nothing was cached.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MenuContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.MenuEntity;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.litepal.LitePal;

public class MenuPresenter extends BasePresenter<MenuContract.View>
    implements MenuContract.Presenter {

  @Inject
  public MenuPresenter() {
  }

  @Override
  public void getAllType() {
    // A single dummy item moves the database read onto the io scheduler; observeOn comes after
    // doOnNext, so the cache read and the first setAllType call run there.
    Observable.just(1).subscribeOn(Schedulers.io())
        .doOnNext(new Consumer<Integer>() {
          @Override
          public void accept(Integer integer) throws Throwable {

            List<MenuEntity> all = LitePal.findAll(MenuEntity.class);
            if (all.size() > 0) {
              ArrayList<MenuEntity> entities = new ArrayList<>();
              for (MenuEntity state : all) {
                MenuEntity entity = new MenuEntity(0);
                entity.setName(state.getName());
                entity.setSunTypes(state.getSunTypes());
                entities.add(entity);
              }
              if (mView != null) {
                mView.setAllType(entities);
              }
            }
            addObservable(dataManager.getAllTab(),
                new DefaultObserver<List<MenuEntity>>(mView, false) {
                  @Override
                  protected void onSuccess(List<MenuEntity> list) {
                    // With an empty cache, the network list, including entries without a name,
                    // goes straight to the view; when rows were cached, the view keeps the cached
                    // list.
                    if (all.size() == 0 && mView != null) {
                      mView.setAllType(list);
                    }
                    // The table is cleared before it is refilled, so the cache holds only the
                    // latest successful response.
                    LitePal.deleteAll(MenuEntity.class);
                    for (MenuEntity state : list) {
                      if (TextUtils.isEmpty(state.getName())) {
                        continue;
                      }
                      MenuEntity entity = new MenuEntity();
                      entity.setJson(state.getJson());
                      entity.setName(state.getName());
                      // The stored json ends up as sunTypes serialized by Gson, because this
                      // replaces the json set just before.
                      entity.setJson(new Gson().toJson(state.getSunTypes()));
                      entity.save();
                    }
                  }

                  @Override
                  public void onError(Throwable e) {
                    // For example, with three cached rows a failed request leaves those rows on
                    // screen and reports nothing; only an empty cache forwards the error.
                    if (all.size() > 0) {
                      return;
                    }
                    super.onError(e);
                    if (mView != null) {
                      mView.onErrors();
                    }
                  }
                });
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe();
  }
}
