/*
 * A search page fragment that hands data loading and searching to a SearchAllPresenter, and offers
 * to search new text the user has copied to the clipboard. ButterKnife fills the view fields when
 * the view is created and clears them when it is destroyed. The presenter reads and changes those
 * views through the SearchAllView getters. lazyLoad loads data only when both the inherited
 * visibility and view-ready flags are set. The clipboard check runs on resume, and again on each
 * visibility change while the fragment is resumed. A confirmed prompt builds a search record and
 * passes it to the presenter.
 */
package com.fenvavex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1166308.R;
import com.fenvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvavex.shoppingguide.page.search.presenter.SearchAllPresenter;
import com.fenvavex.shoppingguide.page.search.presenter.SearchAllPresenterImpl;
import com.fenvavex.shoppingguide.store.local.LocalStore;
import com.fenvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenvavex.shoppingguide.ui.widget.CleanableEditText;
import com.fenvavex.shoppingguide.ui.widget.dialog.CommonDialog;
import com.fenvavex.shoppingguide.util.helper.ClipboardHelper;
import com.fenvavex.shoppingguide.util.helper.KeyboardHelper;
import com.xckj.stat.sdk.agent.PageStatAgent;

public class AllSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener
        , com.bigkoo.convenientbanner.listener.OnItemClickListener
        , SearchAllView {

    private static String TAG = AllSearchFragment.class.getSimpleName();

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Built in createPresenter with this fragment as its view. It is null until then, which the
     * dialog's confirm button checks for.
     */
    private SearchAllPresenter presenter;
    /**
     * True from onResume until the next onFragmentInvisible. While it is true, onFragmentVisible
     * repeats the clipboard check.
     */
    private boolean isResumed = false;

    /**
     * Prompts only when the clipboard holds non-empty text that differs from the last stored copy.
     * It then stores that text, so the same text does not prompt again. Example: stored "shoes"
     * and clipboard "shoes" gives no dialog; clipboard "bag" shows the dialog and stores "bag".
     */
    private void checkClipboardKeyword() {
        //检查复制
        final String cacheKeyword = LocalStore.getLastCopiedText();
        final String copyContent = ClipboardHelper.getText();
        if (!cacheKeyword.equals(copyContent) && (copyContent != null && !copyContent.equals(""))) {//复制搜索功能
            showKeywordDialog(copyContent);
            LocalStore.saveLastCopiedText(copyContent);
        }
    }

    /**
     * Puts the tag in the arguments Bundle under "category_tag", so it is kept when the system
     * recreates the fragment.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Does nothing when there is no host activity, since the dialog builder needs one. The message
     * is a SpannableString built from the keyword, with a colour span over part of it.
     */
    private void showKeywordDialog(final String keyword) {
        if (hostActivity != null) {
            String msg = "" + keyword + "";
            SpannableString msp = new SpannableString(msg);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor(""))
                    , 6, msg.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonDialog.Builder builder = new CommonDialog.Builder(hostActivity);
            builder.setMessage(msp);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming builds the same kind of record that applyKeyword builds: act 1,
                    // with name and description both set to the keyword. It only hands the record
                    // to the presenter and does not fill the input box or keyword label.
                    dialog.dismiss();
                    Goods_Search_Hot_New search = new Goods_Search_Hot_New();
                    search.setAct(1);
                    search.setName(keyword);
                    search.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.search(search);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }


    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Skipped before the first onResume and after the fragment turns invisible, because
        // onResume runs its own check.
        if (isResumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Page stats end only if the inherited flag marks them active, while onResume starts them
        // on every resume.
        if (isPageStatActive) {
            PageStatAgent.onPageEnd();
        }
        isResumed = false;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    protected void lazyLoad() {
        // Both flags are inherited. There is no loaded-once guard here, so every call made with
        // both flags set reloads the data.
        if (isVisibleToUser && isViewPrepared) {
            presenter.loadData();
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
        presenter = new SearchAllPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the input text trimmed of surrounding whitespace, e.g. "  shoes " gives "shoes".
        // It returns "" once the views are unbound.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * These getters let the presenter reach the bound views. They return null before binding and
     * after unbinding.
     */
    @Override
    public CleanableEditText getEditText() {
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
        return linearRightIconSearchAll;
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
    public void onResume() {
        super.onResume();
        // Checks the clipboard before setting isResumed. From here until the fragment turns
        // invisible, each onFragmentVisible repeats the check.
        checkClipboardKeyword();
        isResumed = true;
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
        // is index 5. It then searches with an act 1 record.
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
        // Nulls the bound fields, so the getters and the null checks on edtSearchKeyword see null
        // from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
