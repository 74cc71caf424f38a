/*
 * Gives typed access to the 36 child views of the player layout, from control buttons and
 * containers to the custom arrow, live badge and error views. inflate does not give the layout its
 * own root: it adds the layout's views straight into a required parent and then binds that parent,
 * so the binding's root is the caller's container. bind can also be called alone on any view that
 * already contains these views. It looks up each ID in a fixed order and throws on the first one
 * missing. All references are final and are set once through the private constructor, after every
 * lookup has succeeded.
 */
package tv.vhx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import tv.vhx.R;
import tv.vhx.ui.live.LiveBadgeView;
import tv.vhx.video.VideoErrorView;
import tv.vhx.video.player.AnimatedArrowsView;

public final class PlayerViewBinding implements ViewBinding {
  /**
   * Plain View type because bind applies no cast. When the binding comes from inflate, this holds
   * the caller's parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView blockingMessageTextview;

  @NonNull
  public final FrameLayout blockingView;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final ConstraintLayout bottomControlsContainer;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final ImageView btnPlaybackPreferences;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnSideBar;

  @NonNull
  public final ImageView btnSkipNext;

  @NonNull
  public final ImageView btnSkipPrevious;

  @NonNull
  public final ImageView btnSubtitle;

  /**
   * ContentLoadingProgressBar delays showing and keeps itself visible for a minimum time once
   * shown, so calls to show and hide do not take effect immediately.
   */
  @NonNull
  public final ContentLoadingProgressBar bufferingProgressBar;

  @NonNull
  public final ConstraintLayout centerControlsContainer;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final View controlsGradient;

  @NonNull
  public final TextView forwardSecondsTv;

  @NonNull
  public final AnimatedArrowsView leftArrowsImageView;

  @NonNull
  public final View leftRippleView;

  @NonNull
  public final LiveBadgeView liveBadgeView;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout mediaRouteContainer;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references.
   */
  @NonNull
  public final Group navigationButtonsGroup;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ConstraintLayout playbackPreferencesContainer;

  @NonNull
  public final FrameLayout playerButtonContainer;

  @NonNull
  public final TextView rewindSecondsTv;

  @NonNull
  public final AnimatedArrowsView rightArrowsImageView;

  @NonNull
  public final View rightRippleView;

  @NonNull
  public final ComposeView seekBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final CircularProgressIndicator upNextProgressBar;

  @NonNull
  public final VideoErrorView videoErrorView;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final FrameLayout videoWrapper;

  /**
   * Private, so every instance passes through bind's null checks; the argument order must match
   * the call at the end of bind.
   */
  private PlayerViewBinding(@NonNull View rootView, @NonNull TextView blockingMessageTextview,
      @NonNull FrameLayout blockingView, @NonNull LinearLayout bottomButtonsContainer,
      @NonNull ConstraintLayout bottomControlsContainer, @NonNull ImageView btnForward,
      @NonNull ImageView btnFullScreen, @NonNull ImageView btnPlaybackPreferences,
      @NonNull ImageView btnRewind, @NonNull ImageView btnSideBar, @NonNull ImageView btnSkipNext,
      @NonNull ImageView btnSkipPrevious, @NonNull ImageView btnSubtitle,
      @NonNull ContentLoadingProgressBar bufferingProgressBar,
      @NonNull ConstraintLayout centerControlsContainer,
      @NonNull ConstraintLayout controlsContainer, @NonNull View controlsGradient,
      @NonNull TextView forwardSecondsTv, @NonNull AnimatedArrowsView leftArrowsImageView,
      @NonNull View leftRippleView, @NonNull LiveBadgeView liveBadgeView,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull FrameLayout mediaRouteContainer,
      @NonNull Group navigationButtonsGroup, @NonNull ImageView playButton,
      @NonNull ConstraintLayout playbackPreferencesContainer,
      @NonNull FrameLayout playerButtonContainer, @NonNull TextView rewindSecondsTv,
      @NonNull AnimatedArrowsView rightArrowsImageView, @NonNull View rightRippleView,
      @NonNull ComposeView seekBar, @NonNull TextView tvNext, @NonNull TextView tvTimeLabel,
      @NonNull CircularProgressIndicator upNextProgressBar, @NonNull VideoErrorView videoErrorView,
      @NonNull ImageView videoThumbnail, @NonNull FrameLayout videoWrapper) {
    this.rootView = rootView;
    this.blockingMessageTextview = blockingMessageTextview;
    this.blockingView = blockingView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.bottomControlsContainer = bottomControlsContainer;
    this.btnForward = btnForward;
    this.btnFullScreen = btnFullScreen;
    this.btnPlaybackPreferences = btnPlaybackPreferences;
    this.btnRewind = btnRewind;
    this.btnSideBar = btnSideBar;
    this.btnSkipNext = btnSkipNext;
    this.btnSkipPrevious = btnSkipPrevious;
    this.btnSubtitle = btnSubtitle;
    this.bufferingProgressBar = bufferingProgressBar;
    this.centerControlsContainer = centerControlsContainer;
    this.controlsContainer = controlsContainer;
    this.controlsGradient = controlsGradient;
    this.forwardSecondsTv = forwardSecondsTv;
    this.leftArrowsImageView = leftArrowsImageView;
    this.leftRippleView = leftRippleView;
    this.liveBadgeView = liveBadgeView;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaRouteContainer = mediaRouteContainer;
    this.navigationButtonsGroup = navigationButtonsGroup;
    this.playButton = playButton;
    this.playbackPreferencesContainer = playbackPreferencesContainer;
    this.playerButtonContainer = playerButtonContainer;
    this.rewindSecondsTv = rewindSecondsTv;
    this.rightArrowsImageView = rightArrowsImageView;
    this.rightRippleView = rightRippleView;
    this.seekBar = seekBar;
    this.tvNext = tvNext;
    this.tvTimeLabel = tvTimeLabel;
    this.upNextProgressBar = upNextProgressBar;
    this.videoErrorView = videoErrorView;
    this.videoThumbnail = videoThumbnail;
    this.videoWrapper = videoWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. This check fails fast with a named exception before
    // inflation could touch a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent, so
    // they become its children and nothing has to be added afterwards.
    inflater.inflate(R.layout.player_view, parent);
    // Binding parent makes it the root, so getRoot returns the same view the caller passed in.
    // Lookups search all of parent's descendants, so a view it already held under one of these IDs
    // may be found in place of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the error path below. Because the order is
    // fixed, the reported ID is always the earliest missing one in this sequence.
    missingId: {
      id = R.id.blocking_message_textview;
      TextView blockingMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (blockingMessageTextview == null) {
        break missingId;
      }

      id = R.id.blocking_view;
      FrameLayout blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_container;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_controls_container;
      ConstraintLayout bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_full_screen;
      ImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btn_playback_preferences;
      ImageView btnPlaybackPreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaybackPreferences == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_side_bar;
      ImageView btnSideBar = ViewBindings.findChildViewById(rootView, id);
      if (btnSideBar == null) {
        break missingId;
      }

      id = R.id.btn_skip_next;
      ImageView btnSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipNext == null) {
        break missingId;
      }

      id = R.id.btn_skip_previous;
      ImageView btnSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipPrevious == null) {
        break missingId;
      }

