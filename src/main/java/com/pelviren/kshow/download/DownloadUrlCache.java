/*
 * Holds the URL list for each content type that DownloadThreadManager hands to its download
 * runnables.
 */
package com.pelviren.kshow.download;

import java.util.List;

public class DownloadUrlCache {
    public List<String> productPicUrls;
    public List<String> roomPicUrls;
    public List<String> companyPicUrls;
    public List<String> companyVideoUrls;
    public List<String> albumPicUrls;
    public List<String> colorPicUrls;
    public List<String> bomPicUrls;
    public List<String> casePicUrls;
}
