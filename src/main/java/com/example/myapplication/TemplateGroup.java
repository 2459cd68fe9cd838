/*
 * Holds a named group of template strings. Both constructors create an empty, mutable items list
 * so it is not null after construction, while the no-argument one leaves groupName null.
 */
package com.example.myapplication;

import java.util.ArrayList;
import java.util.List;

public class TemplateGroup {
    public List<String> items;          // 分组下的子项
    public String groupName;            // 分组名称

    public TemplateGroup(String groupName) {
        this.groupName = groupName;
        this.items = new ArrayList<>();
    }

    public TemplateGroup() {
        this.items = new ArrayList<>();
    }
}
