/*
 * Callback that hands over a replacement person list together with the text it was matched
 * against.
 */
package com.melvidex.everyenjoy.tenement;

import com.melvidex.everyenjoy.tenement.model.PersonListBean;

import java.util.List;

/**
 * A person list that can be replaced by the entries matching a search text.
 */
public interface IChangeList {

    void changeList(List<PersonListBean.ListBean> list, String text);
}
