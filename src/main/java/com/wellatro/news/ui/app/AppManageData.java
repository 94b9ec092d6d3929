/*
 * Pairs a Group with a tile type and a flag word for the app management grid. Equality and hashing
 * are based on the group, the type and the flags.
 */
package com.wellatro.news.ui.app;

import com.wellatro.news.data.Group;

/**
 * 选择频道和频道管理的数据结构
 */
public class AppManageData {

    public AppManageData(Group group, Type type) {
        this.group = group;
        this.type = type;
    }
    public AppManageData(Group group, Type type, int flags) {
        this.group = group;
        this.type = type;
        this.flags = flags;
    }
    //频道管理里面频道的类型
    public enum Type {
        /**
         * NORMAL wraps a subscribed group; ADDITION is the trailing add tile, which carries an
         * empty Group.
         */
        NORMAL, ADDITION
    }
    //每一个频道的基本数据
    public Group group;
    //频道的类型，normal和添加频道两种
    public Type type;
    //是否有红点
    public int flags;

    public static AppManageData createNormal(Group group) {
        // Unlike the two-argument constructor, this starts with bit 1 set.
        return new AppManageData(group, Type.NORMAL, 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a subclass instance is never equal to a plain one.
        if (o == null || AppManageData.class != o.getClass()) return false;

        AppManageData that = (AppManageData) o;

        if (flags != that.flags) return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {
        // The same three fields are mixed as in equals, with a null group or type counted as 0, so
        // equal objects get equal hashes.
        int result = group != null ? group.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + flags;
        return result;
    }
}
