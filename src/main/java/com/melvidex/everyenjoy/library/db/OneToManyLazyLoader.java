/*
 * Loads, on the first getList call, every many-side entity whose many-to-one column holds this
 * one-side entity's id, then keeps returning that same list. It reads the id through TableInfo,
 * finds the matching relation on the many-side class and asks NiceDB for the rows.
 */
package com.melvidex.everyenjoy.library.db;

import com.melvidex.everyenjoy.library.db.utils.ManyToOne;
import com.melvidex.everyenjoy.library.db.utils.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一对多关系的懒加载：第一次getList时查出所有指向本实体的“多”方实体
 *
 * @param <O> “一”方实体
 * @param <M> “多”方实体
 */
public class OneToManyLazyLoader<O, M> {
    private final O oneEntity;
    private final Class<O> oneClazz;
    private final Class<M> manyClazz;
    private final NiceDB db;
    private List<M> manyEntities;

    public OneToManyLazyLoader(O oneEntity, Class<O> oneClazz, Class<M> manyClazz, NiceDB db) {
        this.oneEntity = oneEntity;
        this.oneClazz = oneClazz;
        this.manyClazz = manyClazz;
        this.db = db;
    }

    public List<M> getList() {
        // The list is built once; if the id is null or no relation matches, the empty list is
        // cached and later calls never query again.
        if (manyEntities == null) {
            manyEntities = new ArrayList<>();
            Object oneId = TableInfo.get(oneClazz).getId().getValue(oneEntity);
            for (ManyToOne manyToOne : TableInfo.get(manyClazz).manyToOneMap.values()) {
                // Only the first relation whose second type argument is oneClazz is used.
                if (manyToOne.getManyClass() == oneClazz && oneId != null) {
                    manyEntities = db.findAllByColumn(manyClazz, manyToOne.getColumn(), oneId);
                    break;
                }
            }
        }
        return manyEntities;
    }
}
