package com.fenvavex.shoppingguide.page.index.home.bean;

/** One entry of a home page module; no member of it is used yet. */
public class HomePageModulesDataBean {
}
