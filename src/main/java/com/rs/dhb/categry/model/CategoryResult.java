/*
 * Holds a category response. data carries the banner list and the category tree: first_category is
 * the top-level list, and the second to fifth levels are maps from a string key to lists of
 * CategoryItem. The nested types are non-static inner classes, so each instance belongs to an
 * enclosing CategoryResult instance.
 */
package com.rs.dhb.categry.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public  class CategoryResult {

    public CategoryData data;

    /**
     * Only banner_list and banner have accessors; level_num and the category fields are read and
     * written directly.
     */
    public class CategoryData implements Serializable{

        public List<BannerItem> banner_list;
        public String level_num;
        public String banner;
        public List<CategoryItem> first_category;
        public Map<String,List<CategoryItem>> second_category;
        public Map<String,List<CategoryItem>> third_category;
        public Map<String,List<CategoryItem>> four_category;
        public Map<String,List<CategoryItem>> five_category;

        public List<BannerItem> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerItem> banner_list) {
            this.banner_list = banner_list;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

    }



    /**
     * Banner entry whose fields are private and can be reached only through its getters and
     * setters.
     */
    public class BannerItem implements Serializable{
        private String img;
        private String link;
        private String item;
        private String id;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Has plain public fields and no accessors. Most values are strings, including counts such as
     * goods_count and category_count, while isSelected and child_num are primitives that default
     * to false and 0.
     */
    public class CategoryItem implements Serializable{

        public String level_num;
        public String category_id;
        public String parent_id;
        public String category_name;
        public String goods_picture;
        public String category_count;
        public String category_num;
        public String category_pnum;
        public String is_selected;
        public String is_default;
        public String goods_count;
        public boolean isSelected;
        public int child_num;

        public String full_gift_name;
        public String full_gift_id;
        public String company_id;
        public String order_num;
        public String has_child;
        public String explanation;


    }

}
