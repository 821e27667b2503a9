/*
 * Lists the catalogs under one big catalog, whose name comes from the intent. That name is both
 * the app bar title and, together with the dialog view model, the argument given to
 * MyViewModelFactory. TagSelectViewModel starts loading in its constructor. Each reply it posts is
 * appended to the local catalogList the adapter was given, and then the adapter is notified.
 */
package com.dralelin.android.ui.tagSelect;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.adapter.SelectItemListAdapter;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Catalog;

import java.util.ArrayList;
import java.util.List;

public class SelectItemActivity extends AppBarActivity {
    @BindView(R.id.parent_recycle_view)
    RecyclerView parentRecycleView;
    private List<Catalog> catalogList = new ArrayList<>();
    private Context context;
    private TagSelectViewModel tagSelectViewModel;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        ButterKnife.bind(this);
        context = this;
        title = getIntent().getStringExtra("big_catalog_name");
        initAppBar();
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // TagSelectViewModel begins its first fetch while it is being created here, before the
        // observer below is attached. LiveData still delivers the latest reply once the observer
        // is active.
        tagSelectViewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel, title))
                .get(TagSelectViewModel.class);

        SelectItemListAdapter selectItemListAdapter = new SelectItemListAdapter(context, title, catalogList);
        parentRecycleView.setAdapter(selectItemListAdapter);
        parentRecycleView.setLayoutManager(new LinearLayoutManager(context));

        tagSelectViewModel.getCatalogs().observe(this, catalogReply -> {
            // Catalogs from each reply are appended to those already shown rather than replacing
            // them.
            catalogList.addAll(catalogReply.getData().getCatalogs());
            selectItemListAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected String setAppBarTitle() {
        return title;
    }

}
