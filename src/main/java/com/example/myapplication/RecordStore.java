/*
 * Keeps up to 200 RecordItem entries, newest first, as one JSON string in private
 * SharedPreferences. add loads the whole list through getAll, inserts at the front, trims, and
 * writes it back through save. clear removes the key, so the next getAll returns an empty list.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.RecordListTypeToken;

public class RecordStore {
    private static final String PREF = "mr_history_pref";
    private static final String KEY = "records";
    private static final int MAX = 200;
    private static final Gson GSON = new Gson();

    // 添加记录
    public static void add(Context context, RecordItem item) {
        List<RecordItem> list = getAll(context);
        list.add(0, item); // 最新放在最前
        // With 200 stored items, adding one makes 201, and this loop drops the last and oldest
        // one, leaving 200.
        while (list.size() > MAX) {
            list.remove(list.size() - 1); // 超过上限，删除最旧的
        }
        save(context, list);
    }

    // 获取所有记录
    public static List<RecordItem> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String json = sp.getString(KEY, null);
        // Missing, empty or unparseable data all give a fresh empty list, so callers never get
        // null, and a corrupt value is overwritten by the next add.
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Type type = new RecordListTypeToken().getType();
            List<RecordItem> list = GSON.fromJson(json, type);
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // 清空历史
    public static void clear(Context context) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY)
                .apply();
    }

    // 保存列表
    private static void save(Context context, List<RecordItem> list) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getAll right after this sees the new list.
        String json = GSON.toJson(list);
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY, json)
                .apply();
    }
}
