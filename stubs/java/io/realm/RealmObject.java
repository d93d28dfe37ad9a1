// Stand-in for Realm's RealmObject: base of the stored classes; managed while it belongs to a configuration's store.
package io.realm;

import java.io.Serializable;
import java.lang.reflect.Field;

public abstract class RealmObject implements Serializable {
    transient RealmConfiguration mConfiguration;

    public boolean isManaged() {
        return mConfiguration != null;
    }

    public Realm getRealm() {
        return mConfiguration == null ? null : Realm.getInstance(mConfiguration);
    }

    /**
     * The value of the named field, as queries and sorts address it.
     */
    static Object get(RealmObject object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }
}
