/*
 * One saved entry, which RecordStore stores as JSON, with a timestamp, the raw input and the
 * organized record.
 */
package com.example.myapplication;

public class RecordItem {
    public long time;      // 时间戳
    public String raw;     // 原始输入
    public String record;  // 整理后的病历

    public RecordItem(long time, String raw, String record) {
        this.time = time;
        this.raw = raw == null ? "" : raw;
        this.record = record == null ? "" : record;
    }

    /**
     * Leaves both strings null, so an item built through it can hold null where the JSON lacks a
     * field, unlike the other constructor.
     */
    public RecordItem() {
    }
}
