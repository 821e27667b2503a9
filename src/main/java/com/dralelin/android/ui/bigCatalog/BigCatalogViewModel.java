/*
 * Holds the course and tag data for one catalog page and loads it from NetRepository. The
 * constructor adds a fixed first tag and starts both requests. getCourse fetches the current page
 * with the current filter values, appends the results to courseList and posts only that page
 * through courseLiveData, so observers read courseList itself. refresh resets the page number and
 * the list, and loadMore moves to the next page.
 */
package com.dralelin.android.ui.bigCatalog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Course;
import com.dralelin.android.model.FilterParam;
import com.dralelin.android.model.Tag;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CatalogReply;
import com.dralelin.android.reply.CourseReply;

import java.util.ArrayList;
import java.util.List;

public class BigCatalogViewModel extends ViewModel {
    private DialogViewModel dialogViewModel;
    /**
     * One-based page number. refresh sets it back to 1, and loadMore increments it before
     * fetching.
     */
    private int page = 1;
    /**
     * Gathers the courses of every loaded page. The fragment's adapter holds this same instance.
     */
    private List<Course> courseList = new ArrayList<>();
    private List<Tag> tagList = new ArrayList<>();

    private MutableLiveData<FilterParam> filterLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Course>> courseLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Tag>> tagLiveData = new MutableLiveData<>();


    private FilterParam filterParam = new FilterParam();
    private int bigCatalogId;
    private int catalogId;
    /**
     * Cleared after an empty page and restored by refresh.
     */
    public boolean shouldLoadMore = true;
    /**
     * Counts refreshes, so a reply to a request sent before the last refresh is dropped.
     */
    private int refreshCount = 0;

    public NetRepository netRepository = NetRepository.getInstance();

    public BigCatalogViewModel(DialogViewModel dialogViewModel, int bigCatalogId, int catalogId) {
        this.dialogViewModel = dialogViewModel;
        this.bigCatalogId = bigCatalogId;
        this.catalogId = catalogId;
        // A fixed leading entry, so the fetched tags always follow it.
        tagList.add(new Tag("全部"));
        getTags();
        getCourse();
    }


    public List<Tag> getTagList() {
        return tagList;
    }

    public FilterParam getFilterParam() {
        return filterParam;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public MutableLiveData<List<Course>> getCourseLiveData() {
        return courseLiveData;
    }

    public MutableLiveData<FilterParam> getFilterLiveData() {
        return filterLiveData;
    }

    public MutableLiveData<List<Tag>> getTagLiveData() {
        return tagLiveData;
    }

    /**
     * Sends the current sort, price, tag and page, for example "hot", 0, the tag and 2. An empty
     * page clears shouldLoadMore but is still posted, so the observer can end the spinner.
     */
    public void getCourse() {
        final int requestRefreshCount = refreshCount;
        netRepository.getCourse(bigCatalogId, catalogId, filterParam.getSort(),
                filterParam.getPrice(), filterParam.getTag(), page)
                .subscribe(new ReplyObserver<CourseReply>(dialogViewModel) {
                               @Override
                               public void onReply(CourseReply courseReply) {
                                   if (requestRefreshCount != refreshCount) {
                                       return;
                                   }
                                   if (courseReply.getData().getCourses().size() == 0) {
                                       shouldLoadMore = false;
                                   }
                                   courseList.addAll(courseReply.getData().getCourses());
                                   courseLiveData.setValue(courseReply.getData().getCourses());
                               }
                           }
                );
    }

    public void getTags() {
        netRepository.getTags(bigCatalogId,catalogId)
                .subscribe(new ReplyObserver<CatalogReply>(dialogViewModel){
                    @Override
                    public void onReply(CatalogReply catalogReply) {
                        // Only the first catalog's tags are used. An empty catalog list leaves
                        // just the leading entry and posts nothing.
                        if (!catalogReply.getData().getCatalogs().isEmpty()) {
                            tagList.addAll(catalogReply.getData().getCatalogs().get(0).getTags());
                            tagLiveData.setValue(catalogReply.getData().getCatalogs().get(0).getTags());
                        }
                    }
                });
    }


    public void loadMore() {
        page = page + 1;
        getCourse();
    }

    /**
     * The list is cleared before the fetch so the new results replace the old ones, and
     * shouldLoadMore is reset so paging works again under the new filter. Replies to earlier
     * requests still on their way are dropped.
     */
    public void refresh() {
        this.refreshCount++;
        this.page = 1;
        this.shouldLoadMore = true;
        this.courseList.clear();
        getCourse();
    }

}
