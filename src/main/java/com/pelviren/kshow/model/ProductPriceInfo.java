/*
 * Pairs a key string with a value string in public fields set by the one constructor.
 */
package com.pelviren.kshow.model;

public class ProductPriceInfo {
    public String key;
    public String value;

    public ProductPriceInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
