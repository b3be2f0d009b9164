/*
 * Checks that every greenDAO entity can be stored and read back unchanged. It builds every table
 * through DaoMaster.DevOpenHelper, then takes each DAO in the session in turn. For each DAO it
 * fills every mapped property of a new entity by reflection with sample(), inserts it, and reads
 * the row back twice: once with load by key and once with refresh into a second, empty instance.
 * Each field of both copies is then compared with the original. The session uses
 * IdentityScopeType.None, so load returns a newly read object rather than the inserted one from a
 * cache.
 */
package com.pelviren.kshow.model;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DaoModelTest {

    @Test
    public void everyRegisteredDaoStoresAnEntityAndReadsItBackEqual() throws Exception {
        // A fresh in-memory database: onCreate builds every table, a failing CREATE throws here.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null, null).getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        // The expected count is fixed, so adding or removing a DAO fails here until this number
        // changes.
        assertEquals(100, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            roundTrip(dao);
        }
    }

    private <T, K> void roundTrip(AbstractDao<T, K> dao) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // newInstance needs a no-argument constructor on every entity.
        T entity = type.newInstance();
        Property[] props = dao.getProperties();
        for (Property p : props) {
            field(type, p).set(entity, sample(p));
        }
        dao.insert(entity);
        @SuppressWarnings("unchecked")
        K key = (K) field(type, props[0]).get(entity);
        T loaded = dao.load(key);
        // The second copy is filled through readEntity(cursor, entity, offset).
        T refreshed = type.newInstance();
        field(type, props[0]).set(refreshed, key);
        dao.refresh(refreshed);
        for (Property p : props) {
            Field f = field(type, p);
            assertEquals(dao.getTablename() + "." + p.columnName, f.get(entity), f.get(loaded));
            assertEquals(dao.getTablename() + "." + p.columnName, f.get(entity), f.get(refreshed));
        }
    }

    private static Field field(Class<?> type, Property p) throws NoSuchFieldException {
        Field f = type.getDeclaredField(p.name);
        f.setAccessible(true);
        return f;
    }

    private static Object sample(Property p) {
        Class<?> t = p.type;
        // Values are derived from the property's position. For example, a property at ordinal 2
        // named title gets "title3"; a long, int, double or float there gets 3, 3, 3.5 or 3.25f.
        // Booleans are always true.
        int n = p.ordinal + 1;
        if (t == String.class) return p.name + n;
        if (t == Long.class || t == long.class) return (long) n;
        if (t == Integer.class || t == int.class) return n;
        if (t == Boolean.class || t == boolean.class) return true;
        if (t == Double.class || t == double.class) return n + 0.5;
        if (t == Float.class || t == float.class) return n + 0.25f;
        // Any other property type, such as a date or a byte array, fails the test with its class
        // named.
        throw new AssertionError("no sample for " + t);
    }
}
