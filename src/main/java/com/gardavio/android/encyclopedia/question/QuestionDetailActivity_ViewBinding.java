/*
 * Wires the question detail activity's layout to its view fields and click handlers, and removes
 * that wiring again. The constructor lets the base binding run first. For each id it then finds
 * the view under source and stores it in a field of target where one exists. For clickable views
 * it keeps a reference here and attaches a debounced listener that calls a target method. Several
 * views share a handler: clock and stop_view call clock, card and card_background call
 * cardBackground, day_text and night_text call day, and all three text-size views call textSize.
 * unbind must run after construction and only once.
 */
package com.gardavio.android.encyclopedia.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class QuestionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private QuestionDetailActivity target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can remove that
   * listener even for views with no field on the activity, such as pencil or more.
   */
  private View viewClock;

  private View viewFolder;

  private View viewCard;

  private View viewCardBackground;

  private View viewDay;

  private View viewNight;

  private View viewTextSizeMiddle;

  private View viewStop;

  private View viewGoBackView;

  private View viewFinish;

  private View viewFinishRestart;

  private View viewFinishGoback;

  private View viewRemove;

  private View viewModelLayout;

  private View viewPencil;

  private View viewPaintClose;

  private View viewPaintClear;

  private View viewMore;

  /**
   * Holds R.id.go_back, which calls goBack; it is separate from viewGoBackView, which holds
   * R.id.go_back_view and calls goBackView.
   */
  private View viewGoBackButton;

  private View viewCollection;

  private View viewTextSizeSmall;

  private View viewTextSizeLarge;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window
   * can be found; the activity's content must already be set, or the required lookups below throw.
   */
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    // Runs before any lookup here, so the base class's views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field and method text, when the
    // id is absent; castView throws if the view is not an ImageView, so the layout must use that
    // type here.
    view = Utils.findRequiredView(source, R.id.clock, "field 'clockIV' and method 'clock'");
    target.clockIV = Utils.castView(view, R.id.clock, "field 'clockIV'", ImageView.class);
    viewClock = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap runs clock once; the flag is shared by all debounced
    // listeners, so a near-simultaneous tap on another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clock();
      }
    });
    // Fields with no click handler, such as timeTV and viewPager, are only looked up and
    // type-checked.
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.folder, "field 'folderIV' and method 'folder'");
    target.folderIV = Utils.castView(view, R.id.folder, "field 'folderIV'", ImageView.class);
    viewFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.folder();
      }
    });
    target.viewPager =  Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    // card is kept as a plain View; both it and card_background below send clicks to
    // cardBackground, so tapping either runs the same method.
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'cardBackground'");
    target.card = view;
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardBackground();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_background, "field 'cardBackground' and method 'cardBackground'");
    target.cardBackground = view;
    viewCardBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardBackground();
      }
    });
    target.starImage = Utils.findRequiredViewAsType(source, R.id.star_image, "field 'starImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.day_text, "field 'dayText' and method 'day'");
    target.dayText = Utils.castView(view, R.id.day_text, "field 'dayText'", TextView.class);
    viewDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView before calling day; dayText and nightText
        // both use this same call, so day has to tell them apart by the view it receives.
        target.day(Utils.castParam(v, "doClick", 0, "day", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.night_text, "field 'nightText' and method 'day'");
    target.nightText = Utils.castView(view, R.id.night_text, "field 'nightText'", TextView.class);
    viewNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.day(Utils.castParam(v, "doClick", 0, "day", 0, TextView.class));
      }
    });
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", Spinner.class);
    // textSizeMiddle is the only text-size view stored in a field; text_size_small and
    // text_size_large further down bind just the click, and all three pass themselves to textSize.
    view = Utils.findRequiredView(source, R.id.text_size_middle, "field 'textSizeMiddle' and method 'textSize'");
    target.textSizeMiddle = Utils.castView(view, R.id.text_size_middle, "field 'textSizeMiddle'", TextView.class);
    viewTextSizeMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textSize(Utils.castParam(v, "doClick", 0, "textSize", 0, TextView.class));
      }
    });
    // paintViewParent gets no type check, so any View is accepted; paintView must be a PaintView,
    // or castView-style checking inside the lookup throws.
    target.paintViewParent = Utils.findRequiredView(source, R.id.paint_view_parent, "field 'paintViewParent'");
    target.paintView = Utils.findRequiredViewAsType(source, R.id.paint_view, "field 'paintView'", PaintView.class);
    // stop_view routes to clock just as the clock icon does, so a tap on either calls the same
    // method.
    view = Utils.findRequiredView(source, R.id.stop_view, "field 'stopView' and method 'clock'");
    target.stopView = view;
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clock();
      }
    });
    target.stopTextInfo = Utils.findRequiredViewAsType(source, R.id.stop_text_info, "field 'stopTextInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_back_view, "field 'goBackView' and method 'goBackView'");
    target.goBackView = view;
    viewGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackView();
      }
    });
    // finish_view, finish_restart and finish_goback each get their own handler; finish_cancel,
    // further down, is bound as a field only, with no click routed from here.
    view = Utils.findRequiredView(source, R.id.finish_view, "field 'finishView' and method 'finishView'");
    target.finishView = view;
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishView();
      }
    });
    target.finishTitleTV = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitleTV'", TextView.class);
    target.finishTextInfoTV = Utils.findRequiredViewAsType(source, R.id.finish_text_info, "field 'finishTextInfoTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_restart, "field 'finishRestartTV' and method 'finishRestart'");
    target.finishRestartTV = Utils.castView(view, R.id.finish_restart, "field 'finishRestartTV'", TextView.class);
    viewFinishRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_goback, "field 'finishGobackTV' and method 'finishGoback'");
    target.finishGobackTV = Utils.castView(view, R.id.finish_goback, "field 'finishGobackTV'", TextView.class);
    viewFinishGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishGoback();
      }
    });
    target.finishCancelTV = Utils.findRequiredViewAsType(source, R.id.finish_cancel, "field 'finishCancelTV'", TextView.class);
    // removeLayout and modelLayout are typed as plain View, so any view type in the layout is
    // accepted for remove and model_layout.
    view = Utils.findRequiredView(source, R.id.remove, "field 'removeLayout' and method 'remove'");
    target.removeLayout = view;
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove();
      }
    });
    target.modelTextTV = Utils.findRequiredViewAsType(source, R.id.model_text, "field 'modelTextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.model_layout, "field 'modelLayout' and method 'modelLayoutClick'");
    target.modelLayout = view;
    viewModelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modelLayoutClick();
      }
    });
    target.modelBG = Utils.findRequiredViewAsType(source, R.id.model_bg, "field 'modelBG'", ImageView.class);
    // From here on, views are bound for their click alone; the only reference to each is the field
    // in this binding, which unbind uses.
    view = Utils.findRequiredView(source, R.id.pencil, "method 'pencil'");
    viewPencil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pencil();
      }
    });
    view = Utils.findRequiredView(source, R.id.paint_close, "method 'paintClose'");
    viewPaintClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paintClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.paint_clear, "method 'paintClear'");
    viewPaintClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paintClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back, "method 'goBack'");
    viewGoBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "method 'collection'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collection();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size_small, "method 'textSize'");
    viewTextSizeSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textSize(Utils.castParam(v, "doClick", 0, "textSize", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size_large, "method 'textSize'");
    viewTextSizeLarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textSize(Utils.castParam(v, "doClick", 0, "textSize", 0, TextView.class));
      }
    });
  }

  /**
   * Reverses the constructor: clears the activity's view fields and removes each listener, then
   * calls the base unbind last, so the base class's fields are cleared after this class's.
   */
  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding stops pointing at the activity even if a
    // later step throws.
    this.target = null;

    target.clockIV = null;
    target.timeTV = null;
    target.folderIV = null;
    target.viewPager = null;
    target.card = null;
    target.cardBackground = null;
    target.starImage = null;
    target.dayText = null;
    target.nightText = null;
    target.questionType = null;
    target.textSizeMiddle = null;
    target.paintViewParent = null;
    target.paintView = null;
    target.stopView = null;
    target.stopTextInfo = null;
    target.goBackView = null;
    target.finishView = null;
    target.finishTitleTV = null;
    target.finishTextInfoTV = null;
    target.finishRestartTV = null;
    target.finishGobackTV = null;
    target.finishCancelTV = null;
    target.removeLayout = null;
    target.modelTextTV = null;
    target.modelLayout = null;
    target.modelBG = null;

    // Each anonymous listener holds the activity as target, so a view that outlives the binding
    // would keep the activity reachable until its listener is removed.
    viewClock.setOnClickListener(null);
    viewClock = null;
    viewFolder.setOnClickListener(null);
    viewFolder = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewCardBackground.setOnClickListener(null);
    viewCardBackground = null;
    viewDay.setOnClickListener(null);
    viewDay = null;
    viewNight.setOnClickListener(null);
    viewNight = null;
    viewTextSizeMiddle.setOnClickListener(null);
    viewTextSizeMiddle = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewGoBackView.setOnClickListener(null);
    viewGoBackView = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewFinishRestart.setOnClickListener(null);
    viewFinishRestart = null;
    viewFinishGoback.setOnClickListener(null);
    viewFinishGoback = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewModelLayout.setOnClickListener(null);
    viewModelLayout = null;
    viewPencil.setOnClickListener(null);
    viewPencil = null;
    viewPaintClose.setOnClickListener(null);
    viewPaintClose = null;
    viewPaintClear.setOnClickListener(null);
    viewPaintClear = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewGoBackButton.setOnClickListener(null);
    viewGoBackButton = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewTextSizeSmall.setOnClickListener(null);
    viewTextSizeSmall = null;
    viewTextSizeLarge.setOnClickListener(null);
    viewTextSizeLarge = null;

    super.unbind();
  }
}
