/*
 * Holds a list of ClientColorPrice records in a single object; the list starts empty rather than
 * null.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.ClientColorPrice;

import java.util.ArrayList;
import java.util.List;

public class UpdateClientColorPriceWrap {

    public List<ClientColorPrice> prices = new ArrayList<>();

}
