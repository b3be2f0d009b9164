/*
 * Reads the stored ContactQqItem list from the app's shared-preferences tool under the key
 * contactQqItems. A Gson TypeToken supplies the generic List type so the element type survives
 * deserialization.
 */
package com.pelviren.kshow3.utils;

import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow3.bean.ContactQqItem;

import java.lang.reflect.Type;
import java.util.List;

public class ContactQqUtil {

    public static List<ContactQqItem> getContactQqItems() {
        SharedPreferencesTool sp = MyApplication.getApp().getSpTool();
        Type type = new TypeToken<List<ContactQqItem>>() {}.getType();
        List<ContactQqItem> contactQqItems = (List<ContactQqItem>) sp.getListBean("contactQqItems", type);
        return contactQqItems;
    }
}
