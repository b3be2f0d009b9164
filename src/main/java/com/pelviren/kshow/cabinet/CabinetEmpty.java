/*
 * Plain data holder that groups one fid string, a list of colour settings, a list of product areas
 * and a single product record. The three nested classes are string-only getter/setter beans with
 * no logic and no checks, so any field may stay null until something sets it.
 */
package com.pelviren.kshow.cabinet;

import java.util.ArrayList;
import java.util.List;

public class CabinetEmpty {
    public String fid;
    /**
     * Both lists start empty rather than null, so iterating or adding works on a fresh instance
     * without a null check.
     */
    public List<ColorSetting>color_setting = new ArrayList<>();
    public List<Area> productArea = new ArrayList<>();
    /**
     * Unlike the lists this starts null and must be assigned before its fields are read.
     */
    public CabProduct product;

    /**
     * Package-private nested bean; each property is a single string, so any list in bids is left
     * in its raw unparsed form.
     */
    static class Area{
        String default_bid;
        String select_area;
        String bids;
        String name;

        public String getDefault_bid() {
            return default_bid;
        }

        public void setDefault_bid(String default_bid) {
            this.default_bid = default_bid;
        }

        public String getSelect_area() {
            return select_area;
        }

        public void setSelect_area(String select_area) {
            this.select_area = select_area;
        }

        public String getBids() {
            return bids;
        }

        public void setBids(String bids) {
            this.bids = bids;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Package-private product record; every field, including create_time and the two URL fields,
     * is held as a raw string with no parsing or validation.
     */
    static class CabProduct{
        String ccContent;
        String cid;
        String client_id;
        String create_time;
        String file_url;
        String id;
        String name;
        String note;
        String rids;
        String thumb_url;

        public String getCcContent() {
            return ccContent;
        }

        public void setCcContent(String ccContent) {
            this.ccContent = ccContent;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getRids() {
            return rids;
        }

        public void setRids(String rids) {
            this.rids = rids;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }
    }
    /**
     * Public so code outside the package can build and read colour entries. Each entry pairs a
     * name with two URL strings.
     */
    public static class ColorSetting{
        String color_thumb_url;
        String name;
        String product_file_url;

        public String getColor_thumb_url() {
            return color_thumb_url;
        }

        public void setColor_thumb_url(String color_thumb_url) {
            this.color_thumb_url = color_thumb_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProduct_file_url() {
            return product_file_url;
        }

        public void setProduct_file_url(String product_file_url) {
            this.product_file_url = product_file_url;
        }
    }

}
