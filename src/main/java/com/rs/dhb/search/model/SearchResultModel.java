/*
 * Reply shape of the goods-list request, filled by JsonUtil.fromJson in SearchPresenter. data
 * wraps one page of results: matched goods, related goods, hot search words, the current page and
 * an end flag. Page and end flag are kept as the strings sent.
 */
package com.rs.dhb.search.model;

import com.rs.dhb.goods.model.GoodsItem;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DingHuo/goodsList sent from the search results screen.
 */
public class SearchResultModel implements Serializable {
    /**
     * This is null when the reply has no "data" object, and SearchPresenter then passes null to
     * the view.
     */
    private searchResult data;

    public searchResult getData() {
        return data;
    }

    /**
     * The class name is used as it stands. It is a static nested class, so a JSON library can
     * create it without an enclosing instance.
     */
    public static class searchResult implements Serializable {
        private List<GoodsItem> list;
        private List<GoodsItem> relation_list;
        private List<String> hot_search;
        /**
         * Neither value is parsed or checked here. Callers compare or convert the strings
         * themselves.
         */
        private String cpage;
        private String is_end;

        public List<GoodsItem> getList() {
            return list;
        }

        public List<GoodsItem> getRelation_list() {
            return relation_list;
        }

        public List<String> getHot_search() {
            return hot_search;
        }

        public String getCpage() {
            return cpage;
        }

        public String getIs_end() {
            return is_end;
        }
    }
}
