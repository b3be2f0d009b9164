/*
 * Serializable bean that pairs a nullable Long id with two URL strings, publicUrl and networkUrl.
 * It has no logic, and every field can be set through the full constructor or its setter.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class PhotoRelation implements Serializable {

    private Long id;
    private String publicUrl;
    private String networkUrl;

    public PhotoRelation() {
    }

    public PhotoRelation(Long id, String publicUrl, String networkUrl) {
        this.id = id;
        this.publicUrl = publicUrl;
        this.networkUrl = networkUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public String getNetworkUrl() {
        return networkUrl;
    }

    public void setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
    }
}
