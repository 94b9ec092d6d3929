package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Map;

/**
 * <p>
 * 一个共享的存储内容, 该操作可以存储和读取存储map下的所有数据
 * eg: Object Data { String name=xxx, int age=xx, int grade=xx, ArrayList favors=xxx}
 * <p>
 * {@link PrefsStore#saveAll(Map)}把data对象作为一个整体存储到SharedPreferences
 * <p>
 * {@link PrefsStore#loadAll()} 从SharedPreferences加载出来一个完整的Object Data
 * <p>
 * {@link PrefsStore#clearAll()} 清空所存储对象的所有内容
 **/

public class PrefsStore {
    public final Context context;
    public final String name;

    public PrefsStore(@NonNull Context context, String prefName) {
        this.context = context;
        this.name = prefName;
    }

    /**
     * All entries go through one editor. Keys not in the map are kept. apply() writes to disk
     * asynchronously.
     */
    public void saveAll(@NonNull Map<String, String> map) {
        SharedPreferences.Editor sp = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sp.putString(entry.getKey(), entry.getValue());
        }
        sp.apply();
    }

    @SuppressWarnings("unchecked")
    public Map<String,String> loadAll(){
        // The cast assumes this file holds only strings, as saveAll writes them. Any other value
        // type fails with ClassCastException when read.
        return (Map<String, String>) context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
    }

    public void clearAll(){
        SharedPreferences.Editor sp = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // Removes every key in this named file.
        sp.clear();
        sp.apply();
    }

}
