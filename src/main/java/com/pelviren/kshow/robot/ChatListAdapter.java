/*
 * Feeds a RecyclerView chat in which each row is a list of ChatMsgEntity. A row whose first entity
 * is a user message shows its text, and a robot row shows either text or one product picked from
 * its list. The map field holds, per row position, which entity in that row is shown; priceMap
 * holds, per row, the price strings revealed by the offer-price button, and RobotActivity fills
 * both when it appends search results. Clicks on a robot row order the shown product, reveal its
 * price, open it in ProductShowActivity, or open a popup whose choice is appended as a new row.
 */
package com.pelviren.kshow.robot;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow.util.PopupWindowUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PopupWindowUtil popUtil = new PopupWindowUtil();
    private RecyclerView rvChatList;
    private Context context;
    private List<List<ChatMsgEntity>> chatList;
    /**
     * Row position to the index of the shown entity in that row. Product rows need an entry before
     * they are bound or clicked, because the value is unboxed to int.
     */
    public Map<Integer, Integer> map = new HashMap<>();
    /**
     * Row position to the price strings of that row's products, in the same order as the entities.
     */
    public Map<Integer, List<String>> priceMap = new HashMap<>();
    private ImageLoader loader = MyApplication.getApp().getImageLoader();

    public ChatListAdapter(Context c, List<List<ChatMsgEntity>> list) {
        context = c;
        chatList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The first entity decides the type of the whole row, so every row must hold at least one
        // entity.
        boolean isRobotText = chatList.get(position).get(0).isRobotText;
        int type = isRobotText == true ? ItemType.ROBOT_MSG_TYPE : ItemType.USER_MSG_TYPE;
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = getViewHolderByViewType(viewType);
        return holder;
    }

    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        View robotView = View.inflate(context, R.layout.item_robot_talk, null);
        View userView = View.inflate(context, R.layout.item_people_talk, null);
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ItemType.ROBOT_MSG_TYPE:
                holder = new RobotViewHolder(robotView);
                break;
            case ItemType.USER_MSG_TYPE:
                holder = new UserViewHolder(userView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case ItemType.ROBOT_MSG_TYPE:
                 // An empty text on the first entity marks a product-result row. The "more" link
                 // appears only when the row holds more than one product.
                 if (TextUtils.isEmpty(chatList.get(position).get(0).text)) {//如果是回复消息内容是产品
                     if (chatList.get(position).size() > 1) {
                         ((RobotViewHolder) holder).tvMoreProduct.setVisibility(View.VISIBLE);
                     } else {
                         ((RobotViewHolder) holder).tvMoreProduct.setVisibility(View.GONE);
                     }
                     ((RobotViewHolder) holder).llRobotSearchResult.setVisibility(View.VISIBLE);
                     ((RobotViewHolder) holder).tvRobotText.setVisibility(View.GONE);
                     // Shows the entity chosen in map: its price label (the default "报价" until
                     // revealed), its thumbnail and its name. Clickable is set back to true
                     // because a click on a recycled holder may have disabled the button.
                     int index = map.get(position) ;
                     ((RobotViewHolder) holder).btnOfferPrice.setText(Html.fromHtml(chatList.get(position).get(index).productPrice));
                     ((RobotViewHolder) holder).btnOfferPrice.setClickable(true);
                     loader.displayImage(chatList.get(position).get(index).product.getThumbUrl(), ((RobotViewHolder) holder).ivProductThumb);
                     ((RobotViewHolder) holder).tvProductName.setText(chatList.get(position).get(index).product.getName());
                 } else {//如果回复消息内容是文字
                     ((RobotViewHolder) holder).llRobotSearchResult.setVisibility(View.GONE);
                     ((RobotViewHolder) holder).tvRobotText.setVisibility(View.VISIBLE);
                     ((RobotViewHolder) holder).tvRobotText.setText(chatList.get(position).get(0).text);
                 }

                break;
            case ItemType.USER_MSG_TYPE:
                 ((UserViewHolder) holder).text.setText(chatList.get(position).get(0).text);
                 break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    /**
     * 给控件设置点击监听事件
     */
    class RobotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivProductThumb;
        TextView tvMoreProduct;
        TextView tvProductName;
        TextView tvRobotText;
        LinearLayout llRobotSearchResult;
        Button btnMakeOrder;
        Button btnOfferPrice;

        public RobotViewHolder(View itemView) {
            super(itemView);
            btnMakeOrder = (Button) itemView.findViewById(R.id.btn_make_order);
            btnMakeOrder.setOnClickListener(this);
            btnOfferPrice = (Button) itemView.findViewById(R.id.btn_offer_price);
            btnOfferPrice.setOnClickListener(this);
            ivProductThumb = (ImageView) itemView.findViewById(R.id.iv_product_thumb);
            ivProductThumb.setOnClickListener(this);
            tvMoreProduct = (TextView) itemView.findViewById(R.id.tv_more_product);
            tvMoreProduct.setOnClickListener(this);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvRobotText = (TextView) itemView.findViewById(R.id.tv_robot_words);
            llRobotSearchResult = (LinearLayout) itemView.findViewById(R.id.ll_search_result);
        }

        @Override
        public void onClick(View v) {
            // Each action finds its row with getAdapterPosition and then uses map to find which
            // product in that row is shown.
            switch (v.getId()) {
                case R.id.btn_make_order:
                    // Builds a one-item order from the shown product. Name and unit go into the
                    // order values, and the retail price string from KshowDataCenter is parsed
                    // into both squareClientPrice and totalPrice. The base and square prices come
                    // from the product, and the order is saved locally before the order screen
                    // opens with isShopCar set.
                    int makeOrderIndex = map.get(getAdapterPosition()) ;
                    Product product = chatList.get(getAdapterPosition()).get(makeOrderIndex).product;
                    Map<String, String> orderValues = new HashMap<String, String>();
                    orderValues.put("品名", product.getName());
                    orderValues.put("unit", product.getUnit());
                    PriceCalcResult result = new PriceCalcResult();
                    String squareClientPrice = KshowDataCenter.getRetailProductPrice(product);
                    result.squareClientPrice = NumberUtil.parseFloat(squareClientPrice);
                    result.totalPrice = NumberUtil.parseFloat(squareClientPrice);
                    result.basePrice = NumberUtil.parseFloat(product.getBasePrice());
                    result.squarePrice = NumberUtil.parseFloat(product.getPrice());
                    KshowDataCenter.saveNewOrderToLocal(product.getThumbUrl(), orderValues, result);
                    Intent intent = new Intent(context, ConsumerOrderActivity.class);
                    intent.putExtra("isShopCar", true);
                    context.startActivity(intent);

                    break;

                case R.id.btn_offer_price:
                    int offPriceIndex = map.get(getAdapterPosition()) ;
                    // The first click replaces the label with this entity's entry from priceMap
                    // and clears the flag, then rebinds the row. Later clicks only make the button
                    // unclickable.
                    if (chatList.get(getAdapterPosition()).get(offPriceIndex).isOfferPriceBtnClick) {
                        chatList.get(getAdapterPosition()).get(offPriceIndex).isOfferPriceBtnClick = false;
                        chatList.get(getAdapterPosition()).get(offPriceIndex).productPrice = priceMap.get(getAdapterPosition()).get(offPriceIndex);
                        notifyItemChanged(getAdapterPosition());
                    } else {
                        btnOfferPrice.setClickable(false);
                    }

                    break;

                case R.id.iv_product_thumb:
                    // Opens the product viewer with a one-element static list, which is why
                    // productPosition is set to 0.
                    int makeOrderIndex2 = map.get(getAdapterPosition()) ;
                    Product product2 = chatList.get(getAdapterPosition()).get(makeOrderIndex2).product;
                    List<Product> products = new ArrayList<>();
                    products.add(product2);
                    Intent intent2 = new Intent();
                    BaseActivity.productPosition = 0;
                    intent2.setClass(context, ProductShowActivity.class);
                    intent2.putExtra("activityName", "product");
                    ProductShowActivity.products = products;
                    context.startActivity(intent2);

                    break;

                case R.id.tv_more_product:
                    // The popup lists this row's entities. The chosen list is appended to
                    // RobotActivity.list, which is the list this adapter shows, and the chat
                    // scrolls to the new row.
                    popUtil.popWindowInCenter(v, context, chatList.get(getAdapterPosition()),
                            new PopupWindowUtil.ClickPosition() {
                                @Override
                                public void onPosition(int position, List<ChatMsgEntity> entityList) {
                                    RobotActivity.list.add(entityList);
                                    // The new row reuses this row's price list and shows the
                                    // chosen position. Both are keyed by its index in the shared
                                    // list, so price reveal works the same on the copy.
                                    priceMap.put(RobotActivity.list.size() - 1, priceMap.get(getAdapterPosition()));
                                    map.put(RobotActivity.list.size() - 1, position);
                                    notifyItemInserted(RobotActivity.list.size() - 1);
                                    rvChatList.scrollToPosition(RobotActivity.list.size() - 1);
                                }
                            });
                    break;
            }
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public UserViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_user_words);
        }
    }

    /**
     * View type ids returned by getItemViewType: 0 for a robot row, 1 for a user row.
     */
    public interface ItemType {
        int ROBOT_MSG_TYPE = 0;
        int USER_MSG_TYPE = 1;
    }

    /**
     * Must be called before the "more" popup is used, since that path scrolls rvChatList.
     */
    public void setRecyclerView(RecyclerView r) {
        rvChatList = r;
    }
}
