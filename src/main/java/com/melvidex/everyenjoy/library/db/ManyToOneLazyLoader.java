/*
 * Holds a "many" entity and defers loading its related "one" entity until get. get finds the
 * many-to-one mapping whose getManyClass equals oneClazz and reads that mapping's column from the
 * many row by primary key via findColumnById. It then loads the one entity with findById. The
 * result is cached, null included, and NiceDB.toContentValues reads it through getLoaded when
 * writing.
 */
package com.melvidex.everyenjoy.library.db;

import com.melvidex.everyenjoy.library.db.utils.ManyToOne;
import com.melvidex.everyenjoy.library.db.utils.TableInfo;

/**
 * 多对一关系的懒加载：第一次get时按“多”方行里存的id查出“一”方实体
 *
 * @param <M> “多”方实体
 * @param <O> “一”方实体
 */
public class ManyToOneLazyLoader<M, O> {
    private final M manyEntity;
    private final Class<M> manyClazz;
    private final Class<O> oneClazz;
    private final NiceDB db;
    private O oneEntity;
    /**
     * Set before querying, so a null result or a thrown lookup is not retried by later get calls.
     */
    private boolean hasLoaded;

    public ManyToOneLazyLoader(M manyEntity, Class<M> manyClazz, Class<O> oneClazz, NiceDB db) {
        this.manyEntity = manyEntity;
        this.manyClazz = manyClazz;
        this.oneClazz = oneClazz;
        this.db = db;
    }

    public O get() {
        if (!hasLoaded) {
            hasLoaded = true;
            TableInfo manyTable = TableInfo.get(manyClazz);
            for (ManyToOne manyToOne : manyTable.manyToOneMap.values()) {
                if (manyToOne.getManyClass() == oneClazz) {
                    // The many entity's own primary key picks the row whose foreign key is read,
                    // so the entity must already be saved.
                    Object manyId = manyTable.getId().getValue(manyEntity);
                    String oneId = db.findColumnById(manyClazz, manyId, manyToOne.getColumn());
                    // A NULL foreign key gives null without a second query.
                    oneEntity = oneId == null ? null : db.findById(oneId, oneClazz);
                    break;
                }
            }
        }
        return oneEntity;
    }

    /**
     * 已加载的“一”方实体，未加载时为null
     */
    O getLoaded() {
        return oneEntity;
    }
}
