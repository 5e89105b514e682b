/*
 * Records a field typed ManyToOneLazyLoader together with the class from its second type argument,
 * as read by TableInfo.
 */
package com.melvidex.everyenjoy.library.db.utils;

import java.lang.reflect.Field;

/**
 * 多对一关系：字段类型为ManyToOneLazyLoader，列中存放“一”方实体的id
 */
public class ManyToOne extends Property {
    private final Class<?> manyClass;

    ManyToOne(Field field, Class<?> manyClass) {
        super(field);
        this.manyClass = manyClass;
    }

    /**
     * 关联的另一方（“一”方）实体类
     */
    public Class<?> getManyClass() {
        return manyClass;
    }
}
