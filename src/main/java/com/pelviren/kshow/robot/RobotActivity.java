/*
 * Runs a chat screen in which typed or spoken keywords are searched among local products and
 * answered with product rows or a no-result message. onCreate reads the user type and builds the
 * views. initData then puts a welcome row at the top of the static list and sends any "searchText"
 * extra. sendWords appends the user's row and calls searchByInput, which appends the reply row and
 * registers its shown index and price list in the adapter's map and priceMap. The static list is
 * shared with ChatListAdapter and cleared in onDestroy.
 */
package com.pelviren.kshow.robot;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RobotActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView rvWordsList; //聊天内容显示的列表
    private EditText etInputWords; //消息的输入框
    private Button   btnSend;  //发送按钮
    private Button   btnHoldTalk;  //语音输入按钮
    /**
     * Price strings for a search that found products, one per product and in product order. It is
     * rebuilt only when products are found.
     */
    private List<String> priceList; //报价
    /**
     * Static so the adapter's popup can append rows to it; each inner list is one chat row.
     */
    public static List<List<ChatMsgEntity>> list = new ArrayList<List<ChatMsgEntity>>(); //用来存储聊天内容
    private ChatListAdapter chatListAdapter;
    private String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        // The user type decides which price getPriceByType quotes.
        type = app.getUser_2().getType();
        initView();
        setListener();
        initData();
    }

    private void initData() {
        String welcomeWords = getString(R.string.robot_welcome_words);
        List<ChatMsgEntity> entityList = new ArrayList<ChatMsgEntity>();
        ChatMsgEntity entity = new ChatMsgEntity();
        entity.text = welcomeWords;
        entity.isRobotText = true;
        entityList.add(entity);
        // Inserted at index 0 so the welcome message comes first even if the static list already
        // holds rows.
        list.add(0, entityList);
        chatListAdapter = new ChatListAdapter(this, list);
        rvWordsList.setAdapter(chatListAdapter);
        chatListAdapter.setRecyclerView(rvWordsList);
        String searchText = getIntent().getStringExtra("searchText");
        // An absent or empty extra only shows the empty-keyword toast.
        sendWords(searchText);
    }

    private void initView() {
        rvWordsList = (RecyclerView) findViewById(R.id.lv_robot_talk_list);
        rvWordsList.setLayoutManager(new LinearLayoutManager(this));
        rvWordsList.setItemAnimator(new DefaultItemAnimator());
        btnSend = (Button) findViewById(R.id.btn_send_words);
        btnHoldTalk = (Button) findViewById(R.id.btn_hold_talk);
        etInputWords = (EditText) findViewById(R.id.et_input_words);
    }

    private void setListener() {
        btnSend.setOnClickListener(this);
        btnHoldTalk.setOnClickListener(this);

    }

    /*
     * 根据用户输入进行本地查询并进行报价
     * @param keyWord 获取用户输入的内容
     */
    private void searchByInput(String keyWord) {
        List<Product> products = ProductService.getInstance().loadProductByName(keyWord);
        List<ChatMsgEntity> entityList;
        if (!ListUtil.isListEmpty(products)) {
            priceList = new ArrayList<>();
            entityList = new ArrayList<>();
            // Each product becomes an entity with no text, which the adapter treats as a product
            // row; its display price is added to priceList in the same order.
            for (int i = 0; i < products.size(); i++) {
                ChatMsgEntity entity = new ChatMsgEntity();
                entity.isRobotText = true;
                entity.product = products.get(i);
                entityList.add(entity);
                String unit = getUnit(products.get(i).getUnit());
                getPriceByType(products.get(i), unit);
            }
        } else {
            entityList = new ArrayList<>();
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.text = getString(R.string.robot_search_nothing);
            entity.isRobotText = true;
            entityList.add(entity);
        }

        list.add(entityList);
        // The new row starts by showing its first entity.
        chatListAdapter.map.put(list.size() - 1, 0) ;
        // A price list is registered for the row only when priceList exists and has entries.
        if (priceList != null && priceList.size() > 0) {
            chatListAdapter.priceMap.put(list.size() - 1, priceList);
        }
        chatListAdapter.notifyItemInserted(list.size() - 1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list keeps old rows from reappearing in the next instance of this
        // screen.
        if (list.size() > 0) {
            list.clear();
        }
    }

    /**
     * 进行发送
     * @param userWords 要发送的内容
     */
    private void sendWords(String userWords){
        // Null or empty input shows a toast and adds no row.
        String toastMsg = RobotActivity.this.getString(R.string.search_key_null);
        if (TextUtils.isEmpty(userWords)) {
            ToastUtil.showToast(RobotActivity.this, toastMsg);
        } else {
            List<ChatMsgEntity> entityList = new ArrayList<ChatMsgEntity>();
            ChatMsgEntity usreMsg = new ChatMsgEntity();
            usreMsg.text = userWords;
            usreMsg.isRobotText = false;
            entityList.add(usreMsg);
            list.add(entityList);
            chatListAdapter.notifyItemInserted(list.size() - 1);
            rvWordsList.scrollToPosition(list.size());
            // The input box is cleared before searching, and the reply row is appended after the
            // user's row.
            etInputWords.setText("");
            searchByInput(userWords);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_words:
                String userWords = etInputWords.getText().toString();
                sendWords(userWords);
                break;
            case R.id.btn_hold_talk:
                searchByVoice();
                break;
        }
    }

    /**
     * 通过语音输入
     */
    private void searchByVoice() {
        // Opens the recognition dialog for Mandarin Chinese. Each result is appended to the input
        // box, and errors are ignored.
        RecognizerDialog voiceDialog = new RecognizerDialog(this, null);
        voiceDialog.setParameter("language", "zh_cn");
        voiceDialog.setParameter("accent", "mandarin");
        voiceDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult);
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
        voiceDialog.show();
    }

    /**
     * 获取返回语音转换为文字的结果
     * @param results 语音转换的结果
     */
    private void printResult(RecognizerResult results) {
        String text = parseIatResult(results.getResultString());
        // A trailing Chinese full stop is dropped so the text can serve as a search keyword.
        if (text.endsWith("。")){
            etInputWords.append(text.substring(0, text.length() - 1));
        }else {
            etInputWords.append(text);
        }


    }

    /**
     * 将语音转成文字
     * @param json  语音转换而成的json数据
     * @return  获得转换的文字内容
     */
    public static String parseIatResult(String json) {
        // Joins the first candidate "w" of each "ws" segment's "cw" array. For example, two
        // segments whose first candidates are "a" and "b" give "ab". On a parse error, the words
        // read so far are returned.
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果选词，默认取第一个
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * 根据不同角色报不同类型的价格
     * @param p 要报价的产品
     * @param unit 产品的单位
     */
    private void getPriceByType(Product p, String unit) {
        String price;
        if (unit == null) {
            unit = "";
        }
        // Type "1" quotes the retail price from KshowDataCenter, and other types quote the
        // product's own price. A null unit adds nothing: a price of 12 with unit text u gives
        // "￥12u", or "￥12" when there is no unit.
        if ("1".equals(type)) {
            price = "￥" + KshowDataCenter.getRetailProductPrice(p) + unit;
        } else {
            price = "￥" + p.getPrice() + unit;
        }
        priceList.add(price);
    }

    /**
     * 根据单位Id获取单位名称
     * @param unit  单位的Id
     * @return      单位名字
     */
    private String getUnit(String unit) {
        // Unit ids "0", "1" and "2" map to named strings. Any other non-empty id uses meterPay2,
        // and an empty or null id gives null.
        String unitText = null;
        if (TextUtils.isEmpty(unit)) {
            unitText = null;
        } else {
            if ("0".equals(unit)) {
                unitText = getString(R.string.meterPay);
            } else if ("1".equals(unit)) {
                unitText = getString(R.string.unitPay);
            } else if ("2".equals(unit)) {
                unitText = getString(R.string.countPay);
            } else {
                unitText = getString(R.string.meterPay2);
            }
        }
        return unitText;
    }
}
