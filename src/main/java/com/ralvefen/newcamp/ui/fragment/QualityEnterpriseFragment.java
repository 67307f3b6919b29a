/*
 * Shows a paged list of companies under three header views: a search bar, an auto-turning image
 * banner and a row of four navigation tiles. initView builds the headers and the adapter, then
 * loads page 1; pull-to-refresh reloads both the banner and page 1, while scrolling to the end
 * asks for the next page until the server's total page count is reached. The page and totalpage
 * fields, set from each successful reply, carry paging state between getCompanyList and
 * onLoadMoreRequested. Banner entries pair image URLs with links, and tapping a linked entry opens
 * a prize screen with the member's credentials, or the login screen when no member is signed in.
 */
package com.ralvefen.newcamp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralvefen.newcamp.AppConfig;
import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.adapter.QualityEnterpriseAdapter;
import com.ralvefen.newcamp.adapter.RecycleDivider;
import com.ralvefen.newcamp.model.Banner;
import com.ralvefen.newcamp.model.Banner2;
import com.ralvefen.newcamp.model.Company;
import com.ralvefen.newcamp.model.CompanySet;
import com.ralvefen.newcamp.ui.activity.CompanyDetailsActivity;
import com.ralvefen.newcamp.ui.activity.LoginRegisterActivity;
import com.ralvefen.newcamp.ui.activity.NewsBookActivity;
import com.ralvefen.newcamp.ui.activity.OficialActivity;
import com.ralvefen.newcamp.ui.activity.PrizeActivity;
import com.ralvefen.newcamp.ui.activity.SearchActivity;
import com.ralvefen.newcamp.utils.GsonUtils;
import com.ralvefen.newcamp.view.NetImageHolder;
import com.ralvefen.newcamp.view.NormalImageView;
import com.ralvefen.newcamp.view.SearchUnEnableView;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.winds.libsly.utils.LogUtils;
import com.winds.libsly.view.ToastView;
import com.winds.libsly.view.lazy.LazyFragmentPagerAdapter;
import com.winds.libsly.view.refresh.NestedRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 精选企业
 */

public class QualityEnterpriseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        NestedRefreshLayout.OnRefreshListener, LazyFragmentPagerAdapter.Laziable, View.OnClickListener {

    /**
     * Both start at 0 and change only when a non-null CompanySet arrives, so until the first page
     * loads totalpage > page is false and a load-more request ends at once.
     */
    private int totalpage = 0;
    private int page = 0;

