/*
 * Lets the user pick a news category and stores the choice as an id in the NewsViewModel scoped to
 * the hosting activity. The single recommended label maps to id 0, and each category label maps to
 * its position plus 1. Picking a label, or closing, stores an id and then asks NewsActivity to
 * remove this fragment.
 */
package com.dralelin.android.ui.artexam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;
import com.dralelin.android.model.ArtNewsCategory;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectFragment extends Fragment {
    @BindView(R.id.news_category_close)
    ImageView newsCategoryClose;
    @BindView(R.id.labels_recommond)
    LabelsView labelsRecommond;
    @BindView(R.id.labels_category)
    LabelsView labelsCategory;

    NewsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_art_news_category_selector, container, false);
        ButterKnife.bind(this, view);

        List<String> recommoned_label = new ArrayList<>();
        recommoned_label.add("推荐");
        labelsRecommond.setLabels(recommoned_label);

        // Activity scope lets the chosen id outlive this fragment's removal and be read by
        // anything else that takes the same model from the activity.
        viewModel = new ViewModelProvider(getActivity()).get(NewsViewModel.class);

        viewModel.getCategoryListLiveData().observe(getActivity(), new Observer<List<ArtNewsCategory>>() {
            @Override
            public void onChanged(List<ArtNewsCategory> catalogs) {
                if (catalogs != null) {
                    labelsCategory.setLabels(catalogs,
                            new LabelsView.LabelTextProvider<ArtNewsCategory>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, ArtNewsCategory catalog) {
                                    return catalog.getName();
                                }
                            });
                }
            }
        });

        // Only one recommended label exists, so its position is ignored and the id is always 0.
        labelsRecommond.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                //position选择推荐的话，catalog_id=0
                //catalog_id是position+1
                exitSelectFragment(0);
            }
        });

        labelsCategory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Position 2 gives id 3, because id 0 stays reserved for the recommended label.
                exitSelectFragment(position + 1);
            }
        });

        // The Integer value is unboxed, so the LiveData must already hold an id or this throws
        // NullPointerException.
        int showNewsCategoryId = viewModel.getShowCategoryId().getValue();
        // Reverses the mapping to restore the highlight: 0 selects the recommended label, and id 3
        // selects category position 2.
        if (showNewsCategoryId == 0) {
            labelsRecommond.setSelects(0);
        } else {
            labelsCategory.setSelects(showNewsCategoryId - 1);
        }

        // The value -1 makes the close button keep whatever label is currently selected instead of
        // a new pick.
        newsCategoryClose.setOnClickListener(v -> exitSelectFragment(-1));
        // A clickable root consumes touches, so taps do not reach the views added beneath it.
        view.setClickable(true);
        return view;
    }

    /**
     * 退出选择界面并改变新闻显示类别的方法
     * @param categoryId 推荐->0; 其他类别为标签位置+1; 小于0时按当前选中的标签决定
     */
    private void exitSelectFragment(int categoryId) {
        // Zero is a real choice, the recommended label; only negative values read the current
        // selection back.
        if (categoryId >= 0) {
            viewModel.setCategoryId(categoryId);
        } else {
            viewModel.setCategoryId(getSelectedCategory());
        }
        ((NewsActivity) getActivity()).closeCategorySelector();
    }

    /**
     * Gives 0 when the recommended label is selected or nothing is selected at all. Otherwise it
     * gives the first selected category position plus 1, so position 4 gives 5. Categories are
     * checked only when the recommended label is not selected.
     */
    private int getSelectedCategory() {
        int showCategoryId = 0;
        List<Integer> show = labelsRecommond.getSelectLabels();
        if (show.size() == 0) {
            show = labelsCategory.getSelectLabels();
            if (show.size() > 0) {
                showCategoryId = show.get(0) + 1;
            }
        }
        return showCategoryId;
    }
}
