// Stand-in for Realm's RealmChangeListener: told after a commit changes the store it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
