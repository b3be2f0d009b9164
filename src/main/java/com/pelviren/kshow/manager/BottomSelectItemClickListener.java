/*
 * Declares callbacks that each receive the chosen position and the selected item of one kind:
 * room, bom, accessory, product, product detail or color. The bom callback also carries two flags
 * and a count.
 */
package com.pelviren.kshow.manager;

import com.pelviren.kshow.manager.entity.RoomAccessoPo;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.Room;

public interface BottomSelectItemClickListener {
    void handleRoomSelect(int pos, Room room);
    void handleBomSelect(int pos, Bom bom,boolean isAdd,boolean change,int count);

    void handleAccessoSelect(int pos, RoomAccessoPo accesso);

    void handleProductSelect(int pos, Product product);

    void handleProDetailSelect(int pos, ProductDetail detail);

    void handleColorSelect(int pos, Color color);
}
