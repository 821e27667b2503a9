package com.dralelin.android.model;

/**
 * Course list filter of one catalog page: sort "new", "old" or "hot", price -1 all, 0 free or
 * 1 paid, and the tag name, "全部" for every tag.
 */
public class FilterParam {
    private String sort = "new";
    private int price = -1;
    private String tag = "全部";

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
