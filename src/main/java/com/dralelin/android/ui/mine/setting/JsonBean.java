/*
 * Data holder for the picker: getPickerViewText supplies the province name as the shown text, and
 * getCityList with CityBean's getters gives the nested city names and their area lists.
 */
package com.dralelin.android.ui.mine.setting;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of assets/citydata.json: its name and its cities, each with its areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker lists this object under the province name, which is null if the name was never
     * filled in.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
