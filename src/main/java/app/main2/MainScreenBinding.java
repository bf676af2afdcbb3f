/*
 * Abstract base binding for the main screen layout. It exposes the root ConstraintLayout and the
 * bottom navigation view as final fields, which the constructor sets once.
 */
package app.main2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainScreenBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final BottomNavigationView navView;

  public MainScreenBinding(
    Object bindingComponent,
    View root,
    ConstraintLayout rootLayout,
    BottomNavigationView navView
  ) {
    // A local field count of 0 means the binding watches no data objects for changes.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.navView = navView;
  }

}
