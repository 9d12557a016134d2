/*
 * Holds typed references to the views of the full-screen live player layout and provides static
 * factories that either inflate that layout or attach to a view already built from it. Overloads
 * that take no component pass DataBindingUtil's default component to their deprecated siblings.
 * Those siblings call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_live_player_full_screen, so every entry point resolves against that one layout
 * id. The class is abstract, so instances always come from a subclass, which hands every view to
 * the protected constructor. The constructor stores each view once in a final field, so the
 * references never change after construction.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerViewPager;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.ptz.DirectionView2;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.bravavio.ac18pro.view.zoom_view.ZoomView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.xw.repo.BubbleSeekBar;

/**
 * Abstract binding type. Callers get instances only through the static inflate and bind methods
 * below, never by constructing one directly.
 */
public abstract class ActivityLivePlayerFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLiveTalk;

  @NonNull
  public final CheckBox cbHumanTrack;

  @NonNull
  public final CheckBox cbLensCover;

  @NonNull
  public final ConstraintLayout clCloudView;

  @NonNull
  public final ConstraintLayout clPrePointSetView;

  @NonNull
  public final ConstraintLayout clPtzRootView;

  @NonNull
  public final ConstraintLayout clSweepLayout;

  /**
   * This field is a DirectionView2, while directionViewScreenFull and directionViewSweep are
   * DirectionView. Code that handles all three must account for the two different declared types.
   */
  @NonNull
  public final DirectionView2 directionView;

  @NonNull
  public final DirectionView directionViewScreenFull;

  @NonNull
  public final DirectionView directionViewSweep;

  @NonNull
  public final RelativeLayout flPtzContainer;

  @NonNull
  public final RecyclerView gridViewPrePoint;

  @NonNull
  public final LinearLayout ilCloudChargeLayout;

  @NonNull
  public final LinearLayout ilG4ChargeLayout;

  @NonNull
  public final ImageView ivBgSpeedLeft;

  @NonNull
  public final ImageView ivBgSpeedRight;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivDivideScreen;

  @NonNull
  public final ImageView ivDivideScreen2;

  @NonNull
  public final ImageView ivFocusIn;

  @NonNull
  public final ImageView ivFocusOut;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivMute2;

  @NonNull
  public final ImageView ivPtzSet;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final ImageView ivRatio2;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecord2;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final ImageView ivScreenShot2;

  @NonNull
  public final ImageView ivSpeech;

  /**
   * Declared as a LinearLayout, not an ImageView. Only LinearLayout and View methods are available
   * on it without a cast.
   */
  @NonNull
  public final LinearLayout ivVideoSet;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout llAlarmWarning;

  @NonNull
  public final LinearLayoutCompat llBottomControl;

  @NonNull
  public final LinearLayout llCloud;

  @NonNull
  public final LinearLayout llDirectSpeech;

  @NonNull
  public final LinearLayout llDivideScreen;

  @NonNull
  public final LinearLayout llDivideScreen2;

  @NonNull
  public final LinearLayout llFullScreen;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llMute2;

  @NonNull
  public final LinearLayout llOnVifPrePoint;

  @NonNull
  public final LinearLayout llPlayBack;

  @NonNull
  public final LinearLayout llPointEditMenuBar;

  @NonNull
  public final LinearLayout llPrePointMenuBar;

  /**
   * Declared as an ImageView, not a LinearLayout. Only ImageView methods apply here, unlike most
   * other ll fields.
   */
  @NonNull
  public final ImageView llPtzSet;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final LinearLayout llRatio2;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRecord2;

  @NonNull
  public final LinearLayout llScreenShot;

  @NonNull
  public final LinearLayout llScreenShot2;

  @NonNull
  public final LinearLayout llSetTabBar;

  @NonNull
  public final ConstraintLayout llShowCloud;

  @NonNull
  public final ConstraintLayout llShowPrePoint;

  @NonNull
  public final LinearLayout llSomeTips;

  @NonNull
  public final LinearLayout llSweepSpeed;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  @NonNull
  public final LinearLayoutCompat llVideoControl2;

  @NonNull
  public final LinearLayout llVoiceVolumeSet;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final RelativeLayout rlPlayerSet;

  @NonNull
  public final RelativeLayout rlSpeech;

  /**
   * This is a layout field in its own right, stored apart from the _root passed to super, which is
   * what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Both seek bars use the BubbleSeekBar type from com.xw.repo. Their listeners and value APIs
   * come from that library, not from the platform SeekBar.
   */
  @NonNull
  public final BubbleSeekBar sbSpeed;

  @NonNull
  public final BubbleSeekBar sbVoice;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final TextView tvAddPrePoint;

  @NonNull
  public final TextView tvAdvanceSet;

  @NonNull
  public final TextView tvAudioSet;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvCloudCharge;

  @NonNull
  public final TextView tvCloudDueTime;

  @NonNull
  public final TextView tvCloudExpValue;

  @NonNull
  public final TextView tvDeSpeed;

  @NonNull
  public final TextView tvDefence;

  @NonNull
  public final TextView tvDeleteHomeIcon;

  @NonNull
  public final TextView tvDeletePoint;

  @NonNull
  public final TextView tvDeviceUpdate;

  @NonNull
  public final TextView tvFouc;

  /**
   * Declared as an ImageView even though most tv fields are TextViews. Text setters are not
   * available on it.
   */
  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvG4Charge;

  @NonNull
  public final TextView tvG4DueTime;

  @NonNull
  public final TextView tvG4Flow;

  @NonNull
  public final TextView tvHDirection;

  @NonNull
  public final TextView tvHumanDetect;

  @NonNull
  public final TextView tvInSpeed;

  @NonNull
  public final TextView tvLightSet;

  /**
   * Typed as LineWaveVoiceView rather than TextView. Any text or animation handling goes through
   * that custom view's own API.
   */
  @NonNull
  public final LineWaveVoiceView tvLiveTalkTips;

  @NonNull
  public final TextView tvOnVifCallPrePoint;

  @NonNull
  public final TextView tvOnVifDeletePrePoint;

  @NonNull
  public final TextView tvOnVifSetPrePoint;

  @NonNull
  public final AppCompatCheckedTextView tvPointAutoStart;

  @NonNull
  public final TextView tvPointConfig;

  @NonNull
  public final TextView tvPointConfigFinish;

  @NonNull
  public final TextView tvPointRename;

  @NonNull
  public final AppCompatCheckedTextView tvPointSweep;

  @NonNull
  public final TextView tvResetPtz;

  @NonNull
  public final TextView tvSetHomeIcon;

  @NonNull
  public final TextView tvSetLeftOutLineBack;

  @NonNull
  public final TextView tvSetOutLine;

  @NonNull
  public final TextView tvSetRightOutLineBack;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvStepOverSet;

  @NonNull
  public final TextView tvSweepFinish;

  @NonNull
  public final TextView tvSweepNext;

  @NonNull
  public final TextView tvSweepStart;

  @NonNull
  public final TextView tvSweepTips;

  @NonNull
  public final TextView tvTempTab1;

  @NonNull
  public final TextView tvTempTab2;

  @NonNull
  public final TextView tvTitleSet;

  @NonNull
  public final TextView tvUnBindDevice;

  @NonNull
  public final TextView tvVDirection;

  @NonNull
  public final TextView tvVideoQuality;

  @NonNull
  public final TextView tvVideoQuality2;

  @NonNull
  public final TextView tvVoiceValue;

  @NonNull
  public final View viewBottomLineCloud;

  @NonNull
  public final View viewBottomLinePrePoint;

  @NonNull
  public final LivePlayerViewPager vpPlayerList;

  @NonNull
  public final ZoomView zoomView;

  /**
   * Receives the binding component, the root view and the local field count for the base class,
   * then one argument per view in the same order as the field declarations. Many adjacent
   * parameters share a type, for example the long run of TextViews. Swapping two of them, say
   * tvCloudCharge and tvCloudDueTime, still compiles but silently wires each field to the other
   * view.
   */
  protected ActivityLivePlayerFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnLiveTalk, CheckBox cbHumanTrack, CheckBox cbLensCover,
      ConstraintLayout clCloudView, ConstraintLayout clPrePointSetView,
      ConstraintLayout clPtzRootView, ConstraintLayout clSweepLayout,
      DirectionView2 directionView, DirectionView directionViewScreenFull,
      DirectionView directionViewSweep, RelativeLayout flPtzContainer,
      RecyclerView gridViewPrePoint, LinearLayout ilCloudChargeLayout,
      LinearLayout ilG4ChargeLayout, ImageView ivBgSpeedLeft, ImageView ivBgSpeedRight,
      ImageView ivCloud, ImageView ivDivideScreen, ImageView ivDivideScreen2, ImageView ivFocusIn,
      ImageView ivFocusOut, ImageView ivMute, ImageView ivMute2, ImageView ivPtzSet,
      ImageView ivRatio, ImageView ivRatio2, ImageView ivRecord, ImageView ivRecord2,
      ImageView ivScreenShot, ImageView ivScreenShot2, ImageView ivSpeech, LinearLayout ivVideoSet,
      ImageView ivZoomIn, ImageView ivZoomOut, LinearLayout llAlarmWarning,
      LinearLayoutCompat llBottomControl, LinearLayout llCloud, LinearLayout llDirectSpeech,
      LinearLayout llDivideScreen, LinearLayout llDivideScreen2, LinearLayout llFullScreen,
      LinearLayout llMic, LinearLayout llMute, LinearLayout llMute2, LinearLayout llOnVifPrePoint,
      LinearLayout llPlayBack, LinearLayout llPointEditMenuBar, LinearLayout llPrePointMenuBar,
      ImageView llPtzSet, LinearLayout llRatio, LinearLayout llRatio2, LinearLayout llRecord,
      LinearLayout llRecord2, LinearLayout llScreenShot, LinearLayout llScreenShot2,
      LinearLayout llSetTabBar, ConstraintLayout llShowCloud, ConstraintLayout llShowPrePoint,
      LinearLayout llSomeTips, LinearLayout llSweepSpeed, LinearLayoutCompat llVideoControl,
      LinearLayoutCompat llVideoControl2, LinearLayout llVoiceVolumeSet,
      ConstraintLayout mainToolbar, MaterialButton mainToolbarIvLeft,
      CustomRecordTimerView recordTimerView, RelativeLayout rlPlayerSet, RelativeLayout rlSpeech,
      RelativeLayout rootView, BubbleSeekBar sbSpeed, BubbleSeekBar sbVoice,
      MaterialTextView toolbarTitle, TextView tvAddPrePoint, TextView tvAdvanceSet,
      TextView tvAudioSet, TextView tvChangeSpeed, TextView tvCloudCharge, TextView tvCloudDueTime,
      TextView tvCloudExpValue, TextView tvDeSpeed, TextView tvDefence, TextView tvDeleteHomeIcon,
      TextView tvDeletePoint, TextView tvDeviceUpdate, TextView tvFouc, ImageView tvFullScreen,
      TextView tvG4Charge, TextView tvG4DueTime, TextView tvG4Flow, TextView tvHDirection,
      TextView tvHumanDetect, TextView tvInSpeed, TextView tvLightSet,
      LineWaveVoiceView tvLiveTalkTips, TextView tvOnVifCallPrePoint, TextView tvOnVifDeletePrePoint,
      TextView tvOnVifSetPrePoint, AppCompatCheckedTextView tvPointAutoStart, TextView tvPointConfig,
      TextView tvPointConfigFinish, TextView tvPointRename, AppCompatCheckedTextView tvPointSweep,
      TextView tvResetPtz, TextView tvSetHomeIcon, TextView tvSetLeftOutLineBack,
      TextView tvSetOutLine, TextView tvSetRightOutLineBack, TextView tvSpeedValue,
      TextView tvStepOverSet, TextView tvSweepFinish, TextView tvSweepNext, TextView tvSweepStart,
      TextView tvSweepTips, TextView tvTempTab1, TextView tvTempTab2, TextView tvTitleSet,
      TextView tvUnBindDevice, TextView tvVDirection, TextView tvVideoQuality,
      TextView tvVideoQuality2, TextView tvVoiceValue, View viewBottomLineCloud,
      View viewBottomLinePrePoint, LivePlayerViewPager vpPlayerList, ZoomView zoomView) {
    // Java requires the super call first. ViewDataBinding keeps the component, the root returned
    // by getRoot() and the count of observable locals it should track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the matching parameter into its final field. The assignments must
    // cover every field, because a final field left unassigned is a compile error.
    this.btnLiveTalk = btnLiveTalk;
    this.cbHumanTrack = cbHumanTrack;
    this.cbLensCover = cbLensCover;
    this.clCloudView = clCloudView;
    this.clPrePointSetView = clPrePointSetView;
    this.clPtzRootView = clPtzRootView;
    this.clSweepLayout = clSweepLayout;
    this.directionView = directionView;
    this.directionViewScreenFull = directionViewScreenFull;
    this.directionViewSweep = directionViewSweep;
    this.flPtzContainer = flPtzContainer;
    this.gridViewPrePoint = gridViewPrePoint;
    this.ilCloudChargeLayout = ilCloudChargeLayout;
    this.ilG4ChargeLayout = ilG4ChargeLayout;
    this.ivBgSpeedLeft = ivBgSpeedLeft;
    this.ivBgSpeedRight = ivBgSpeedRight;
    this.ivCloud = ivCloud;
    this.ivDivideScreen = ivDivideScreen;
    this.ivDivideScreen2 = ivDivideScreen2;
    this.ivFocusIn = ivFocusIn;
    this.ivFocusOut = ivFocusOut;
    this.ivMute = ivMute;
    this.ivMute2 = ivMute2;
    this.ivPtzSet = ivPtzSet;
    this.ivRatio = ivRatio;
    this.ivRatio2 = ivRatio2;
    this.ivRecord = ivRecord;
    this.ivRecord2 = ivRecord2;
    this.ivScreenShot = ivScreenShot;
    this.ivScreenShot2 = ivScreenShot2;
    this.ivSpeech = ivSpeech;
    this.ivVideoSet = ivVideoSet;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llAlarmWarning = llAlarmWarning;
    this.llBottomControl = llBottomControl;
    this.llCloud = llCloud;
    this.llDirectSpeech = llDirectSpeech;
    this.llDivideScreen = llDivideScreen;
    this.llDivideScreen2 = llDivideScreen2;
    this.llFullScreen = llFullScreen;
    this.llMic = llMic;
    this.llMute = llMute;
    this.llMute2 = llMute2;
    this.llOnVifPrePoint = llOnVifPrePoint;
    this.llPlayBack = llPlayBack;
    this.llPointEditMenuBar = llPointEditMenuBar;
    this.llPrePointMenuBar = llPrePointMenuBar;
    this.llPtzSet = llPtzSet;
    this.llRatio = llRatio;
    this.llRatio2 = llRatio2;
    this.llRecord = llRecord;
    this.llRecord2 = llRecord2;
    this.llScreenShot = llScreenShot;
    this.llScreenShot2 = llScreenShot2;
    this.llSetTabBar = llSetTabBar;
    this.llShowCloud = llShowCloud;
    this.llShowPrePoint = llShowPrePoint;
    this.llSomeTips = llSomeTips;
    this.llSweepSpeed = llSweepSpeed;
    this.llVideoControl = llVideoControl;
    this.llVideoControl2 = llVideoControl2;
    this.llVoiceVolumeSet = llVoiceVolumeSet;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recordTimerView = recordTimerView;
    this.rlPlayerSet = rlPlayerSet;
    this.rlSpeech = rlSpeech;
    this.rootView = rootView;
    this.sbSpeed = sbSpeed;
    this.sbVoice = sbVoice;
    this.toolbarTitle = toolbarTitle;
    this.tvAddPrePoint = tvAddPrePoint;
    this.tvAdvanceSet = tvAdvanceSet;
    this.tvAudioSet = tvAudioSet;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvCloudCharge = tvCloudCharge;
    this.tvCloudDueTime = tvCloudDueTime;
    this.tvCloudExpValue = tvCloudExpValue;
    this.tvDeSpeed = tvDeSpeed;
    this.tvDefence = tvDefence;
    this.tvDeleteHomeIcon = tvDeleteHomeIcon;
    this.tvDeletePoint = tvDeletePoint;
    this.tvDeviceUpdate = tvDeviceUpdate;
    this.tvFouc = tvFouc;
    this.tvFullScreen = tvFullScreen;
    this.tvG4Charge = tvG4Charge;
    this.tvG4DueTime = tvG4DueTime;
    this.tvG4Flow = tvG4Flow;
    this.tvHDirection = tvHDirection;
    this.tvHumanDetect = tvHumanDetect;
    this.tvInSpeed = tvInSpeed;
    this.tvLightSet = tvLightSet;
    this.tvLiveTalkTips = tvLiveTalkTips;
    this.tvOnVifCallPrePoint = tvOnVifCallPrePoint;
    this.tvOnVifDeletePrePoint = tvOnVifDeletePrePoint;
    this.tvOnVifSetPrePoint = tvOnVifSetPrePoint;
    this.tvPointAutoStart = tvPointAutoStart;
    this.tvPointConfig = tvPointConfig;
    this.tvPointConfigFinish = tvPointConfigFinish;
    this.tvPointRename = tvPointRename;
    this.tvPointSweep = tvPointSweep;
    this.tvResetPtz = tvResetPtz;
    this.tvSetHomeIcon = tvSetHomeIcon;
    this.tvSetLeftOutLineBack = tvSetLeftOutLineBack;
    this.tvSetOutLine = tvSetOutLine;
    this.tvSetRightOutLineBack = tvSetRightOutLineBack;
    this.tvSpeedValue = tvSpeedValue;
    this.tvStepOverSet = tvStepOverSet;
    this.tvSweepFinish = tvSweepFinish;
    this.tvSweepNext = tvSweepNext;
    this.tvSweepStart = tvSweepStart;
    this.tvSweepTips = tvSweepTips;
    this.tvTempTab1 = tvTempTab1;
    this.tvTempTab2 = tvTempTab2;
    this.tvTitleSet = tvTitleSet;
    this.tvUnBindDevice = tvUnBindDevice;
    this.tvVDirection = tvVDirection;
    this.tvVideoQuality = tvVideoQuality;
    this.tvVideoQuality2 = tvVideoQuality2;
    this.tvVoiceValue = tvVoiceValue;
    this.viewBottomLineCloud = viewBottomLineCloud;
    this.viewBottomLinePrePoint = viewBottomLinePrePoint;
    this.vpPlayerList = vpPlayerList;
    // The last assignment completes the object. No listeners or view state are set here; callers
    // configure the views after inflate or bind returns.
    this.zoomView = zoomView;
  }

  /**
   * Convenience overload that supplies DataBindingUtil.getDefaultComponent() and forwards to the
   * four-argument inflate. If root is non-null and attachToRoot is true, the inflated layout is
   * added to root. With a null root, LayoutInflater ignores attachToRoot and does not apply the
   * layout's root layout parameters.
   */
  @NonNull
  public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps behaviour identical to the explicit overload for callers
    // that have no custom binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but it is the overload the three-argument inflate actually calls, so removing it
   * breaks that path.
   */
  @Deprecated
  @NonNull
  public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id with the given parent and attach flag, then
    // returns a binding for the result, typed through the explicit generic argument. The layout id
    // is hard-coded, so this method cannot inflate any other layout.
    return ViewDataBinding.<ActivityLivePlayerFullScreenBinding>inflateInternal(inflater, R.layout.activity_live_player_full_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is never attached anywhere. The layout's root parameters
   * are not resolved against a container, which suits callers such as an activity that passes the
   * result to setContentView.
   */
  @NonNull
  public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload. That overload fixes the
    // parent as null and attachToRoot as false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like its four-argument sibling, yet the single-argument inflate depends on it.
   */
  @Deprecated
  @NonNull
  public static ActivityLivePlayerFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument variant, except the parent is null and the attach flag is
    // false. For example, inflate(inflater) ends here with (inflater, layoutId, null, false,
    // defaultComponent).
    return ViewDataBinding.<ActivityLivePlayerFullScreenBinding>inflateInternal(inflater, R.layout.activity_live_player_full_screen, null, false, component);
  }

  public static ActivityLivePlayerFullScreenBinding bind(@NonNull View view) {
    // Supplies the default component so the result matches what the deprecated two-argument bind
    // would produce with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but the single-argument bind routes through it.
   */
  @Deprecated
  public static ActivityLivePlayerFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is given the component, the view and this class's layout id. Its result
    // is cast to this type, so the view must come from activity_live_player_full_screen for the
    // cast to match.
    return (ActivityLivePlayerFullScreenBinding)bind(component, view, R.layout.activity_live_player_full_screen);
  }
}
