/*
 * Maps rows of the history table to an Entity with a non-nullable date column and a nullable
 * content column.
 */
package com.torrato.mamisdiary.bean;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

/**
 * 搜索历史bean
 */
@Table(name = "history")
public class History extends Entity {

    @Column(name = "date", nullable = false)
    public String date;

    @Column(name = "content", nullable = true)
    public String content;


}
