/*
 * Shows a province wheel and a city wheel in a dialog and reports the chosen names and codes to a
 * listener. loadAddressData reads the bundled JSON and builds the province list, a
 * province-to-city-names map and a name-to-code map, then applies any preset selection. It must
 * run before the dialog is first shown, because onCreate builds both wheels from that data. As the
 * wheels move, the change listeners keep selectedProvince, selectedCity and their codes current.
 * The confirm button passes those four fields to OnAddressSelectedListener.
 */
package com.jalrafen.jjcm.account.widget.wheelwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.util.AssetUtils;
import com.jalrafen.jjcm.account.util.ShareRegistry;
import com.jalrafen.jjcm.account.model.City;
import com.jalrafen.jjcm.account.model.District;
import com.jalrafen.jjcm.account.model.Province;
import com.jalrafen.jjcm.account.widget.wheelwidget.adapter.AbstractWheelAdapter;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelChangedListener;
import com.jalrafen.jjcm.account.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * 地址滚轮view
     */
    private WheelView provinceWheel;
    /**
     * The listener classes in this package read and write this wheel and the other package-private
     * fields below directly.
     */
    WheelView cityWheel;
    /**
     * 外层布局对象
     */
    private View outerLayout;
    /**
     * 内容布局对象
     */
    private View contentLayout;
    /**
     * 确定按钮
     */
    private TextView confirmButton;
    /**
     * 取消按钮
     */
    private TextView cancelButton;
    /**
     * 省市区json字符数据
     */
    private String json;
    private List<Province> provinces;
    private String[] provinceNames = null;
    /**
     * loadAddressData makes a new array for each province, so each cityMap entry keeps its own
     * array.
     */
    private String[] cityNames = null;
    /**
     * Maps a province name to the names its city wheel shows; for a province with a single city
     * these are that city's districts.
     */
    Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * 地址字符数据
     */
    private ArrayList<String> provinceItems = new ArrayList<String>();
    /**
     * Backs the city wheel's adapter; updateCityItems refills this same list in place.
     */
    ArrayList<String> cityItems = new ArrayList<String>();
    /**
     * 当前省
     */
    String selectedProvince = "上海市";
    /**
     * 当前市（地区）
     */
    String selectedCity = "闸北区";
    /**
     * 当前省代码
     */
    String selectedProvinceCode = "";
    /**
     * 当前市（地区）代码
     */
    String selectedCityCode = "";
    /**
     * Maps province, city and district names to codes; names are the keys, so a name that occurs
     * twice keeps the last code loaded.
     */
    private Map<String, String> codeMap = new HashMap<String, String>();
    private List<City> cities = new ArrayList<>();
    private List<District> districts = new ArrayList<>();

    WheelChangedListener wheelListener;
    public OnAddressSelectedListener listener;
    private Window window = null;

    Context context;
    StringWheelAdapter provinceAdapter;
    /**
     * ProvinceChangeListener replaces this adapter on every province change, so readers fetch it
     * from this field each time.
     */
    StringWheelAdapter cityAdapter;
    int selectedTextSize = 24;
    int normalTextSize = 14;

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String provinceCode, String cityCode);
    }

    /**
     * Only stores the context; the wheels are built later in onCreate.
     */
    public AddressPickerDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        ShareRegistry.register(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myinfo_changeaddress);
        provinceWheel = (WheelView) findViewById(R.id.wv_address_province);
        cityWheel = (WheelView) findViewById(R.id.wv_address_city);
        outerLayout = findViewById(R.id.ly_myinfo_changeaddress);
        contentLayout = findViewById(R.id.ly_myinfo_changeaddress_child);
        confirmButton = (TextView) findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) findViewById(R.id.btn_myinfo_cancel);
        // Both layouts take clicks so onClick can tell a tap outside the panel from a tap on it.
        outerLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 设置省份滚轮适配器
        provinceAdapter = new StringWheelAdapter(context, provinceItems, provinceIndex(selectedProvince), selectedTextSize, normalTextSize);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        // The first provinceIndex call has already replaced a preset province that is missing from
        // the list with the default name.
        provinceWheel.setCurrentItem(provinceIndex(selectedProvince));

        // 设置市（地区）滚轮适配器
        updateCityItems(cityMap.get(selectedProvince));
        // updateCityItems just ran, so whenever cityItems is non-empty it contains selectedCity,
        // and cityIndex finds it.
        cityAdapter = new StringWheelAdapter(context, cityItems, cityIndex(selectedCity), selectedTextSize, normalTextSize);
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(cityIndex(selectedCity));

        // Changing listeners update the stored selection; scrolling listeners only re-highlight
        // the centred item.
        wheelListener = new ProvinceChangeListener(this);
        provinceWheel.addChangingListener(wheelListener);
        provinceWheel.addScrollingListener(new ProvinceScrollListener(this));

        wheelListener = new CityChangeListener(this);
        cityWheel.addChangingListener(wheelListener);
        cityWheel.addScrollingListener(new CityScrollListener(this));
    }

    /**
     * 更新省（市）滚轮字号
     */
    public static void updateTextSizes(String str, StringWheelAdapter wheelAdapter) {
        // Walks only the views the adapter has created so far and matches them by their displayed
        // text. Views showing str get size 24 and all others get 14, whatever sizes the adapter
        // was built with. For example, with views showing A, B and C and str B, only B is
        // enlarged.
        ArrayList<View> itemViews = wheelAdapter.itemViews;
        for (int j = 0, size = itemViews.size(); j < size; j++) {
            TextView textView = (TextView) itemViews.get(j);
            if (str.equals(textView.getText().toString())) {
                textView.setTextSize(24);
            } else {
                textView.setTextSize(14);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Confirm reports the current selection before closing; a null listener means confirm only
        // closes the dialog.
        if (v == confirmButton) {
            if (listener != null) {
                listener.onAddressSelected(selectedProvince, selectedCity, selectedProvinceCode, selectedCityCode);
            }
            dismiss();
            return;
        } else if (v == cancelButton) {
            dismiss();
            return;
        } else if (v == contentLayout) {
            return;
        }
        dismiss();
    }

    /**
     * Refills cityItems from the given names, or from the default province's list when given null.
     * It then keeps selectedCity valid: if the name is not in the list, the first entry and its
     * code are taken. For example, switching to a province whose list starts with X while
     * selectedCity names a city elsewhere leaves selectedCity as X.
     */
    public final void updateCityItems(String[] cities) {
        if (cities != null) {
            cityItems.clear();
            for (String s : cities)
                cityItems.add(s);
        } else {
            // Needs cityMap to hold an entry for the default province name.
            String[] strings = cityMap.get("上海市");
            cityItems.clear();
            for (String s : strings) cityItems.add(s);
        }
        if (cityItems != null && cityItems.size() > 0 && !cityItems.contains(selectedCity)) {
            selectedCity = cityItems.get(0);
            selectedCityCode = getCode2(selectedCity);
        }
    }

    /**
     * 加载省市区地址数据
     */
    public final void loadAddressData(String province, String city) {
        // The TypeToken subclass carries the List<Province> element type to Gson.
        json = AssetUtils.readAsset("procity.json", context);
        provinces = new Gson().fromJson(json, new ProvinceListTypeToken(this).getType());
        provinceNames = new String[provinces.size()];
        // When a province has exactly one city, that city's districts fill the second wheel in its
        // place. For example, one city with 16 districts gives a 16-entry array of district names,
        // each also mapped to its code.
        for (int i = 0; i < provinces.size(); i++) {
            cities.addAll(provinces.get(i).getChildrenList());

            if (cities.size() == 1)//省下只有一个市时，直接列出该市的区
            {
                districts.addAll(cities.get(0).getChildrenList());
                cityNames = new String[districts.size()];
                for (int j = 0; j < districts.size(); j++) {
                    cityNames[j] = districts.get(j).getName();
                    codeMap.put(districts.get(j).getName(), districts.get(j).getCode());
                }
            } else {
                cityNames = new String[cities.size()];
                for (int j = 0; j < cities.size(); j++) {
                    cityNames[j] = cities.get(j).getName();
                    codeMap.put(cities.get(j).getName(), cities.get(j).getCode());
                }
            }
            provinceNames[i] = provinces.get(i).getName();
            codeMap.put(provinces.get(i).getName(), provinces.get(i).getCode());
            cityMap.put(provinces.get(i).getName(), cityNames);

            // Clearing here makes the size test above see only the next province's children.
            cities.clear();
            districts.clear();
        }
        for (String provinceName : provinceNames) {
            provinceItems.add(provinceName);
        }

        // Null or empty arguments keep the defaults. A given name is stored as is, and its code is
        // looked up; the code is null if the name was not loaded.
        if (province != null && province.length() > 0) {
            selectedProvince = province;
            selectedProvinceCode = getCode2(selectedProvince);
        }
        if (city != null && city.length() > 0) {
            selectedCity = city;
            selectedCityCode = getCode2(selectedCity);
        }
    }

    /**
     * 获取省份对应的滚轮位置
     */
    private int provinceIndex(String str) {
        // Linear search; j advances with i, so it equals the matching position. On a miss, the
        // selection falls back to the default province and its code, and 22 is returned as the
        // position.
        int j = 0;
        for (int i = 0, size = provinceItems.size(); i < size; i++, j++)
            if (str.equals(provinceItems.get(i))) {
                return j;
            }
        selectedProvince = "上海市";
        selectedProvinceCode = getCode2(selectedProvince);
        j = 22;
        return j;
    }

    /**
     * 获取市（地区）对应的滚轮位置
     */
    private int cityIndex(String str) {
        // Returns the matching position. On a miss, including an empty list, it sets selectedCity
        // to the default name and returns 0, leaving selectedCityCode unchanged.
        int j = 0;
        for (int i = 0, size = cityItems.size(); i < size; i++) {
            System.out.println(cityItems.get(i));
            if (str.equals(cityItems.get(i))) {
                return j;
            }
            j++;
        }
        selectedCity = "闸北区";
        j = 0;
        return j;
    }

    /**
     * Returns null for any name that loadAddressData never put in codeMap.
     */
    public final String getCode2(String name) {
        codeMap.get(name);
        return codeMap.get(name);
    }

    /**
     * Wheel adapter for a list of strings.
     */
    final class StringWheelAdapter extends AbstractWheelAdapter {
        // Strings to display
        ArrayList<String> items;

        /**
         * Constructor
         *
         * @param context   the current context
         * @param items     the items
         * @param initPos   index of the selected item
         * @param textSize1 text size of the selected item
         * @param textSize2 text size of the other items
         */
        protected StringWheelAdapter(Context context, ArrayList<String> items, int initPos, int textSize1, int textSize2) {
            super(context, initPos, textSize1, textSize2);

            // Keeps the caller's list itself, so in-place changes to it show up in getItemCount
            // and getItemText.
            this.items = items;
            // Makes getView look up R.id.tempValue inside each inflated item instead of treating
            // the item itself as the TextView.
            useTempValueTextView();
        }

        @Override
        public final View getView(int index, View cachedView, ViewGroup parent) {
            return super.getView(index, cachedView, parent);
        }

        // Adapter method
        @Override
        public final int getItemCount() {
            return items.size();
        }

        // Layout method
        @Override
        public final CharSequence getItemText(int index) {
            return "" + items.get(index);
        }
    }
}
