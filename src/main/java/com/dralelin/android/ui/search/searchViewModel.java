/*
 * Holds the state of the search screen: the latest search result, a hot keyword list fetched from
 * the network, and a search history kept in SharedPreferences. Network calls go through
 * NetRepository. On success they store their result and set a LiveData value or flag that the
 * fragments observe. History is loaded at construction and kept most recent first, with no
 * duplicates and at most 20 entries. After each change it is written back as one comma-joined
 * string.
 */
package com.dralelin.android.ui.search;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dralelin.android.model.HotKeyWord;
import com.dralelin.android.model.SearchResultData;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.reply.HotKeyWordReply;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class searchViewModel extends AndroidViewModel {
    /**
     * All network calls here go through this shared singleton repository.
     */
    public  NetRepository netRepository = NetRepository.getInstance();

    /**
     * Only searchAll and searchByType set this, on success, so it stays null until the first
     * search succeeds.
     */
    private MutableLiveData<SearchResultData> searchResultLiveData;
    // 当hotkey加载后 生成热词view
    private MutableLiveData<Boolean> hotKeyLoaded;
    // 当history更新时 更新 history view
    private MutableLiveData<Boolean> historyKeyChanged;
    // 保存hotkey
    private List<HotKeyWord> hotList;
    /**
     * Most recent keyword first; addHistory keeps that order.
     */
    private List<String> historyList;
    private SharedPreferences searchKeySp;

    public searchViewModel(@NonNull Application application) {
        super(application);
        searchResultLiveData= new MutableLiveData<>();
        hotKeyLoaded= new MutableLiveData<>();

        historyKeyChanged =new MutableLiveData<>();
        // The hot-key request starts as soon as the view model is created, and hotKeyLoaded
        // reports how it ended.
        fetchHotKey();
        initHistoryList();
    }

    private void initHistoryList(){
        // The history is stored under the key "history" as one comma-joined string; for example,
        // "a,b" loads as [a, b].
        searchKeySp = getApplication().getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
        String searchKey = searchKeySp.getString("history", "");
        // An empty stored string gives an empty list rather than a list holding one empty keyword,
        // which is what splitting "" would give.
        if (searchKey.length() > 0) {
            historyList = new ArrayList<String>(Arrays.asList(searchKey.split(",")));
        } else {
            historyList = new ArrayList<String>();
        }
        // Sets the flag so history views render the loaded list once they observe it.
        historyKeyChangedNotify();
    }

    /**
     * Joins entries with commas and adds none after the last, so [a, b, c] becomes "a,b,c". A
     * keyword that contains a comma comes back as two entries on the next load.
     */
    public void saveHistoryList(){
        StringBuffer hisKey=new StringBuffer();
        for(int i=0;i<historyList.size();i++){
            hisKey.append(historyList.get(i));
            if(i+1!=historyList.size()){
                hisKey.append(",");
            }
        }
        SharedPreferences.Editor edit = searchKeySp.edit();
        edit.putString("history",hisKey.toString());
        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    public void addHistory(String keyWord){
       // Removing first keeps each keyword only once, and re-adding moves it to the front; for
       // example, [b, a] plus a gives [a, b].
       historyList.remove(keyWord);
       historyList.add(0,keyWord);
       // When the insert makes 21 entries, keeping the first 20 drops the oldest one.
       if(historyList.size()>20){
           historyList=historyList.subList(0,20);
       }
       // Saving before notifying means storage already holds the new list when observers redraw.
       saveHistoryList();

       historyKeyChangedNotify();
    }
    public void clearHistory(){
        historyList.clear();
        saveHistoryList();
        historyKeyChangedNotify();
    }

    /**
     * Stays null until the hot-key request succeeds, so check getHotKeyLoaded first.
     */
    public List<HotKeyWord> getHotList(){
        return hotList;
    }

    public List<String> getHistoryList(){
        return historyList;
    }

    public MutableLiveData<SearchResultData> getSearchResultLiveData(){
        return searchResultLiveData;
    }

    public void fetchHotKey(){
        // The callbacks call setValue, which must run on the main thread, so this relies on the
        // Single delivering its result there.
        netRepository.getHotKeyWords().subscribe(new SingleObserver<HotKeyWordReply>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HotKeyWordReply reply) {
                // The list is stored before the flag is set, so an observer reacting to true can
                // read getHotList.
                hotList = reply.getData().getHotKeys();
                // 通知页面渲染热词
                hotKeyLoaded.setValue(true);
            }

            @Override
            public void onError(Throwable e) {
                // false tells observers the load failed; hotList keeps its previous value, which
                // is null on the first load.
                hotKeyLoaded.setValue(false);
            }
        });
    }
    /**
     * On failure, searchResultLiveData keeps its previous result and observers are not notified.
     */
    public void searchByType(String keyWord, String type){
        netRepository.getSearchResultByType(keyWord,type).subscribe(new SingleObserver<SearchResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SearchResultData searchResultData) {
                // Replaces the shared result that every search tab reads.
                searchResultLiveData.setValue(searchResultData);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
    public void searchAll(String keyword){
        netRepository.getSearchResultAll(keyword).subscribe(new SingleObserver<SearchResultData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SearchResultData searchResultData) {
                // searchAll delivers the same way as searchByType, into the same shared LiveData.
                searchResultLiveData.setValue(searchResultData);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public MutableLiveData<Boolean> getHotKeyLoaded(){
        return  hotKeyLoaded;
    }

    public MutableLiveData<Boolean> getHistoryKeyChanged() {
        return historyKeyChanged;
    }

    /**
     * The value is always true, but LiveData still notifies observers on each setValue, so every
     * change triggers a redraw.
     */
    public void historyKeyChangedNotify(){
        historyKeyChanged.setValue(true);
    }
}
