package unnamed;

import android.util.Log;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A greenDAO query under an AdCardSession: collects conditions and ordering, and runs the query
 * with list(). A failing query is logged under the DAO's name and gives an empty list.
 * distinct(property) keeps only the first row for each value of that property.
 */
public class AdQueryBuilder<T> {
    public final QueryBuilder<T> builder;
    public final String name;
    /** Property whose values must be unique in list(); null when not set. */
    public Property distinctProperty;

    public AdQueryBuilder(QueryBuilder<T> builder, String name) {
        this.builder = builder;
        this.name = name;
    }

    public AdQueryBuilder<T> where(WhereCondition condition, WhereCondition... more) {
        builder.where(condition, more);
        return this;
    }

    public AdQueryBuilder<T> whereOr(WhereCondition first, WhereCondition second, WhereCondition... more) {
        builder.whereOr(first, second, more);
        return this;
    }

    public WhereCondition and(WhereCondition first, WhereCondition second, WhereCondition... more) {
        return builder.and(first, second, more);
    }

    public WhereCondition or(WhereCondition first, WhereCondition second, WhereCondition... more) {
        return builder.or(first, second, more);
    }

    public AdQueryBuilder<T> orderAsc(Property... properties) {
        builder.orderAsc(properties);
        return this;
    }

    /**
     * Newest (largest) values first.
     */
    public AdQueryBuilder<T> orderBy(Property[] properties) {
        builder.orderDesc(properties);
        return this;
    }

    public AdQueryBuilder<T> distinct(Property property) {
        distinctProperty = property;
        return this;
    }

    public DeleteQuery<T> buildDelete() {
        return builder.buildDelete();
    }

    public List<T> list() {
        List<T> rows;
        try {
            rows = builder.list();
        } catch (Exception e) {
            Log.e(AdCardSession.TAG, name + " query failed", e);
            return Collections.emptyList();
        }
        if (distinctProperty == null || rows == null) {
            return rows;
        }
        List<T> result = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (T row : rows) {
            if (seen.add(valueOf(row, distinctProperty))) {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Reads the entity field that backs the property (greenDAO names properties after fields).
     */
    public static Object valueOf(Object row, Property property) {
        try {
            Field field = row.getClass().getDeclaredField(property.name);
            field.setAccessible(true);
            return field.get(row);
        } catch (Exception e) {
            return row;
        }
    }
}
