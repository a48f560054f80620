/*
 * Looks up the views of a ClassTableActivity layout by resource id, stores them into the
 * activity's fields, and routes clicks on 66 of them to the activity's single onViewClicked method
 * through ButterKnife's debouncing listener. Construction does all the work in one pass: each
 * required view is found under a root view, checked against the field's type and assigned. Each
 * clickable view is also kept in a private field of this binding. unbind must then be called
 * exactly once to null the 119 activity fields and detach every listener. After that the binding
 * is spent, and a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release the bindings later. Until unbind
 * runs, this object and the listeners it installs keep the activity and the 66 clickable views
 * reachable, so whoever holds the binding controls how long those references live.
 */
public class ClassTableActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind, and
   * unbind treats null here as the marker that the bindings were already cleared.
   */
  private ClassTableActivity target;

  /**
   * This field and the 65 others of the same kind below are the binding's own reference to each
   * view that received a click listener. They let unbind detach the listener even after the
   * matching activity field has been nulled or reassigned. This one holds the view found for
   * R.id.ll_back.
   */
  private View view2131297005;

  /**
   * Slot fields come in pairs in the order the constructor binds them: the first of each pair
   * holds the img_pic view of a slot and the second its img_add view. This one holds img_pic_one.
   */
  private View view2131296820;

  /**
   * Paired with the field above, this holds img_add_one, the second clickable image of the first
   * slot.
   */
  private View view2131296777;

  private View view2131296834;

  private View view2131296791;

  private View view2131296833;

  private View view2131296790;

  private View view2131296818;

  private View view2131296775;

  private View view2131296817;

  private View view2131296774;

  private View view2131296822;

  private View view2131296779;

  private View view2131296821;

  private View view2131296778;

  private View view2131296816;

  private View view2131296773;

  private View view2131296819;

  private View view2131296776;

  private View view2131296823;

  private View view2131296780;

  /**
   * From here the slot pairs continue with the ten_one through ten_nine ids and then two_zero and
   * two_one, still pic before add. This one holds img_pic_ten_one.
   */
  private View view2131296828;

  private View view2131296785;

  private View view2131296832;

  private View view2131296789;

  private View view2131296831;

  private View view2131296788;

  private View view2131296826;

  private View view2131296783;

  private View view2131296825;

  private View view2131296782;

  private View view2131296830;

  private View view2131296787;

  private View view2131296829;

  private View view2131296786;

  private View view2131296824;

  private View view2131296781;

  private View view2131296827;

  private View view2131296784;

  private View view2131296836;

  private View view2131296793;

  private View view2131296835;

  private View view2131296792;

  /**
   * Holds the table_last view, one of only two TextViews in this binding that get a click
   * listener; the next field keeps table_next.
   */
  private View view2131297619;

  private View view2131297620;

  /**
   * The remaining 21 fields hold the clickable LinearLayouts bound last: ll_one through ll_eleven,
   * then ll_ten_two through ll_ten_ten, then ll_ten_one. This first one is ll_one.
   */
  private View view2131297093;

  private View view2131297188;

  private View view2131297177;

  private View view2131297045;

  private View view2131297044;

  private View view2131297132;

  private View view2131297123;

  private View view2131297041;

  private View view2131297091;

  private View view2131297166;

  private View view2131297042;

  private View view2131297176;

  private View view2131297175;

  private View view2131297169;

  private View view2131297168;

  private View view2131297173;

  private View view2131297172;

  private View view2131297167;

  private View view2131297170;

  private View view2131297174;

  /**
   * Holds ll_ten_one, the last view bound in the constructor and the last listener cleared in
   * unbind.
   */
  private View view2131297171;

  /**
   * Binds against the activity's whole window by using its decor view as the search root. The
   * layout must already be installed, usually through setContentView, before this runs. Every id
   * is looked up immediately, so calling it earlier throws at ll_back, the very first lookup.
   */
  @UiThread
  public ClassTableActivity_ViewBinding(ClassTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding work for an arbitrary root view. Lookups run in a fixed order, and each
   * one throws IllegalStateException if its id is absent under source or the view is not of the
   * field's type. Nothing is rolled back: on failure, fields and listeners set before that point
   * stay in place, the rest stay unset, and no binding object is returned.
   */
  @UiThread
  public ClassTableActivity_ViewBinding(final ClassTableActivity target, View source) {
    // Stored before any lookup. The parameter is final so that every anonymous listener below can
    // capture it and call back into the activity.
    this.target = target;

    // One local is reused for each clickable view because the same found view is needed three
    // times: for the cast into the activity field, for the binding's own field, and for attaching
    // the listener.
    View view;
    // findRequiredView searches the hierarchy under source for the id. The description string only
    // feeds the exception message, which names both the field and the handler so a missing ll_back
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout before assigning it. A view of another
    // class with this id makes it throw instead of storing a wrongly typed view in llBack.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept here as well as in llBack because unbind nulls llBack first and only afterwards
    // detaches the listener, through this field.
    view2131297005 = view;
    // DebouncingOnClickListener forwards a click to doClick only while its shared enabled flag is
    // set; it then clears the flag and posts a task that sets it back. The flag is static, so
    // after a tap on any debounced view, further taps on all of them are dropped until the main
    // thread runs that task. Example: a tap on ll_back followed by a tap on img_pic_one before the
    // task runs delivers only the ll_back click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding ends up in this same onViewClicked call. The
        // clicked view v is the only thing that tells the 66 sources apart, so handling any one of
        // them rests on inspecting v.
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call and attaches no listener. Nothing about them has to be remembered for unbind.
    target.tableTeacher = Utils.findRequiredViewAsType(source, R.id.table_teacher, "field 'tableTeacher'", TextView.class);
    target.tableClass = Utils.findRequiredViewAsType(source, R.id.table_class, "field 'tableClass'", TextView.class);
    target.tableDate = Utils.findRequiredViewAsType(source, R.id.table_date, "field 'tableDate'", TextView.class);
    // Each of the 21 slot groups binds four views in the same order: time text, name text, then
    // the img_pic and img_add images, both of which get click listeners. Slot one starts here, and
    // a slot whose ids are missing from the layout stops the constructor at its first lookup.
    target.txtTimeOne = Utils.findRequiredViewAsType(source, R.id.txt_time_one, "field 'txtTimeOne'", TextView.class);
    target.txtNameOne = Utils.findRequiredViewAsType(source, R.id.txt_name_one, "field 'txtNameOne'", TextView.class);
    // The description passed for every clickable view names both the field and onViewClicked. That
    // is what makes the exception message for a missing clickable view differ from the one for a
    // display-only view.
    view = Utils.findRequiredView(source, R.id.img_pic_one, "field 'imgPicOne' and method 'onViewClicked'");
    target.imgPicOne = Utils.castView(view, R.id.img_pic_one, "field 'imgPicOne'", ImageView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add image gets its own listener instance. All instances forward the same way, and
    // because the debounce flag is shared they still suppress each other's rapid repeats.
    view = Utils.findRequiredView(source, R.id.img_add_one, "field 'imgAddOne' and method 'onViewClicked'");
    target.imgAddOne = Utils.castView(view, R.id.img_add_one, "field 'imgAddOne'", ImageView.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Slot two repeats the slot-one pattern with the _two ids. Its pic and add views land in the
    // third and fourth stored view fields, matching the declaration order above.
    target.txtTimeTwo = Utils.findRequiredViewAsType(source, R.id.txt_time_two, "field 'txtTimeTwo'", TextView.class);
    target.txtNameTwo = Utils.findRequiredViewAsType(source, R.id.txt_name_two, "field 'txtNameTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_two, "field 'imgPicTwo' and method 'onViewClicked'");
    target.imgPicTwo = Utils.castView(view, R.id.img_pic_two, "field 'imgPicTwo'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_two, "field 'imgAddTwo' and method 'onViewClicked'");
    target.imgAddTwo = Utils.castView(view, R.id.img_add_two, "field 'imgAddTwo'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeThree = Utils.findRequiredViewAsType(source, R.id.txt_time_three, "field 'txtTimeThree'", TextView.class);
    target.txtNameThree = Utils.findRequiredViewAsType(source, R.id.txt_name_three, "field 'txtNameThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_three, "field 'imgPicThree' and method 'onViewClicked'");
    target.imgPicThree = Utils.castView(view, R.id.img_pic_three, "field 'imgPicThree'", ImageView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_three, "field 'imgAddThree' and method 'onViewClicked'");
    target.imgAddThree = Utils.castView(view, R.id.img_add_three, "field 'imgAddThree'", ImageView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeFour = Utils.findRequiredViewAsType(source, R.id.txt_time_four, "field 'txtTimeFour'", TextView.class);
    target.txtNameFour = Utils.findRequiredViewAsType(source, R.id.txt_name_four, "field 'txtNameFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_four, "field 'imgPicFour' and method 'onViewClicked'");
    target.imgPicFour = Utils.castView(view, R.id.img_pic_four, "field 'imgPicFour'", ImageView.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_four, "field 'imgAddFour' and method 'onViewClicked'");
    target.imgAddFour = Utils.castView(view, R.id.img_add_four, "field 'imgAddFour'", ImageView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeFive = Utils.findRequiredViewAsType(source, R.id.txt_time_five, "field 'txtTimeFive'", TextView.class);
    target.txtNameFive = Utils.findRequiredViewAsType(source, R.id.txt_name_five, "field 'txtNameFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_five, "field 'imgPicFive' and method 'onViewClicked'");
    target.imgPicFive = Utils.castView(view, R.id.img_pic_five, "field 'imgPicFive'", ImageView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_five, "field 'imgAddFive' and method 'onViewClicked'");
    target.imgAddFive = Utils.castView(view, R.id.img_add_five, "field 'imgAddFive'", ImageView.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeSix = Utils.findRequiredViewAsType(source, R.id.txt_time_six, "field 'txtTimeSix'", TextView.class);
    target.txtNameSix = Utils.findRequiredViewAsType(source, R.id.txt_name_six, "field 'txtNameSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_six, "field 'imgPicSix' and method 'onViewClicked'");
    target.imgPicSix = Utils.castView(view, R.id.img_pic_six, "field 'imgPicSix'", ImageView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_six, "field 'imgAddSix' and method 'onViewClicked'");
    target.imgAddSix = Utils.castView(view, R.id.img_add_six, "field 'imgAddSix'", ImageView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeSeven = Utils.findRequiredViewAsType(source, R.id.txt_time_seven, "field 'txtTimeSeven'", TextView.class);
    target.txtNameSeven = Utils.findRequiredViewAsType(source, R.id.txt_name_seven, "field 'txtNameSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_seven, "field 'imgPicSeven' and method 'onViewClicked'");
    target.imgPicSeven = Utils.castView(view, R.id.img_pic_seven, "field 'imgPicSeven'", ImageView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_seven, "field 'imgAddSeven' and method 'onViewClicked'");
    target.imgAddSeven = Utils.castView(view, R.id.img_add_seven, "field 'imgAddSeven'", ImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeEight = Utils.findRequiredViewAsType(source, R.id.txt_time_eight, "field 'txtTimeEight'", TextView.class);
    target.txtNameEight = Utils.findRequiredViewAsType(source, R.id.txt_name_eight, "field 'txtNameEight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_eight, "field 'imgPicEight' and method 'onViewClicked'");
    target.imgPicEight = Utils.castView(view, R.id.img_pic_eight, "field 'imgPicEight'", ImageView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_eight, "field 'imgAddEight' and method 'onViewClicked'");
    target.imgAddEight = Utils.castView(view, R.id.img_add_eight, "field 'imgAddEight'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeNine = Utils.findRequiredViewAsType(source, R.id.txt_time_nine, "field 'txtTimeNine'", TextView.class);
    target.txtNameNine = Utils.findRequiredViewAsType(source, R.id.txt_name_nine, "field 'txtNameNine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_nine, "field 'imgPicNine' and method 'onViewClicked'");
    target.imgPicNine = Utils.castView(view, R.id.img_pic_nine, "field 'imgPicNine'", ImageView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_nine, "field 'imgAddNine' and method 'onViewClicked'");
    target.imgAddNine = Utils.castView(view, R.id.img_add_nine, "field 'imgAddNine'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Slot ten uses the _ten ids. The slots after it are named ten_one through ten_nine and then
    // two_zero and two_one, and each follows the same four-view pattern.
    target.txtTimeTen = Utils.findRequiredViewAsType(source, R.id.txt_time_ten, "field 'txtTimeTen'", TextView.class);
    target.txtNameTen = Utils.findRequiredViewAsType(source, R.id.txt_name_ten, "field 'txtNameTen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten, "field 'imgPicTen' and method 'onViewClicked'");
    target.imgPicTen = Utils.castView(view, R.id.img_pic_ten, "field 'imgPicTen'", ImageView.class);
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten, "field 'imgAddTen' and method 'onViewClicked'");
    target.imgAddTen = Utils.castView(view, R.id.img_add_ten, "field 'imgAddTen'", ImageView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenOne = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_one, "field 'txtTimeTenOne'", TextView.class);
    target.txtNameTenOne = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_one, "field 'txtNameTenOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_one, "field 'imgPicTenOne' and method 'onViewClicked'");
    target.imgPicTenOne = Utils.castView(view, R.id.img_pic_ten_one, "field 'imgPicTenOne'", ImageView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_one, "field 'imgAddTenOne' and method 'onViewClicked'");
    target.imgAddTenOne = Utils.castView(view, R.id.img_add_ten_one, "field 'imgAddTenOne'", ImageView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenTwo = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_two, "field 'txtTimeTenTwo'", TextView.class);
    target.txtNameTenTwo = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_two, "field 'txtNameTenTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_two, "field 'imgPicTenTwo' and method 'onViewClicked'");
    target.imgPicTenTwo = Utils.castView(view, R.id.img_pic_ten_two, "field 'imgPicTenTwo'", ImageView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_two, "field 'imgAddTenTwo' and method 'onViewClicked'");
    target.imgAddTenTwo = Utils.castView(view, R.id.img_add_ten_two, "field 'imgAddTenTwo'", ImageView.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenThree = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_three, "field 'txtTimeTenThree'", TextView.class);
    target.txtNameTenThree = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_three, "field 'txtNameTenThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_three, "field 'imgPicTenThree' and method 'onViewClicked'");
    target.imgPicTenThree = Utils.castView(view, R.id.img_pic_ten_three, "field 'imgPicTenThree'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_three, "field 'imgAddTenThree' and method 'onViewClicked'");
    target.imgAddTenThree = Utils.castView(view, R.id.img_add_ten_three, "field 'imgAddTenThree'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenFour = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_four, "field 'txtTimeTenFour'", TextView.class);
    target.txtNameTenFour = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_four, "field 'txtNameTenFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_four, "field 'imgPicTenFour' and method 'onViewClicked'");
    target.imgPicTenFour = Utils.castView(view, R.id.img_pic_ten_four, "field 'imgPicTenFour'", ImageView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_four, "field 'imgAddTenFour' and method 'onViewClicked'");
    target.imgAddTenFour = Utils.castView(view, R.id.img_add_ten_four, "field 'imgAddTenFour'", ImageView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenFive = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_five, "field 'txtTimeTenFive'", TextView.class);
    target.txtNameTenFive = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_five, "field 'txtNameTenFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_five, "field 'imgPicTenFive' and method 'onViewClicked'");
    target.imgPicTenFive = Utils.castView(view, R.id.img_pic_ten_five, "field 'imgPicTenFive'", ImageView.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_five, "field 'imgAddTenFive' and method 'onViewClicked'");
    target.imgAddTenFive = Utils.castView(view, R.id.img_add_ten_five, "field 'imgAddTenFive'", ImageView.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenSix = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_six, "field 'txtTimeTenSix'", TextView.class);
    target.txtNameTenSix = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_six, "field 'txtNameTenSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_six, "field 'imgPicTenSix' and method 'onViewClicked'");
    target.imgPicTenSix = Utils.castView(view, R.id.img_pic_ten_six, "field 'imgPicTenSix'", ImageView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_six, "field 'imgAddTenSix' and method 'onViewClicked'");
    target.imgAddTenSix = Utils.castView(view, R.id.img_add_ten_six, "field 'imgAddTenSix'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenSeven = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_seven, "field 'txtTimeTenSeven'", TextView.class);
    target.txtNameTenSeven = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_seven, "field 'txtNameTenSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_seven, "field 'imgPicTenSeven' and method 'onViewClicked'");
    target.imgPicTenSeven = Utils.castView(view, R.id.img_pic_ten_seven, "field 'imgPicTenSeven'", ImageView.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_seven, "field 'imgAddTenSeven' and method 'onViewClicked'");
    target.imgAddTenSeven = Utils.castView(view, R.id.img_add_ten_seven, "field 'imgAddTenSeven'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenEight = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_eight, "field 'txtTimeTenEight'", TextView.class);
    target.txtNameTenEight = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_eight, "field 'txtNameTenEight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_eight, "field 'imgPicTenEight' and method 'onViewClicked'");
    target.imgPicTenEight = Utils.castView(view, R.id.img_pic_ten_eight, "field 'imgPicTenEight'", ImageView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_eight, "field 'imgAddTenEight' and method 'onViewClicked'");
    target.imgAddTenEight = Utils.castView(view, R.id.img_add_ten_eight, "field 'imgAddTenEight'", ImageView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTimeTenNine = Utils.findRequiredViewAsType(source, R.id.txt_time_ten_nine, "field 'txtTimeTenNine'", TextView.class);
    target.txtNameTenNine = Utils.findRequiredViewAsType(source, R.id.txt_name_ten_nine, "field 'txtNameTenNine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_ten_nine, "field 'imgPicTenNine' and method 'onViewClicked'");
    target.imgPicTenNine = Utils.castView(view, R.id.img_pic_ten_nine, "field 'imgPicTenNine'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ten_nine, "field 'imgAddTenNine' and method 'onViewClicked'");
    target.imgAddTenNine = Utils.castView(view, R.id.img_add_ten_nine, "field 'imgAddTenNine'", ImageView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Slot two_zero comes right after ten_nine, so in binding order the slots run one to ten,
    // ten_one to ten_nine, two_zero, two_one. The stored view fields above follow that same order.
    target.txtTimeTwoZero = Utils.findRequiredViewAsType(source, R.id.txt_time_two_zero, "field 'txtTimeTwoZero'", TextView.class);
    target.txtNameTwoZero = Utils.findRequiredViewAsType(source, R.id.txt_name_two_zero, "field 'txtNameTwoZero'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_two_zero, "field 'imgPicTwoZero' and method 'onViewClicked'");
    target.imgPicTwoZero = Utils.castView(view, R.id.img_pic_two_zero, "field 'imgPicTwoZero'", ImageView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_two_zero, "field 'imgAddTwoZero' and method 'onViewClicked'");
    target.imgAddTwoZero = Utils.castView(view, R.id.img_add_two_zero, "field 'imgAddTwoZero'", ImageView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last slot group. After it the constructor moves on to the navigation texts, the
    // title and day labels, and finally the 21 clickable layouts.
    target.txtTimeTwoOne = Utils.findRequiredViewAsType(source, R.id.txt_time_two_one, "field 'txtTimeTwoOne'", TextView.class);
    target.txtNameTwoOne = Utils.findRequiredViewAsType(source, R.id.txt_name_two_one, "field 'txtNameTwoOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pic_two_one, "field 'imgPicTwoOne' and method 'onViewClicked'");
    target.imgPicTwoOne = Utils.castView(view, R.id.img_pic_two_one, "field 'imgPicTwoOne'", ImageView.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_two_one, "field 'imgAddTwoOne' and method 'onViewClicked'");
    target.imgAddTwoOne = Utils.castView(view, R.id.img_add_two_one, "field 'imgAddTwoOne'", ImageView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // table_last and table_next are cast against TextView.class, not ImageView, even though they
    // are clickable like the slot images.
    view = Utils.findRequiredView(source, R.id.table_last, "field 'tableLast' and method 'onViewClicked'");
    target.tableLast = Utils.castView(view, R.id.table_last, "field 'tableLast'", TextView.class);
    view2131297619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound right after table_last with the same type check and the same handler. onViewClicked
    // receives the table_next view itself, which is what separates a tap here from a tap on
    // table_last.
    view = Utils.findRequiredView(source, R.id.table_next, "field 'tableNext' and method 'onViewClicked'");
    target.tableNext = Utils.castView(view, R.id.table_next, "field 'tableNext'", TextView.class);
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity field is named title while the id is txt_title. Binding goes only by the id and
    // the field written here, so the two names need not match.
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", TextView.class);
    // Seven day label texts are bound from txt_monday to txt_sevenday. None of them is clickable,
    // so none gets a stored view field or a listener.
    target.txtMonday = Utils.findRequiredViewAsType(source, R.id.txt_monday, "field 'txtMonday'", TextView.class);
    target.txtTuesday = Utils.findRequiredViewAsType(source, R.id.txt_tuesday, "field 'txtTuesday'", TextView.class);
    target.txtThirthday = Utils.findRequiredViewAsType(source, R.id.txt_thirthday, "field 'txtThirthday'", TextView.class);
    target.txtFourday = Utils.findRequiredViewAsType(source, R.id.txt_fourday, "field 'txtFourday'", TextView.class);
    target.txtFiveday = Utils.findRequiredViewAsType(source, R.id.txt_fiveday, "field 'txtFiveday'", TextView.class);
    target.txtSixday = Utils.findRequiredViewAsType(source, R.id.txt_sixday, "field 'txtSixday'", TextView.class);
    target.txtSevenday = Utils.findRequiredViewAsType(source, R.id.txt_sevenday, "field 'txtSevenday'", TextView.class);
    // The 21 clickable layouts come last. Their binding order, ll_one to ll_eleven, then
    // ll_ten_two to ll_ten_ten, then ll_ten_one, is also the order of their view-field
    // declarations and the order in which unbind clears them.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onViewClicked'");
    target.llFive = Utils.castView(view, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_six, "field 'llSix' and method 'onViewClicked'");
    target.llSix = Utils.castView(view, R.id.ll_six, "field 'llSix'", LinearLayout.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seven, "field 'llSeven' and method 'onViewClicked'");
    target.llSeven = Utils.castView(view, R.id.ll_seven, "field 'llSeven'", LinearLayout.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eight, "field 'llEight' and method 'onViewClicked'");
    target.llEight = Utils.castView(view, R.id.ll_eight, "field 'llEight'", LinearLayout.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nine, "field 'llNine' and method 'onViewClicked'");
    target.llNine = Utils.castView(view, R.id.ll_nine, "field 'llNine'", LinearLayout.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten, "field 'llTen' and method 'onViewClicked'");
    target.llTen = Utils.castView(view, R.id.ll_ten, "field 'llTen'", LinearLayout.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_eleven ends the first run of layouts. The next one bound is ll_ten_two, and ll_ten_one is
    // left to the very end.
    view = Utils.findRequiredView(source, R.id.ll_eleven, "field 'llEleven' and method 'onViewClicked'");
    target.llEleven = Utils.castView(view, R.id.ll_eleven, "field 'llEleven'", LinearLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_ten_two starts the second run of nine layouts, which ends at ll_ten_ten. Each gets the
    // same forwarding listener as every other clickable view.
    view = Utils.findRequiredView(source, R.id.ll_ten_two, "field 'llTenTwo' and method 'onViewClicked'");
    target.llTenTwo = Utils.castView(view, R.id.ll_ten_two, "field 'llTenTwo'", LinearLayout.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_three, "field 'llTenThree' and method 'onViewClicked'");
    target.llTenThree = Utils.castView(view, R.id.ll_ten_three, "field 'llTenThree'", LinearLayout.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_four, "field 'llTenFour' and method 'onViewClicked'");
    target.llTenFour = Utils.castView(view, R.id.ll_ten_four, "field 'llTenFour'", LinearLayout.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_five, "field 'llTenFive' and method 'onViewClicked'");
    target.llTenFive = Utils.castView(view, R.id.ll_ten_five, "field 'llTenFive'", LinearLayout.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_six, "field 'llTenSix' and method 'onViewClicked'");
    target.llTenSix = Utils.castView(view, R.id.ll_ten_six, "field 'llTenSix'", LinearLayout.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_seven, "field 'llTenSeven' and method 'onViewClicked'");
    target.llTenSeven = Utils.castView(view, R.id.ll_ten_seven, "field 'llTenSeven'", LinearLayout.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_eight, "field 'llTenEight' and method 'onViewClicked'");
    target.llTenEight = Utils.castView(view, R.id.ll_ten_eight, "field 'llTenEight'", LinearLayout.class);
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_nine, "field 'llTenNine' and method 'onViewClicked'");
    target.llTenNine = Utils.castView(view, R.id.ll_ten_nine, "field 'llTenNine'", LinearLayout.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ten_ten, "field 'llTenTen' and method 'onViewClicked'");
    target.llTenTen = Utils.castView(view, R.id.ll_ten_ten, "field 'llTenTen'", LinearLayout.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_ten_one is bound last, so if any earlier lookup throws, this listener is never attached.
    view = Utils.findRequiredView(source, R.id.ll_ten_one, "field 'llTenOne' and method 'onViewClicked'");
    target.llTenOne = Utils.castView(view, R.id.ll_ten_one, "field 'llTenOne'", LinearLayout.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is nulled two lines down, while the activity fields
    // still have to be cleared through it.
    ClassTableActivity target = this.target;
    // The constructor always sets target, so null here means unbind already ran. Throwing
    // IllegalStateException stops a second pass before it reaches the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding is marked spent even if a later step throws,
    // and any retry hits the check above.
    this.target = null;

    // Once this block has run, the activity's bound fields are null. Activity code that reads
    // llBack or any other bound field after unbind gets a NullPointerException.
    target.llBack = null;
    target.tableTeacher = null;
    target.tableClass = null;
    target.tableDate = null;
    target.txtTimeOne = null;
    target.txtNameOne = null;
    target.imgPicOne = null;
    target.imgAddOne = null;
    target.txtTimeTwo = null;
    target.txtNameTwo = null;
    target.imgPicTwo = null;
    target.imgAddTwo = null;
    target.txtTimeThree = null;
    target.txtNameThree = null;
    target.imgPicThree = null;
    target.imgAddThree = null;
    target.txtTimeFour = null;
    target.txtNameFour = null;
    target.imgPicFour = null;
    target.imgAddFour = null;
    target.txtTimeFive = null;
    target.txtNameFive = null;
    target.imgPicFive = null;
    target.imgAddFive = null;
    target.txtTimeSix = null;
    target.txtNameSix = null;
    target.imgPicSix = null;
    target.imgAddSix = null;
    target.txtTimeSeven = null;
    target.txtNameSeven = null;
    target.imgPicSeven = null;
    target.imgAddSeven = null;
    target.txtTimeEight = null;
    target.txtNameEight = null;
    target.imgPicEight = null;
    target.imgAddEight = null;
    target.txtTimeNine = null;
    target.txtNameNine = null;
    target.imgPicNine = null;
    target.imgAddNine = null;
    target.txtTimeTen = null;
    target.txtNameTen = null;
    target.imgPicTen = null;
    target.imgAddTen = null;
    target.txtTimeTenOne = null;
    target.txtNameTenOne = null;
    target.imgPicTenOne = null;
    target.imgAddTenOne = null;
    target.txtTimeTenTwo = null;
    target.txtNameTenTwo = null;
    target.imgPicTenTwo = null;
    target.imgAddTenTwo = null;
    target.txtTimeTenThree = null;
    target.txtNameTenThree = null;
    target.imgPicTenThree = null;
    target.imgAddTenThree = null;
    target.txtTimeTenFour = null;
    target.txtNameTenFour = null;
    target.imgPicTenFour = null;
    target.imgAddTenFour = null;
    target.txtTimeTenFive = null;
    target.txtNameTenFive = null;
    target.imgPicTenFive = null;
    target.imgAddTenFive = null;
    target.txtTimeTenSix = null;
    target.txtNameTenSix = null;
    target.imgPicTenSix = null;
    target.imgAddTenSix = null;
    target.txtTimeTenSeven = null;
    target.txtNameTenSeven = null;
    target.imgPicTenSeven = null;
    target.imgAddTenSeven = null;
    target.txtTimeTenEight = null;
    target.txtNameTenEight = null;
    target.imgPicTenEight = null;
    target.imgAddTenEight = null;
    target.txtTimeTenNine = null;
    target.txtNameTenNine = null;
    target.imgPicTenNine = null;
    target.imgAddTenNine = null;
    target.txtTimeTwoZero = null;
    target.txtNameTwoZero = null;
    target.imgPicTwoZero = null;
    target.imgAddTwoZero = null;
    target.txtTimeTwoOne = null;
    target.txtNameTwoOne = null;
    target.imgPicTwoOne = null;
    target.imgAddTwoOne = null;
    // Fields are cleared in binding order: slot fields first, then the navigation texts, title,
    // day labels and layouts.
    target.tableLast = null;
    target.tableNext = null;
    target.title = null;
    target.txtMonday = null;
    target.txtTuesday = null;
    target.txtThirthday = null;
    target.txtFourday = null;
    target.txtFiveday = null;
    target.txtSixday = null;
    target.txtSevenday = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.llFour = null;
    target.llFive = null;
    target.llSix = null;
    target.llSeven = null;
    target.llEight = null;
    target.llNine = null;
    target.llTen = null;
    target.llEleven = null;
    target.llTenTwo = null;
    target.llTenThree = null;
    target.llTenFour = null;
    target.llTenFive = null;
    target.llTenSix = null;
    target.llTenSeven = null;
    target.llTenEight = null;
    target.llTenNine = null;
    target.llTenTen = null;
    // llTenOne is the last activity field cleared, matching the binding order. A constructor that
    // failed partway returns no binding, so partly set fields never reach this method.
    target.llTenOne = null;

    // Listener removal goes through the binding's own view fields, not the activity fields just
    // nulled. Setting the listener to null drops the anonymous DebouncingOnClickListener, which
    // holds both the captured activity and this binding. Leaving it on the view would keep both
    // reachable for as long as the view lives.
    view2131297005.setOnClickListener(null);
    // Nulling the stored view afterwards means this binding no longer references the view
    // hierarchy.
    view2131297005 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    // table_last and table_next are cleared at the same point in the sequence where they were
    // bound, between the slot images and the layouts.
    view2131297619.setOnClickListener(null);
    view2131297619 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    // ll_ten_one is detached last, mirroring the constructor, where it was bound last.
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
  }
}
