/*
 * Shows the items of one order group loaded from the server and lets the logged-in user act on
 * them. A supplier (user type "0") can quote prices, start production, ship, remind the client to
 * pay and export the screen as an image; other users can only export. onCreate injects the views,
 * and initData reads the serialized "orderGroupPo" extra, sets up the toolbar, resolves the client
 * uid and loads the items. loadOrderDetail turns each OrderDetailPo into a
 * NewOrderFormatAdapterPo, and initAdapter wraps them in a new ShopCarAdapter2. Several members
 * share the fields orderGroupPo, clientUid, currOperateType and shopCarAdapter, while EventBus
 * messages, received only between onStart and onStop, update the total price, the batch button and
 * price visibility.
 */
package com.pelviren.kshow.order;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.DefaultOrderFormatService;
import com.pelviren.kshow.dao.NewFormatTitleService;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.OrderDetailPo;
import com.pelviren.kshow.entity.OrderGroupPo2;
import com.pelviren.kshow.message.OrderStateMessage;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.message.TotalPriceMessage;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.NewFormatTitle;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.order.ShopCarAdapter2.OperateType;
import com.pelviren.kshow.order2.EnterPassDlgFrag;
import com.pelviren.kshow.order2.SendLogitisticsCallBack;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity2 extends BaseActivity {

  /**
   * Gets one row per order item once initAdapter sets the adapter; batchOperate looks inside it
   * for the header with R.id.lv_header_view to clear its select-all box.
   */
  @ViewInject(R.id.lv_order_info)
  private ListView lvOrderInfo;
  @ViewInject(R.id.btn_offer_price)
  private Button btnOfferPrice;
  /**
   * Its label is set only by onOrderSateChangeEvent and by the production response, and
   * batchOperate compares that label to choose its request. It also serves as the anchor for both
   * popups.
   */
  @ViewInject(R.id.btn_batch_operate)
  private Button btnBatchOperate;
  @ViewInject(R.id.btn_export)
  private Button btnExport;
  @ViewInject(R.id.btn_confirm)
  private Button btnConfirm;
  @ViewInject(R.id.btn_cancel)
  private Button btnCancel;
  /**
   * Price bar, visible only while a quote is being entered: shown by offerPrice, hidden by cancel
   * and by a successful upload.
   */
  @ViewInject(R.id.rl_price)
  private RelativeLayout rlPrice;
  @ViewInject(R.id.tv_format_title)
  private TextView tvFormatTitle;
  @ViewInject(R.id.tv_place_holder)
  private TextView tvPlaceHolder;
  @ViewInject(R.id.rl_container)
  private RelativeLayout rlContainer;
  /**
   * Root of the screen: export captures its drawing cache, and the logistics dialogs add their
   * dimming overlay to it.
   */
  @ViewInject(R.id.rl_root)
  private RelativeLayout rlRoot;
  @ViewInject(R.id.tv_total_price)
  private TextView tvTotalPrice;

  /**
   * Read once from the intent. Its group supplies the cid, id, status and pay status that the
   * toolbar logic and every request URL depend on.
   */
  private OrderGroupPo2 orderGroupPo;
  /**
   * Filled asynchronously by loadClientId, and only for suppliers; it stays null until that
   * response is parsed, and push and the payment reminder put it straight into their URLs.
   */
  private String clientUid;
  /**
   * Gate for confirm: set to OFFER_PRICE by offerPrice and by the upload error handler, and reset
   * to OPERATE by confirm just before uploading.
   */
  private OperateType currOperateType;
  /**
   * Stays null until a load succeeds with locally stored format titles; each reload replaces it
   * with a new adapter, dropping selections and typed prices.
   */
  private ShopCarAdapter2 shopCarAdapter;
  /**
   * Overlay of the most recently opened logistics dialog. Both dialogs overwrite this field, and
   * each dismiss listener removes whatever the field holds at that moment.
   */
  private RelativeLayout coverLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ViewUtils.inject, or the @ViewInject fields and @OnClick
    // bindings would find no views.
    setContentView(R.layout.activity_order_detail2);

    ViewUtils.inject(this);

    // Runs after injection because it touches the buttons and starts requests whose callbacks
    // update the views.
    initData();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // EventBus subscribers here only receive messages while the activity is started; messages
    // posted while it is stopped are not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  private void initData() {
    // Stays disabled until an OrderStateMessage with state 1 or 2 enables it.
    btnBatchOperate.setEnabled(false);
    orderGroupPo = (OrderGroupPo2) getIntent().getSerializableExtra("orderGroupPo");

    // Without the extra nothing is loaded and the toolbar keeps the layout's defaults.
    if (orderGroupPo != null) {
      String cid = orderGroupPo.group.getCid();

      // For a supplier whose group is still at status "0", this also sends the status update.
      showToolView();
      // The uid lookup and the detail load run independently, with no order between their
      // responses.
      loadClientId(cid);
      loadOrderDetail(orderGroupPo.group.getId());
    }
  }

  /**
   * 显示底下的工具栏
   */
  private void showToolView() {
    // Starts from a baseline of offer, batch and export visible with confirm and cancel hidden.
    // export calls this again to restore the toolbar, so the status-based labels are re-applied,
    // and a group still at "0" sends the status update again.
    btnOfferPrice.setVisibility(View.VISIBLE);
    btnBatchOperate.setVisibility(View.VISIBLE);
    btnExport.setVisibility(View.VISIBLE);
    btnConfirm.setVisibility(View.GONE);
    btnCancel.setVisibility(View.GONE);

    // 如果是 0 则登录的是供应商
    if (getUser_2().getType().equals("0")) {
      String status = orderGroupPo.group.getStatus();

      // Statuses "2" and "3" both turn the button into a payment reminder and "1" into quoting.
      // For "0" the label is left as the layout defines it.
      if ("2".equals(status)) {
        btnOfferPrice.setText(getString(R.string.remind_the_payment));
      } else if ("0".equals(status)) {
        // 将状态修改为已查看
        updateOrderStatus(orderGroupPo.group.getId() + "");
      } else if ("3".equals(status)) {
        btnOfferPrice.setText(getString(R.string.remind_the_payment));
      } else if ("1".equals(status)) {
        btnOfferPrice.setText(getString(R.string.offer_price));
      }

      // A pay status of "2" hides the button with INVISIBLE rather than GONE, so it keeps its
      // space in the toolbar.
      if("2".equals(orderGroupPo.group.getPayStatus())){
        btnOfferPrice.setVisibility(View.INVISIBLE);
      }

    } else {
      // Users who are not suppliers get only the export button.
      hideAllButtons();
      btnExport.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 更改订单状态
   */
  private void updateOrderStatus(String gid) {
    // Sends the JSON body {"id": gid, "status": "1"} through the url-and-body constructor. A
    // successful response is ignored; only a failure shows a toast.
    String url = getUser_2().getServerUrl() + "/?r=AppKshow2/index&cmd=setOrderStatus";

    Map<String, String> params = new HashMap<String, String>();
    params.put("id", gid);
    params.put("status", "1");

    String json = new Gson().toJson(params);
    BaseStringRequest req = new BaseStringRequest(url, json, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Toast.makeText(getApplicationContext(),getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
      }
    });

    app.addToRequestQueue(req);
  }
  private void loadOrderDetail(int gid) {
    // The not_new flag is "1" for a supplier and "0" otherwise; for example a supplier loading
    // group 42 requests gid=42&not_new=1.
    String notNew = "0";

    if ("0".equals(getUser_2().getType())) {
      notNew = "1";
    }

    String url = getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=loadOrder&gid=" + gid + "&not_new=" + notNew;
    BaseStringRequest req = new BaseStringRequest(url, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        // An empty body or "[]" returns silently, leaving the previous adapter, if any, on screen.
        if (TextUtils.isEmpty(response) || "[]".equals(response)) {
          return;
        }

        try {
          // Only JsonSyntaxException is caught here, which shows the parse error toast.
          OrderDetailPo[] orderDetails = GsonUtil.fromJson(response, OrderDetailPo[].class);
          List<NewOrderFormatAdapterPo> datas = new ArrayList<NewOrderFormatAdapterPo>();

          for (OrderDetailPo orderDetailPo : orderDetails) {
            NewOrderFormatAdapterPo po = new NewOrderFormatAdapterPo();
            NewOrder order = new NewOrder();
            // The item's server id becomes the order's sid, which batchOperate and confirm later
            // join into their ids lists.
            order.setSid(orderDetailPo.getId());
            order.setWidth(orderDetailPo.getWidth());
            order.setName(orderDetailPo.getName());
            order.setHeight(orderDetailPo.getHeight());
            order.setGid(orderDetailPo.getGid());
            order.setThick(orderDetailPo.getThick());
            order.setCount(orderDetailPo.getCount());
            order.setThumbUrl(orderDetailPo.getThumbUrl());
            order.setColor(orderDetailPo.getColor());
            order.setStyle(orderDetailPo.getStyle());
            order.setFileUrl(orderDetailPo.getFileUrl());
            order.setOtherInfo(orderDetailPo.getOtherInfo());
            order.setRules(orderDetailPo.getRules());
            order.setPrice(orderDetailPo.getPrice());
            order.setStatus(orderDetailPo.getStatus());
            order.setDelStatus(orderDetailPo.getDelStatus());
            order.setLogisticsInfo(orderDetailPo.getLogisticsInfo());
            order.setCommodityId(orderDetailPo.getCommodityId());
            order.setCommodityType(orderDetailPo.getCommodityType());

            po.setOrder(order);
            // Attributes travel beside the order, so initAdapter can process them against the
            // stored formats.
            po.setAttrs(orderDetailPo.getAttr());
            datas.add(po);
          }

          initAdapter(datas);
        } catch (JsonSyntaxException e) {
          Toast.makeText(getApplicationContext(),getString(R.string.error_analysis), Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Toast.makeText(getApplicationContext(),getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
      }
    });

    app.addToRequestQueue(req);
  }

  protected void initAdapter(List<NewOrderFormatAdapterPo> datas) {
    // Both lists come from local storage. Only the titles are checked for emptiness; if there are
    // none, the list is not updated and the user is asked to download the data.
    List<NewFormatTitle> formatTitles = NewFormatTitleService.getInstance().loadAll();

    if (!isListEmpty(formatTitles)) {
      DefaultOrderFormatService defaultOrderFormatService = DefaultOrderFormatService.getInstance();
      List<DefaultOrderFormat> orderFormats = defaultOrderFormatService.loadAll();

      //处理多余的属性,传递给 adapter
      KshowDataCenter.processAttrs(datas, orderFormats);

      shopCarAdapter = new ShopCarAdapter2(this, orderFormats, datas);

      // Suppliers always get OPERATE. For other users, status "2" or "3" gives SHOW_PRICE and "0"
      // or "1" gives DELETE; any other status leaves the adapter's own default.
      if ("0".equals(getUser_2().getType())) {
        shopCarAdapter.setCurrOperateType(OperateType.OPERATE);
      } else {
        String status = orderGroupPo.group.getStatus();
        if ("2".equals(status) || "3".equals(status)) {
          shopCarAdapter.setCurrOperateType(OperateType.SHOW_PRICE);
        } else if ("0".equals(status) || "1".equals(status)) {
          shopCarAdapter.setCurrOperateType(OperateType.DELETE);
        }
      }

      if (ScreenUtils.isLandscape()) {
        // The header is added before setAdapter, and only in landscape, so batchOperate's header
        // lookup finds nothing in portrait.
        shopCarAdapter.addHeader(lvOrderInfo);
      }

      // Receives the raw group status string; offerPrice and cancel later overwrite it with "3"
      // and "1".
      shopCarAdapter.setOfferPriceType(orderGroupPo.group.getStatus());
      lvOrderInfo.setAdapter(shopCarAdapter);
    } else {
      Toast.makeText(getApplicationContext(), getString(R.string.please_download_the_data), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 导出为图片
   */
  @OnClick(R.id.btn_export)
  public void export(View v) {
    // The toolbar is hidden before the capture and restored by showToolView at the end, whether or
    // not saving succeeded.
    hideAllButtons();

    // 生成图片
    rlRoot.setDrawingCacheEnabled(true);
    Bitmap bitmap = rlRoot.getDrawingCache();

    if (bitmap != null) {
      try {
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.WHITE);
        canvas.setBitmap(bitmap);

        // An IOException from saving is turned into the failure toast. A null drawing cache takes
        // the same toast without trying to save.
        FileUtil.saveImageToGallery(this, bitmap);

        Toast.makeText(OrderDetailActivity2.this, getResources().getString(R.string.export_image_success), Toast.LENGTH_SHORT).show();
      } catch (IOException e) {
        Toast.makeText(OrderDetailActivity2.this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
        e.printStackTrace();
      }
    } else {
      Toast.makeText(OrderDetailActivity2.this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
    }

    showToolView();
  }

  /**
   * 通过 cid 去拿到 uid
   */
  private void loadClientId(String cid) {
    // Only suppliers look up the client uid. The response must be a JSON object with a "uid"
    // string; a parse failure is only logged and leaves clientUid null.
    if ("0".equals(getUser_2().getType())) {
      String url = AppConstants.KshowWebsiteApiUrl.CID_TO_UID + "&cid=" + cid;

      BaseStringRequest req = new BaseStringRequest(url, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          try {
            JSONObject obj = new JSONObject(response);
            clientUid = obj.getString("uid");
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          Toast.makeText(getApplicationContext(),getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
        }
      });

      app.addToRequestQueue(req);
    }
  }

  /**
   * 发货弹出框
   */
  public void showLogisticsDialog1(final String ids, final SendLogitisticsCallBack sendLogitisticsCallBack) {
    // 半透明遮罩
    RelativeLayout.LayoutParams rlAnimContainerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // The overlay is a full-size child of rlRoot tinted with a translucent black, so the content
    // behind the popup looks dimmed.
    coverLayout = new RelativeLayout(this);
    coverLayout.setBackgroundColor(Color.parseColor("#AF000000"));
    coverLayout.setLayoutParams(rlAnimContainerViewParams);

    rlRoot.addView(coverLayout);

    View view = LayoutInflater.from(this).inflate(R.layout.dialog_lotistic, null);
    // The popup is sized from the app's screen size: a 1200 by 800 screen gives an 800 by 400
    // popup.
    double popWidth = app.getWidth() / 1.5;
    double popHeight = app.getHeight() / 2;
    final PopupWindow popupWindow = new PopupWindow(view,
        (int) popWidth,
        (int) popHeight);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    popupWindow.setFocusable(true);// 取得焦点
    // Focusable and outside-touchable, so a touch outside the popup dismisses it like the buttons
    // do. Every dismissal runs the listener that removes the overlay.
    popupWindow.setOutsideTouchable(true);
    // 透明的弹窗背景
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    WindowManager.LayoutParams params = getWindow()
        .getAttributes();
    getWindow().setAttributes(params);

    // The anchor only supplies the window; Gravity.CENTER with zero offsets centres the popup in
    // that window.
    popupWindow.showAtLocation(btnBatchOperate, Gravity.CENTER, 0, 0);
    final EditText etContentView = (EditText) view.findViewById(R.id.et_content);
    Button btnSend = (Button) view.findViewById(R.id.btn_send);
    Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);

    ImageButton imgbtn = (ImageButton) view.findViewById(R.id.imgbtn);
    imgbtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    btnSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        // The text is still readable after dismiss. It is sent as typed, empty or not, together
        // with the ids chosen before the dialog opened.
        final String content = etContentView.getText().toString();
        sendContent(content, ids, sendLogitisticsCallBack);
      }
    });
    btnCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    // 关闭时移除遮罩
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
        rlRoot.removeView(coverLayout);
      }
    });

  }

  /**
   * 设置背景透明度
   *
   * @param bgAlpha 透明度大小
   */
  public void backgroundAlpha(float bgAlpha) {
    // Changes the alpha of the whole activity window, not of a single view.
    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    lp.alpha = bgAlpha; // 0.0-1.0
    this.getWindow().setAttributes(lp);
  }

  /**
   * Restores full opacity and re-adds FLAG_DIM_BEHIND when a popup using it closes.
   */
  class poponDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
      // 界面背景透明度还原
      backgroundAlpha(1.0f);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

  }

  protected void sendContent(final String content, String ids, final SendLogitisticsCallBack sendLogitisticsCallBack) {
    // Posts form fields: cid (the logged-in user's sid), the comma-joined ids and the logistics
    // text.
    String url = getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=updateLogistics";
    Map<String, String> params = new HashMap<String, String>();
    params.put("cid", getUser_2().getSid());
    params.put("ids", ids);
    params.put("logistics", content);

    // The dialog opens before the request is queued so the user cannot act while it runs.
    DialogUtil.showProgressDialog(OrderDetailActivity2.this, getString(R.string.is_the_delivery));
    BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        // The progress dialog is closed on a response and on an error.
        DialogUtil.dismissProgressDialog();

        // Only the exact body "yes" counts as success; any other body just closes the progress
        // dialog.
        if ("yes".equals(response)) {
          // The sound name comes from the "status" entry of the order sounds map and is passed on
          // to push.
          String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity2.this).get("status");
          push(getString(R.string.has_shipping), getString(R.string.your_order_has_been_shipment), sound);

          Toast.makeText(getApplicationContext(), getString(R.string.send_product_success), Toast.LENGTH_SHORT).show();
          // The callback may be null, in which case only the push and the toast happen.
          if (sendLogitisticsCallBack != null)
            sendLogitisticsCallBack.success(content);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        DialogUtil.dismissProgressDialog();
        Toast.makeText(getApplicationContext(),getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
      }
    });
    app.addToRequestQueue(req);
  }

  /**
   * @param title 显示标题
   * @param content 显示内容
   * @param sound 声音文件名称（如：msg）
   */
  public void push(final String title, String content, final String sound) {
    // 推送
    String iosParams = "&appkey=YOUR_APP_KEY"
        + "&appsecretKey=YOUR_APP_SECRET"
        + "&text=" + NetUtil.encode(title) + "&sound=" + NetUtil.encode(sound);
    // The title and sound are URL-encoded with NetUtil.encode before being appended with the group
    // id and clientUid. The response is only printed, and no error listener is given, so a failed
    // push gives no feedback.
    String url = getUser_2().getServerUrl() + "/?r=Push/index&cmd=pushOrder&uid=" + clientUid + "&gid="
        + orderGroupPo.group.getId() + iosParams;
    BaseStringRequest req = new BaseStringRequest(url, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        System.out.println(response);
      }
    }, null);

    app.addToRequestQueue(req);
  }

  @OnClick(R.id.btn_offer_price)
  public void offerPrice(View v) {
    // The action depends only on the button's current label, as set by showToolView or
    // OfferPirceToNet; a label that matches neither string does nothing.
    Button button = (Button) v;
    String btnText = button.getText().toString();

    if (btnText.equals(getString(R.string.offer_price))) {
      // 报价
      if (shopCarAdapter == null) {
        // Without an adapter there are no rows to quote, so the click is ignored.
        return;
      }
      // confirm checks this field before it uploads anything.
      currOperateType = OperateType.OFFER_PRICE;
      // Passes the string "3" as the adapter's offer price type for quoting mode; cancel sets it
      // back to "1".
      shopCarAdapter.setOfferPriceType("3");
      // 重新设置类型
      shopCarAdapter.setCurrOperateType(OperateType.OFFER_PRICE);
      // A quote starts from empty prices; the rows keep what is typed, however often they are bound.
      for (NewOrderFormatAdapterPo po : shopCarAdapter.getAllOrders()) {
        po.getOrder().setPrice(null);
      }
      shopCarAdapter.notifyDataSetChanged();

      // During quoting only confirm, cancel and the price bar stay visible.
      hideAllButtons();
      btnConfirm.setVisibility(View.VISIBLE);
      btnCancel.setVisibility(View.VISIBLE);
      rlPrice.setVisibility(View.VISIBLE);
    } else if (getString(R.string.remind_the_payment).equals(btnText)) {
      // 提醒支付
      // 推送, 需要客户的 UID
      String sound = (String) CustomVersionUtil.getOrderSounds(this).get("status");
      // The client is notified through push, and then the remindPay request is sent separately.
      push(getString(R.string.payment_reminder), getString(R.string.need_to_balance_money_orders), sound);

      String iosParams = "&appkey=YOUR_APP_KEY&appsecretKey=YOUR_APP_SECRET"
          + "&text=" + NetUtil.encode(getString(R.string.payment_reminder)) + "&sound=" + NetUtil.encode(sound);
      // Carries clientUid and the group id in the URL, together with the same encoded title and
      // sound that push appends.
      String url = getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=remindPay&uid="
          + clientUid + "&id=" + orderGroupPo.group.getId() + iosParams;
      BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
          // Any response body counts as success here; only a network or server error shows
          // "error".
          Toast.makeText(getApplicationContext(), getString(R.string.has_reminder), Toast.LENGTH_SHORT).show();
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
        }
      });

      MyApplication.getApp().addToRequestQueue(req);
    }
  }

  @OnClick(R.id.btn_batch_operate)
  public void batchOperate(View v) {
    // The label is captured before the request, and the button is kept final, so the callbacks can
    // change that same button later.
    final Button button = (Button) v;
    final String label = button.getText().toString();
    // 选中的订单
    List<NewOrderFormatAdapterPo> selectOrders = shopCarAdapter.getSelectOrders();
    // 获取所有ID
    final StringBuffer ids = new StringBuffer();
    // Joins the sids of the selected orders in selection order, with no trailing comma: sids 11,
    // 12 and 13 give "11,12,13".
    for (int i = 0; i < selectOrders.size(); i++) {
      NewOrderFormatAdapterPo po = selectOrders.get(i);
      NewOrder order = po.getOrder();
      String sid = order.getSid();
      ids.append(sid);
      if (i != selectOrders.size() - 1) {
        ids.append(",");
      }
    }

    final Map<String, String> params = new HashMap<String, String>();

    // With nothing selected the ids string is empty and the click does nothing.
    if (!TextUtils.isEmpty(ids.toString())) {
      params.put("ids", ids.toString());

      // The branch is chosen by comparing the button label with R.string.bulk_shipment, the
      // label onOrderSateChangeEvent sets. Any other label,
      // including the batching_delivery text set after production, goes to beginProduction.
      if (getString(R.string.bulk_shipment).equals(label)) {
        // Delivery starts only after the logistics text has been sent successfully through the
        // dialog. The beginDeliver request then carries the same params map, which holds only the
        // ids.
        showLogisticsDialog1(ids.toString(), new SendLogitisticsCallBack() {
          @Override
          public void success(String content) {
            String url = getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=beginDeliver";

            BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
              @Override
              public void onResponse(String response) {
                if ("yes".equals(response)) {
                  Toast.makeText(getApplicationContext(), getString(R.string.send_product_success), Toast.LENGTH_SHORT).show();
                  // The reload builds a new adapter, so the shipped rows come back with their
                  // updated server state and no selection.
                  loadOrderDetail(orderGroupPo.group.getId());

                  // Stays disabled until the next OrderStateMessage enables it again.
                  button.setEnabled(false);
                  ViewGroup headerView = (ViewGroup) lvOrderInfo.findViewById(R.id.lv_header_view);
                  if (headerView != null) {
                    CheckBox selectAll = (CheckBox) headerView.findViewById(R.id.cb_select);
                    selectAll.setChecked(false);
                  }

                  String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity2.this).get("status");
                }
              }
            }, null);

            MyApplication.getApp().addToRequestQueue(req);
          }
        });
      } else {
        // 更改按钮状态
        String url = getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=beginProduction";

        // Posts the same ids to beginProduction; only a "yes" body changes the UI, and the client
        // is then told through push.
        BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            if ("yes".equals(response)) {
              Toast.makeText(getApplicationContext(), getString(R.string.production_of_success), Toast.LENGTH_SHORT).show();

              // The new label comes from the string resource batching_delivery, not bulk_shipment.
              button.setText(getString(R.string.batching_delivery));
              loadOrderDetail(orderGroupPo.group.getId());
              // The header exists only in landscape, so this lookup can return null and is
              // checked.
              ViewGroup headerView = (ViewGroup) lvOrderInfo.findViewById(R.id.lv_header_view);
              if (headerView != null) {
                CheckBox selectAll = (CheckBox) headerView.findViewById(R.id.cb_select);
                selectAll.setChecked(false);
              }

              String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity2.this).get("status");
              push(getString(R.string.have_been_product),
                  getString(R.string.you_order_have_been_product), sound);
            }
          }
        }, null);

        MyApplication.getApp().addToRequestQueue(req);
      }
    }
  }

  @OnClick(R.id.btn_confirm)
  public void confirm(View v) {
    // Starts the quote upload with a confirmation dialog. Prices are read from the orders that the
    // rows have written into.
    float totalPrice = 0f;

    // 选中的和全部的订单
    List<NewOrderFormatAdapterPo> selectOrders = shopCarAdapter.getSelectOrders();
    List<NewOrderFormatAdapterPo> allOrders = shopCarAdapter.getAllOrders();

    // If nothing is selected, a toast asks the user to select orders, and no dialog or request
    // follows.
    int selectCount = selectOrders == null ? 0 : selectOrders.size();
    if (selectCount == 0) {
      Toast.makeText(getApplicationContext(), getString(R.string.select_the_order_to_quote), Toast.LENGTH_SHORT).show();
    } else {
      // allCount counts only the orders whose delStatus is 0, so deleted items are not expected to
      // be priced.
      int allCount = 0;
      for (int i = 0; i < allOrders.size(); i++) {
        NewOrderFormatAdapterPo po = allOrders.get(i);
        NewOrder order = po.getOrder();
        if (order.getDelStatus() == 0) {
          allCount += 1;
        }
      }

      // 获取所有ID
      final StringBuffer ids = new StringBuffer();
      final StringBuffer prices = new StringBuffer();
      int pricedCount = 0;

      // ids and prices are parallel comma lists. A selected order with no price sends "0.0" and
      // does not count as priced: prices 12.5, none, 3.0 give "12.5,0.0,3.0".
      for (int i = 0; i < selectOrders.size(); i++) {
        NewOrderFormatAdapterPo po = selectOrders.get(i);
        NewOrder order = po.getOrder();

        ids.append(order.getSid());
        Float price = order.getPrice();
        if (price != null) {
          pricedCount += 1;
          prices.append(price);
          totalPrice += price;
        } else {
          prices.append("0.0");
        }

        if (i != selectOrders.size() - 1) {
          ids.append(",");
          prices.append(",");
        }
      }

      // The warning text depends on how many selected orders have a price compared with all live
      // orders: 4 live orders with 3 selected and 2 priced gives 2 against 4, so the unquoted
      // warning is shown.
      boolean isAllSelected = pricedCount == allCount ? true : false;
      String s = isAllSelected ? getString(R.string.sure_to_quote)
          : getString(R.string.have_not_quotation_sure_to_quote);

      // 3: 警告样式
      new SweetAlertDialog(this, 3)
          .setTitleText(getString(R.string.tips))
          .setmWaringText(s)
          .setCancelText(getString(R.string.cancel))
          .setConfirmText(getString(R.string.offer_price))
          .showCancelButton(true)
          .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();
            }
          })
          .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
              sDialog.dismissWithAnimation();

              // currOperateType is set to OFFER_PRICE only in offerPrice. If the dialog is
              // confirmed in any other state, it just closes and no prices are sent. The type is
              // reset before the request, so a second confirm sends nothing unless it failed.
              if (currOperateType == OperateType.OFFER_PRICE) {
                // The adapter leaves quoting mode before the request is queued, so the rows stop
                // taking input while the upload runs.
                shopCarAdapter.setCurrOperateType(OperateType.OPERATE);
                currOperateType = OperateType.OPERATE;
                shopCarAdapter.notifyDataSetChanged();

                OfferPirceToNet(ids.toString(), prices.toString());
              }
            }
          })
          .show();
    }
  }

  @OnClick(R.id.btn_cancel)
  public void cancel(View v) {
    // 清除价格
    List<NewOrderFormatAdapterPo> allOrders = shopCarAdapter.getAllOrders();
    // Discards every typed price, not only those of selected rows, and returns the adapter to
    // offer price type "1" in OPERATE mode.
    for (NewOrderFormatAdapterPo newOrderFormatAdapterPo : allOrders) {
      newOrderFormatAdapterPo.getOrder().setPrice(null);
    }

    shopCarAdapter.setOfferPriceType("1");
    shopCarAdapter.setCurrOperateType(OperateType.OPERATE);
    shopCarAdapter.notifyDataSetChanged();

    // The toolbar is restored directly rather than through showToolView, so the offer button keeps
    // its current label.
    hideAllButtons();
    btnOfferPrice.setVisibility(View.VISIBLE);
    btnBatchOperate.setVisibility(View.VISIBLE);
    btnExport.setVisibility(View.VISIBLE);
    rlPrice.setVisibility(View.GONE);
    tvTotalPrice.setText("");
  }

  /**
   * 报价接口
   */
  private void OfferPirceToNet(String ids, String prices) {
    // Posts the parallel id and price lists built by confirm, with the group id in the URL.
    Map<String, String> params = new HashMap<String, String>();
    params.put("ids", ids);
    params.put("price", prices);

    String url = getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=providePrice&gid=" +
        orderGroupPo.group.getId();
    BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        // On "yes", the offer button's label becomes the payment reminder, so its next click takes
        // the reminder branch of offerPrice. Any other body leaves the adapter in OPERATE mode and
        // the toolbar unchanged.
        if ("yes".equals(response)) {
          Toast.makeText(getApplicationContext(), getString(R.string.quoto_success), Toast.LENGTH_SHORT).show();
          hideAllButtons();
          btnOfferPrice.setVisibility(View.VISIBLE);
          btnOfferPrice.setText(getString(R.string.remind_the_payment));
          btnBatchOperate.setVisibility(View.VISIBLE);
          btnExport.setVisibility(View.VISIBLE);
          rlPrice.setVisibility(View.GONE);

          String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity2.this).get("status");
          // Notifies the client through push, which needs clientUid to have been loaded by then.
          push(getString(R.string.has_quote),
              getString(R.string.your_order_has_been_quote), sound);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // 上传失败时恢复报价模式，以便再次确认上传
        currOperateType = OperateType.OFFER_PRICE;
        shopCarAdapter.setCurrOperateType(OperateType.OFFER_PRICE);
        shopCarAdapter.notifyDataSetChanged();
        Toast.makeText(getApplicationContext(), getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
      }
    });
    app.addToRequestQueue(req);
  }

  private void hideAllButtons() {
    // Hides only the five toolbar buttons; callers show or hide rlPrice themselves.
    btnOfferPrice.setVisibility(View.GONE);
    btnBatchOperate.setVisibility(View.GONE);
    btnExport.setVisibility(View.GONE);
    btnConfirm.setVisibility(View.GONE);
    btnCancel.setVisibility(View.GONE);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onTotalPriceChangeEvent(TotalPriceMessage message) {
    // Delivered on the main thread, so the text view can be set directly; the float is shown with
    // String.valueOf, for example 15.5 as "15.5".
    tvTotalPrice.setText(String.valueOf(message.totalPrice));
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onOrderSateChangeEvent(OrderStateMessage message) {
    // State 0 disables the button with the generic label. State 1 enables production and state 2
    // enables shipment, whose bulk_shipment label is the one batchOperate compares against; other
    // states change nothing.
    if (message.state == 0) {
      btnBatchOperate.setEnabled(false);
      btnBatchOperate.setText(getString(R.string.the_batch_operation));
    } else if (message.state == 1) {
      btnBatchOperate.setEnabled(true);
      btnBatchOperate.setText(getString(R.string.quantity_production));
    } else if (message.state == 2) {
      btnBatchOperate.setEnabled(true);
      btnBatchOperate.setText(getString(R.string.bulk_shipment));
    }
  }

  public void showLogisticsDialog(String content) {
    // 半透明遮罩
    RelativeLayout.LayoutParams rlAnimContainerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Shows read-only logistics text over the same kind of dimming overlay; the popup is shorter,
    // at a third of the screen height divided by 2.5, and it shares the coverLayout field with
    // showLogisticsDialog1.
    coverLayout = new RelativeLayout(this);
    coverLayout.setBackgroundColor(Color.parseColor("#AF000000"));
    coverLayout.setLayoutParams(rlAnimContainerViewParams);

    rlRoot.addView(coverLayout);

    View view = LayoutInflater.from(this).inflate(R.layout.layout_lotistic_info, null);
    double popWidth = app.getWidth() / 1.5;
    double popHeight = app.getHeight() / 2.5;
    final PopupWindow popupWindow = new PopupWindow(view,
        (int) popWidth,
        (int) popHeight);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    popupWindow.setFocusable(true);// 取得焦点
    popupWindow.setOutsideTouchable(true);
    // 透明的弹窗背景
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    WindowManager.LayoutParams params = getWindow()
        .getAttributes();
    getWindow().setAttributes(params);

    popupWindow.showAtLocation(btnBatchOperate, Gravity.CENTER, 0, 0);
    final EditText etContent = (EditText) view.findViewById(R.id.et_content);
    ImageButton imgbtn = (ImageButton) view.findViewById(R.id.imgbtn);
    // Fills the field with the given text; this popup has only the close button and no send
    // action.
    etContent.setText(content);
    imgbtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
      }
    });
    // 关闭时移除遮罩
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
        rlRoot.removeView(coverLayout);
      }
    });
  }

  /**
   * 显示输入密码dialog
   */
  public void showEnterPasswordDlg() {
    // If the client price was already entered, the dialog is skipped and the same message that
    // unlocks prices is posted directly.
    if(app.isClientPriceEntered()){
      EventBus.getDefault().post(new ShowPriceStateMessage());
    }else{
      EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
      enterPassDlgFrag.show(getFragmentManager(), "EnterPassDlgFrag");
    }
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void showPriceEvent(ShowPriceStateMessage message){
    // The message can arrive before the first load, while shopCarAdapter is still null. Once an
    // adapter exists, setting the flag and notifying makes every row rebind with prices unlocked.
    shopCarAdapter.isEnterPassword = true;
    shopCarAdapter.notifyDataSetChanged();
  }
}
