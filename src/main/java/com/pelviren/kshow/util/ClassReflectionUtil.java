/*
 * Copies instance field values from one object into another, possibly of a different class, by
 * field name using reflection.
 */
package com.pelviren.kshow.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ClassReflectionUtil {
	/** Copies every field of source into the same-named, same-typed field of target. */
	public static void reflectionAttr(Object source, Object target) throws IllegalAccessException {
		if (source == null || target == null) {
			return;
		}
		// Walks the source's class chain up to, but not including, Object, so inherited fields are
		// copied; if a subclass and its superclass both declare a name, both write the same target
		// field and the superclass value is written last.
		for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) continue;
				Field t = findField(target.getClass(), f.getName());
				// Fields the target lacks, static ones, and type mismatches are skipped; an int
				// field is not copied into an Integer or long field, because isAssignableFrom is
				// false for those pairs.
				if (t == null || Modifier.isStatic(t.getModifiers()) || !t.getType().isAssignableFrom(f.getType())) continue;
				// Needed to read and write private fields.
				f.setAccessible(true);
				t.setAccessible(true);
				t.set(target, f.get(source));
			}
		}
	}

	private static Field findField(Class<?> c, String name) {
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException ignored) {
			}
		}
		return null;
	}
}
