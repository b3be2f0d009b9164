// Stand-in for CityPicker (com.lljjcoder.citypickerview.widget.CityPicker): a dialog picking a province and a city.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

public class CityPicker {
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /**
     * A short fixed list of provinces and a few cities each, unlike the library, which offers
     * every city and its districts.
     */
    private static final String DATA = "北京市:北京市;天津市:天津市;上海市:上海市;重庆市:重庆市;"
            + "河北省:石家庄市,唐山市,保定市,邯郸市;山西省:太原市,大同市;内蒙古自治区:呼和浩特市,包头市;"
            + "辽宁省:沈阳市,大连市,鞍山市;吉林省:长春市,吉林市;黑龙江省:哈尔滨市,大庆市;"
            + "江苏省:南京市,无锡市,徐州市,常州市,苏州市,南通市,扬州市;浙江省:杭州市,宁波市,温州市,嘉兴市,绍兴市,金华市,台州市;"
            + "安徽省:合肥市,芜湖市;福建省:福州市,厦门市,泉州市;江西省:南昌市,赣州市;山东省:济南市,青岛市,烟台市,潍坊市,临沂市;"
            + "河南省:郑州市,洛阳市;湖北省:武汉市,宜昌市,襄阳市;湖南省:长沙市,株洲市;广东省:广州市,深圳市,珠海市,佛山市,东莞市,中山市;"
            + "广西壮族自治区:南宁市,桂林市;海南省:海口市,三亚市;四川省:成都市,绵阳市;贵州省:贵阳市,遵义市;云南省:昆明市,大理白族自治州;"
            + "西藏自治区:拉萨市;陕西省:西安市,宝鸡市;甘肃省:兰州市;青海省:西宁市;宁夏回族自治区:银川市;新疆维吾尔自治区:乌鲁木齐市;"
            + "香港特别行政区:香港;澳门特别行政区:澳门;台湾省:台北市";

    private final Builder builder;
    private final String[] provinces;
    private final String[][] cities;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        String[] rows = DATA.split(";");
        provinces = new String[rows.length];
        cities = new String[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            String[] kv = rows[i].split(":");
            provinces[i] = kv[0];
            cities[i] = kv[1].split(",");
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context ctx = builder.context;
        final NumberPicker pp = new NumberPicker(ctx);
        final NumberPicker cp = new NumberPicker(ctx);
        pp.setMinValue(0);
        pp.setMaxValue(provinces.length - 1);
        pp.setDisplayedValues(provinces);
        pp.setWrapSelectorWheel(builder.provinceCyclic);
        // A preset province or city not in the list gives indexOf -1, which max turns into 0, so
        // the first entry is shown; a city "X" under the first province selects that province's
        // first city.
        int p = Math.max(0, Arrays.asList(provinces).indexOf(builder.province));
        pp.setValue(p);
        fillCities(cp, p);
        cp.setValue(Math.max(0, Arrays.asList(cities[p]).indexOf(builder.city)));
        pp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(cp, newVal);
            }
        });
        LinearLayout layout = new LinearLayout(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(pp, lp);
        layout.addView(cp, new LinearLayout.LayoutParams(lp));
        new AlertDialog.Builder(ctx).setTitle(builder.title).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // District and zip code always come back as empty strings, where the
                            // library passes the picked district and its postal code.
                            listener.onSelected(provinces[pp.getValue()], cities[pp.getValue()][cp.getValue()], "", "");
                        }
                    }
                }).show();
    }

    private void fillCities(NumberPicker cp, int province) {
        cp.setDisplayedValues(null);
        cp.setMinValue(0);
        cp.setMaxValue(cities[province].length - 1);
        cp.setDisplayedValues(cities[province]);
        cp.setValue(0);
        cp.setWrapSelectorWheel(builder.cityCyclic);
    }

    public static class Builder {
        private final Context context;
        private String title = "选择地区";
        private String province;
        private String city;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        // Look-and-feel options of the original popup; the dialog here keeps the platform style.
        public Builder textSize(int size) { return this; }
        public Builder textColor(int color) { return this; }
        public Builder backgroundPop(int color) { return this; }
        public Builder titleBackgroundColor(String color) { return this; }
        public Builder titleTextColor(String color) { return this; }
        public Builder confirTextColor(String color) { return this; }
        public Builder cancelTextColor(String color) { return this; }
        public Builder districtCyclic(boolean cyclic) { return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder itemPadding(int padding) { return this; }
        public Builder onlyShowProvinceAndCity(boolean only) { return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
