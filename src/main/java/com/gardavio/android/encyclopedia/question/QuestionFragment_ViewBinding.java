/*
 * Connects a QuestionFragment to its inflated view. Each annotated field is looked up by id, cast
 * and assigned, and a missing or wrongly typed view fails with the quoted field name. The submit
 * and video_play views also receive debouncing click listeners that call submit() and videoPlay().
 * unbind() reverses all of this.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.question.audio.AudioView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  private View submitView;
  private View videoPlayView;

  /**
   * Runs from ButterKnife.bind in onCreateView, so every field is set before the fragment reads
   * any view.
   */
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    target.constraintLayout = Utils.findRequiredView(source, R.id.constraint_layout, "field 'constraintLayout'");
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeTV'", TextView.class);
    target.indexTV = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'contentTV'", TextView.class);
    target.itemListLL = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemListLL'", LinearLayout.class);
    View view;
    // One lookup serves both the submitBtn field and the submit() click handler, and the view is
    // kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submit, "field 'submitBtn'", Button.class);
    submitView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession instead of
    // calling submit() once for each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    target.analysis = Utils.findRequiredView(source, R.id.analysis, "field 'analysis'");
    target.analysisContentTV = Utils.findRequiredViewAsType(source, R.id.analysis_content, "field 'analysisContentTV'", TextView.class);
    target.videoParent = Utils.findRequiredView(source, R.id.video_parent, "field 'videoParent'");
    target.analysisVideo = Utils.findRequiredViewAsType(source, R.id.analysis_video, "field 'analysisVideo'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlayIM' and method 'videoPlay'");
    target.videoPlayIM = view;
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.videoPlay();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.contentPlayer = Utils.findRequiredViewAsType(source, R.id.content_player, "field 'contentPlayer'", StandardGSYVideoPlayer.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", AudioView.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.typeTV = null;
    target.indexTV = null;
    target.contentTV = null;
    target.itemListLL = null;
    target.submitBtn = null;
    target.analysis = null;
    target.analysisContentTV = null;
    target.videoParent = null;
    target.analysisVideo = null;
    target.videoPlayIM = null;
    target.scrollView = null;
    target.contentPlayer = null;
    target.audioPlayer = null;

    // Removing the listeners drops their references to the fragment along with the fields.
    submitView.setOnClickListener(null);
    submitView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
  }
}
