/*
 * Holds a badge record for the ObjectBox store, read and written through BadgeBeanEntityCursor and
 * described by BadgeBeanEntity_. The stored id is a long key, separate from badgeId, which names
 * the badge itself. creatTime is kept with each record. level and icon live only on the object.
 */
package com.draratia.app.core.bean;

public class BadgeBeanEntity {
    /**
     * Store key; BadgeBeanEntityCursor.put writes the key the store returns back into this field
     * through setId.
     */
    private long id;
    private int badgeId;// 勋章id
    private String shareTitle;
    private String badgeTitle;
    private String shareContent;
    private int category;
    private int count;
    /**
     * Persisted as a long property; the cursor stores whatever value is set here.
     */
    private long creatTime;
    /** Kept on the object only: the store's schema has no level or icon property. */
    private int level;
    private String icon;


    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
