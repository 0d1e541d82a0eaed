/*
 * ButterKnife binding for DataInfoFragment, created by ButterKnife.bind in onCreateView. The
 * constructor finds each view by id in the inflated layout and assigns it to the fragment's
 * package-private fields. unbind sets those fields back to null.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.question.audio.AudioView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class DataInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  private DataInfoFragment target;

  public DataInfoFragment_ViewBinding(DataInfoFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout, and the AsType variants
    // also throw if the view has the wrong class. The message names the field.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.drag = Utils.findRequiredView(source, R.id.drag, "field 'drag'");
    target.typeLayout = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout'");
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeTV'", TextView.class);
    target.indexTV = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
    target.dataInfoScroll = Utils.findRequiredView(source, R.id.data_info_scroll, "field 'dataInfoScroll'");
    target.contentPlayer = Utils.findRequiredViewAsType(source, R.id.content_player, "field 'contentPlayer'", StandardGSYVideoPlayer.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioView.class);
  }

  @Override
  public void unbind() {
    DataInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.viewPager = null;
    target.drag = null;
    target.typeLayout = null;
    target.typeTV = null;
    target.indexTV = null;
    target.contentTV = null;
    target.dataInfoScroll = null;
    target.contentPlayer = null;
    target.audioPlayer = null;
  }
}
