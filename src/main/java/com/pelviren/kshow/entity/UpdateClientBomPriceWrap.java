/*
 * Holds a list of ClientBomPrice records in a single object; the list starts empty rather than
 * null.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.ClientBomPrice;

import java.util.ArrayList;
import java.util.List;

public class UpdateClientBomPriceWrap {

    public List<ClientBomPrice> prices = new ArrayList<>();
}
