/*
 * Records a field typed OneToManyLazyLoader together with the class from its second type argument,
 * the many-side entity class, as read by TableInfo.
 */
package com.melvidex.everyenjoy.library.db.utils;

import java.lang.reflect.Field;

/**
 * 一对多关系：字段类型为OneToManyLazyLoader，“多”方表中有指向本实体id的多对一列
 */
public class OneToMany extends Property {
    private final Class<?> oneClass;

    OneToMany(Field field, Class<?> oneClass) {
        super(field);
        this.oneClass = oneClass;
    }

    /**
     * 关联的另一方（“多”方）实体类
     */
    public Class<?> getOneClass() {
        return oneClass;
    }
}
