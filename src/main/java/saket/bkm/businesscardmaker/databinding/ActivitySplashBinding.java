/*
 * Gives typed access to the views of the activity_splash layout: a ConstraintLayout root holding
 * three ImageViews, smain_logo, snametext and splashgif. The inflate methods build the tree and
 * delegate to bind. bind finds each child in that order and constructs the binding only when all
 * three are present. Otherwise it throws a NullPointerException naming the first missing ID. The
 * three view fields are final after construction.
 */
package saket.bkm.businesscardmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saket.bkm.businesscardmaker.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView smainLogo;

  @NonNull
  public final ImageView snametext;

  @NonNull
  public final ImageView splashgif;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView smainLogo,
      @NonNull ImageView snametext, @NonNull ImageView splashgif) {
    this.rootView = rootView;
    this.smainLogo = smainLogo;
    this.snametext = snametext;
    this.splashgif = splashgif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is attached only afterwards, by addView, and only when attachToParent is true; a
    // non-null parent is then required.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A missing child breaks out of this labeled block with id still set, so the constructor is
    // skipped and the throw below runs.
    missingId: {
      id = R.id.smain_logo;
      ImageView smainLogo = ViewBindings.findChildViewById(rootView, id);
      if (smainLogo == null) {
        break missingId;
      }

      id = R.id.snametext;
      ImageView snametext = ViewBindings.findChildViewById(rootView, id);
      if (snametext == null) {
        break missingId;
      }

      id = R.id.splashgif;
      ImageView splashgif = ViewBindings.findChildViewById(rootView, id);
      if (splashgif == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type fails with
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, smainLogo, snametext, splashgif);
    }
    // getResourceName converts the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
