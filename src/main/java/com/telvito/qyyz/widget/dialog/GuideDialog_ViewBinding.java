/*
 * Binds a GuideDialog's video player, play icon, seek bar and the two time labels. Clicks on the
 * video itself, the play layout and the close image all go to one onViewClicked, which must tell
 * them apart by the view passed in. unbind nulls the five fields, removes the three listeners and
 * throws if called twice.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  private View videoPlayerView;

  private View layoutPlayView;

  private View ivCloseView;

  public GuideDialog_ViewBinding(final GuideDialog target, View source) {
    this.target = target;

    View view;
    // The video view is both a field and a click source, so it is found once and cast below.
    view = Utils.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer' and method 'onViewClicked'");
    // The cast throws if the view at videoPlayer is not a VideoView.
    target.videoPlayer = Utils.castView(view, R.id.videoPlayer, "field 'videoPlayer'", VideoView.class);
    videoPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are fields only and get no click listener.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tvSeek, "field 'tvSeek'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // layoutPlay and ivClose are looked up only for clicks.
    view = Utils.findRequiredView(source, R.id.layoutPlay, "method 'onViewClicked'");
    layoutPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideDialog target = this.target;
    // A null target means unbind already ran; it may not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the dialog sees null in these fields, including the player.
    target.videoPlayer = null;
    target.ivPlay = null;
    target.seekBar = null;
    target.tvSeek = null;
    target.tvDuration = null;

    // All three listeners are removed so none keeps the dialog reachable.
    videoPlayerView.setOnClickListener(null);
    videoPlayerView = null;
    layoutPlayView.setOnClickListener(null);
    layoutPlayView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
