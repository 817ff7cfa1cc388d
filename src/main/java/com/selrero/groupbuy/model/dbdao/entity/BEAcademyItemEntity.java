/*
 * Local database entity for business-school articles. It also serves as the type of the home
 * page's news list. It stores server fields plus a read flag, a tag name and a home-page flag, and
 * derives a plain-text preview from the HTML body.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import android.text.Html;
import android.text.TextUtils;

/**
 * 商学院文章（tb_be_academy），dbId 为本地主键，id 为服务器的文章 id
 */
public class BEAcademyItemEntity {

    /**
     * Boxed Long, so it can hold null, unlike the primitive fields.
     */
    private Long dbId;
    private Long id;
    private String title;
    private int type_id;
    private String img;
    private String from;
    private String contents;
    private String create_time;
    /**
     * Int flag, not boolean; its values are not checked here.
     */
    private int isread;
    private String tagName;
    /**
     * 首页展示的数据
     */
    private boolean isFirstData;

    /**
     * The argument order must match the fields exactly; swapping id and dbId compiles but stores
     * wrong keys.
     */
    public BEAcademyItemEntity(Long dbId, Long id, String title, int type_id, String img, String from, String contents, String create_time, int isread, String tagName, boolean isFirstData) {
        this.dbId = dbId;
        this.id = id;
        this.title = title;
        this.type_id = type_id;
        this.img = img;
        this.from = from;
        this.contents = contents;
        this.create_time = create_time;
        this.isread = isread;
        this.tagName = tagName;
        this.isFirstData = isFirstData;
    }

    public BEAcademyItemEntity() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType_id() {
        return this.type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getContents() {
        return this.contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIsread() {
        return this.isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Named getIsFirstData rather than isFirstData.
     */
    public boolean getIsFirstData() {
        return this.isFirstData;
    }

    public void setIsFirstData(boolean isFirstData) {
        this.isFirstData = isFirstData;
    }

    /**
     * 列表中显示的内容：去掉 html 标签后的正文
     */
    public String getShowContent() {
        // Example: "<p> Hi &amp; bye </p>" becomes "Hi & bye", since Html.fromHtml drops the tags
        // and decodes entities and trim removes the outer whitespace. Null or empty contents give
        // "".
        return TextUtils.isEmpty(contents) ? "" : Html.fromHtml(contents).toString().trim();
    }
}
