/*
 * Holds the course screen's data, which outlives the fragment's views: the category tree and the
 * paged course list. Loading categories sends one sub-category request per big category, and
 * isInitCategory turns true only when all of them have arrived. Course loads track the page
 * number, whether more pages exist, and a counter of fresh loads used to drop stale replies.
 * Results go into plain fields read through getters, and the two LiveData flags tell observers
 * when to read them.
 */
package com.dralelin.android.ui.course;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.model.BigCatalog;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.model.Course;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.reply.BigCategoryReply;
import com.dralelin.android.reply.CatalogReply;
import com.dralelin.android.reply.CourseReply;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseViewModel extends ViewModel {

    /**
     * 1-based page number sent with each course request.
     */
    private int currentPage = 1;
    // Counts fresh loads; a reply to a request sent before the last fresh load is dropped.
    private int freshLoadCount = 0;
    /**
     * Sub-category replies received since the last big-category reply.
     */
    private int subCategoryLoadNum = 0;
    /**
     * Read directly by the fragment. It turns false when a page comes back short or empty, and
     * every fresh load sets it back to true.
     */
    public Boolean shouldLoadMore = true;

    private MutableLiveData<Boolean> courseDataLoaded = new MutableLiveData<>();
    private MutableLiveData<Boolean> isInitCategory = new MutableLiveData<>();

    public NetRepository netRepository;

    private List<BigCatalog> bigCategoryList;
    /**
     * Keyed by big-category id. Each list starts with a synthetic entry of id 0.
     */
    private HashMap<Integer, List<Catalog>> subCategoryMap;

    private List<Course> courseList;

    /**
     * isInitCategory gets false before any reply, so its first observer sees a value. The category
     * request is already running by the time a fragment gets this view model.
     */
    public CourseViewModel() {
        isInitCategory.setValue(false);
        netRepository = NetRepository.getInstance();
        bigCategoryList = new ArrayList<>();
        subCategoryMap = new HashMap<>();
        courseList = new ArrayList<>();

        loadBigCategory();
    }

    public void loadBigCategory() {
        netRepository.getBigCategory().subscribe(new SingleObserver<BigCategoryReply>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BigCategoryReply bigCategoryReply) {
                // Sub requests go out for the server's entries only, and the default entry is
                // inserted afterwards. Example: 3 categories from the server mean 3 sub requests
                // and a list of 4.
                bigCategoryList = bigCategoryReply.getData().getCatalogs();
                subCategoryLoadNum = 0;
                for(BigCatalog bigCatalog : bigCategoryList) {
                    loadSubCategory(bigCatalog.getId());
                }
                bigCategoryList.add(0, new BigCatalog(0, "默认"));
            }

            @Override
            public void onError(Throwable e) {
                // Reported as not initialised; a pull on the list asks again.
                isInitCategory.setValue(false);
            }
        });
    }

    public void loadSubCategory(int categoryId) {
        netRepository.getSubCategory(categoryId).subscribe(new SingleObserver<CatalogReply>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(CatalogReply catalogReply) {
                // The synthetic entry has id 0, which the fragment sends as no sub-category
                // filter.
                Catalog allCatalog = new Catalog(0, "全部");

                List<Catalog> catalogList = catalogReply.getData().getCatalogs();
                catalogList.add(0, allCatalog);

                // A later reply for the same id replaces the earlier list.
                subCategoryMap.put(categoryId, catalogList);

                subCategoryLoadNum ++;
                // The count must equal the number of real categories. A failed sub load reports
                // isInitCategory false instead, and the tabs wait for a pull to load them again.
                if(subCategoryLoadNum == bigCategoryList.size() - 1) {
                    isInitCategory.setValue(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                isInitCategory.setValue(false);
            }
        });
    }

    /**
     * Example: a fresh load sets page 1 and raises the counter from 4 to 5. A reply to a load-more
     * sent while the counter was 4 is then ignored, whether it succeeds or fails.
     */
    public void loadCourseList(Integer cateParentId, Integer cateId, @Nullable String orderType,
                               int priceType, Boolean isLoadMore, int userId) {

        // currentPage advances before the request; a failed load-more steps it back.
        if(isLoadMore)
            currentPage++;
        else {
            currentPage = 1;
            shouldLoadMore = true;
            freshLoadCount++;
        }
        // Captured so that each reply can tell whether a newer fresh load has started since it was
        // sent.
        final int requestFreshLoadCount = freshLoadCount;

        netRepository.getAllCourse(cateParentId, cateId,
                orderType, priceType, currentPage, userId).subscribe(new SingleObserver<CourseReply>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CourseReply courseReply) {
                if(requestFreshLoadCount != freshLoadCount)
                    return;

                if(isLoadMore) {
                    // An empty load-more page adds nothing and stops further paging.
                    if (courseReply.getData().getCourses().size() != 0) {
                        courseList.addAll(courseReply.getData().getCourses());
                    } else {
                        shouldLoadMore = false;
                    }

                } else {
                    courseList.clear();
                    courseList.addAll(courseReply.getData().getCourses());
                    // A first page of fewer than 10 courses is taken as the last page.
                    if(courseList.size() < 10) {
                        shouldLoadMore = false;
                    }
                }

                // setValue notifies observers on every call, even when the value is already true.
                courseDataLoaded.setValue(true);

            }

            @Override
            public void onError(Throwable e) {
                Log.i("zxj", "failed------");
                if(requestFreshLoadCount != freshLoadCount)
                    return;
                // 加载失败: the next load-more asks for the same page, and the list reports false
                if(isLoadMore)
                    currentPage--;
                // A stale failure returns before this line, so it never rolls back the page of a
                // newer load.
                courseDataLoaded.setValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getCourseDataLoaded() {
        return courseDataLoaded;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public MutableLiveData<Boolean> getIsInitCategory() {
        return isInitCategory;
    }

    public List<BigCatalog> getBigCategoryList() {
        return bigCategoryList;
    }

    public List<Catalog> getSubCategoryListByCategory(int categoryId) {
        // The default entry has id 0 and has no list of its own, so it shows the list stored under
        // id 1.
        if(categoryId == 0)
            return subCategoryMap.get(1);
        return subCategoryMap.get(categoryId);
    }
}
