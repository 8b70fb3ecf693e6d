/*
 * Holds the announcement list returned to the app, kept in one public list field.
 */
package com.lormetor.yjt.entity;

import java.util.List;

/**
 * Description ：公告列表entity
 */
public class AnnounceEntity {
    public List<Announce> data;       //公告列表
}
