/*
 * Small list helpers: a null-or-empty test, chunking of string lists into sublists, and a
 * reflective copy of each element's id into its sid.
 */
package com.pelviren.kshow.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    private static final int DEFAULT_SPLIT_NUM = 500;

    public static <T> boolean isListEmpty(List<T> list) {
		return list == null || list.isEmpty();
	}

    /**
     * num must be positive. For example, 1200 items with num 500 give count 2 and chunks [0,500),
     * [500,1000) and [1000,1200); with 1000 items the third chunk is empty and skipped. The chunks
     * are subList views of srcList, and a list no longer than num is returned as the single
     * element itself.
     */
    public static List<List<String>> splitByNum(List<String> srcList,int num) {
        List<List<String>> result = new ArrayList<>();
        int srcSize = srcList.size();
        if(srcSize<=num){
            result.add(srcList);
        }else{
            int count = srcSize / num;
            for(int i=0;i<=count;i++){
                List<String> subList;
                if(i==count){
                    subList = srcList.subList(count * num, srcSize);
                }else{
                    subList = srcList.subList(i * num, (i + 1) * num);
                }
                // 长度恰为num整数倍时最后一段为空，不加入
                if(!subList.isEmpty()){
                    result.add(subList);
                }
            }
        }
        return result;
    }

    public static List<List<String>> splitByDefaultNum(List<String> srcList){
        return splitByNum(srcList, DEFAULT_SPLIT_NUM);
    }

    /**
     * Each element needs public getId returning Long and setSid(String); an element without them
     * has its exception printed and is skipped, and a null id becomes the string "null".
     */
    public static <T> void replaceSidWithId(List<T> list) {
        for (T t : list) {
            try {
                Method getIdMethod = t.getClass().getMethod("getId");
                Method setSidMethod = t.getClass().getMethod("setSid", String.class);
                Long id = (Long) getIdMethod.invoke(t);
                setSidMethod.invoke(t, String.valueOf(id));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
