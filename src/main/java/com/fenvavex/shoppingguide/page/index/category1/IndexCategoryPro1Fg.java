/*
 * Shows a two-pane category browser, with a vertical tab list of first-level categories on the
 * left and a vertical pager of second-level items on the right, under a search bar that opens the
 * search screen. inflateLayout inflates the layout, finds the tab list and pager, keeps the host
 * activity in a static field and calls lazyLoad. Once the fragment is visible and prepared,
 * lazyLoad shows a hot keyword and, if the pager has no adapter yet, loadCategories requests the
 * category list. The response is turned into one tab and one page per category, passed through the
 * static setupTabs and setCategoryItems, and listeners keep the selected tab and page in step.
 * onDestroyView unbinds the views, drops the pending request and clears the statics.
 */
package com.fenvavex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.net.ApiClient;
import com.fenvavex.shoppingguide.net.ApiParams;
import com.fenvavex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.fenvavex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.fenvavex.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.fenvavex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.fenvavex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.fenvavex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.fenvavex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItemView;
import com.fenvavex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.fenvavex.shoppingguide.page.index.home.presenter.HomeHotSearchData;
import com.fenvavex.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvavex.shoppingguide.util.common.DensityUtils;
import com.fenvavex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tab list, pager, adapter and host activity are static, so every instance shares them. The
 * instance that inflated last supplies the views that setupTabs, setCategoryItems and the
 * listeners use, and destroying any instance's view clears them for all.
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    /**
     * The keyword handed to the search screen. It is replaced in showSearchKeyword, and the click
     * handler fills in a default entry when it has no name.
     */
    Goods_Search_Hot_New hotSearchWord;

    /**
     * Static so the static setupTabs and setCategoryItems can reach it. It is only set in
     * inflateLayout and cleared in onDestroyView, so those methods depend on a view existing.
     */
    static FragmentActivity hostActivity;

    // Loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    // 二级分类 adapter
    static CategoryLevel2FgAdapter categoryAdapter;

    // 左侧一级分类
    static VerticalTabLayout tabLayout;

    // 右侧二级分类
    static VerticalViewPager viewPager;

    // 错误加载
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // The running category requests, dropped when the view is destroyed.
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page timing starts under the same page name in two stat services. onInvisible ends both.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        PageStatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page is ended only when the base class records that timing was started. Any
        // exception, such as getActivity() being null after detaching, is logged rather than
        // thrown.
        if (isPageStatStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                PageStatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView() {
        // The click opens GoodsSearchProActivity with hotSearchWord under
        // "intent_search_data_from". If no keyword with a non-empty name is set, it first builds a
        // default whose name and description are "搜索", with type 0 and assign 1. That default
        // stays in the field, so later clicks reuse it until showSearchKeyword runs again.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both building the intent and starting the activity go through the static
                // hostActivity, so the click works only while inflateLayout has set it and
                // onDestroyView has not yet cleared it.
                Intent intent = new Intent(hostActivity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearchWord != null && hotSearchWord.getName() != null && !hotSearchWord.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                } else {
                    hotSearchWord = new Goods_Search_Hot_New();
                    hotSearchWord.setDescribe("搜索");
                    hotSearchWord.setName("搜索");
                    hotSearchWord.setType(0);
                    hotSearchWord.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                }
                intent.putExtras(bundle);
                LogUtil.info("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                LogUtil.info("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchWord.getName());
                hostActivity.startActivity(intent);
            }
        });
        // Uses tabLayout and viewPager, which are only assigned in inflateLayout.
        setListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the result is kept in
        // the base class's rootView.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        // These two views are found by id rather than through @Bind, so only onDestroyView clears
        // them.
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);

        // hostActivity must be set before lazyLoad, because loadCategories and setupTabs build
        // their adapters with it. isPrepared is set first because lazyLoad checks it.
        hostActivity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. A call before inflateLayout does nothing, and inflateLayout
        // calls this again after setting isPrepared, so loading begins at whichever of inflation
        // or visibility comes last.
        if (isVisibleToUser && isPrepared) {
            //显示搜索
            showSearchKeyword();

            try {
                // loadCategories installs an adapter before its request returns, so becoming
                // visible again later skips a second request. The retry button and onRefresh call
                // loadCategories directly and bypass this check. Any exception is logged and
                // swallowed.
                if (viewPager.getAdapter() == null) {//防止重复加载数据
                    //加载分类
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * 显示搜索关键词
     */
    private void showSearchKeyword() {
        // tvSearch is null once the views are unbound, and the keyword is then left unchanged.
        if (tvSearch != null) {
            // The list is read from a static holder, and the size call needs it to be non-null.
            List<Goods_Search_Hot_New> hotSearchList = HomeHotSearchData.hotSearchList;
            LogUtil.info("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchWord = new Goods_Search_Hot_New();
            // The loop keeps the last entry whose assign is 1. For assign values [0, 1, 1] the
            // third entry wins. With no match, the field holds a new empty entry, and its name is
            // shown only if it is non-empty, otherwise "搜索" is shown.
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearchWord = gshn;
                }
            }
            String name = hotSearchWord.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 设置监听，左侧一级分类与右侧二级分类联动
     */
    private void setListeners() {
        // The two panes are linked both ways by index: selecting tab n shows page n, and selecting
        // page n selects tab n. This needs tab n and page n to describe the same first-level
        // category, which loadCategories keeps by building both lists in one loop.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItemView tabItem, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView tabItem, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 加载分类
     */
    private void loadCategories() {
        // loading
        linearLoading.setVisibility(View.VISIBLE);
        // Every call shows the loading layer first. The content is made INVISIBLE rather than
        // GONE, so it keeps its layout space while hidden.
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel2Base> list = new ArrayList<CategoryLevel2Base>();

        // A new adapter with an empty list replaces any earlier one at once. This empties the
        // pager during a reload and gives lazyLoad's null-adapter check something to see.
        // setCategoryItems later fills this adapter through the static field.
        categoryAdapter = new CategoryLevel2FgAdapter(hostActivity.getSupportFragmentManager(), list);
        viewPager.setAdapter(categoryAdapter);

        // Pages are separated by an 80dp margin drawn in white.
        viewPager.setPageMargin(DensityUtils.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(hostActivity.getResources().getColor(R.color
                .color_white)));

        // 隐藏错误层
        linearErrorReload.setVisibility(View.GONE);
        // The request carries the route "home/agg-class" under "r" and "0" under "type". Each
        // value is passed through ApiParams.encode, and the whole map is then built with the
        // activity.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.encode("home/agg-class"));
        params.put("type", ApiParams.encode("0"));

        // The request runs on an io thread and both callbacks run on the main thread, because they
        // change views. Adding it to subscriptions lets onDestroyView cancel it before it can
        // touch unbound views.
        subscriptions.add(ApiClient.create(ApiClient.BASE_URL)
                .getCategoryPro(ApiParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                             @Override
                             public void call(ResponseCategoryPro responseCategoryPro) {

                                LogUtil.info("IndexCategoryProFragment--call---->" + (responseCategoryPro != null ? responseCategoryPro.getStatus() : null));
                                // A null response goes to the error layer in the same way as a
                                // failed request.
                                if (responseCategoryPro != null) {

                                    List<ResponseCategoryPro.DataBean> dataBeans = responseCategoryPro.getData();
                                    List<CategoryLevel1> categoryTitles = new ArrayList<CategoryLevel1>();
                                    List<CategoryLevel2Base> categoryLevel2Bases = new ArrayList<CategoryLevel2Base>();

                                    // Each data entry adds exactly one tab and one page at the
                                    // same index i, and every item on the page records i as its
                                    // parent position.
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        ResponseCategoryPro.DataBean dataBean = dataBeans.get(i);
                                        //填充 一级分类数据
                                        CategoryLevel1 titleCategories = new CategoryLevel1();
                                        titleCategories.setC_id(dataBean.getCid());
                                        titleCategories.setTitle(dataBean.getName());
                                        categoryTitles.add(titleCategories);

                                        String title = dataBean.getName();   // 右侧标题
                                        CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                        List<CategoryLevel2> level2s = new ArrayList<CategoryLevel2>();
                                        // A page lists a title item (type 4) if the name is
                                        // non-empty, then a banner item (type 2) if a banner is
                                        // set, then one item (type 1) per sub-class. For example,
                                        // name "A", no banner and three sub-classes give four
                                        // items: type 4, then three of type 1. With an empty name,
                                        // the page's id and name are left unset.
                                        if (!TextUtils.isEmpty(title)) {   // 标题
                                            level2Base.setC_id(dataBean.getCid());
                                            level2Base.setC_name(title);

                                            CategoryLevel2 level2 = new CategoryLevel2();
                                            level2.setParentPosition(i);
                                            level2.setC_id(dataBean.getCid());
                                            level2.setItem_type(4);
                                            level2.setTitle(dataBean.getName());
                                            level2.setJump_type(dataBean.getJump_type());         // 跳转类型
                                            level2.setJump_value(dataBean.getJump_value());      // 跳转值
                                            level2s.add(level2);
                                        }
                                        String banner = dataBean.getBanner();  // banner图
                                        if (!TextUtils.isEmpty(banner)) {
                                            CategoryLevel2 level2 = new CategoryLevel2();
                                            level2.setParentPosition(i);
                                            level2.setC_id(dataBean.getCid());
                                            level2.setItem_type(2);
                                            level2.setTitle(dataBean.getName());
                                            level2.setPic(banner);
                                            level2.setJump_type(dataBean.getJump_type());         // 跳转类型
                                            level2.setJump_value(dataBean.getJump_value());      // 跳转值
                                            level2s.add(level2);
                                        }
                                        List<CategoryLevel2> categories = new ArrayList<CategoryLevel2>();

                                        // Sub-class items take the category id from their parent,
                                        // but their title, icon and jump type and value come from
                                        // the sub-class. The loop requires getSub_class() to be
                                        // non-null.
                                        for (ResponseCategoryPro.DataBean.SubClassBean sub_class : dataBean
                                                .getSub_class()) {                                        //填充二级分类数据
                                            CategoryLevel2 level2 = new CategoryLevel2();
                                            level2.setParentPosition(i);
                                            level2.setC_id(dataBean.getCid());
                                            level2.setItem_type(1);
                                            level2.setTitle(sub_class.getName());
                                            level2.setPic(sub_class.getIcon());
                                            level2.setJump_type(sub_class.getJump_type());         // 跳转类型
                                            level2.setJump_value(sub_class.getJump_value());      // 跳转值
                                            level2s.add(level2);
                                        }
                                        level2Base.setCategoryLevel2(level2s);
                                        categoryLevel2Bases.add(level2Base);
                                    }

                                    // The loading layer is hidden here only after every entry has
                                    // been converted. A failure part way leaves it for the error
                                    // callback.
                                    linearLoading.setVisibility(View.GONE);
                                    linearCategoryBase.setVisibility(View.VISIBLE);

                                    // The tabs are set before the pages are filled into the
                                    // adapter created at the start of this loadCategories call.
                                    setupTabs(categoryTitles);                  // 一级 分类数据
                                    setCategoryItems(categoryLevel2Bases);     // 二级 分类数据
                                } else {
                                    showErrorState();
                                }
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // In RxJava, an exception thrown inside the success action is also
                                // passed to this callback, so a malformed response shows the error
                                // layer too.
                                showErrorState();

                                LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                                LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                                throwable.printStackTrace();

                            }
                        }));
    }

    private void showErrorState() {
        // The null check skips all of this once the views are unbound. The content stays
        // invisible, and the retry listener is set again on each failure, each time replacing the
        // last one. Retrying calls loadCategories, which hides this layer again.
        if (linearErrorReload != null) {

            linearLoading.setVisibility(View.GONE);//显示错误页面
            linearErrorReload.setVisibility(View.VISIBLE);//显示错误页面

            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 一级分类标题数据
     */
    public static void setupTabs(List<CategoryLevel1> categoryTitle) {

        // The static method uses the static tabLayout and hostActivity, so it works only between
        // inflateLayout and onDestroyView. Each tab is 45dp high.
        tabLayout.setTabHeight(DensityUtils.dpToPx(45.0F));

        CategoryLevel1Adapter tabAdapter = new CategoryLevel1Adapter(
                hostActivity, categoryTitle);

        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * Returns false only for the back key and true for every other key code. The event is not
     * read.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static void setCategoryItems(List<CategoryLevel2Base> categoryItems) {
        // When the adapter has been cleared by onDestroyView, the items are dropped.
        if (categoryAdapter != null) {
            categoryAdapter.setData(categoryItems);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * A refresh reloads from scratch: the pager gets a new empty adapter and the loading layer
     * shows until the response arrives.
     */
    @Override
    public void onRefresh() {
        loadCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every @Bind field listed in the view binder. A running request is
        // dropped and the statics let go of the destroyed views and activity.
        ButterKnife.unbind(this);
        subscriptions.clear();
        // Clearing these statics releases the destroyed views and activity. Any instance whose
        // view still exists loses them as well, because they are shared.
        hostActivity = null;
        categoryAdapter = null;
        tabLayout = null;
        viewPager = null;
    }
}
