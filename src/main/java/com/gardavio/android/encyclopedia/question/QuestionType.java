/*
 * Holds one question-type record; Lombok @Data adds accessors, equals, hashCode and toString over
 * these fields.
 */
package com.gardavio.android.encyclopedia.question;

import lombok.Data;

/**
 * (QuestionType)实体类
 */
@Data
public class QuestionType {

    /**
     * id
     */
    public String id;
    /**
     * 题库id
     */
    public String libraryId;
    public String originType;
    /**
     * 名称
     */
    public String name;
    /**
     * 创建人id
     */
    public String createBy;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 修改者id
     */
    public String updateBy;
    /**
     * 修改时间
     */
    public String updateTime;

    /**
     * Fluent setter that returns this, so the name can be set inline when building an instance.
     */
    public QuestionType name(String name) {
        this.name = name;
        return this;
    }
}
