package com.dralelin.android.ui.artexam;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.model.ArtNewsCategory;
import com.dralelin.android.model.News;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.reply.ArtEaxmCategoryReply;
import com.dralelin.android.reply.ArtExamNewsReply;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewsViewModel extends ViewModel {
    public NetRepository netRepository;
    private List<ArtNewsCategory> categoryList;

    /**
     * Category sent with every page request; 0 is the recommended tab.
     */
    private int fetchedCategoryId = 0;
    /**
     * Pages are 1-based; a refresh resets to 1.
     */
    private int page =1;

    private List<News> newsList = new ArrayList<>();
    /**
     * The page request last sent; a refresh disposes it, so its reply no longer reaches the list.
     */
    private Disposable newsRequest;
    /**
     * Set when the category request fails, so the next refresh of the list asks again.
     */
    private boolean categoryFailed = false;

    public MutableLiveData<List<ArtNewsCategory>> getCategoryListLiveData() {
        return categoryListLiveData;
    }

    private MutableLiveData<List<ArtNewsCategory>> categoryListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<News>> newsListLiveData = new MutableLiveData<>();

    // 显示分类栏选中的栏目
    private MutableLiveData<Integer> showCategoryId = new MutableLiveData<>();

    Boolean shouldLoadMore = true;

    public NewsViewModel() {
        // Starts on tab position 0 so the recommended tab is shown first.
        showCategoryId.setValue(0);
        netRepository = NetRepository.getInstance();
        initCategory();
    }

    public void initCategory(){
        netRepository.getArtNewsCategory().subscribe(new SingleObserver<ArtEaxmCategoryReply>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull ArtEaxmCategoryReply artEaxmCategoryReply) {
                categoryListLiveData.setValue(artEaxmCategoryReply.getData().getCatalogs());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                categoryFailed = true;
            }
        });
    }

    /*
    * 更新指定 categoryId 的文章列表
    * 是否需要先清空当前的小编列表？-是
    * */
    public void fetchNewsList(Boolean loadMore){
        if (loadMore){
            // Load-more advances the page before the request; a failed request moves it back.
            page +=1;
        }else {
            // The shared list is cleared before the reply arrives, so the request still on its way
            // is disposed: its reply would append another category's results to the new list.
            if (newsRequest != null) newsRequest.dispose();
            newsList.clear();
            page = 1;
            if (categoryFailed) {
                categoryFailed = false;
                initCategory();
            }
        }
        netRepository.getArtNewsList(fetchedCategoryId,page).subscribe(new SingleObserver<ArtExamNewsReply>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                newsRequest = d;
            }

            @Override
            public void onSuccess(@NonNull ArtExamNewsReply artExamNewsReply) {
                // A page with fewer than 10 items is taken as the last one, e.g. 7 results stops
                // load-more while exactly 10 keeps it enabled.
                if (artExamNewsReply.getData().getNewss().size() <10){
                    shouldLoadMore = false;
                }else {
                    shouldLoadMore = true;
                }
                newsList.addAll(artExamNewsReply.getData().getNewss());
                // The same list instance is posted each time, so observers receive the accumulated
                // items from all pages.
                newsListLiveData.setValue(newsList);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (loadMore) page -= 1;
            }
        });
    }

    // 只更新 ui 的展示--即 tablayout 的显示
    public void setCategoryId(int categoryId){
        showCategoryId.setValue(categoryId);
    }


    // 调用 actual 方法更新 id 和更新文章列表
    public void setIdAndFetch(int categoryId){
        fetchedCategoryId = categoryId;
        fetchNewsList(false);
    }

    public MutableLiveData<List<News>> getNewsListLiveData() {
        return newsListLiveData;
    }



    /**
     * Never assigned in this class, so this returns null unless set elsewhere.
     */
    public List<ArtNewsCategory> getCategoryList() {
        return categoryList;
    }



    public MutableLiveData<Integer> getShowCategoryId() {
        return showCategoryId;
    }
}
