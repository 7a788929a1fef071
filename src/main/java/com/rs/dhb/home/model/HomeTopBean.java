/*
 * Holds the parsed head of the home page. data groups six lists: banners, notices, quick tags,
 * categories and two kinds of brand. Each element is a small nested class of string fields named
 * after its JSON key and exposed only through getters. Renaming a field changes which key it is
 * read from.
 */
package com.rs.dhb.home.model;

import java.util.List;

/**
 * Reply of DingHuo/getIndexPageTop: banners, notices, quick tags, categories and brands of the home
 * page head.
 */
public class HomeTopBean {
    private String code;
    private String message;
    private HomeTopData data;

    public HomeTopData getData() {
        return data;
    }

    public static class HomeTopData {
        private List<BannerBean> banner;
        private List<MsgListBean> msg_list;
        private List<TagsBean> tags;
        private List<CategoryListBean> category_list;
        private List<BrandListBean> brand_list;
        /**
         * brand_list_new comes under its own key with its own element type, carrying two logos
         * instead of a name and thumb.
         */
        private List<NewBrandListBean> brand_list_new;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public List<NewBrandListBean> getBrand_list_new() {
            return brand_list_new;
        }

        /** link says what the banner opens (goods, notice, promotion, package, category, fullgift, chain); item is its id or URL. */
        public static class BannerBean {
            private String img;
            private String link;
            private String item;

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            public String getItem() {
                return item;
            }
        }

        /**
         * A notice of the head area, made of a title and its content.
         */
        public static class MsgListBean {
            private String title;
            private String content;
        }

        /**
         * A quick tag: the name shown, its image, and functionid, a string id kept exactly as the
         * server sends it.
         */
        public static class TagsBean {
            private String name;
            private String image;
            private String functionid;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getFunctionid() {
                return functionid;
            }
        }

        /**
         * A category entry with its id, name and goods_picture, all text from the reply.
         */
        public static class CategoryListBean {
            private String category_id;
            private String category_name;
            private String goods_picture;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getGoods_picture() {
                return goods_picture;
            }
        }

        /**
         * An entry of the older brand list: id, name and a thumb picture.
         */
        public static class BrandListBean {
            private String brand_id;
            private String brand_name;
            private String thumb;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * An entry of brand_list_new: the same brand_id as the older list but two logo fields,
         * brand_logo and brand_logo_h, in place of name and thumb.
         */
        public static class NewBrandListBean {
            private String brand_id;
            private String brand_logo;
            private String brand_logo_h;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_logo() {
                return brand_logo;
            }

            public String getBrand_logo_h() {
                return brand_logo_h;
            }
        }
    }
}
