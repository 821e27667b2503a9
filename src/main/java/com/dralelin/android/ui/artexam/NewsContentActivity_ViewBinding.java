/*
 * Binds three views from NewsContentActivity's layout onto its fields: the web view, the toggle
 * button and the title. They come either from the window's decor view or from a given root view,
 * and unbind clears them again.
 */
package com.dralelin.android.ui.artexam;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class NewsContentActivity_ViewBinding implements Unbinder {
  private NewsContentActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public NewsContentActivity_ViewBinding(NewsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsContentActivity_ViewBinding(NewsContentActivity target, View source) {
    this.target = target;

    target.artNewsContentView = Utils.findRequiredViewAsType(source, R.id.art_news_content_view, "field 'artNewsContentView'", WebView.class);
    target.customFirstTb = Utils.findRequiredViewAsType(source, R.id.custom_first_tb, "field 'customFirstTb'", ToggleButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsContentActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artNewsContentView = null;
    target.customFirstTb = null;
    target.title = null;
  }
}