    public static BaseFragment newInstance() {
        return new QualityEnterpriseFragment();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_quality_enterprise;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new QualityEnterpriseAdapter(mActivity);
        // Items slide in from the bottom; isFirstOnly(false) lets the animation play again each
        // time a row is shown, not only on its first appearance.
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        adapter.isFirstOnly(false); //设置是否仅仅展示一次动画
        // Headers appear in the order added: search, banner, navigation. Creating the banner
        // header also starts the first banner request.
        adapter.addHeaderView(getSearchView());
        adapter.addHeaderView(getConvenientBannerView());
        adapter.addHeaderView(getNavigationView());
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity)); //设置线性布局
        //设置分割线
        mRecyclerView.addItemDecoration(new RecycleDivider(mActivity, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.colorMainBack)));
        mRecyclerView.setAdapter(adapter); //设置适配器
        // The touch listener resolves the tapped position through getItem and opens the company
        // detail screen with that company's id; the trailing 1 is passed through as given.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Company item = (Company) baseQuickAdapter.getItem(i);
                startActivity(CompanyDetailsActivity.getIntent(mActivity, item.id,1));
                LogUtils.info("item" + item.toString());
            }
        });
        // The first load is treated as a refresh, so its data replaces the list and completion
        // closes the refresh indicator.
        getCompanyList(1, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null && !banner.isTurning()) {
            // Skipped while banner is still null; isTurning keeps a banner that is already turning
            // from being restarted, and 5000 is the turn interval in milliseconds.
            banner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (banner != null) {
            // Stops the banner while the fragment is not in front; onResume starts it again.
            banner.stopTurning();
        }
    }

    /**
     * Reloads both the banner images and page 1, but only the company request closes the refresh
     * indicator.
     */
    @Override
    public void onRefresh() {
        getBannerImage();
        getCompanyList(1, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 2 of 5 has loaded, page + 1 = 3 is requested with isRefresh false,
        // so its results are appended. Once page reaches totalpage, loadMoreEnd marks the end of
        // the list instead.
        if (totalpage > page) {
            getCompanyList(page + 1, false);
        } else {
            // loadMoreEnd is posted to the RecyclerView rather than called inside the load-more
            // callback, so it runs after this callback returns.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadMoreEnd();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The three job-type tiles open the same listing activity with different argument sets and
        // titles; the book tile opens the news book screen, and the search header opens the search
        // screen with false.
        switch (v.getId()) {
            case R.id.niv_store:
                //假期工
                startActivity(OficialActivity.getIntent(mActivity,"0",null,null,"1",true,"假期工",1));
                break;
            case R.id.niv_oficial:
                //毕业生
                startActivity(OficialActivity.getIntent(mActivity,"0","1",null,null,true,"毕业生",1));
                break;
            case R.id.niv_temp:
                //实习生
                startActivity(OficialActivity.getIntent(mActivity,"0",null,"1",null,false,"实习生",1));
                break;
            case R.id.niv_login:
                //求职宝典
                startActivity(new Intent(mActivity, NewsBookActivity.class));
                break;
            case R.id.suev_search: //点击搜索
                startActivity(SearchActivity.getIntent(mActivity,false));
                break;
        }
    }

    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private QualityEnterpriseAdapter adapter;
    private ConvenientBanner banner;

    //搜索
    private View getSearchView() {
        // Inflated against the RecyclerView's parent for layout params but not attached (false),
        // because the adapter adds it as a header; its click is handled in onClick.
        SearchUnEnableView view = (SearchUnEnableView) mActivity.getLayoutInflater().inflate(R.layout.item_search, (ViewGroup) mRecyclerView.getParent(), false);
        view.setHint("点击搜索，比如“文案”");
        view.setOnClickListener(this);
        return view;
    }

    //导航
    private View getNavigationView() {
        // Each tile gets its label, icon and this fragment as click listener, and onClick tells
        // them apart by view id.
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_navigation, (ViewGroup) mRecyclerView.getParent(), false);
        NormalImageView niv_oficial = view.findViewById(R.id.niv_oficial);//毕业生
        NormalImageView niv_temp = view.findViewById(R.id.niv_temp);//实习生
        NormalImageView niv_store = view.findViewById(R.id.niv_store);//假期工
        NormalImageView niv_login = view.findViewById(R.id.niv_login);//求职宝典
        niv_store.setNormalText("假期工").setHeaderImage(R.drawable.ic_navigation_job).setOnClickListener(this);
        niv_oficial.setNormalText("毕业生").setHeaderImage(R.drawable.ic_navigation_bi).setOnClickListener(this);
        niv_temp.setNormalText("实习生").setHeaderImage(R.drawable.ic_navigation_shixi).setOnClickListener(this);
        niv_login.setNormalText("求职宝典").setHeaderImage(R.drawable.qiuzhibaodian).setOnClickListener(this);
        return view;
    }

    //轮播图
    private View getConvenientBannerView() {
        // Kept in a field so onResume, onPause and the banner reply can reach it. The image
        // request starts before the view is returned, and its pages are set whenever the reply
        // arrives.
        banner = (ConvenientBanner) mActivity.getLayoutInflater().inflate(R.layout.item_convenient_bannner, (ViewGroup) mRecyclerView.getParent(), false);

        getBannerImage();
        return banner;
    }

    /**
     * position is the page number sent as a string, with a page size of "10". isRefresh decides
     * whether results replace the list and close the refresh indicator, or are appended and close
     * the load-more footer.
     */
    private void getCompanyList(int position, final boolean isRefresh) {
        request.getCompanyList(String.valueOf(position), "10", "0").map(new Func1<JsonObject, CompanySet>() {
            @Override
            public CompanySet call(JsonObject jsonObject) {
                // Only a non-null reply whose msg is "success" is parsed, and only its data
                // object; any other reply maps to null, which onNext reports as a load failure.
                if (jsonObject != null) {
                    LogUtils.info(jsonObject.toString());
                    if (jsonObject.get("msg").getAsString().equals("success")) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        return GsonUtils.parseGson(data, CompanySet.class);
                    }
                }
                return null;
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanySet>() {
                    // Runs after a successful onNext and closes whichever indicator this request
                    // opened: the refresh spinner or the load-more footer.
                    @Override
                    public void onCompleted() {
                        LogUtils.info("onCompleted");
                        if (isRefresh) {
                            if (mNestedRefreshLayout != null) {
                                mNestedRefreshLayout.refreshFinish();
                            }
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    // On failure a refresh only stops the spinner, while a page load marks the
                    // footer as failed; both show the load-failed toast.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.info("onError");
                        if (isRefresh) {
                            mNestedRefreshLayout.refreshFinish();
                        } else {
                            adapter.loadMoreFail();
                        }
                        ToastView.showHorizontalToastWithNoticeImage(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(CompanySet companySet) {
                        if (companySet != null) {
                            LogUtils.info(companySet.toString());
                            // page is taken from the server's reply, not from the requested
                            // position, so the next load-more asks for the page after the one
                            // actually returned.
                            totalpage = Integer.parseInt(companySet.totalpage);
                            page = Integer.parseInt(companySet.page);
                            if (isRefresh) {
                                adapter.setNewData(companySet.list);
                            } else {
                                adapter.addData(companySet.list);
                            }
                        } else {
                            LogUtils.info("data is null");
                            ToastView.showHorizontalToastWithNoticeImage(mActivity, "加载失败");
                        }

                    }
                });
    }

    //获取轮播图的图片
    private void getBannerImage() {
        // Turns the banner reply into one Banner2 per image, pairing each image URL with the link
        // at the same index.
        request.getBanner().map(new Func1<JsonObject, List<Banner2>>() {

            @Override
            public List<Banner2> call(JsonObject jsonObject) {
                if (jsonObject != null) {
                    LogUtils.info(jsonObject.toString());
                    if (jsonObject.get("msg").getAsString().equals("success")) {
                        Banner b = GsonUtils.parseGson(jsonObject,Banner.class);    //解析成需要的banner
                        List<Banner2> list = new ArrayList<Banner2>();   //存放每张轮播图的图片和链接

                        List<List<String>> data = b.getData(); //banner类中的data 也是一个List集合data[[url,...],[link,...]]

                        // data holds two lists: index 0 the image URLs and index 1 the links. The
                        // first pass creates one Banner2 per image and the second sets links by
                        // position, so images [a, b, c] with links [x, y, z] give (a,x), (b,y),
                        // (c,z). More links than images makes list.get(j) throw inside map, which
                        // reaches onError and is only logged.
                        for (int i = 0; i < 2; i++) {

                            //如果i==0，说明是img_list，放入url图片集合
                            if (i == 0) {
                                List<String> imgList = data.get(0);
                                for (String img : imgList
                                        ) {
                                    Banner2 banner2 = new Banner2();
                                    banner2.setImg(img);
                                    list.add(banner2);
                                }
                            } else {     //否则 就是links 链接集合。把链接放到img的集合里，使同一个位置的图片和链接相对应。
                                List<String> linkList = data.get(1);
                                int size = linkList.size();
                                for (int j = 0; j < size; j++) {
                                    Banner2 banner2 = list.get(j);
                                    banner2.setLink(linkList.get(j));
                                }
                            }
                        }

                        return list;
                    }
                }
                return null;
            }
        }).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Banner2>>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.info("onCompleted ->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.info("onError ->");
                    }

                    @Override
                    public void onNext(final List<Banner2> list) {
                        // A null or empty list leaves the banner with the pages it already had.
                        if (list != null && !list.isEmpty()) {
                            LogUtils.info("onNext -> " + list.toString());
                            // Each page is drawn by a new NetImageHolder; the two drawables are
                            // the indicator's normal and selected dots.
                            banner.setPages(new CBViewHolderCreator<NetImageHolder>() {
                                @Override
                                public NetImageHolder createHolder() {
                                    return new NetImageHolder();
                                }
                            }, list)
                                    //设置两个点图片作为翻页指示器
                                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

                            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {                  //banner2的类 先get(position) 得到该图片的link 再set（SetLink...）进intent
                                    Banner2 banner = list.get(position);

                                    // Only entries whose link contains "http" respond to taps.
                                    if(banner.getLink().contains("http")){

                                        // Without a signed-in member the login screen opens, and a
                                        // toast asks the user to log in when the link is the prize
                                        // page.
                                        if (AppConfig.getMember() == null) {
                                            startActivity(new Intent(mActivity, LoginRegisterActivity.class));
                                            LogUtils.info("--->" + " " + banner.toString());
                                            if(banner.getLink().contains("/web/prize.html")){
                                                ToastView.showVerticalToast(mActivity, "请登录后参与抽奖", R.drawable.ic_smile);
                                            }
                                        } else {

                                            // Refreshes the inherited member field from AppConfig,
                                            // then appends userid, sign and timestamp to the link
                                            // with "&", so the link is expected to already carry a
                                            // query string. The result goes to PrizeActivity in
                                            // the "link" extra.
                                            member = AppConfig.getMember();
                                            String userid = member.data.id;
                                            String sign = member.sign;
                                            String timestamp = member.timestamp;
                                            String newLink=banner.getLink()+"&userid="+userid+"&sign="+sign+"&timestamp="+timestamp;
                                            Log.d("spm", "userid=" + userid);
                                            Log.d("spm", "timestamp=" + timestamp);
                                            Intent intent = new Intent(getActivity(),PrizeActivity.class);
                                            intent.putExtra("link",newLink);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                            // The transformer class is loaded by name and instantiated
                            // reflectively; if any of these steps throws, the trace is printed and
                            // the banner keeps its default page transition.
                            try {
                                Class<?> cls = Class.forName("com.ToxicBakery.viewpager.transforms.AccordionTransformer");
                                AccordionTransformer transformer = (AccordionTransformer) cls.newInstance();
                                banner.getViewPager().setPageTransformer(true, transformer);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            } catch (java.lang.InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogUtils.info("onNext -> data is null");
                        }
                    }
                });
    }
}