      id = R.id.btn_subtitle;
      ImageView btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.buffering_progress_bar;
      // The lookup's return type follows the declared variable, so a view of another class under
      // this ID fails with ClassCastException here rather than producing a null.
      ContentLoadingProgressBar bufferingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bufferingProgressBar == null) {
        break missingId;
      }

      id = R.id.center_controls_container;
      ConstraintLayout centerControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerControlsContainer == null) {
        break missingId;
      }

      id = R.id.controls_container;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.controls_gradient;
      // Declared as plain View, so any view class under this ID is accepted, unlike the typed
      // lookups around it.
      View controlsGradient = ViewBindings.findChildViewById(rootView, id);
      if (controlsGradient == null) {
        break missingId;
      }

      id = R.id.forward_seconds_tv;
      TextView forwardSecondsTv = ViewBindings.findChildViewById(rootView, id);
      if (forwardSecondsTv == null) {
        break missingId;
      }

      id = R.id.left_arrows_image_view;
      // AnimatedArrowsView is a class of this app; a view under left_arrows_image_view of any
      // other class fails the assignment.
      AnimatedArrowsView leftArrowsImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowsImageView == null) {
        break missingId;
      }

      id = R.id.left_ripple_view;
      View leftRippleView = ViewBindings.findChildViewById(rootView, id);
      if (leftRippleView == null) {
        break missingId;
      }

      id = R.id.live_badge_view;
      LiveBadgeView liveBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (liveBadgeView == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.media_route_container;
      FrameLayout mediaRouteContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteContainer == null) {
        break missingId;
      }

      id = R.id.navigation_buttons_group;
      // A Group is a View subclass, so it is found by ID like the others even though it only
      // references views elsewhere in the layout.
      Group navigationButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtonsGroup == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playback_preferences_container;
      ConstraintLayout playbackPreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackPreferencesContainer == null) {
        break missingId;
      }

      id = R.id.player_button_container;
      FrameLayout playerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerButtonContainer == null) {
        break missingId;
      }

      id = R.id.rewind_seconds_tv;
      TextView rewindSecondsTv = ViewBindings.findChildViewById(rootView, id);
      if (rewindSecondsTv == null) {
        break missingId;
      }

      id = R.id.right_arrows_image_view;
      AnimatedArrowsView rightArrowsImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowsImageView == null) {
        break missingId;
      }

      id = R.id.right_ripple_view;
      View rightRippleView = ViewBindings.findChildViewById(rootView, id);
      if (rightRippleView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The seek bar is held as a ComposeView, so this lookup requires that class under seek_bar;
      // the left and right ripple views above are accepted as any View.
      ComposeView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.up_next_progress_bar;
      CircularProgressIndicator upNextProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (upNextProgressBar == null) {
        break missingId;
      }

      id = R.id.video_error_view;
      VideoErrorView videoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorView == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_wrapper;
      FrameLayout videoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoWrapper == null) {
        break missingId;
      }

      // Reached only after all 36 lookups have succeeded. rootView is passed without a cast, so
      // this binding accepts any root view class.
      return new PlayerViewBinding(rootView, blockingMessageTextview, blockingView,
          bottomButtonsContainer, bottomControlsContainer, btnForward, btnFullScreen,
          btnPlaybackPreferences, btnRewind, btnSideBar, btnSkipNext, btnSkipPrevious, btnSubtitle,
          bufferingProgressBar, centerControlsContainer, controlsContainer, controlsGradient,
          forwardSecondsTv, leftArrowsImageView, leftRippleView, liveBadgeView, mediaRouteButton,
          mediaRouteContainer, navigationButtonsGroup, playButton, playbackPreferencesContainer,
          playerButtonContainer, rewindSecondsTv, rightArrowsImageView, rightRippleView, seekBar,
          tvNext, tvTimeLabel, upNextProgressBar, videoErrorView, videoThumbnail, videoWrapper);
    }
    // id still holds the ID of the failed lookup. If blocking_view were absent, getResourceName
    // would give a name of the form package:id/blocking_view, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
