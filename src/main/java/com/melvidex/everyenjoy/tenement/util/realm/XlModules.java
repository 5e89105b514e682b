package com.melvidex.everyenjoy.tenement.util.realm;

import com.melvidex.everyenjoy.tenement.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;

import io.realm.annotations.RealmModule;

/**
 * @see io.realm.Realm
 * Realm模块：使用该模块的RealmConfiguration只支持XLAuthModel，XLKey两个RealmObject
 * <p>
 * ***如果使用{@link io.realm.RealmConfiguration.Builder#modules(Object, Object...)}其中一个module为DefaultRealmModule***
 * ***则当前config可以支持所有RealmObject***
 */

@RealmModule(classes = {XLAuthModel.class, XLKey.class})
public class XlModules {
}
