/*
 * Shows the screen before a search: hot keyword labels and a history area with a clear button, all
 * fed by the activity-scoped searchViewModel. Hot labels are set each time getHotKeyLoaded emits
 * true. History labels are redrawn from historyList each time getHistoryKeyChanged emits true.
 * Tapping any label calls SearchActivity.setSearchKeyAndSubmit, which runs the activity's submit
 * path. The clear button opens a confirmation dialog that calls clearHistory. History is saved
 * through saveHistoryList every time the fragment pauses.
 */
package com.dralelin.android.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;
import com.dralelin.android.model.HotKeyWord;

import java.util.List;

public class SearchLabelFragment extends Fragment {


    private searchViewModel viewModel;
    private Context context;
    /**
     * Fetched once in onCreateView. Later redraws see new entries only if the view model changes
     * this same list object.
     */
    private List<String>  historyList;

    @BindView(R.id.labels_hot)
    LabelsView hotLabels;

    @BindView(R.id.labels_history)
    LabelsView historyLabels;

    @BindView(R.id.history_label_view)
    ConstraintLayout history_view;

    @BindDrawable(R.mipmap.live_hot)
    Drawable hotIcon;

    @BindView(R.id.button)
    Button clearHistoryBtn;

    /**
     * Built on the first tap and reused after that, so its listeners are attached only once.
     */
    Dialog clearHistoryDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_label,container,false);

         // The Unbinder is not kept. Binding also loads the hotIcon drawable.
         ButterKnife.bind(this,view);
        context = getActivity();

         viewModel = new ViewModelProvider(getActivity()).get(searchViewModel.class);
         historyList = viewModel.getHistoryList();
         // An empty history hides the whole section. A later history change with entries makes it
         // visible again.
         if(historyList.size() ==0) {
             history_view.setVisibility(View.GONE);
         }
         viewModel.getHotKeyLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
             @Override
             public void onChanged(Boolean loaded) {
                 // Only true triggers a redraw; false leaves the labels as they are.
                 if(loaded) {
                     // Each HotKeyWord is shown by its name. Entries marked hot also get hotIcon
                     // on the left, with 15 pixels of padding.
                     hotLabels.setLabels(viewModel.getHotList(), new LabelsView.LabelTextProvider<HotKeyWord>() {
                         @Override
                         public CharSequence getLabelText(TextView label, int position, HotKeyWord data) {
                            if(data.isbHot()) {
                                label.setCompoundDrawablePadding(15);
                                label.setCompoundDrawablesWithIntrinsicBounds(hotIcon,null,null,null);
                            }
                            return data.getName();


                         }
                     });

                 }
             }
         });
         viewModel.getHistoryKeyChanged().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
             @Override
             public void onChanged(Boolean changed) {
                 if(changed) {
                     // An empty list clears the labels but leaves the section in whatever
                     // visibility it already has.
                     if(historyList.size() >0) {
                         Log.i("dev","list="+historyList.toString());
                         if(history_view.getVisibility() ==View.GONE)
                         history_view.setVisibility(View.VISIBLE);
                         historyLabels.setLabels(historyList);
                     }
                     else historyLabels.setLabels(null);
                 }
             }
         });
         hotLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
             @Override
             public void onLabelClick(TextView label, Object data, int position) {

                 // The listener receives Object, so the check guards the cast to HotKeyWord.
                 if(data instanceof HotKeyWord) {
                     ((SearchActivity)context).setSearchKeyAndSubmit(((HotKeyWord)data).getName());
                 }
             }
         });

         historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
             @Override
             public void onLabelClick(TextView label, Object data, int position) {
                 ((SearchActivity)context).setSearchKeyAndSubmit((String)data);
             }
         });

         clearHistoryBtn.setOnClickListener(v -> {
             showClearHistoryDialog();
         });
         return view;
    }

    private void showClearHistoryDialog() {
        if(clearHistoryDialog ==null) {
            clearHistoryDialog = new Dialog(context);
            // Must come before setContentView; Android rejects window feature requests made after
            // content has been added.
            clearHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            clearHistoryDialog.setContentView(R.layout.clear_search_history_dialog);
            clearHistoryDialog.getWindow().setBackgroundDrawableResource(R.drawable.corners_bg);
            TextView clearCancel = clearHistoryDialog.findViewById(R.id.clean_cancel);
            TextView clearSure = clearHistoryDialog.findViewById(R.id.clean_sure);
            clearCancel.setOnClickListener(v -> {
                clearHistoryDialog.dismiss();
            });
            clearSure.setOnClickListener(v -> {
                // The dialog is dismissed before the history is cleared and the toast is shown.
                clearHistoryDialog.dismiss();
                viewModel.clearHistory();
                Toast.makeText(context,"清除成功",Toast.LENGTH_SHORT).show();
            });
        }

        clearHistoryDialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including when the fragment is replaced or the activity finishes,
        // so history added since the last pause is saved.
        viewModel.saveHistoryList();
    }


}
