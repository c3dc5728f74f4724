/*
 * Groups one module's name, type, settings bean and list of data beans; all four fields are null
 * until their setters run.
 */
package com.fenvavex.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesListBean {
    private List<HomePageModulesDataBean> module_data;
    private HomePageModulesInfoBean module_info;
    private String module_name;
    private String module_type;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return this.module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return this.module_info;
    }

    public String getModule_name() {
        return this.module_name;
    }

    public String getModule_type() {
        return this.module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

}
