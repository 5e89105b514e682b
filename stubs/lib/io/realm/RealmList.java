// Stand-in for Realm's RealmList (Realm's core is native code for Android only): the list type of
// a model's to-many field; here a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
