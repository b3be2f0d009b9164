/*
 * Supplies the pages of an album viewer: each position is one Album, whose image is loaded into a
 * pinch-zoom image view. A tap on the image is first hit-tested against the album's product areas.
 * A hit opens the product detail screen; otherwise the adapter flips its shared isShow flag and
 * reports the tap to the registered single-tap listener. Scale events from every page are
 * forwarded to one outer scale listener. Both listeners sit in fields that are read only when an
 * event fires, so they can be registered before or after pages are built.
 */
package com.pelviren.kshow.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.AlbumDespService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.imageControl.OriPinchImageView;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumArea;
import com.pelviren.kshow.model.AlbumDesp;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow2.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class PageWidgetAdapter extends BaseAdapter {
    private AlbumActivity activity;
    /**
     * One flag shared by all pages, starting true. The first tap that hits no product therefore
     * reports false.
     */
    private boolean isShow = true;
    private List<Album> albums;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions albumOption;
    private MyApplication app;
    private OriPinchImageView.OnScaleListener onScaleListener = null;
    private OnSingleTapListener tapListener;

    public PageWidgetAdapter(AlbumActivity activity, List<Album> albums) {
        this.activity = activity;
        app = MyApplication.getApp();
        this.albums = albums;
        // Shows placeholders while loading or for an empty URI and a separate image on failure,
        // caches in memory and on disk, and honours EXIF orientation. RGB_565 uses 2 bytes per
        // pixel instead of 4. NONE_SAFE downscales only when the image is too large for the device
        // to display.
        albumOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_empty)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_pic_none)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE_SAFE).build();
    }

    @Override
    public int getCount() {
        // A null album list yields zero pages.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup layout;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the inflated root are not applied.
            layout = (ViewGroup) activity.getLayoutInflater().inflate(
                    R.layout.item_album_layout, null);
        } else {
            layout = (ViewGroup) convertView;
        }
        // Content is rebound on every call, so a reused page gets the new album's image and fresh
        // listeners.
        setViewContent(layout, position);
        return layout;
    }


    private void setViewContent(final ViewGroup group, final int position) {
        // 设置页面数据
        try {
            // Any exception here, for example from the index or a cast, is printed and swallowed.
            // The page is then left as inflated or as reused.
            final Album album = albums.get(position);
            OriPinchImageView imageView = (OriPinchImageView) group.findViewById(R.id.item_layout_leftImage);
            // The ImageViewAware is wrapped in a dynamic proxy over its superclass's interfaces.
            // Every call is passed to the wrapped instance unchanged; setImageBitmap is also
            // logged.
            final ImageAware imageAware = new ImageViewAware(imageView);
            imageView.setTag(R.id.imageView + position);
            //通过imageAare的代理控制图片的显示
            ImageAware imageAwareProxy = (ImageAware) Proxy.newProxyInstance(imageAware.getClass().getClassLoader(), imageAware.getClass().getSuperclass().getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    Object object = null;
                    // The two branches differ only in the log line.
                    if ("setImageBitmap".equals(method.getName())) {
                        Log.i("proxy","setImageBitmap" );
                        object = method.invoke(imageAware, args);
                    }else{
                        object = method.invoke(imageAware, args);
                    }
                    return object;
                }
            });

            // Loading through the proxy routes all of the loader's calls on the view through
            // invoke above.
            imageLoader.displayImage(album.getFileUrl(), imageAwareProxy, albumOption);

            // The listener captures this position's album. The float tap coordinates are truncated
            // to ints for the hit test.
            imageView.setOnPhotoTapListener(new OriPinchImageView.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (tapListener != null) {
                        // A tap that opens a product is consumed: isShow stays unchanged and the
                        // outer listener is not called.
                        if (!setProductArea(album, (int) x, (int) y)) {
                            // The flag is toggled before the call so the listener receives the new
                            // value.
                            isShow = !isShow;
                            tapListener.singleTapListener(isShow, album, x, y);
                        }
                    }
                }
            });

            imageView.setOnScListener(new OriPinchImageView.OnScaleListener() {
                @Override
                public void onScaling(int direction) {
                    // The field is read at event time, so a listener registered later still takes
                    // effect on pages already built.
                    if (onScaleListener != null) {
                        onScaleListener.onScaling(direction);
                    }
                }

                @Override
                public void reset() {
                    if (onScaleListener != null) {
                        onScaleListener.reset();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each description text stored for the album onto the given bitmap, which must be
     * mutable for Canvas to accept it. The text is placed at the point AlbumDesp computes from the
     * bitmap size, with its stored size multiplied by the app scale and its stored colour.
     */
    protected void setUpAlbumDesp(ViewGroup group, Album album, Bitmap bitmap) {
        List<AlbumDesp> albumDesps = AlbumDespService.getInstance().loadByAid(
                album.getSid());
        if (albumDesps != null) {
            for (AlbumDesp albumDesp : albumDesps) {
                // Only this exact style block is removed. Any other markup is reduced to plain
                // text by Html.fromHtml below.
                String content = albumDesp.getContent().replace(
                        "<style type=\"text/css\">\np, li { white-space: pre-wrap; }\n</style>",
                        "");
                PointF point = albumDesp.getPoint(bitmap.getWidth(),
                        bitmap.getHeight());
                String realContent = Html.fromHtml(content).toString();
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setTextSize(albumDesp.getTextSize()
                        * MyApplication.getApp().getScale());
                paint.setColor(albumDesp.getTextColor());
                canvas.drawText(realContent, point.x, point.y, paint);

            }
        }
    }

    /**
     * Checks the album's areas in list order and returns true only after launching the product
     * screen for the first area that contains the point and has a loadable product. Returns false
     * when there are no areas or no hit.
     */
    public boolean setProductArea(Album album, int x, int y) {
        List<AlbumArea> albumAreas = KshowDataCenter.loadAlbumAreas(album.getSid());
        for (int i = 0; albumAreas != null && i < albumAreas.size(); i++) {
            AlbumArea albumArea = albumAreas.get(i);
            String area = albumArea.getSelectArea();
            // The blank bitmap gives PointUtils the app's width and height to resolve the area
            // string against. A new one is made for every area on every tap; at 1080x1920 in
            // RGB_565 that is about 4 MB each.
            Bitmap albumBitmap = Bitmap.createBitmap(app.getWidth(), app.getHeight(), Bitmap.Config.RGB_565);
            ArrayList<ArrayList<PointF>> pointArrayLists = PointUtils.getRoomPoints(albumBitmap, area);
            if (!pointArrayLists.isEmpty()) {

                // Points 0 and 2 of the first polygon are used as opposite rectangle corners, with
                // inclusive edges. For corners (100,200) and (300,400), a tap at (300,250) hits
                // and a tap at (301,250) misses.
                ArrayList<PointF> pointFs = pointArrayLists.get(0);
                //获取该区域的座标点，用作响应点击事件的区域判断
                int left = (int) pointFs.get(0).x;
                int top = (int) pointFs.get(0).y;
                int right = (int) pointFs.get(2).x;
                int bottom = (int) pointFs.get(2).y;
                //根据点击的X,Y座标，在该区域内，跳到产品详情页面
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    // The product is looked up under the current user's name.
                    Product product = ProductService.getInstance().loadOneProduct(
                            albumArea.getPid(), app.getUser_2().getUserName());
                    if (product != null) {
                        List<Product> products = new ArrayList<Product>();
                        products.add(product);

                        Intent intent = new Intent(MyApplication.getApp(),
                                ProductShowActivity.class);
                        intent.putExtra("activityName", "album");
                        // The product list travels through a static field on ProductShowActivity
                        // rather than in the intent, so it must be assigned before the activity
                        // starts.
                        ProductShowActivity.products = products;
                        if(products!=null && !products.isEmpty()){
                            activity.startActivity(intent);
                            // The transition must be requested right after startActivity to apply
                            // to this launch.
                            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void setOnSingleTapListener(OnSingleTapListener l) {
        tapListener = l;
    }

    public void setOnScaleListener(OriPinchImageView.OnScaleListener l) {
        onScaleListener = l;
    }


    /**
     * Receives the toggled isShow value, the page's album and the raw float tap coordinates.
     */
    public static interface OnSingleTapListener {
        void singleTapListener(boolean isShow, Album album, float x, float y);
    }

}
