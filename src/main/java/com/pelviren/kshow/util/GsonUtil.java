/*
 * Wraps one Gson built once, so every parse and serialization uses the same naming rule; a field
 * orderTotal reads the key order_total, and fields already written in snake case keep their names.
 */
package com.pelviren.kshow.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson for the server's snake_case keys: camelCase fields map to lower_case_with_underscores.
 */
public class GsonUtil {
	private static final Gson gson = new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		return gson.fromJson(json, typeOfT);
	}

	public static String toJson(Object src) {
		return gson.toJson(src);
	}
}
