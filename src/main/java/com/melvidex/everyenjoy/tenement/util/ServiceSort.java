/*
 * Orders AlwaysUseModel items by getTimes from highest to lowest, for example 5 before 2.
 */
package com.melvidex.everyenjoy.tenement.util;

import com.melvidex.everyenjoy.tenement.model.AlwaysUseModel;

import java.util.Comparator;

public class ServiceSort implements Comparator<AlwaysUseModel> {
    @Override
    public int compare(AlwaysUseModel o1, AlwaysUseModel o2) {
        return Integer.compare(o2.getTimes(), o1.getTimes());
    }
}
