/*
 * Loads one news item and toggles its favourite state through the shared NetRepository, publishing
 * the results as LiveData. Both requests go through a ReplyObserver built with the DialogViewModel
 * passed in at construction. Only the reply path is handled here: it sets newsLiveData to the
 * reply's news, or sets setFavSuccess to the action that was sent.
 */
package com.dralelin.android.ui.artexam;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.News;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.NewsDetailReply;
import com.dralelin.android.reply.PostReply;

public class NewsDetailViewModel extends ViewModel {
    NetRepository netRepository;
    MutableLiveData<News> newsLiveData;
    DialogViewModel dialogViewModel;
    private MutableLiveData<Integer> setFavSuccess = new MutableLiveData<>();

    public MutableLiveData<News> getNewsLiveData() {
        return newsLiveData;
    }

    public MutableLiveData<Integer> getSetFavSuccess() {
        return setFavSuccess;
    }

    public NewsDetailViewModel(DialogViewModel dialogViewModel){
        this.dialogViewModel = dialogViewModel;
        netRepository = NetRepository.getInstance();
        newsLiveData = new MutableLiveData<>();
    }


    public void getNewsDetail(int userId,int newsId){
        netRepository.getNewsDetail(userId,newsId).subscribe(new ReplyObserver<NewsDetailReply>(dialogViewModel) {
            @Override
            public void onReply(NewsDetailReply newsDetailReply) {
                // Observers see the News inside the reply's data, so a reply without data or news
                // cannot reach them through this path.
                newsLiveData.setValue(newsDetailReply.getData().getNews());
            }
        });
    };

    public void setFavor(int userId,int newsId,int action){
        netRepository.setFavNews(userId,newsId,action).subscribe(new ReplyObserver<PostReply>(dialogViewModel) {
            @Override
            public void onReply(PostReply postReply) {
                // Echoes the action the caller requested rather than anything read from the reply,
                // so observers learn which change succeeded; a repeat of the same action still
                // sets the value again.
                setFavSuccess.setValue(action);
            }
        });
    }
}
