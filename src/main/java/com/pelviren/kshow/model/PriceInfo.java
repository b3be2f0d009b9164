/*
 * Gson fills the five lists from the JSON keys named in the annotations; a key absent from the
 * JSON leaves its list null.
 */
package com.pelviren.kshow.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceInfo {
    @SerializedName("bom_price")
    public List<BomPrice> bomPrice;
    @SerializedName("bom_sale_price")
    public List<BomSalePrice> bomSalePrice;
    @SerializedName("client_info")
    public List<ClientInfo> clientInfo;
    /**
     * Unlike the other keys this one is camelCase and must match the JSON exactly.
     */
    @SerializedName("clientProductPrice")
    public List<ClientProductPrice> clientProductPrice;
    @SerializedName("product_price")
    public List<ProductPrice> productPrice;
    
}
