/*
 * Holds the course data behind BigCatalogActivity: one CategoryCourse per sub-category, each
 * keeping its own sort, fee, tag choice, page and course list, plus the index of the tab on
 * screen. The constructor requests the sub-categories, prepends a made-up all category and then
 * sets fetchCategoryCompleted. Each course request reads the current category's fields to build
 * the query, and the reply is appended to that category's list before fetchCourseCompleted is set.
 * Both flags are only set to true after their initial false, so observers act on each setValue
 * rather than on a change.
 */
package com.dralelin.android.ui.bigCatalog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.model.CategoryCourse;
import com.dralelin.android.model.Tag;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CatalogReply;
import com.dralelin.android.reply.CourseReply;

import java.util.ArrayList;
import java.util.List;

public class BigCatalogActivityViewModel extends ViewModel {
    public NetRepository netRepository;

    // 课程列表抓取完成
    private MutableLiveData<Boolean> fetchCourseCompleted = new MutableLiveData<>(false);
    // 目录标签抓取完成
    private MutableLiveData<Boolean> fetchCategoryCompleted = new MutableLiveData<>(false);

    /**
     * getCategoryCourseList returns this same object, so the activity reads it directly; it stays
     * empty until the catalog reply arrives.
     */
    List<CategoryCourse> categoryCourseList = new ArrayList<>();

    private int bigCatalogId;
    /**
     * Position in categoryCourseList of the tab on screen, moved by setIndex.
     */
    int index = 0;
    private DialogViewModel dialogViewModel;

    public BigCatalogActivityViewModel(DialogViewModel dialogViewModel, int bigCatalogId) {
        netRepository = NetRepository.getInstance();
        this.dialogViewModel = dialogViewModel;
        this.bigCatalogId = bigCatalogId;

        initCategoryList();
    }

    public void initCategoryList() {
        netRepository.getTags(bigCatalogId, 0).subscribe(new ReplyObserver<CatalogReply>(dialogViewModel) {
            @Override
            public void onReply(CatalogReply catalogReply) {
                // 增加一个“全部”分类，放在列表最前面
                CategoryCourse firstCategory = new CategoryCourse();
                Catalog firstCatalog = new Catalog(0, "全部");
                Tag firstTag = new Tag("全部");
                List<Tag> tagList = new ArrayList<>() ;
                tagList.add(firstTag);
                firstCatalog.setTags(tagList);
                firstCategory.setCatalog(firstCatalog);

                // Each callback reloads page 1 of the category at index when it runs, which need
                // not be the category that owns the callback.
                firstCategory.setCallback(new CategoryCourse.DataUpdateCallback() {
                    @Override
                    public void updateDataList() {
                        fetchCourseList(false);
                    }
                });

                categoryCourseList.add(firstCategory);

                for(Catalog catalog: catalogReply.getData().getCatalogs()) {
                    Tag tag = new Tag("全部") ;
                    // Puts the same all-tags entry at position 0 of every catalog's tags, so a
                    // selected tag id of 0 picks it in fetchCourseList, as in the leading
                    // category.
                    catalog.getTags().add(0, tag);

                    CategoryCourse categoryCourse = new CategoryCourse();
                    categoryCourse.setCatalog(catalog);

                    categoryCourse.setCallback(new CategoryCourse.DataUpdateCallback() {
                        @Override
                        public void updateDataList() {
                            fetchCourseList(false);
                        }
                    });

                    categoryCourseList.add(categoryCourse);
                }

                fetchCategoryCompleted.setValue(true);
            }
        });
    }


    public void fetchCourseList(boolean appendToList){
        CategoryCourse category = categoryCourseList.get(index);
        Catalog catalog = category.getCatalog();

        // 0: 时间升序, 1: 最多播放, 其他: 时间降序
        String orderType = "new";
        // For example sortType 1 sends hot, and any value other than 0 and 1 keeps new.
        switch(category.getSortType()) {
            case 0:
                orderType = "old";
                break;

            case -1:
                orderType = "new";
                break;

            case 1:
                orderType = "hot";
                break;
        }

        // Appending requests page + 1 from the stored page. A fresh load clears the list and
        // requests page 1. The requested page is stored for the next load-more.
        int pageIndex = category.getPage();
        if(appendToList) {
            pageIndex += 1;
        }else {
            category.getCourseList().clear();
            pageIndex = 1;
        }
        category.setPage(pageIndex);

        int feeType = category.getFeeType();

        List<Tag> tags = catalog.getTags();

        int curr_tag_id = category.getSelectedTagId();
        // The selected tag id is a position in the tags list, and the tag's name is what is sent.
        String tagName = tags.get(curr_tag_id).getTag_name();

        netRepository.getCourse(bigCatalogId, catalog.getCoca_id(), orderType, feeType, tagName, pageIndex).subscribe(new ReplyObserver<CourseReply>(dialogViewModel) {
            @Override
            public void onReply(CourseReply courseReply) {
                // A reply of fewer than 10 courses is treated as the last page. For example, 10
                // courses allows another load-more and 9 stops it.
                if(courseReply.getData().getCourses().size() < 10) {
                    // 已经是最后一页，没有更多数据
                    category.setShouldLoadMore(false);
                }else {
                    category.setShouldLoadMore(true);
                }

                category.getCourseList().addAll(courseReply.getData().getCourses());
                // setValue notifies observers even when the value is already true, so every reply
                // refreshes the activity's list.
                fetchCourseCompleted.setValue(true);
            }
        });
    }

    public MutableLiveData<Boolean> getFetchCourseCompleted() {
        return fetchCourseCompleted;
    }

    public MutableLiveData<Boolean> getFetchCategoryCompleted() {
        return fetchCategoryCompleted;
    }

    /**
     * 获取所有分类的Tag标签和课程列表
     */
    public List<CategoryCourse> getCategoryCourseList() {
        return categoryCourseList;
    }

    /**
     * 记录当前标签的索引值，并重新抓取第一页数据
     * @param index 标签索引
     */
    public void setIndex(int index){
        this.index = index;
        categoryCourseList.get(index).setPage(1);
        fetchCourseList(false);
    }

    public CategoryCourse getCurrentCategoryCourse(){
        // Null while the list is still empty, which lets the activity ignore input before the
        // catalogs arrive.
        if(categoryCourseList != null && index < categoryCourseList.size()){
            return categoryCourseList.get(index);
        }
        return null;
    }

}
