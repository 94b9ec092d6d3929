package com.wellatro.news.report.protoc;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Names of the report enums: fromPage gives the constant name in {@link Page} for a page id
 * (the name that the activities report as their page), read once from Page's own fields.
 */
public final class EnumNames {

    private static volatile Map<Integer, String> pageNames;

    private EnumNames() {
    }

    /** The Page constant's name for the id, or the id as text when Page has no such constant. */
    public static String fromPage(int page) {
        String name = pageNames().get(page);
        return name != null ? name : String.valueOf(page);
    }

    private static Map<Integer, String> pageNames() {
        Map<Integer, String> names = pageNames;
        if (names == null) {
            names = new HashMap<>();
            for (Field field : Page.class.getFields()) {
                if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                    try {
                        Integer value = field.getInt(null);
                        // the first constant declared for an id names it
                        if (!names.containsKey(value)) {
                            names.put(value, field.getName());
                        }
                    } catch (IllegalAccessException e) {
                        // public interface constants are always readable
                    }
                }
            }
            pageNames = names;
        }
        return names;
    }
}
