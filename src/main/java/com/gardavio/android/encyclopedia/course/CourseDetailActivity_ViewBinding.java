/*
 * Connects CourseDetailActivity to its layout: the constructor looks up each required view by id
 * and stores it in the matching activity field. It also attaches debouncing click listeners that
 * call collection, share and clearBuyStatus. unbind reverses this by nulling those fields and
 * detaching the three listeners before the parent binding clears its own. The target reference is
 * the guard: after one unbind it is null, so a second call throws.
 */
package com.gardavio.android.encyclopedia.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View collectionLayoutView;
  private View shareLayoutView;
  private View clearBuyStatusView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type fails here, and the error message names the field
    // it was meant for.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.playCount = Utils.findRequiredViewAsType(source, R.id.play_count, "field 'playCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.collectionStar = Utils.findRequiredViewAsType(source, R.id.collection_star, "field 'collectionStar'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.collection_layout, "method 'collection'");
    collectionLayoutView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so one tap
    // makes one collection request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'share'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_buy_status, "method 'clearBuyStatus'");
    clearBuyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearBuyStatus();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.detailPlayer = null;
    target.playCount = null;
    target.recyclerView = null;
    target.collectionStar = null;

    collectionLayoutView.setOnClickListener(null);
    collectionLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    clearBuyStatusView.setOnClickListener(null);
    clearBuyStatusView = null;

    super.unbind();
  }
}
