/*
 * Finds the bottom navigation bar by id under a root view, the window's decor view by default, and
 * stores it in MainActivity.navView. unbind nulls the field and may run only once; a missing or
 * mistyped view makes the constructor fail.
 */
package com.gardavio.android.encyclopedia.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;

    super.unbind();
  }
}
