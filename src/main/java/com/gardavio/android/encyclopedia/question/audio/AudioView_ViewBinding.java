/*
 * Connects an AudioView to the views in its own inflated layout. It finds the play image, the two
 * time labels and the seek bar by id, assigns them to the view's fields, and routes play-image
 * clicks to onPlay. unbind reverses all of this and may run only once.
 */
package com.gardavio.android.encyclopedia.question.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.R;

public class AudioView_ViewBinding implements Unbinder {
  private AudioView target;

  private View playImageView;

  public AudioView_ViewBinding(AudioView target) {
    // Uses the view itself as the search root, matching ButterKnife.bind(this, this) in the
    // AudioView constructor.
    this(target, target);
  }

  public AudioView_ViewBinding(final AudioView target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so the error raised when the id is
    // missing says which binding failed.
    view = Utils.findRequiredView(source, R.id.play_image_view, "field 'playIV' and method 'onPlay'");
    target.playIV = Utils.castView(view, R.id.play_image_view, "field 'playIV'", ImageView.class);
    // Kept only so that unbind can detach the click listener.
    playImageView = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap does not toggle
    // play and then pause at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlay();
      }
    });
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.totalTimeTV = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTimeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioView target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playIV = null;
    target.timeTV = null;
    target.seekbar = null;
    target.totalTimeTV = null;

    playImageView.setOnClickListener(null);
    playImageView = null;
  }
}
