// Stand-in for xUtils 2 (com.lidroid.xutils): fills @ViewInject fields and wires @OnClick/@OnItemClick/@OnRadioGroupCheckedChange methods by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi == null) continue;
                View v = root.findViewById(vi.value());
                if (v == null) continue;
                try {
                    f.setAccessible(true);
                    f.set(handler, v);
                } catch (IllegalAccessException e) {
                    // A field that cannot be set throws here, unlike xUtils 2, which logs the
                    // error and goes on to the next field.
                    throw new RuntimeException(e);
                }
            }
            for (final Method m : c.getDeclaredMethods()) {
                m.setAccessible(true);
                OnClick oc = m.getAnnotation(OnClick.class);
                OnItemClick oi = m.getAnnotation(OnItemClick.class);
                OnRadioGroupCheckedChange orc = m.getAnnotation(OnRadioGroupCheckedChange.class);
                int[] ids = oc != null ? oc.value() : oi != null ? oi.value() : orc != null ? orc.value() : new int[0];
                for (int id : ids) {
                    View v = root.findViewById(id);
                    if (v == null) continue;
                    final Object h = handler;
                    if (oc != null) {
                        v.setOnClickListener(view -> call(h, m, view));
                    } else if (oi != null) {
                        ((AdapterView<?>) v).setOnItemClickListener((parent, view, pos, rowId) -> call(h, m, parent, view, pos, rowId));
                    } else {
                        ((RadioGroup) v).setOnCheckedChangeListener((group, checkedId) -> call(h, m, group, checkedId));
                    }
                }
            }
        }
    }

    private static void call(Object handler, Method m, Object... args) {
        try {
            m.invoke(handler, m.getParameterTypes().length == 0 ? new Object[0] : args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
