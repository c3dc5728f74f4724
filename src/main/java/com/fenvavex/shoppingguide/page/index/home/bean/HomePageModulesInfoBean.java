/*
 * Holds twenty-one settings for one page module, five strings and sixteen ints, each with a plain
 * getter and setter and no logic linking them. The strings start non-null and every int starts at
 * 0, so a newly built instance can be read without null checks on the strings.
 */
package com.fenvavex.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {
    /**
     * These three ints have no initializer, so Java sets them to 0, the same value the later int
     * fields assign explicitly.
     */
    private int after_close;
    private int btn_interval;
    private int close_btn;
    /**
     * A getter for any of the five String fields returns null only after its setter was passed
     * null, since no setter checks its argument.
     */
    private String title = "";//模块标题
    private String subtitle = "";//模块副标题
    private int title_visible = 0;//模块标题是否显示，默认 0
    private String bg_color = "";//背景色
    private String bg_image = "";//背景图
    /**
     * Margins and paddings take any int, including negatives; nothing here clamps them or ties
     * them to width_unit.
     */
    private int margin_top = 0;
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;
    private int width_unit = 0;//模块高宽的单位
    /**
     * Because the default is 0, an instance whose width or height was never set reads the same as
     * one set to 0 on purpose.
     */
    private int module_width = 0;//模块宽度，默认为 0
    private int module_height = 0;//模块高度，默认为 0
    /**
     * The value is kept as given; nothing here turns a 0 into some other count.
     */
    private int row_quantity = 0;//每行数量，默认 0
    private String logo = "";

    /**
     * Each getter returns its field as it stands, with no fallback for 0 or null.
     */
    public int getAfter_close() {
        return this.after_close;
    }

    public String getBg_color() {
        return this.bg_color;
    }

    public String getBg_image() {
        return this.bg_image;
    }

    public int getBtn_interval() {
        return this.btn_interval;
    }

    public int getClose_btn() {
        return this.close_btn;
    }

    public String getLogo() {
        return this.logo;
    }

    public int getMargin_bottom() {
        return this.margin_bottom;
    }

    public int getMargin_left() {
        return this.margin_left;
    }

    public int getMargin_right() {
        return this.margin_right;
    }

    public int getMargin_top() {
        return this.margin_top;
    }

    public int getModule_height() {
        return this.module_height;
    }

    public int getModule_width() {
        return this.module_width;
    }

    public int getPadding_bottom() {
        return this.padding_bottom;
    }

    public int getPadding_left() {
        return this.padding_left;
    }

    public int getPadding_right() {
        return this.padding_right;
    }

    public int getPadding_top() {
        return this.padding_top;
    }

    public int getRow_quantity() {
        return this.row_quantity;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTitle_visible() {
        return this.title_visible;
    }

    public int getWidth_unit() {
        return this.width_unit;
    }

    /**
     * Each setter overwrites its field with the argument unchanged, so a later call replaces an
     * earlier one.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }


}
