/*
 * A search page fragment that shows hot words, categories and search history, and hands loading,
 * refreshing and searching to a SearchDtkPresenter. ButterKnife fills the view fields when the
 * view is created and clears them when it is destroyed. The presenter reaches those views through
 * the SearchDtkView getters, and reads the host activity's intent through getIntent. Hot words and
 * history load at most once per fragment instance, after the fragment is both visible and has its
 * views ready. Every onFragmentVisible asks the presenter to refresh. Unlike AllSearchFragment,
 * this fragment does not watch the clipboard.
 */
package com.fenvavex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.search.presenter.SearchDtkPresenter;
import com.fenvavex.shoppingguide.page.search.presenter.SearchDtkPresenterImpl;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenvavex.shoppingguide.ui.widget.CleanableEditText;
import com.fenvavex.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.agent.PageStatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener
        , com.bigkoo.convenientbanner.listener.OnItemClickListener
        , SearchDtkView {

    private static String TAG = DtkSearchFragment.class.getSimpleName();

    /**
     * Created in createPresenter with this fragment as its view. onFragmentVisible, lazyLoad and
     * applyKeyword use it without null checks, so it must exist before any of them runs.
     */
    private SearchDtkPresenter presenter;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    //输入框包裹层
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    //输入框
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    //关键字textview包裹层
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    //关键字textview
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    //右侧icon包裹层
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    //和输入框搜索相关词的整体框
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;

    //相关搜索词ListView
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    //历史记录整体scrollview
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    //热门搜索
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;

    //热门搜索名称
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;

    //热门搜索词
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    //搜索分类
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;

    //分类名称
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;

    //分类UI
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    //历史记录整体list
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;

    //历史记录名称
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;

    //历史记录
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;

    //清空历史记录
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set after the first load and never cleared in this class, so lazyLoad fetches hot words and
     * history at most once per fragment instance.
     */
    private boolean isLoaded = false;

    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs on every visibility change, unlike the one-time load in lazyLoad.
        presenter.refresh();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Page stats end only if the inherited flag marks them active, while onResume starts them
        // on every resume.
        if (isPageStatActive) {
            PageStatAgent.onPageEnd();
        }
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    protected void lazyLoad() {
        // Hot words are requested before history. The flag is set after both calls return, so any
        // later call skips loading even if the views are recreated.
        if (isVisibleToUser && isViewPrepared && !isLoaded) {
            presenter.loadHotWords();
            presenter.loadHistory();
            isLoaded = true;
        }
    }

    @Override
    protected void initListeners() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, if the input box is still bound, then closes the whole
                // host activity.
                if (edtSearchKeyword != null) {
                    KeyboardHelper.hideSoftInput(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });

        // The flag must be set before lazyLoad, which otherwise returns without loading. Calling
        // it here covers a fragment that is already visible when its views become ready.
        isViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new SearchDtkPresenterImpl(this);
    }


    public String getKeyword() {
        // Returns the input text trimmed of surrounding whitespace, e.g. "  bag " gives "bag". It
        // returns "" once the views are unbound.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public Intent getIntent() {
        // Dereferences hostActivity, so it needs an attached host. It gives the presenter the
        // intent that started that activity.
        return hostActivity.getIntent();
    }

    @Override
    public CleanableEditText getEditText() {
        // These getters let the presenter reach the bound views. They return null before binding
        // and after unbinding.
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getTvBacLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView, whose returned view holds the ids. This fills every
        // @Bind field.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onItemClick(int page) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page stats on every resume; this fragment runs no clipboard check here.
        PageStatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 搜索淘客商品
     *
     * @param keyword 关键字
     */
    public void applyKeyword(String keyword) {
        // Needs bound views and a created presenter, as both are used without null checks. It
        // fills the input box and keyword label and moves the cursor to the end; for "shoes" that
        // is index 5. It then searches with an act 1 record whose name and description are the
        // keyword.
        if (keyword != null
                && !keyword.equals("")
                && keyword.length() > 0) {
            Goods_Search_Hot_New search = new Goods_Search_Hot_New();
            search.setAct(1);
            search.setName(keyword);
            search.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(search);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so the getters and the null check on edtSearchKeyword see null
        // from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
